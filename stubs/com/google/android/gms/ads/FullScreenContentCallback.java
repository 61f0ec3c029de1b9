package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback (see AdView). */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
