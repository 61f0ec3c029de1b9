package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (see RewardedInterstitialAd). */
public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
