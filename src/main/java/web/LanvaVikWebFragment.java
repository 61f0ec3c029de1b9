/*
 * Shows a web page in a NestedWebView with an optional app bar, a user-detail header, a loading
 * overlay and a retry panel. onCreate checks the arguments that newInstance packs, finishes the
 * activity when params or URL are missing, and sets up payment when a product id is given.
 * initData then configures the WebView helper, the page and chrome clients and the JavaScript
 * bridges before loading the URL with its channel. Page events switch the three panels, activity
 * results go to payment and to the helper, and back presses walk the WebView history.
 */
package web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikClientData;
import com.velviria.lib.jieyizhuanqu.bean.LanvaVikWebIntentParams;
import com.velviria.lib.jieyizhuanqu.view.NestedWebView;

import app.lanvavik.LanvaVikConfig;
import app.lanvavik.LanvaVikUtils;
import app.lanvavik.web.LanvaVikWebBridge;


import oms.mmc.app.MMCApplication;
import oms.mmc.pay.MMCPayActivity;
import oms.mmc.pay.util.PayLog;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DebugFlags;
import oms.mmc.web.BaseWebViewHelper;
import oms.mmc.web.ClassProvider;
import oms.mmc.web.FileChooserChromeClient;
import oms.mmc.web.MMCJsCallJava;
import oms.mmc.web.MMCJsCallJavaV2;
import oms.mmc.web.UrlWebViewClient;
import oms.mmc.web.WebImageHelper;

import callback.ActivityCallback;

import payversion.PayVersionManager;

