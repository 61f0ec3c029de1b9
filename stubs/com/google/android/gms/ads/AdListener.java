package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (see AdView). */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
