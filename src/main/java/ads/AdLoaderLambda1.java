/*
 * Runnable that captures one AdLoader and, when run, passes it to AdLoader.lambda1.
 */
package ads;

public final class AdLoaderLambda1 implements Runnable {
   public final AdLoader loader;

   public AdLoaderLambda1(AdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      AdLoader.lambda1(this.loader);
   }
}
