/*
 * Holds two loaders built in the constructor, an AdLoader created with Setting.LOADER.value and a
 * FirebaseAdLoader. If AdLoader's constructor throws, the exception leaves this constructor and
 * fallbackLoader is never built. The remaining methods pass their receiver and arguments to
 * Utils.rL.
 */
package ads;

import android.content.Context;

import observe.ObservableValue;
import settings.Setting;

import com.netease.nis.sdkwrapper.Utils;

import java.util.function.Consumer;

public class AdManager {
   /**
    * static, so one value is shared by every AdManager instance.
    */
   public static final ObservableValue<String> sharedCache = new ObservableValue<>();
   public String label;
   Context context;
   final FirebaseAdLoader fallbackLoader;
   final AdLoader loader;

   public AdManager(Context context) throws Exception {
      this.context = context;
      this.loader = new AdLoader(context, Setting.LOADER.value);
      this.fallbackLoader = new FirebaseAdLoader(context);
   }

   private void deliverResult(Consumer consumer, int code, String first, String second) {
      Utils.rL(new Object[]{this, consumer, code, first, second, 413, 1776764733374L});
   }

   long elapsedSince(long time) {
      return (Long)Utils.rL(new Object[]{this, time, 414, 1776764733375L});
   }

   public void subscribe(Consumer<Boolean> consumer) {
      Utils.rL(new Object[]{this, consumer, 415, 1776764733376L});
   }

   public void setEnabled(boolean enabled) {
      Utils.rL(new Object[]{this, enabled, 416, 1776764733377L});
   }

   /**
    * Static target of AdManagerLambda0.onResult, which passes its captured manager and consumer
    * followed by the code and the two strings.
    */
   public static void lambda0(AdManager manager, Consumer consumer, int code, String first, String second) {
      Utils.rL(new Object[]{null, manager, consumer, code, first, second, 410, 1776764733371L});
   }
}
