/*
 * Exposes the page-callable methods to WebView JavaScript: each @JavascriptInterface method passes
 * its argument unchanged to the JsInterface given at construction and returns its result, adding
 * no checks and no thread switch. WebView runs these calls on its own background thread, not the
 * UI thread, so the JsInterface implementation must post any view work itself.
 */
package oms.mmc.web;

import android.webkit.JavascriptInterface;

/**
 * What a web page may call on the app's bridge, as JavaScript methods (lingjiWebApp).
 */
public class MMCJsCallJava {
    /**
     * The target of every call; it is fixed at construction.
     */
    private final JsInterface bridge;

    public MMCJsCallJava(JsInterface bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void MMCCloseWindow() {
        bridge.MMCCloseWindow();
    }

    @JavascriptInterface
    public void MMCComment() {
        bridge.MMCComment();
    }

    @JavascriptInterface
    public void MMCDailySign(String params) {
        bridge.MMCDailySign(params);
    }

    /**
     * The returned String reaches the page as the synchronous result of its JavaScript call.
     */
    @JavascriptInterface
    public String MMCGetCommonParams() {
        return bridge.MMCGetCommonParams();
    }

    @JavascriptInterface
    public void MMCGoto(String close) {
        bridge.MMCGoto(close);
    }

    @JavascriptInterface
    public void MMCLocalNotification(String params) {
        bridge.MMCLocalNotification(params);
    }

    @JavascriptInterface
    public void MMCLogin() {
        bridge.MMCLogin();
    }

    @JavascriptInterface
    public String MMCOnlineGetUserInfo(String category) {
        return bridge.MMCOnlineGetUserInfo(category);
    }

    /**
     * payInfo is passed on as the raw text the page sent; parsing it is left to the JsInterface
     * implementation.
     */
    @JavascriptInterface
    public void MMCOnlinePay(String payInfo) {
        bridge.MMCOnlinePay(payInfo);
    }

    @JavascriptInterface
    public void MMCOnlineUserInfo(String userInfo) {
        bridge.MMCOnlineUserInfo(userInfo);
    }

    @JavascriptInterface
    public void MMCOpenWindow(String params) {
        bridge.MMCOpenWindow(params);
    }

    @JavascriptInterface
    public void MMCRegist() {
        bridge.MMCRegist();
    }

    @JavascriptInterface
    public void MMCShare(String params) {
        bridge.MMCShare(params);
    }

    @JavascriptInterface
    public String getAppInfo() {
        return bridge.getAppInfo();
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return bridge.getDeviceInfo();
    }

    @JavascriptInterface
    public String getLastUserInfoFromApp() {
        return bridge.getLastUserInfoFromApp();
    }

    @JavascriptInterface
    public String getUserInfo() {
        return bridge.getUserInfo();
    }
}
