package oms.mmc.app.eightcharacters.fragment;

import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.web.WebIntentParams;

/** The app's web page: the in-app browser's page, also shown as the home tab. */
public class BaziFragment extends WebBrowserFragment {

    public static BaziFragment newInstance(WebIntentParams params) {
        return withParams(new BaziFragment(), params);
    }
}
