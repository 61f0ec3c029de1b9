package pay.gm;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;

/**
 * How a Google Play payment ends: paid (with the order id, the store's purchase and the product
 * bought), failed (with a message) or cancelled.
 */
public interface GmPayCallback {

    void onSuccess(String orderId, Purchase purchase, GmProductDetails productDetails);

    void onError(String msg);

    void onCancel();
}
