package com.talvavan.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * An order of the pay API; paidAt stays null until it is paid.
 */
public class PayOrderModel implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("paid_at")
    private String paidAt;
    private String subject;
    private ResultModel<PayPointModel> products;
    @SerializedName("pay_urls")
    private Map<String, String> payUrls;

    public String getOrderId() {
        return orderId;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getSubject() {
        return subject;
    }

    public ResultModel<PayPointModel> getProducts() {
        return products;
    }

    /** The page that pays this order with the given method, or null. */
    public String getPayUrlByPayMethod(String payMethod) {
        return payUrls == null ? null : payUrls.get(payMethod);
    }
}
