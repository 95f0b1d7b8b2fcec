/*
 * Runnable that holds an AdLoader, a Handler and an attempt number, all fixed at construction. The
 * constructor is package-private, and run passes only itself to Utils.rL.
 */
package ads;

import android.os.Handler;

import com.netease.nis.sdkwrapper.Utils;

public class DelayedTask implements Runnable {
   final Handler handler;
   final int attempt;
   final AdLoader owner;

   DelayedTask(AdLoader owner, Handler handler, int attempt) {
      this.owner = owner;
      this.handler = handler;
      this.attempt = attempt;
   }

   @Override
   public void run() {
      Utils.rL(new Object[]{this, 398, 1776764733359L});
   }
}
