/*
 * Connects a WebView page to native payment and navigation. Page scripts report a web payment
 * status through h5PayStatusNotice, which returns it to the calling activity as a numeric extra
 * and closes the screen. onPay starts a Google Play purchase through GmPayManager and reports the
 * outcome with toasts, plus a revenue event on success. The two-argument MMCGoto, after the base
 * handling, opens native screens for two controller names using the default person and then runs
 * the page's callback script.
 */
package id;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.talvavan.pay.bean.GmProductDetails;
import com.talvavan.pay.model.PayParams;

import app.analytics.Analytics;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.WebIntentHelper;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.JsonUtils;
import oms.mmc.web.BaseWebBridge;
import oms.mmc.web.WebIntentParams;

import org.json.JSONException;
import org.json.JSONObject;

import pay.gm.GmPayCallback;
import gmpay.GmPayManager;

public class PayWebBridge extends BaseWebBridge {

    public PayWebBridge(FragmentActivity activity, Class<?> cls, WebView webView, WebIntentParams params) {
        super(activity, cls, webView, params);

    }

    @Override
    public void MMCGoto(String paramsStr) {
        super.MMCGoto(paramsStr);
    }

    //官网支付成功回调,其中h5PayStatusNotice为支付回调函数,data为回调结果
    @JavascriptInterface
    public void h5PayStatusNotice(String data, String msg) {
        Intent intent = new Intent();
        JSONObject jsonObject = JsonUtils.toJsonObject(data);
        String payStatus = jsonObject.optString("pay_status");
        // "paid" maps to 2, "created" to 4 and any other status to 3. With no status, the intent
        // carries no extra, but the activity still finishes with RESULT_OK.
        if (!TextUtils.isEmpty(payStatus)) {
            int status;
            if ("paid".equals(payStatus)) {
                status = 2;
            } else if ("created".equals(payStatus)) {
                status = 4;
            } else {
                status = 3;
            }
            intent.putExtra("pay_status", status);
        }

        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected void onPay(String productId, String type) {
        final PayParams payParams = PayParams.genPayParams(params.getProductId(), productId);
        // The user id is copied only when it is non-empty.
        if (!TextUtils.isEmpty(params.getUserId())) {
            payParams.setUserId(params.getUserId());
        }

        // The sku becomes "online_" plus the page's type, and the page's productId is also used as
        // the order id.
        String s = "online_" + type;
        payParams.setOrderId(productId);
        payParams.setSku(s);
        GmPayManager.getInstance().pay(activity, payParams, new GmPayCallback() {
            @Override
            public void onSuccess(String orderId, Purchase purchase, GmProductDetails productDetails) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                // Price micros are divided by 1,000,000 to get units, so 4990000 becomes 4.99.
                Analytics.trackRevenue(productDetails.getPriceAmountMicros()/1000000f, productDetails.getPriceCurrencyCode(), orderId, purchase.getOrderId());
            }

            @Override
            public void onError(String msg) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void MMCGoto(String paramsStr, final String callback) {
        // The base handling always runs first, even when the JSON below fails to parse.
        super.MMCGoto(paramsStr, callback);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(paramsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // A missing controller gives null, which matches neither name, so nothing more happens.
        final String path = jsonObject.optString("controller", null);
        if ("dade".equals(path) || "bazipaipan".equals(path)) {
            String personId = AppPreferences.getDefaultPersonId(activity);
            PersonMap personMap = UserManager.getPerson(activity, personId);
            WebIntentHelper.handleGotoJson(paramsStr, activity, personMap);
            if (callback != null && !callback.isEmpty()) {
                // loadUrl is posted so that it runs on the WebView's own thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + callback);
                    }
                });
            }
        }
    }

}
