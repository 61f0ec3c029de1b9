/*
 * Gson-mapped pay point as the pay API answers it: its id and name, the order's pivot settings, a
 * list of store product entries, and the in-app amount and currency. Two fields take JSON keys
 * that differ from their names through @SerializedName; the rest use their field names as keys.
 */
package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A pay point (product) of the pay API, with its store product ids and price.
 */
public class PayPointModel implements Serializable {
    private String id;
    private String name;
    private PivotBean pivot;
    @SerializedName("iap_list")
    private List<IapBean> iapList;
    @SerializedName("iap_pay")
    private IapPayBean iapPayBean;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PivotBean getPivot() {
        return pivot;
    }

    public List<IapBean> getIapList() {
        return iapList;
    }

    public IapPayBean getIapPayBean() {
        return iapPayBean;
    }

    /** The order's own settings for this product (a JSON text, e.g. {"year":"2021"}). */
    public static class PivotBean implements Serializable {
        private String params;

        public String getParams() {
            return params;
        }
    }

    public static class IapBean implements Serializable {
        private String type;
        private String iap;

        public String getType() {
            return type;
        }

        public String getIap() {
            return iap;
        }
    }

    public static class IapPayBean implements Serializable {
        /**
         * Boxed, so an absent amount stays null rather than 0.0; unboxing it needs a null check.
         */
        private Double amount;
        private String currency;

        public Double getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
