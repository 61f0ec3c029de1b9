package oms.mmc.app.eightcharacters.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.PayWebBridge;
import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.web.ClassProvider;
import oms.mmc.web.WebIntentParams;

/** The app's web page: the in-app browser's page, also shown as the home tab. */
public class BaziFragment extends WebBrowserFragment {

    public static BaziFragment newInstance(WebIntentParams params) {
        return withParams(new BaziFragment(), params);
    }

    /** In the browser, the page's pay, goto and pay-status calls reach the app (lingjiWebApp). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (requireActivity() instanceof ClassProvider) {
            webHelper.addJsInterface(new PayWebBridge(requireActivity(),
                    ((ClassProvider) requireActivity()).getTargetClass(), webView, intentParams), "lingjiWebApp");
        }
        return view;
    }
}
