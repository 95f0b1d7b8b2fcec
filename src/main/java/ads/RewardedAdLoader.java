/*
 * Rewarded subclass of FullscreenAd that passes 3, the unit id and a ListenerHub to the
 * superclass. Unlike InterstitialAdLoader, it creates no SDK ad object in its constructor. It
 * keeps a Random and the default locale's country code, and its methods pass their arguments to
 * Utils.rL.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.adsbridge.ListenerHub;
import fullscreen.FullscreenAd;

import com.netease.nis.sdkwrapper.Utils;

import java.util.Locale;
import java.util.Random;

public class RewardedAdLoader extends FullscreenAd {
   private String country;
   /**
    * One Random per loader, created together with the instance.
    */
   private Random random = new Random();

   public RewardedAdLoader(Context context, String unitId, ListenerHub listeners) {
      super(3, unitId, listeners);
      // Read once from Locale.getDefault() and lowercased, so a US locale gives "us" and an empty
      // country stays empty. toLowerCase() with no Locale argument follows the default locale's
      // rules.
      this.country = Locale.getDefault().getCountry().toLowerCase();
   }

   private double nextRandom() {
      return (Double)Utils.rL(new Object[]{this, 530, 1776764733491L});
   }

   private double randomBetween(double min, double max) {
      return (Double)Utils.rL(new Object[]{this, min, max, 529, 1776764733490L});
   }

   private void refreshCountry() {
      Utils.rL(new Object[]{this, 531, 1776764733492L});
   }

   @Override
   public void load() {
      Utils.rL(new Object[]{this, 533, 1776764733494L});
   }

   /**
    * The Integer cast unboxes the result, so a null result would throw NullPointerException.
    */
   int parseCode(String value) {
      return (Integer)Utils.rL(new Object[]{this, value, 534, 1776764733495L});
   }

   @Override
   public boolean isReady() {
      return (Boolean)Utils.rL(new Object[]{this, 535, 1776764733496L});
   }

   @Override
   public void show(Activity activity) {
      Utils.rL(new Object[]{this, activity, 532, 1776764733493L});
   }

   @Override
   protected void requestAd() {
      Utils.rL(new Object[]{this, 536, 1776764733497L});
   }

   /**
    * Static target of RewardedAdLoaderLambda0.run, which passes its captured loader.
    */
   public static void lambda0(RewardedAdLoader loader) {
      Utils.rL(new Object[]{null, loader, 527, 1776764733488L});
   }
}
