/*
 * Exposes the callback-style bridge to WebView JavaScript: every method passes its arguments,
 * including the page's callBackId, unchanged to the JsCallbackInterface given at construction and
 * returns whatever it returns. The callback id is only carried through here; answering the page
 * under that id is up to the implementation. Calls arrive on the WebView's background thread, so
 * the implementation must move view work to the UI thread.
 */
package oms.mmc.web;

import android.webkit.JavascriptInterface;

/**
 * What a web page may call on the app's bridge with a callback, as JavaScript methods (MMCWKEventClient).
 */
public class MMCJsCallJavaV2 {
    /**
     * Fixed at construction; every method delegates to it.
     */
    private final JsCallbackInterface bridge;

    public MMCJsCallJavaV2(JsCallbackInterface bridge) {
        this.bridge = bridge;
    }

    /**
     * Each method keeps the parameter order of JsCallbackInterface, with callBackId last, so
     * changing a signature means changing both types and the page's call.
     */
    @JavascriptInterface
    public void MMCRegist(String callBackId) {
        bridge.MMCRegist(callBackId);
    }

    @JavascriptInterface
    public void MMCShare(String params, String callBackId) {
        bridge.MMCShare(params, callBackId);
    }

    @JavascriptInterface
    public void MMCLocalNotification(String params, String callBackId) {
        bridge.MMCLocalNotification(params, callBackId);
    }

    @JavascriptInterface
    public void MMCOpenWindow(String params, String callBackId) {
        bridge.MMCOpenWindow(params, callBackId);
    }

    @JavascriptInterface
    public void MMCCloseWindow(String callBackId) {
        bridge.MMCCloseWindow(callBackId);
    }

    @JavascriptInterface
    public void MMCLogin(String callBackId) {
        bridge.MMCLogin(callBackId);
    }

    /**
     * Methods returning String give the page a synchronous result, apart from anything the
     * implementation later sends under callBackId.
     */
    @JavascriptInterface
    public String MMCOnlineGetUserInfo(String category, String callBackId) {
        return bridge.MMCOnlineGetUserInfo(category, callBackId);
    }

    @JavascriptInterface
    public void MMCDailySign(String params, String callBackId) {
        bridge.MMCDailySign(params, callBackId);
    }

    @JavascriptInterface
    public void MMCComment(String callBackId) {
        bridge.MMCComment(callBackId);
    }

    @JavascriptInterface
    public String MMCGetCommonParams(String callBackId) {
        return bridge.MMCGetCommonParams(callBackId);
    }

    /**
     * close is passed on exactly as the page sent it; what it means is decided by the
     * implementation.
     */
    @JavascriptInterface
    public void MMCGoto(String close, String callBackId) {
        bridge.MMCGoto(close, callBackId);
    }

    @JavascriptInterface
    public String getAppInfo(String callBackId) {
        return bridge.getAppInfo(callBackId);
    }

    @JavascriptInterface
    public String getDeviceInfo(String callBackId) {
        return bridge.getDeviceInfo(callBackId);
    }

    @JavascriptInterface
    public String getLastUserInfoFromApp(String callBackId) {
        return bridge.getLastUserInfoFromApp(callBackId);
    }

    @JavascriptInterface
    public String getUserInfo(String callBackId) {
        return bridge.getUserInfo(callBackId);
    }

    @JavascriptInterface
    public void MMCOnlineUserInfo(String userInfo, String callBackId) {
        bridge.MMCOnlineUserInfo(userInfo, callBackId);
    }

    @JavascriptInterface
    public void MMCOnlinePay(String payInfo, String callBackId) {
        bridge.MMCOnlinePay(payInfo, callBackId);
    }

    /**
     * Takes a single text that bundles method name, parameters and callback id; decoding it is
     * left to the implementation.
     */
    @JavascriptInterface
    public void postMessage(String param) {
        bridge.postMessage(param);
    }
}
