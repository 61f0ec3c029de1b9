/* Stand-in for Google Play Billing (5+ is not served): no store here, so every request answers that billing is unavailable and nothing is purchased. */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

/** The client of a device without the store: it connects, and every answer is "unavailable". */
class UnavailableBillingClient extends BillingClient {

    private static final BillingResult UNAVAILABLE =
            new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available");

    UnavailableBillingClient(PurchasesUpdatedListener listener) {
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(UNAVAILABLE);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(UNAVAILABLE, Collections.emptyList());
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(UNAVAILABLE, Collections.emptyList());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(UNAVAILABLE, Collections.emptyList());
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return UNAVAILABLE;
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(UNAVAILABLE, params.getPurchaseToken());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(UNAVAILABLE);
    }
}
