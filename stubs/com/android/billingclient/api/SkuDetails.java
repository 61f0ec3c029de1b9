/* Stand-in for Google Play Billing (5+ is not served): no store here, so every request answers that billing is unavailable and nothing is purchased. */
package com.android.billingclient.api;

/** A product of the old query form; the stand-in never answers one. */
public class SkuDetails {
}
