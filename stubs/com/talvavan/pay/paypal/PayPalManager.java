/* Stand-in for the PayPal channel of the pay SDK (no PayPal service here): no pay handler is registered, so web payments are not started and nothing is paid. */
package com.talvavan.pay.paypal;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PayPalManager {

    private static final PayPalManager INSTANCE = new PayPalManager();

    private PayPalCallback callback;

    public interface PayHandler {
        void startPay(Activity activity, String url, Function2<Integer, Intent, Unit> onResult);
    }

    public static PayPalManager getInstance() {
        return INSTANCE;
    }

    /** The app's web-page hook is taken and kept, but the stand-in starts no PayPal payment with it. */
    public void registerCallback(PayPalCallback callback) {
        this.callback = callback;
    }

    public PayHandler getPayHandler() {
        return null;
    }
}
