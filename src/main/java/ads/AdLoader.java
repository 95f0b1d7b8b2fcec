/*
 * Adds a loader to AdLoaderBase. Its constructor reads the app's first install time from
 * PackageManager, picks a retry count from it and starts a timer straight away. Every other method
 * passes its receiver, its arguments and two fixed numbers to Utils.rL, so its behavior does not
 * show here. The private fields hold per-instance state.
 */
package ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.netease.nis.sdkwrapper.Utils;

public class AdLoader extends AdLoaderBase {
   private AdLoaderBase.ResultCallback callback;
   private Context context;
   private final int intervalMillis = 1000;
   /**
    * volatile, so a write from one thread is seen by reads on other threads without locking; it
    * starts as false.
    */
   private volatile boolean loaded = false;
   private int retryCount;
   private final int timeoutMillis = 30000;

   public AdLoader(Context context, String key) throws Exception {
      this.context = context;
      // getPackageInfo throws PackageManager.NameNotFoundException when the package is unknown,
      // and the throws Exception clause lets that leave the constructor before startTimer runs.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // 3 once at least a day has passed since install, 10 before that
      this.retryCount = (System.currentTimeMillis() - packageInfo.firstInstallTime) / 1000L >= 86400L ? 3 : 10;
      // Called only after context and retryCount have been assigned.
      this.startTimer();
   }

   public static void initialize(Context context) {
      Utils.rL(new Object[]{null, context, 491, 1776764733452L});
   }

   private void notifyLoaded() {
      Utils.rL(new Object[]{this, 492, 1776764733453L});
   }

   /**
    * Static target of AdLoaderLambda0.run, which passes the loader it captured.
    */
   public static void lambda0(AdLoader loader) {
      Utils.rL(new Object[]{null, loader, 488, 1776764733449L});
   }

   /**
    * Static target of AdLoaderLambda1.run, which passes the loader it captured.
    */
   public static void lambda1(AdLoader loader) {
      Utils.rL(new Object[]{null, loader, 489, 1776764733450L});
   }

   @Override
   public void load(Context context, AdLoaderBase.ResultCallback callback) {
      Utils.rL(new Object[]{this, context, callback, 502, 1776764733463L});
   }

   @Override
   public void reset() {
      Utils.rL(new Object[]{this, 504, 1776764733465L});
   }

   private void startTimer() {
      Utils.rL(new Object[]{this, 494, 1776764733455L});
   }

   private boolean isExpired() {
      return (Boolean)Utils.rL(new Object[]{this, 495, 1776764733456L});
   }

   private void checkInstall() {
      Utils.rL(new Object[]{this, 496, 1776764733457L});
   }

   private String fetchId() {
      return (String)Utils.rL(new Object[]{this, 497, 1776764733458L});
   }

   private String fetchToken() {
      return (String)Utils.rL(new Object[]{this, 498, 1776764733459L});
   }

   private boolean isReady() {
      return (Boolean)Utils.rL(new Object[]{this, 499, 1776764733460L});
   }

   int queryInt(int value) {
      return (Integer)Utils.rL(new Object[]{this, value, 503, 1776764733464L});
   }

   private void prepareLoad() {
      Utils.rL(new Object[]{this, 500, 1776764733461L});
   }

   private void scheduleRetry(int attempt) {
      Utils.rL(new Object[]{this, attempt, 493, 1776764733454L});
   }

   private void refreshState() {
      Utils.rL(new Object[]{this, 501, 1776764733462L});
   }
}
