/*
 * Sends each completed Google Play purchase back to the order server and reports a single combined
 * result. Purchases are queried first, and only those in the PURCHASED state are kept. Each one is
 * then sent asynchronously, and the callback fires once after the last reply arrives.
 */
package ordersync;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.pay.OrderAsync;
import oms.mmc.pay.gmpay.GMPayHelper;

/**
 * Restores store purchases: each purchase that Google Play holds for this account is reported to
 * the order server again, so that the server's order restore can hand it back.
 */
public class OrderSyncManager {

    public interface OrderSyncCallback {
        void onSyncComplete(boolean success);
    }

    public static void syncOrders(Activity activity, String sourceId, OrderSyncCallback callback) {
        GMPayHelper.getInstance().queryPurchases(activity, purchases -> {
            List<Purchase> paid = new ArrayList<>();
            // A null purchase list is treated as empty.
            for (Purchase purchase : purchases == null ? new ArrayList<Purchase>() : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    paid.add(purchase);
                }
            }
            if (paid.isEmpty()) {
                // With nothing to resend, the sync counts as a success.
                callback.onSyncComplete(true);
                return;
            }
            // These are one-element arrays so the reply lambdas can change them. ok holds the AND
            // of all replies and left counts the replies still due. For example, with replies
            // true, false and true, left goes 3, 2, 1, 0 and the callback gets false.
            boolean[] ok = {true};
            int[] left = {paid.size()};
            for (Purchase purchase : paid) {
                String orderId = purchase.getAccountIdentifiers() == null ? null : purchase.getAccountIdentifiers().getObfuscatedAccountId();
                OrderAsync.getInstance(activity).asyncSendGooglePayResult(orderId, 0, purchase.getOriginalJson(),
                        purchase.getSignature(), null, result -> {
                            ok[0] &= result;
                            if (--left[0] == 0) {
                                callback.onSyncComplete(ok[0]);
                            }
                        });
            }
        });
    }
}
