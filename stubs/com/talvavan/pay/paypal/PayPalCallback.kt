/* Stand-in for the PayPal channel of the pay SDK (no PayPal service here): the app's hook that opens a PayPal web payment page. */
package com.talvavan.pay.paypal

import android.content.Intent
import androidx.fragment.app.FragmentActivity

abstract class PayPalCallback {
    open fun launchWebPage(activity: FragmentActivity, url: String, callback: (Int, Intent?) -> Unit) {
    }
}
