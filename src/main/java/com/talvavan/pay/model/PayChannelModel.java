package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * A way to pay offered by the pay API: its id, its mark ("google_iap", "paypal_app", ...) and the
 * name shown.
 */
public class PayChannelModel implements Serializable {
    private String id;
    private String mark;
    private String name;

    public String getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getName() {
        return name;
    }
}
