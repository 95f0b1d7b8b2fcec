/*
 * Runnable that captures one AdLoader and, when run, passes it to AdLoader.lambda0.
 */
package ads;

public final class AdLoaderLambda0 implements Runnable {
   public final AdLoader loader;

   public AdLoaderLambda0(AdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      AdLoader.lambda0(this.loader);
   }
}
