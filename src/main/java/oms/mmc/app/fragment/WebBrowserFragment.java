/*
 * Shows one url in a WebView built in code. The url comes from the WebIntentParams parcel that
 * newInstance or withParams puts in the arguments. BaseWebViewHelper sets up settings, link
 * handling and file picking, and WebImageHelper attaches touch listeners. Activity and permission
 * results go on to the helpers, and back goes to the page history first. Every field is set in
 * onCreateView, so methods that use them need the view to exist.
 */
package oms.mmc.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import oms.mmc.web.BaseWebViewHelper;
import oms.mmc.web.FileChooserChromeClient;
import oms.mmc.web.UrlWebViewClient;
import oms.mmc.web.WebImageHelper;
import oms.mmc.web.WebIntentParams;
import tracking.TrackedFragment;

/**
 * The in-app browser's page: a WebView showing the params' url, with the web helpers' links,
 * file chooser and long-press image saving; back goes back in the page history first.
 */
public class WebBrowserFragment extends TrackedFragment {
    protected WebView webView;
    protected BaseWebViewHelper webHelper;
    protected WebIntentParams intentParams;
    private WebImageHelper webImageHelper;

    public static WebBrowserFragment newInstance(WebIntentParams params) {
        return withParams(new WebBrowserFragment(), params);
    }

    /**
     * Generic so that subclasses pass their own instance and get their own type back; it replaces
     * any arguments already set.
     */
    protected static <T extends WebBrowserFragment> T withParams(T fragment, WebIntentParams params) {
        Bundle args = new Bundle();
        args.putParcelable(WebIntentParams.COM_MMC_WEB_INTENT_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set; without the parcel, intentParams is
        // null and getUrl below throws.
        intentParams = requireArguments().getParcelable(WebIntentParams.COM_MMC_WEB_INTENT_PARAMS);
        webView = new WebView(requireActivity());
        webHelper = new BaseWebViewHelper(webView);
        webHelper.initSettings();
        webHelper.setWebViewClient(new UrlWebViewClient(requireActivity()));
        // startActivityForResult is passed so the file chooser's result comes back through
        // onActivityResult, which hands it to webHelper.
        webHelper.setChromeClient(new FileChooserChromeClient(requireActivity(), this::startActivityForResult));
        webImageHelper = new WebImageHelper(requireActivity(), webView);
        webImageHelper.bindTouchListeners();
        // Loading comes last, after the clients and listeners are attached, so the first page
        // already uses them.
        webView.loadUrl(intentParams.getUrl());
        return webView;
    }

    public void reloadUrl() {
        webView.reload();
    }

    /** Goes back in the page history; false when there is none, so that the host closes. */
    public boolean onBackPressed() {
        // Before onCreateView the WebView is null, so back then just returns false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webHelper is only set in onCreateView, so results must arrive while the view exists.
        webHelper.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only WebImageHelper sees permission results; super is not called.
        webImageHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base teardown; building the view again creates a new
        // WebView and new helpers.
        webView.destroy();
        super.onDestroyView();
    }
}
