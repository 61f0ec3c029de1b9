/* Stand-in for Google Play Billing (5+ is not served): no store here, so every request answers that billing is unavailable and nothing is purchased. */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A store product, read from the store's JSON. */
public class ProductDetails {

    private final String json;
    private final transient JSONObject object;

    public ProductDetails(String json) throws JSONException {
        this.json = json;
        this.object = new JSONObject(json);
    }

    public String getProductId() {
        return object.optString("productId");
    }

    public String getProductType() {
        return object.optString("type");
    }

    public String getTitle() {
        return object.optString("title");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = object.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            return null;
        }
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        }
        return list;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        /**
         * Only the price in micros and the currency code are read; the library's offer also gives
         * a formatted price.
         */
        OneTimePurchaseOfferDetails(JSONObject offer) {
            priceAmountMicros = offer.optLong("priceAmountMicros");
            priceCurrencyCode = offer.optString("priceCurrencyCode");
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        /**
         * Reads only the offer token, while the library's offer also carries pricing phases and
         * offer tags.
         */
        SubscriptionOfferDetails(JSONObject offer) {
            offerToken = offer.optString("offerIdToken");
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
