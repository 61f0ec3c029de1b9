package oms.mmc.pay;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.OkGo;

import com.google.gson.annotations.SerializedName;
import com.talvavan.pay.http.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import callback.StringCallback;
import net.elrarix.CallResult;
import oms.mmc.util.DebugFlags;

/**
 * Talks to the legacy order server: creates the order of a payment and reports Google Play
 * purchases for the server to check.
 */
public class OrderAsync {

    private static OrderAsync instance;

    private final Context context;

    private OrderAsync(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OrderAsync getInstance(Context context) {
        if (instance == null) {
            instance = new OrderAsync(context);
        }
        return instance;
    }

    private static String url(String path) {
        return (MMCKeyUtil.isTestUrl() ? "http://sandbox-pay.example" : "https://pay.example") + path;
    }

    /**
     * Asks the server for an order for the order content. The callback gets the server's answer
     * and 1, or 2 for a free order, or null and 0 when no order was given.
     */
    public void asyncRequestOrderId(Activity activity, String content, MMCPayController.OnOrderCallBack callBack) {
        OkGo.<String>post(url("/pay/v1/legacy/orders")).tag(this).params(MMCPayController.KEY_CONTENT, content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        JSONObject answer;
                        try {
                            answer = new JSONObject(response.getData());
                        } catch (JSONException e) {
                            callBack.callback(null, 0);
                            return;
                        }
                        callBack.callback(response.getData(), answer.optBoolean("free") ? 2 : 1);
                    }

                    @Override
                    public void onError(CallResult<String> response) {
                        super.onError(response);
                        callBack.callback(null, 0);
                    }
                });
    }

    /** Reports a Google Play purchase; the listener hears whether the server accepted it. */
    public void asyncSendGooglePayResult(String developerPayload, int platformId, String purchaseData, String signature,
                                         String userId, OnGmResultListener listener) {
        OkGo.<String>post(url("/pay/v1/legacy/google")).tag(this)
                .params("orderid", developerPayload).params("platformid", platformId)
                .params("purchasedata", purchaseData).params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        if (listener != null) {
                            listener.sendResultSuccess(true);
                        }
                    }

                    @Override
                    public void onError(CallResult<String> response) {
                        super.onError(response);
                        if (listener != null) {
                            listener.sendResultSuccess(false);
                        }
                    }
                });
    }

    /** The content of an order request, as the order server reads it. */
    public static JSONObject getOrderContentJsonObject(String apptype, String productId, String serverId, String serviceContent,
                                                       String channel, String payFlag, String username, String deviceId,
                                                       String country, String prizeId, String onlineOrderId, int platformId) {
        JSONObject content = new JSONObject();
        try {
            content.put(MMCPayController.KEY_APPTYPE, apptype);
            content.put(MMCPayController.KEY_PRODUCTID, productId);
            content.put("serverid", serverId);
            content.put("servicecontent", serviceContent);
            content.put(MMCPayController.KEY_CHANNEL, channel);
            content.put("payflag", payFlag);
            content.put("username", username);
            content.put("devicesn", deviceId);
            content.put("country", country);
            content.put("prizeid", prizeId);
            content.put("onlineorderid", onlineOrderId);
            content.put("platformid", platformId);
        } catch (JSONException e) {
            DebugFlags.logError("OrderAsync", "getOrderContentJsonObject", e);
        }
        return content;
    }

    /**
     * Asks the order server for the orders it holds for this device or user (legacy order
     * recovery); the callback gets them, or null when the server gave none.
     */
    public void asyncOrderRecoverData(String userName, String userId, String timeId, String appId, String channel,
                                      OnDataCallBack<OrderRecoverData> callBack) {
        OkGo.<String>get(url("/pay/v1/legacy/recover")).tag(this).params("username", userName).params("userid", userId)
                .params("devicesn", timeId).params(MMCPayController.KEY_APPID, appId).params(MMCPayController.KEY_CHANNEL, channel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(CallResult<String> response) {
                        callBack.onCallBack(GsonUtils.fromJson(response.getData(), OrderRecoverData.class));
                    }

                    @Override
                    public void onError(CallResult<String> response) {
                        super.onError(response);
                        callBack.onCallBack(null);
                    }
                });
    }

    public interface OnDataCallBack<T> {
        void onCallBack(T data);
    }

    /** The orders of a recovery, with the hash of the whole answer. */
    public static class OrderRecoverData {
        @SerializedName("datamd5")
        private String dataMD5;
        @SerializedName("list")
        private List<OrderContentData> orderContentDatas;

        public String getDataMD5() {
            return dataMD5;
        }

        public List<OrderContentData> getOrderContentDatas() {
            return orderContentDatas;
        }
    }

    /** One recovered order: its kind, its server id and the service content it was bought with. */
    public static class OrderContentData {
        @SerializedName("importtype")
        private String importType;
        private String serverid;
        @SerializedName("servicecontent")
        private String serviceContent;

        public String getImportType() {
            return importType;
        }

        public String getServerid() {
            return serverid;
        }

        public MMCPayController.ServiceContent getServiceContent() {
            return MMCPayController.ServiceContent.parseServiceContent(serviceContent);
        }
    }

    /** The order server's answer to a check: success when its status is 1 (or "success" is true). */
    public static class BaseData {
        private final boolean success;

        BaseData(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static BaseData getErrorData() {
        return new BaseData(false);
    }

    public static BaseData getBaseData(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            return new BaseData(answer.optInt("status") == 1 || answer.optBoolean("success"));
        } catch (JSONException | NullPointerException e) {
            return getErrorData();
        }
    }

    public interface OnGmResultListener {
        void sendResultSuccess(boolean result);
    }
}
