package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' RewardItem (see RewardedAd). */
public interface RewardItem {

    int getAmount();

    String getType();
}
