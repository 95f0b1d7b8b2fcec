/*
 * Runnable that captures a FirebaseAdLoader and a ResultCallback at construction and, when run,
 * passes both to FirebaseAdLoader.lambda4; the final fields mean each instance always delivers the
 * same pair.
 */
package ads;

public final class FirebaseAdLoaderLambda0 implements Runnable {
   public final FirebaseAdLoader loader;
   public final AdLoaderBase.ResultCallback callback;

   public FirebaseAdLoaderLambda0(FirebaseAdLoader loader, AdLoaderBase.ResultCallback callback) {
      this.loader = loader;
      this.callback = callback;
   }

   @Override
   public final void run() {
      FirebaseAdLoader.lambda4(this.loader, this.callback);
   }
}
