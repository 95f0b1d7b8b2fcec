package ads;

import java.util.function.Consumer;

/**
 * ResultCallback that captures a manager and a consumer. onResult's arguments are appended to them and
 * passed to AdManager.lambda0.
 */
public final class AdManagerLambda0 implements AdLoaderBase.ResultCallback {
   public final AdManager manager;
   public final Consumer consumer;

   public AdManagerLambda0(AdManager manager, Consumer consumer) {
      this.manager = manager;
      this.consumer = consumer;
   }

   @Override
   public final void onResult(int code, String first, String second) {
      AdManager.lambda0(this.manager, this.consumer, code, first, second);
   }
}
