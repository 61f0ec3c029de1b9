package gmpay;

import android.app.Activity;

import com.talvavan.pay.model.PayParams;

import oms.mmc.pay.gmpay.GMPayHelper;
import pay.gm.BillingManager;
import pay.gm.GmPayCallback;

/**
 * Buys the pay params' store product through Google Play and tells the callback how it ended.
 */
public class GmPayManager {

    private static final GmPayManager INSTANCE = new GmPayManager();

    public static GmPayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, PayParams params, GmPayCallback callback) {
        GMPayHelper.getInstance().pay(activity, params.getOrderId(), params.getSku(), params.getOldSubSku(), params.getOldToken(),
                params.isGoogleSub(), BillingManager.toListener(params.getSku(), callback));
    }
}
