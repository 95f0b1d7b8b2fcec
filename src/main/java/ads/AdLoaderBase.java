/*
 * Abstract base for the ad loaders: subclasses supply load, which takes a Context and a
 * ResultCallback, and reset. state starts at STATE_ONE, and the concrete helpers pass their
 * arguments to Utils.rL.
 */
package ads;

import android.content.Context;

import com.netease.nis.sdkwrapper.Utils;

public abstract class AdLoaderBase {
   public static final int STATE_FOUR = 4;
   public static final int STATE_ONE = 1;
   public static final int STATE_TWO = 2;
   private int state = STATE_ONE;

   protected int computeState(int value) {
      return (Integer)Utils.rL(new Object[]{this, value, 401, 1776764733362L});
   }

   public int getState() {
      return (Integer)Utils.rL(new Object[]{this, 400, 1776764733361L});
   }

   public abstract void load(Context context, AdLoaderBase.ResultCallback callback);

   public boolean matchesFlags(int first, int second) {
      return (Boolean)Utils.rL(new Object[]{this, first, second, 402, 1776764733363L});
   }

   public abstract void reset();

   /**
    * Receives a result as an int code and two strings; AdManagerLambda0 is one implementation that
    * forwards them.
    */
   public interface ResultCallback {
      void onResult(int code, String first, String second);
   }
}
