/*
 * OnCompleteListener that captures one FirebaseAdLoader. When a Task completes, it forwards that
 * loader and the Task to FirebaseAdLoader.lambda3.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FirebaseAdLoaderLambda2 implements OnCompleteListener {
   public final FirebaseAdLoader loader;

   public FirebaseAdLoaderLambda2(FirebaseAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void onComplete(Task task) {
      FirebaseAdLoader.lambda3(this.loader, task);
   }
}
