/*
 * A second AdLoaderBase implementation, built with only a Context. Its constructor calls
 * stopLoading when AdConfig.getInstance().level is 20 or more. Its other methods pass their
 * arguments to Utils.rL. Each FirebaseAdLoaderLambda class calls back into one static lambda
 * method here, carrying the values it captured.
 */
package ads;

import android.content.Context;

import app.ads.AdConfig;

import com.google.android.gms.tasks.Task;
import com.netease.nis.sdkwrapper.Utils;

public class FirebaseAdLoader extends AdLoaderBase {
   private Context context;

   public FirebaseAdLoader(Context context) {
      this.context = context;
      // Checked once per construction; at level 20 stopLoading runs before the constructor
      // returns, and at 19 or below it does not.
      if (AdConfig.getInstance().level >= 20) {
         this.stopLoading();
      }

   }

   private String readName() {
      return (String)Utils.rL(new Object[]{this, 520, 1776764733481L});
   }

   private void onTaskComplete(Task task) {
      Utils.rL(new Object[]{this, task, 513, 1776764733474L});
   }

   private void notifyCallback(AdLoaderBase.ResultCallback callback) {
      Utils.rL(new Object[]{this, callback, 514, 1776764733475L});
   }

   private void handleResult(AdLoaderBase.ResultCallback callback, String key, Task task) {
      Utils.rL(new Object[]{this, callback, key, task, 515, 1776764733476L});
   }

   private void scheduleRetry() {
      Utils.rL(new Object[]{this, 521, 1776764733482L});
   }

   public void startLoading() {
      Utils.rL(new Object[]{this, 525, 1776764733486L});
   }

   public void stopLoading() {
      Utils.rL(new Object[]{this, 526, 1776764733487L});
   }

   /**
    * Static, so it takes no loader, only a key and a value.
    */
   private static void logPair(String key, String value) {
      Utils.rL(new Object[]{null, key, value, 516, 1776764733477L});
   }

   private static void logError(String key, String value) {
      Utils.rL(new Object[]{null, key, value, 519, 1776764733480L});
   }

   /**
    * Static and takes only the Task, with no loader.
    */
   private static void logTask(Task task) {
      Utils.rL(new Object[]{null, task, 517, 1776764733478L});
   }

   private void dispatch(AdLoaderBase.ResultCallback callback) {
      Utils.rL(new Object[]{this, callback, 518, 1776764733479L});
   }

   /**
    * Target of FirebaseAdLoaderLambda1.accept, which casts its value to String before this call,
    * so a non-String value throws ClassCastException there.
    */
   public static void lambda0(String key, String value) {
      Utils.rL(new Object[]{null, key, value, 505, 1776764733466L});
   }

   /**
    * Target of FirebaseAdLoaderLambda3.onComplete; it receives the completed Task and no loader.
    */
   public static void lambda1(Task task) {
      Utils.rL(new Object[]{null, task, 506, 1776764733467L});
   }

   /**
    * Target of FirebaseAdLoaderLambda6.run.
    */
   public static void lambda2(FirebaseAdLoader loader) {
      Utils.rL(new Object[]{null, loader, 507, 1776764733468L});
   }

   /**
    * Target of FirebaseAdLoaderLambda2.onComplete, which pairs its captured loader with the
    * completed Task.
    */
   public static void lambda3(FirebaseAdLoader loader, Task task) {
      Utils.rL(new Object[]{null, loader, task, 508, 1776764733469L});
   }

   /**
    * Target of FirebaseAdLoaderLambda0.run, which passes its captured loader and callback.
    */
   public static void lambda4(FirebaseAdLoader loader, AdLoaderBase.ResultCallback callback) {
      Utils.rL(new Object[]{null, loader, callback, 509, 1776764733470L});
   }

   /**
    * Target of FirebaseAdLoaderLambda4.accept, with the same String cast on the value as lambda0.
    */
   public static void lambda5(String key, String value) {
      Utils.rL(new Object[]{null, key, value, 510, 1776764733471L});
   }

   /**
    * Target of FirebaseAdLoaderLambda5.onComplete, which adds the completed Task to the loader,
    * callback and key it captured.
    */
   public static void lambda6(FirebaseAdLoader loader, AdLoaderBase.ResultCallback callback, String key, Task task) {
      Utils.rL(new Object[]{null, loader, callback, key, task, 511, 1776764733472L});
   }

   @Override
   public void load(Context context, AdLoaderBase.ResultCallback callback) {
      Utils.rL(new Object[]{this, context, callback, 522, 1776764733483L});
   }

   @Override
   public void reset() {
      Utils.rL(new Object[]{this, 524, 1776764733485L});
   }

   /**
    * The Integer cast unboxes the result, so a null result would throw NullPointerException.
    */
   int queryInt(int value) {
      return (Integer)Utils.rL(new Object[]{this, value, 523, 1776764733484L});
   }
}
