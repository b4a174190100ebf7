// Stand-in for the Google Mobile Ads SDK (not served here): a plain placeholder so the app's ad
// code runs. Loads answer with an ad at once; showing reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
