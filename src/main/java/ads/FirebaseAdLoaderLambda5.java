/*
 * OnCompleteListener that fixes a FirebaseAdLoader, a ResultCallback and a key at construction. On
 * each completion it adds the Task and calls FirebaseAdLoader.lambda6, so every completion this
 * listener sees reaches the same callback and key.
 */
package ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FirebaseAdLoaderLambda5 implements OnCompleteListener {
   public final FirebaseAdLoader loader;
   public final AdLoaderBase.ResultCallback callback;
   public final String key;

   public FirebaseAdLoaderLambda5(FirebaseAdLoader loader, AdLoaderBase.ResultCallback callback, String key) {
      this.loader = loader;
      this.callback = callback;
      this.key = key;
   }

   @Override
   public final void onComplete(Task task) {
      FirebaseAdLoader.lambda6(this.loader, this.callback, this.key, task);
   }
}
