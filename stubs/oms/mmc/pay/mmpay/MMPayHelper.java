/* Stand-in for the retired MM pay channel (its SDK is not served): it never pays; a payment ends as failed. */
package oms.mmc.pay.mmpay;

import android.app.Activity;

import oms.mmc.pay.MMCPayController;

public class MMPayHelper {

    /** No MM order can be made here: the caller's no-order path runs. */
    public static String getMMOrderContent(Activity activity, String username, String productId, String serverId,
                                           MMCPayController.ServiceContent content, String prizeId) {
        return null;
    }
}
