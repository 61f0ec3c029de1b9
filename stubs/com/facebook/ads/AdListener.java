package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdListener (see AdView). */
public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
