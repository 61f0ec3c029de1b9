/*
 * A BillingClient subclass for tests that answers every call at once with an OK result. install
 * chooses what the factory field creates, this client or UnavailableBillingClient. When installed,
 * product queries return a 4.99 USD in-app product for each requested id, launching the billing
 * flow reports one purchase to the listener given at construction, and consume and acknowledge
 * succeed.
 */
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Test-only store that sells every product it is asked for: it sets the billing stand-in to paid. */
public class PaidBillingClient extends BillingClient {
    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    /**
     * Listener handed over by the factory; launchBillingFlow reports the purchase to it directly.
     */
    private final PurchasesUpdatedListener listener;

    PaidBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void install(boolean paid) {
        // Assigns the factory field, so clients created after this call are of the chosen kind
        // until install is called again.
        factory = paid ? PaidBillingClient::new : UnavailableBillingClient::new;
    }

    @Override
    public void startConnection(BillingClientStateListener l) {
        l.onBillingSetupFinished(OK);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        // No earlier purchases are reported, so nothing is restored from the store.
        l.onQueryPurchasesResponse(OK, Collections.emptyList());
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        // The ProductDetails and Purchase constructors parse JSON and declare a checked
        // JSONException; it is rethrown as an AssertionError so a malformed string fails the test.
        try {
            for (QueryProductDetailsParams.Product p : params.getProductList()) {
                found.add(new ProductDetails("{\"productId\":\"" + p.getProductId() + "\",\"type\":\"inapp\","
                        + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":4990000,\"priceCurrencyCode\":\"USD\"}}"));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        l.onProductDetailsResponse(OK, found);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        l.onSkuDetailsResponse(OK, Collections.emptyList());
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        try {
            // The purchase is reported synchronously, before launchBillingFlow returns, so the
            // listener runs inside the caller's purchase call.
            listener.onPurchasesUpdated(OK, Collections.singletonList(new Purchase(
                    "{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token\",\"purchaseState\":1}", "signature")));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return OK;
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        // Hands the purchase token back unchanged, as the consume listener receives it.
        l.onConsumeResponse(OK, params.getPurchaseToken());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(OK);
    }
}
