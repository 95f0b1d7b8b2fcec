/*
 * OnCompleteListener with no state that forwards each completed Task to FirebaseAdLoader.lambda1.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FirebaseAdLoaderLambda3 implements OnCompleteListener {
   @Override
   public final void onComplete(Task task) {
      FirebaseAdLoader.lambda1(task);
   }
}