public class LanvaVikWebFragment
    extends BaseFragment
    implements ActivityCallback, View.OnClickListener {

    /**
     * The log tag is WebBrowserFragment's simple name, not this class's.
     */
    public static final String TAG = oms.mmc.app.fragment.WebBrowserFragment.class.getSimpleName();
    protected NestedWebView webView;
    protected BaseWebViewHelper webHelper;
    protected LanvaVikWebIntentParams intentParams;

    /**
     * Created on the first initData and reused; it receives permission results and binds touch
     * listeners to the WebView.
     */
    private WebImageHelper permissionHelper;

    /**
     * Stays null when intentParams has no product id, because initPay returns early.
     */
    protected PayVersionManager payManager;
    /**
     * Rebuilt for each SSL error unless one is already showing, and dismissed in onDestroy.
     */
    private AlertDialog sslDialog;
    private AppBarLayout appBarLayout;
    /**
     * loadingLayout, showLayout and refreshLayout are the loading overlay, the page area and the
     * retry panel, switched together by the page and chrome clients.
     */
    View loadingLayout;
    View showLayout;
    View refreshLayout;

    TextView userDetailText;

    /**
     * Reads name, birthday, gender and exact-hour flag from LanvaVikConfig's client data and
     * writes them formatted into the header; hisName holds the birthday.
     */
    private void showUserDetail() {

        LanvaVikClientData detailInfoData = LanvaVikConfig.getInstance().getCallModel().getClientData();
        String reallyName = detailInfoData.getName();
        String hisName = detailInfoData.getBirthday();
        int gender = detailInfoData.getGender();
        boolean isExactHour = detailInfoData.getIsExactHour();
        userDetailText.setText(com.velviria.lib.jieyizhuanqu.Util.UserInfoFormatter.format(reallyName,
            LanvaVikUtils.GenderFormatter.toGenderText(gender),hisName,isExactHour));
    }

    /**
     * Without params no arguments are set, so onCreate sees null arguments and finishes the
     * activity.
     */
    public static LanvaVikWebFragment newInstance(LanvaVikWebIntentParams intentParams) {
        LanvaVikWebFragment fragment = new LanvaVikWebFragment();
        Bundle args = new Bundle();
        if (intentParams != null) {
            args.putParcelable("lanvavik_web_intent_params", intentParams);
            fragment.setArguments(args);
        }
        return fragment;
    }

    TextView titleText;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.velviria.lib.jieyizhuanqu.R.layout.lanvavik_fragment_detail, container, false);
    }

    /**
     * Only finds views and binds the refresh and top-left clicks; the WebView itself is configured
     * in initData.
     */
    @Override
    public void onBindView(View rootView) {

        userDetailText = (TextView) findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_user_detail_tv);
        appBarLayout = (AppBarLayout) findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.appLayout);

        webView = (NestedWebView) findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_webview);
        showLayout = findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_show_lt);
        loadingLayout = findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_loading_rt);
        refreshLayout = findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_refresh_lt);
        titleText = (TextView) findView(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_detail_top_title_tv);
        bindClick(rootView, com.velviria.lib.jieyizhuanqu.R.id.bazi_lanvavik_refresh_click, this);
        bindClick(rootView, com.velviria.lib.jieyizhuanqu.R.id.lanvavik_detail_top_left_ft, this);
    }

    @Override
    public void onClick(View v) {
        // The only other bound view is the top-left button, which closes the host activity.
        if (v.getId() == com.velviria.lib.jieyizhuanqu.R.id.bazi_lanvavik_refresh_click) {
            reloadUrl();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserVisibleHint(true);
        Bundle bundle = getArguments();
        // Each check finishes the activity and returns before initPay, so missing arguments,
        // params or URL never set up payment.
        if (bundle == null) {
            PayLog.i(TAG, "getArguments 参数不能为空");
            getActivity().finish();
            return;
        }

        intentParams = bundle.getParcelable("lanvavik_web_intent_params");
        if (intentParams == null) {
            PayLog.i(TAG, "WebIntentParams 必须不能为空");
            getActivity().finish();
            return;
        }

        if (TextUtils.isEmpty(intentParams.getUrl())) {
            PayLog.i(TAG, "Url不能为空");
            getActivity().finish();
            return;
        }

        initPay(savedInstanceState);
    }

    @Override
    protected boolean supportsBackPress() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first so it does not stay on a finishing window.
        if (sslDialog != null && sslDialog.isShowing()) {
            sslDialog.dismiss();
        }
        // The WebView is hidden and emptied of child views before super.onDestroy and destroyed
        // after it; any Throwable from destroy is swallowed and the field cleared.
        if (webView != null){
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
        }
        super.onDestroy();
        if (webView != null) {
            try {
                webView.destroy();
            }catch (Throwable e) {
            }
            if (webView != null) {
                webView = null;
            }
        }
    }

    /**
     * The target class comes from the host activity when it is a ClassProvider, else
     * MMCPayActivity; one LanvaVikWebBridge backs both interfaces, exposed to pages as
     * lingjiWebApp and MMCWKEventClient, and webHelper must already exist.
     */
    protected void initJsBridge() {
        final Class<?> targetClass;
        if (getActivity() instanceof ClassProvider) {
            targetClass = ((ClassProvider)getActivity()).getTargetClass();
        } else {
            targetClass = MMCPayActivity.class;
        }

        final LanvaVikWebBridge webBridge = new LanvaVikWebBridge(getActivity(), targetClass, webView, intentParams);

        final MMCJsCallJava mmcJsCallJava = new MMCJsCallJava(webBridge);
        webHelper.addJsInterface(mmcJsCallJava, "lingjiWebApp");
        final MMCJsCallJavaV2 mmcJsCallJavaV2 = new MMCJsCallJavaV2(webBridge);
        webHelper.addJsInterface(mmcJsCallJavaV2, "MMCWKEventClient");

    }

    /**
     * A channel is added only when one is set and the URL contains no channel text at all: url
     * a?x=1 with channel c gives a?x=1&channel=c, url a gives a?channel=c.
     */
    protected void loadChannelUrl() {

        String url = intentParams.getUrl();
        String channel = intentParams.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (!url.contains("channel")) {
                url += url.contains("?") ? "&" : "?";
                url += "channel=" + channel;
            }
        }
        if (DebugFlags.debug) {
            new StringBuilder("WebView 加载的链接：").append(url);
        }

        webView.loadUrl(url);
    }

    /**
     * Without a product id this returns early; otherwise it fetches the PayVersionManager
     * registered under pay_version_manager_key_lanvavik, restores it from savedInstanceState and
     * makes this fragment its pay callback, whose pay methods are implemented below.
     */
    protected void initPay(Bundle savedInstanceState) {
        if (intentParams == null || TextUtils.isEmpty(intentParams.getProductId())) {
            return;
        }

        payManager = (PayVersionManager) MMCApplication.getAppHelper(getActivity())
            .getManager(getActivity(), "pay_version_manager_key_lanvavik");
        payManager.onCreate(savedInstanceState);
        payManager.setPayCallback(this);
    }

    /**
     * 定制浏览器组件
     */
    protected void initWebChromeClient() {

        // ActivityStarter sends the file chooser's activity launches through the host activity.
        ActivityStarter activityStarter = new ActivityStarter();
        JsChromeClient chromeClient = new JsChromeClient(getActivity(), activityStarter);
        webHelper.setChromeClient(chromeClient);
    }

    /**
     * Mirrors the page title into the header and drives the loading overlay from progress;
     * JavaScript alert, confirm and prompt go unchanged to FileChooserChromeClient.
     */
    public class JsChromeClient extends FileChooserChromeClient {

        public JsChromeClient(Activity activity, FileChooserChromeClient.ActivityLauncher activityLauncher) {
            super(activity, activityLauncher);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the header keeps the last title.
            if (titleText != null && !TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The overlay hides only at exactly 100 and reappears for any lower value, including
            // progress from later navigations.
            if (newProgress == 100) {
                loadingLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public class ActivityStarter implements FileChooserChromeClient.ActivityLauncher {

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 定制浏览器客户端
     */
    protected void initWebViewClient() {

        LanvaVikWebViewClient mWebViewClient = new LanvaVikWebViewClient(getActivity());
        webHelper.setWebViewClient(mWebViewClient);
    }

    /**
     * Keeps the three panels in step with each page load and passes SSL errors to showSslWarning.
     */
    public class LanvaVikWebViewClient extends UrlWebViewClient {

        /**
         * Reset by onPageStarted and set by onReceivedError, so onPageFinished knows whether the
         * current load failed.
         */
        private boolean hasError = false;

        public LanvaVikWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // True only when the base class handles the URL; false lets the WebView load it
            // itself.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loadingLayout.setVisibility(View.GONE);
            if (hasError) {
                showLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                showLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                // The page's global MMCReady function is called only after an error-free load.
                webView.loadUrl("javascript:MMCReady()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears an error left from the previous load before the new one runs.
            hasError = false;
            loadingLayout.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hasError = true;
            showLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时交由用户决定是否继续
            showSslWarning(handler);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null before initData has run, in which case permission results are dropped.
        if (permissionHelper != null) {
            permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Used by the retry button; the reload goes through onPageStarted, which resets the panels.
     */
    public void reloadUrl() {
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Either receiver can be missing: payManager without a product id, webHelper before
        // initData.
        if (payManager != null) {
            payManager.onActivityResult(requestCode, resultCode, data);
        }

        if (webHelper != null) {
            webHelper.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPaySuccess(String orderId) {
        // Pay outcomes show a toast only when DebugFlags.debug is set; otherwise these methods do
        // nothing.
        if (DebugFlags.debug) {
            Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayFailed() {
        if (DebugFlags.debug) {
            Toast.makeText(getActivity(), "支付或者验证结果失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayCancel() {
        if (DebugFlags.debug) {
            Toast.makeText(getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when the WebView took the press by going back in its history; false leaves the press to
     * the caller.
     */
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    protected void initWebHelper() {
        webHelper = new BaseWebViewHelper(webView);
        webHelper.initSettings();
        // The pay version reaches the user agent only when a product id is set; the built agent
        // then gets {zxcs_method/100} appended before being added to the WebView's own.
        String paySpell = intentParams.getOnlinePayVersion();
        if (TextUtils.isEmpty(intentParams.getProductId())) {
            paySpell = null;
        }

        String zxcsSpell =
            AppIntentUtils.buildUserAgent(getActivity(), intentParams.getAppSpell(), intentParams.isgm(), paySpell);
        zxcsSpell += "{zxcs_method/100}";
        webHelper.appendUserAgent(zxcsSpell);
    }

    protected void showSslWarning(final SslErrorHandler handler) {
        // While a warning is on screen a later call builds nothing; otherwise a new dialog bound
        // to this handler replaces the old one.
        if (sslDialog == null || !sslDialog.isShowing()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(oms.mmc.R.string.oms_mmc_webView_ssl_warming_title));
            builder.setMessage(getString(oms.mmc.R.string.oms_mmc_webView_ssl_warming));
            builder.setPositiveButton(getString(oms.mmc.R.string.oms_mmc_webView_ssl_continue),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handler.proceed();
                    }
                });
            builder.setNegativeButton(getString(oms.mmc.R.string.oms_mmc_webView_ssl_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handler.cancel();
                    }
                });
            // Not cancelable, so back presses and outside taps cannot close it without continue or
            // cancel being chosen.
            builder.setCancelable(false);
            sslDialog = builder.create();
        }

        if (sslDialog != null && !sslDialog.isShowing()) sslDialog.show();
    }

    @Override
    public void initData() {

        if (intentParams.isNeedHead()) {
            appBarLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }

        // Order matters: webHelper must exist before the clients and bridges are set on it, and
        // all of them are in place before loadChannelUrl starts the load.
        initWebHelper();
        initWebViewClient();
        initWebChromeClient();

        initJsBridge();

        loadChannelUrl();
        showUserDetail();

        // Kept across repeated initData calls, while touch listeners are bound again each time.
        if (permissionHelper == null) {
            permissionHelper = new WebImageHelper(getActivity(), webView);
        }

        permissionHelper.bindTouchListeners();
    }
}
