package oms.mmc.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import oms.mmc.util.JsonUtils;

/**
 * The page's calls into the app (added to the WebView as a JavaScript interface): its navigation
 * (MMCGoto) and its online payment (MMCOnlinePay), which subclasses carry out in onPay.
 */
public class BaseWebBridge {
    protected FragmentActivity activity;
    protected Class<?> cls;
    protected WebView webView;
    protected WebIntentParams params;

    public BaseWebBridge(FragmentActivity activity, Class<?> cls, WebView webView, WebIntentParams params) {
        this.activity = activity;
        this.cls = cls;
        this.webView = webView;
        this.params = params;
    }

    @JavascriptInterface
    public void MMCGoto(String paramsStr) {
        MMCGoto(paramsStr, null);
    }

    /** Subclasses open what the page asks for, then call the page's callback. */
    @JavascriptInterface
    public void MMCGoto(String paramsStr, String callback) {
    }

    /** The page's pay request: {"order_id": ..., "pay_point": ...}. */
    @JavascriptInterface
    public void MMCOnlinePay(String payInfo) {
        JSONObject info = JsonUtils.toJsonObject(payInfo);
        if (info.has("order_id") && info.has("pay_point")) {
            activity.runOnUiThread(() -> onPay(info.optString("order_id"), info.optString("pay_point")));
        }
    }

    protected void onPay(String productId, String type) {
    }
}
