/* Stand-in for the PayPal channel of the pay SDK (no PayPal service here): no pay handler is registered, so web payments are not started and nothing is paid. */
package com.talvavan.pay.paypal;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PayPalManager {

    private static final PayPalManager INSTANCE = new PayPalManager();

    public interface PayHandler {
        void startPay(Activity activity, String url, Function2<Integer, Intent, Unit> onResult);
    }

    public static PayPalManager getInstance() {
        return INSTANCE;
    }

    public PayHandler getPayHandler() {
        return null;
    }
}
