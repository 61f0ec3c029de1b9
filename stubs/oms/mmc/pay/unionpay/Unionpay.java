/* Stand-in for the UnionPay channel (its SDK is not served): it never pays; a payment ends as failed. */
package oms.mmc.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import oms.mmc.pay.OnPayLinstener;

public class Unionpay {
    final OnPayLinstener listener;

    public Unionpay(Activity activity, OnPayLinstener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
