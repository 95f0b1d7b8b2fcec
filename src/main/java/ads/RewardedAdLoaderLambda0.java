/*
 * Runnable that captures one RewardedAdLoader and, when run, passes it to
 * RewardedAdLoader.lambda0.
 */
package ads;

public final class RewardedAdLoaderLambda0 implements Runnable {
   public final RewardedAdLoader loader;

   public RewardedAdLoaderLambda0(RewardedAdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      RewardedAdLoader.lambda0(this.loader);
   }
}
