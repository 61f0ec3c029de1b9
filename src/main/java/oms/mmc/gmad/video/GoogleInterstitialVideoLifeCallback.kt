/*
 * Binds the shared load-and-show flow to the SDK's RewardedInterstitialAd. Loading goes through
 * RewardedInterstitialAd.load, results return to the base class handlers, the full-screen callback
 * is assigned to the ad, and showing passes the reward listener on. Each vararg id becomes an ad
 * unit that the base class rotates through.
 */
package oms.mmc.gmad.video

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class GoogleInterstitialVideoLifeCallback(activity: Activity, vararg videoUnitId: String) :
    BaseGoogleVideoLifeCallback<RewardedInterstitialAd>(activity, videoUnitId) {
    init {
        // Runs after the base constructor has already started the first load.
        tag = "RewardedInterstitialAd"
    }

    override fun loadAdFromSDK(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        onAdLoaded: (RewardedInterstitialAd) -> Unit,
        onAdFailedToLoad: (LoadAdError) -> Unit
    ) {
        // Each SDK result is handed to the base class handler, which decides whether to store,
        // show, retry or drop it.
        RewardedInterstitialAd.load(context, adUnitId, adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                this@GoogleInterstitialVideoLifeCallback.handleAdLoaded(ad)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                this@GoogleInterstitialVideoLifeCallback.handleLoadAdError(loadAdError)
            }

        })
    }

    override fun setAdFullScreenContentCallback(ad: RewardedInterstitialAd, callback: FullScreenContentCallback) {
        ad.fullScreenContentCallback = callback
    }

    override fun adShow(ad: RewardedInterstitialAd, activity: Activity, listener: OnUserEarnedRewardListener) {
        ad.show(activity, listener)
    }
}
