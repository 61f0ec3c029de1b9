package gmpay;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.model.PayParams;

import gm.ProductCache;
import oms.mmc.pay.gmpay.GMPayHelper;
import oms.mmc.pay.gmpay.OnGmpayListener;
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
        String sku = params.getSku();
        GMPayHelper.getInstance().pay(activity, params.getOrderId(), sku, params.getOldSubSku(), params.getOldToken(),
                params.isGoogleSub(), new OnGmpayListener() {
                    @Override
                    public void onGMPaySuccessed(String orderId, int platformId, String purchaseData, String signature) {
                        Purchase purchase;
                        try {
                            purchase = new Purchase(purchaseData, signature);
                        } catch (Exception e) {
                            callback.onError(e.getMessage());
                            return;
                        }
                        callback.onSuccess(orderId, purchase, toDetails(ProductCache.getInstance().get(sku)));
                    }

                    @Override
                    public void onPayFailture(String result, String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onPayCancel(String result) {
                        callback.onCancel();
                    }
                });
    }

    private static GmProductDetails toDetails(ProductDetails product) {
        if (product == null || product.getOneTimePurchaseOfferDetails() == null) {
            return null;
        }
        GmProductDetails details = new GmProductDetails();
        details.setProductId(product.getProductId());
        details.setProductType(product.getProductType());
        details.setPriceAmountMicros(product.getOneTimePurchaseOfferDetails().getPriceAmountMicros());
        details.setPriceCurrencyCode(product.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
        return details;
    }
}
