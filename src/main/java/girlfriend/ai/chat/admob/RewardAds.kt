/*
 * Keeps at most one rewarded ad in a companion slot that every caller shares. loadAds fills the
 * slot only when a load succeeds, and isAdLoaded tests it. showAds empties the slot before
 * showing, so a second call shows nothing until another load lands.
 */
package girlfriend.ai.chat.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import girlfriend.ai.chat.R

class RewardAds {
    companion object {
        var rewardAd: RewardedAd? = null

        fun loadAds(context: Context) {
            RewardedAd.load(context, context.getString(R.string.reward_add_id), AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    // Only success is handled, so a failed load leaves the slot as it was.
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardAd = ad
                    }
                })
        }

        fun isAdLoaded(): Boolean {
            return rewardAd != null
        }

        /**
         * Dropped before showing, so the next ad that the show's callbacks load is kept.
         */
        fun showAds(activity: Activity) {
            val ad = rewardAd ?: return
            rewardAd = null
            ad.show(activity)
        }
    }
}
