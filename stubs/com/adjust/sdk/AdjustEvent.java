/* Stand-in for the Adjust attribution SDK (not served): there is no Adjust service here, so events go nowhere. */
package com.adjust.sdk;

public class AdjustEvent {
    private final String token;
    private double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
