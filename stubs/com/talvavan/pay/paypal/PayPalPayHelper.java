/* Stand-in for the PayPal channel of the pay SDK (no PayPal service here): it has no pending PayPal payment to check, so it does nothing. */
package com.talvavan.pay.paypal;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;

public class PayPalPayHelper implements DefaultLifecycleObserver {

    public PayPalPayHelper(Activity activity, long intervalMillis, int times) {
    }
}
