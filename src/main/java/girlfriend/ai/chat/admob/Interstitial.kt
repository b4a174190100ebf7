package girlfriend.ai.chat.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import girlfriend.ai.chat.R

/**
 * The loaded ad is kept in the companion, so an instance made on another screen can show it.
 */
class Interstitial(private val context: Context) {
    companion object {
        private var interstitialAd: InterstitialAd? = null
    }

    fun loadAd() {
        InterstitialAd.load(context, context.getString(R.string.Interstitial_ads_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            })
    }

    fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    /**
     * An ad shows once, so it is dropped before it is shown.
     */
    fun showAd(activity: Activity) {
        val ad = interstitialAd ?: return
        interstitialAd = null
        ad.show(activity)
    }
}
