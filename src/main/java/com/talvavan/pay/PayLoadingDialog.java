package com.talvavan.pay;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * A spinner shown while a payment starts.
 */
public class PayLoadingDialog extends Dialog {

    public PayLoadingDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setContentView(new ProgressBar(activity));
    }
}
