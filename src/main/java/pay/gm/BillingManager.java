/*
 * Sends the pay screen's Google Play calls to GMPayHelper, which queries product details and
 * starts one-time or subscription purchases. It also turns the helper's listener events into
 * GmPayCallback calls. On success it rebuilds the store Purchase from the returned data and
 * signature, and adds the product bean when ProductCache holds that product.
 */
package pay.gm;

import android.app.Activity;
import android.util.Pair;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;

import java.util.List;

import gm.ProductCache;
import oms.mmc.pay.gmpay.GMPayHelper;
import oms.mmc.pay.gmpay.OnGmpayListener;
import payutil.PurchaseSkuMapper;

/**
 * The pay screen's door to Google Play: product prices, and buying a product for an order.
 */
public class BillingManager {

    /**
     * Created eagerly, so every caller shares this one instance.
     */
    private static final BillingManager INSTANCE = new BillingManager();

    public interface SkuDetailsCallback {
        void onResult(BillingResult result, List<ProductDetails> details);
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public void querySkuDetails(Activity activity, List<String> skus, String type, SkuDetailsCallback callback) {
        // The method reference adapts the callback to the helper's listener type.
        GMPayHelper.getInstance().querySkuDetailInfo(activity, skus, type, callback::onResult);
    }

    /** The product's currency and its one-time price in micros. */
    public static Pair<String, Long> getCurrencyAndPrice(ProductDetails details) {
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        // Products without a one-time offer, such as subscriptions, give "" and 0. A price of 1.99
        // comes back as 1990000 micros.
        return offer == null ? new Pair<>("", 0L) : new Pair<>(offer.getPriceCurrencyCode(), offer.getPriceAmountMicros());
    }

    public void launchPurchase(Activity activity, String orderId, String iapId, String channelId, String paymentId,
                               boolean skipVerify, GmPayCallback callback) {
        // Only the activity, order id and product id go to the helper.
        GMPayHelper.getInstance().pay(activity, orderId, iapId, toListener(iapId, callback));
    }

    public void launchSubscription(Activity activity, String orderId, String iapId, String oldSku, String oldToken,
                                   String channelId, String paymentId, boolean skipVerify, GmPayCallback callback) {
        // The old sku and token are passed to the helper with the new subscription product.
        GMPayHelper.getInstance().subPay(activity, orderId, iapId, oldSku, oldToken, toListener(iapId, callback));
    }

    /** Hands the store's answer about the product sku to the callback. */
    public static OnGmpayListener toListener(String sku, GmPayCallback callback) {
        return new OnGmpayListener() {
            @Override
            public void onGMPaySuccessed(String orderId, int platformId, String purchaseData, String signature) {
                Purchase purchase;
                try {
                    // Building the Purchase parses the purchase JSON, so bad data ends in onError
                    // instead of onSuccess.
                    purchase = new Purchase(purchaseData, signature);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                    return;
                }
                // The product is looked up by the sku given to toListener, not read from the
                // purchase.
                ProductDetails details = ProductCache.getInstance().get(sku);
                // A product missing from the cache gives null, and success is still reported.
                GmProductDetails product = details == null ? null : PurchaseSkuMapper.toSkuData(details);
                callback.onSuccess(orderId, purchase, product);
            }

            @Override
            public void onPayFailture(String result, String message) {
                // Only the message goes to the callback, and the result string is dropped.
                callback.onError(message);
            }

            @Override
            public void onPayCancel(String result) {
                callback.onCancel();
            }
        };
    }
}
