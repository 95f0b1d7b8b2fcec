/*
 * Runnable that captures a FirebaseAdLoader and, when run, passes it to FirebaseAdLoader.lambda2.
 */
package ads;

public final class FirebaseAdLoaderLambda6 implements Runnable {
   public final FirebaseAdLoader loader;

   public FirebaseAdLoaderLambda6(FirebaseAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      FirebaseAdLoader.lambda2(this.loader);
   }
}
