/*
 * Adapts the shared flow to the SDK's RewardedAd. It loads with RewardedAd.load, forwards load
 * results to the base handlers, sets the full-screen callback on the ad, and shows the ad with the
 * reward listener. The tag keeps the base default.
 */
package oms.mmc.gmad.video

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class GoogleVideoLifeCallback(activity: Activity, vararg videoUnitId: String) :
    BaseGoogleVideoLifeCallback<RewardedAd>(activity, videoUnitId) {
    override fun loadAdFromSDK(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        onAdLoaded: (RewardedAd) -> Unit,
        onAdFailedToLoad: (LoadAdError) -> Unit
    ) {
        // Success and failure both go to the base handlers, which own all retry and termination
        // decisions.
        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                this@GoogleVideoLifeCallback.handleLoadAdError(loadAdError)
            }

            override fun onAdLoaded(ad: RewardedAd) {
                this@GoogleVideoLifeCallback.handleAdLoaded(ad)
            }
        })
    }

    override fun setAdFullScreenContentCallback(ad: RewardedAd, callback: FullScreenContentCallback) {
        ad.fullScreenContentCallback = callback
    }

    /**
     * The listener receives the RewardItem, which the base class forwards to getRewardCallback.
     */
    override fun adShow(ad: RewardedAd, activity: Activity, listener: OnUserEarnedRewardListener) {
        ad.show(activity, listener)
    }

}
