/*
 * Wraps one WebView, taking its context and settings at construction so that every later call
 * configures that same object. Callers attach a chrome client and a web client, add JavaScript
 * interfaces, extend the user agent and apply a fixed settings profile through initSettings. A
 * null client is ignored, so any client set earlier stays in place. Activity results are forwarded
 * to the stored chrome client, so setChromeClient must run before dispatchActivityResult for
 * results to reach it.
 */
package oms.mmc.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import oms.mmc.util.DebugFlags;
import oms.mmc.util.NetworkUtils;

/**
 * WebView 的辅助类
 */
public class BaseWebViewHelper {
    protected Context context;
    protected WebView webView;
    protected WebSettings webSettings;
    /**
     * Holds the chrome client given to setChromeClient; dispatchActivityResult forwards to it, and
     * it stays null until a non-null client is set.
     */
    protected FileChooserChromeClient webViewClient;
    /**
     * Holds the web client given to setWebViewClient; it stays null until a non-null client is
     * set.
     */
    protected UrlWebViewClient chromeClient;

    /**
     * 绑定js交互接口
     *
     * @param obj   js交互实现对象
     * @param mname js中使用的接口名
     */
    public void addJsInterface(Object obj, String mname) {
        webView.addJavascriptInterface(obj, mname);
    }

    /**
     * Forwards the result through onActivityResult3 on the stored chrome client; when no chrome
     * client has been set the result is dropped.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        if (webViewClient != null) {
            webViewClient.onActivityResult3(requestCode, resultCode, intent);
        }
    }

    /**
     * 添加UA
     *
     * @param ua 追加到UA末尾的内容
     */
    public void appendUserAgent(String ua) {
        String userAgent = webSettings.getUserAgentString();
        // Each call builds on the current string with one space between, so appending "A" and then
        // "B" gives "<default> A B".
        webSettings.setUserAgentString(userAgent + " " + ua);
        if (DebugFlags.debug) {
            String webUA = "UA------------------>" + webSettings.getUserAgentString();
        }
    }


    /**
     * 设置谷歌chrome
     *
     * @param webViewClient chrome client，为空时不设置
     */
    public void setChromeClient(FileChooserChromeClient webViewClient) {
        // A null argument leaves both the field and the WebView's current chrome client unchanged.
        if (webViewClient != null) {
            this.webViewClient = webViewClient;
            webView.setWebChromeClient(webViewClient);
        }
    }

    /**
     * 设置web client
     *
     * @param baseWebViewClient web client，为空时不设置
     */
    public void setWebViewClient(UrlWebViewClient baseWebViewClient) {
        if (baseWebViewClient != null) {
            this.chromeClient = baseWebViewClient;
            webView.setWebViewClient(baseWebViewClient);
        }
    }


    /**
     * webView 的配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        webSettings.setSaveFormData(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadsImagesAutomatically(true);
        // 缩放功能设置
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(true);//使用WebView内置的缩放组件

        // The cache mode is chosen once, when initSettings runs, and does not follow later changes
        // in connectivity.
        if (NetworkUtils.isNetworkAvailable(context, false)) { // 网络可用时使用默认缓存模式，否则优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // them all.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    /**
     * The context and settings both come from the given WebView, so it must be non-null; every
     * other method works through these fields.
     */
    public BaseWebViewHelper(WebView webView) {
        this.webView = webView;
        this.context = webView.getContext();
        this.webSettings = this.webView.getSettings();
    }

}
