/*
 * Holds one purchasable product's store details as a plain serializable bean: identity fields, a
 * display price alongside a numeric amount and currency code, a tag and, for subscriptions, a list
 * of offers. Each offer groups a base plan id, an offer id, tags, a token and a PricingPhases
 * wrapper whose list holds PricingPhase entries, each describing a billing period, its price and
 * how it recurs. The top-level class exposes getters and setters, while the nested classes shown
 * only take values through setters.
 */
package com.talvavan.pay.bean;

import java.io.Serializable;
import java.util.List;

public class GmProductDetails implements Serializable {
    private String description;
    /**
     * Kept apart from priceAmountMicros and priceCurrencyCode; setting one does not update the
     * others, so callers filling this bean must keep them consistent.
     */
    private String formattedPrice;
    private String name;
    private String packageName;
    private long priceAmountMicros;
    private String priceCurrencyCode;
    private String productId;
    private String productType;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * changes made through either side are visible to both.
     */
    private List<SubscriptionOfferDetails> subscriptionOfferDetailsList;
    private String title;
    /**
     * Set only by callers; nothing here derives it from the other fields.
     */
    private String productTag;

    public String getDescription() {
        return description;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetailsList() {
        return subscriptionOfferDetailsList;
    }

    public String getTitle() {
        return title;
    }

    public String getProductTag() {
        return productTag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSubscriptionOfferDetailsList(List<SubscriptionOfferDetails> subscriptionOfferDetailsList) {
        this.subscriptionOfferDetailsList = subscriptionOfferDetailsList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    /**
     * Wraps the phase list so that an offer points to one object rather than to the list directly.
     */
    public static class PricingPhases {
        private List<PricingPhase> pricingPhaseList;

        public void setPricingPhaseList(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }
    }

    /**
     * 该类用来表示支付周期
     */
    public static class PricingPhase {
        private String formattedPrice;
        private String billingPeriod;
        /**
         * recurrenceMode and billingCycleCount are stored as given, with no range check here, and
         * both stay 0 until set.
         */
        private int recurrenceMode;
        private long priceAmountMicros;
        private int billingCycleCount;
        private String priceCurrencyCode;

        public void setRecurrenceMode(int recurrenceMode) {
            this.recurrenceMode = recurrenceMode;
        }

        public void setBillingPeriod(String billingPeriod) {
            this.billingPeriod = billingPeriod;
        }

        public void setFormattedPrice(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public void setPriceAmountMicros(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public void setPriceCurrencyCode(String priceCurrencyCode) {
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public void setBillingCycleCount(int billingCycleCount) {
            this.billingCycleCount = billingCycleCount;
        }
    }

    /**
     * Ties a base plan and offer to the phases that price it; offerTags and pricingPhases are
     * stored by reference, like the top-level list.
     */
    public static class SubscriptionOfferDetails {
        private String basePlanId;
        private String offerId;
        private PricingPhases pricingPhases;
        private List<String> offerTags;
        private String offerToken;

        public void setBasePlanId(String basePlanId) {
            this.basePlanId = basePlanId;
        }

        public void setOfferId(String offerId) {
            this.offerId = offerId;
        }

        public void setOfferTags(List<String> offerTags) {
            this.offerTags = offerTags;
        }

        public void setOfferToken(String offerToken) {
            this.offerToken = offerToken;
        }

        public void setPricingPhases(PricingPhases pricingPhases) {
            this.pricingPhases = pricingPhases;
        }
    }
}
