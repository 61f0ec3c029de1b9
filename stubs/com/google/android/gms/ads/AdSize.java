package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (see AdView). */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
