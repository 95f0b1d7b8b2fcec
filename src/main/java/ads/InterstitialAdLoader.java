/*
 * Interstitial subclass of FullscreenAd. It passes 2, the unit id and a ListenerHub to the
 * superclass, then creates a MaxInterstitialAd for the same unit id and attaches an anonymous
 * MaxAdListener before the constructor returns. The six listener callbacks, the access$ helpers
 * and the overridden load, isReady, show and requestAd all pass their arguments to Utils.rL.
 * Because the listener is attached during construction, events the ad raises after the constructor
 * finishes go to those callbacks.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.adsbridge.ListenerHub;
import fullscreen.FullscreenAd;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.netease.nis.sdkwrapper.Utils;

public class InterstitialAdLoader extends FullscreenAd {
   /**
    * final and set once in the constructor, so every call on this loader works with the same
    * MaxInterstitialAd and unit id.
    */
   private final MaxInterstitialAd interstitialAd;

   public InterstitialAdLoader(Context context, String unitId, ListenerHub listeners) {
      super(2, unitId, listeners);
      this.interstitialAd = new MaxInterstitialAd(unitId, context);
      // Inside the anonymous class, this refers to the listener, not the InterstitialAdLoader, so
      // each callback passes the listener object itself to Utils.rL.
      this.interstitialAd.setListener(new MaxAdListener() {
         @Override
         public void onAdClicked(MaxAd ad) {
            Utils.rL(new Object[]{this, ad, 404, 1776764733365L});
         }

         @Override
         public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Utils.rL(new Object[]{this, ad, error, 405, 1776764733366L});
         }

         @Override
         public void onAdDisplayed(MaxAd ad) {
            Utils.rL(new Object[]{this, ad, 406, 1776764733367L});
         }

         @Override
         public void onAdHidden(MaxAd ad) {
            Utils.rL(new Object[]{this, ad, 407, 1776764733368L});
         }

         // Unlike the other callbacks, this one receives the unit id string and a MaxError rather
         // than a MaxAd.
         @Override
         public void onAdLoadFailed(String adUnitId, MaxError error) {
            Utils.rL(new Object[]{this, adUnitId, error, 408, 1776764733369L});
         }

         @Override
         public void onAdLoaded(MaxAd ad) {
            Utils.rL(new Object[]{this, ad, 409, 1776764733370L});
         }
      });
   }

   // Accessors kept under their compiled names
   static void access$34400(InterstitialAdLoader loader) {
      // Static helpers like this take the loader as an explicit first argument instead of using
      // this.
      Utils.rL(new Object[]{null, loader, 538, 1776764733499L});
   }

   static void access$34500(InterstitialAdLoader loader, double value) {
      Utils.rL(new Object[]{null, loader, value, 539, 1776764733500L});
   }

   static void access$34600(InterstitialAdLoader loader) {
      Utils.rL(new Object[]{null, loader, 542, 1776764733503L});
   }

   static void access$34700(InterstitialAdLoader loader, String text) {
      Utils.rL(new Object[]{null, loader, text, 540, 1776764733501L});
   }

   static void access$34800(InterstitialAdLoader loader, String text) {
      Utils.rL(new Object[]{null, loader, text, 543, 1776764733504L});
   }

   /**
    * Takes a string, a double and then three strings, and passes them to Utils.rL in that same
    * order after the loader.
    */
   static void access$34900(InterstitialAdLoader loader, String first, double value, String second, String third, String fourth) {
      Utils.rL(new Object[]{null, loader, first, value, second, third, fourth, 541, 1776764733502L});
   }

   /**
    * The Double cast unboxes the result, so a null result would throw NullPointerException.
    */
   double scaleValue(double value) {
      return (Double)Utils.rL(new Object[]{this, value, 545, 1776764733506L});
   }

   @Override
   public void load() {
      Utils.rL(new Object[]{this, 546, 1776764733507L});
   }

   @Override
   public boolean isReady() {
      // The Boolean cast unboxes the result; a null result would throw NullPointerException.
      return (Boolean)Utils.rL(new Object[]{this, 547, 1776764733508L});
   }

   @Override
   public void show(Activity activity) {
      Utils.rL(new Object[]{this, activity, 544, 1776764733505L});
   }

   @Override
   protected void requestAd() {
      Utils.rL(new Object[]{this, 548, 1776764733509L});
   }
}
