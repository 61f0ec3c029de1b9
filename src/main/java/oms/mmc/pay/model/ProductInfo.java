/*
 * Fetches one product's description and prices from a given URL and reports the outcome to a
 * callback as success or error. The JSON answer maps onto ResponseInfo by the Gson names. An
 * answer that yields no object, or an object with no price, counts as an error, and the raw answer
 * is passed on as the message.
 */
package oms.mmc.pay.model;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.talvavan.pay.http.GsonUtils;

import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.pay.PayIntentParams;

/**
 * The product of a legacy payment as the pay server describes it: name, text, number and prices.
 */
public class ProductInfo {

    public interface InfoInterface {
        void onSuccess(ResponseInfo info);

        void onError(String msg);
    }

    /**
     * Each field is filled from the JSON key named in its annotation, and prices stay strings as
     * the server sends them.
     */
    public static class ResponseInfo {
        @SerializedName("productid")
        public String productId;
        @SerializedName("serverid")
        public String serverid;
        @SerializedName("name")
        public String productName;
        @SerializedName("content")
        public String productContent;
        @SerializedName("number")
        public String productNum;
        @SerializedName("price")
        public String priceOriginal;
        @SerializedName("discount_price")
        public String priceDiscount;
    }

    /** Asks url for the params' product (with the chosen prize, if any); an answer without a price is an error. */
    public static void getProductInfo(Activity activity, String url, PayIntentParams params, InfoInterface callback) {
        // The request is tagged with the activity, so OkGo can cancel it by that tag.
        OkGo.<String>get(url).tag(activity).params("productid", params.productid).params("channel", params.channel)
                .params("prizeid", params.prizeid).params("userid", params.userid).params("orderid", params.onLineOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        ResponseInfo info = GsonUtils.fromJson(response.getData(), ResponseInfo.class);
                        // Only priceOriginal is checked, so an answer missing the discount price
                        // or the name still counts as success.
                        if (info == null || info.priceOriginal == null) {
                            callback.onError(response.getData());
                        } else {
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onError(CallResult<String> response) {
                        super.onError(response);
                        // The message is the text of the request's error, or "null" when there is
                        // none.
                        callback.onError(String.valueOf(response.getError()));
                    }
                });
    }
}
