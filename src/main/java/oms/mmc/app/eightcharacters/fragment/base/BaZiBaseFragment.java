/*
 * Base for the chart fragments. On creation it keeps the application context and the default
 * shared preferences, registers itself with PersonUtils for user changes and, when the host
 * application is a BaZiCommonApplication, builds a pay helper that reports back to this fragment.
 * The current person is read on demand from the default person id in AppPreferences, and a
 * PurchaseEntitlements is built from it. A successful payment or a user change reloads both.
 * Scrolling far enough shows a tip dialog when only the example person exists, and a counter in
 * preferences caps how often it appears.
 */
package oms.mmc.app.eightcharacters.fragment.base;

import app.purchase.PurchaseEntitlements;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.widget.NestedScrollView;

import id.AbstractPayHelper;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.dialog.LishiTipDialog;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

import callback.ActivityCallback;

import androidx.viewbinding.ViewBinding;

import ui.base.BaseBindingFragment;

/**
 * 八字测算相关fragment的基类
 */
public abstract class BaZiBaseFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements NestedScrollView.OnScrollChangeListener, ActivityCallback, PersonUtils.UserListener {
    public SharedPreferences prefs;
    public Context context;
    public AbstractPayHelper presenter;
    /**
     * Built only in loadPersonMap, and only when a person was found; read through getAnalyzer.
     */
    private PurchaseEntitlements analyzer;
    private PersonMap personMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext().getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Paired with removeUserListener in onDestroy; while registered, onUserChanged reloads the
        // person.
        PersonUtils.addUserListener(this);
        initPresenter();
    }

    private void initPresenter() {
        if (getActivity() != null) {
            Application application = getActivity().getApplication();
            if (application instanceof BaZiCommonApplication) {
                // The helper's callback is this fragment, so onPaySuccess, onPayCancel and
                // onPayFailed arrive here. presenter stays null when there is no activity or the
                // application is another type.
                presenter = (AbstractPayHelper) ((BaZiCommonApplication) application).getPayHelperFactory().create(getActivity());
                presenter.setCallback(this);
            }
        }
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * -1 means not yet measured; the first scroll event measures the content and the value is then
     * kept.
     */
    private int contentHeight = -1;
    /**
     * Limits the tip to once per fragment instance, on top of the count kept in prefs.
     */
    private boolean dialogShown;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (contentHeight == -1) {
            contentHeight = v.getChildAt(0).getMeasuredHeight();
        }
        // Fires only while scrolling down past 40% of the content: with a 2000 px child the
        // threshold is 2000 / 2.5 = 800, so scrollY must exceed 800. The person checks require
        // that the example person is current and is the only stored person.
        if (scrollY - oldScrollY > 0 && scrollY > contentHeight / 2.5
                && !dialogShown && PersonUtils.isExamplePerson(getActivity()) && UserManager.getPersons(getActivity()).size() == 1) {
            // The counter lives in shared preferences and survives restarts. With times 0 or 1 the
            // dialog shows and the count rises, so it appears at most twice overall.
            int times = prefs.getInt("shili_dialog_show_times", 0);
            if (times < 2) {
                new LishiTipDialog(getActivity()).show();
                prefs.edit().putInt("shili_dialog_show_times", (times + 1)).apply();
                dialogShown = true;
            }
        }
    }

    /**
     * Looks up the person whose id is stored as the default. If none matches, personMap becomes
     * null but an analyzer built earlier is kept. With no context nothing changes and the last
     * personMap is returned.
     */
    public PersonMap loadPersonMap() {
        if (getContext() != null) {
            String defaultId = AppPreferences.getDefaultPersonId(getContext());
            personMap = UserManager.getPersonById(getContext(), defaultId);
            if (personMap != null) {
                this.analyzer = new PurchaseEntitlements(getContext(), personMap);
            }
        }
        return personMap;
    }

    /**
     * Loads the person on first use; it can still return null when no context or no person is
     * available.
     */
    public PurchaseEntitlements getAnalyzer() {
        if (analyzer != null) {
            return analyzer;
        }
        loadPersonMap();
        return analyzer;
    }

    /**
     * Empty hook for subclasses, called after a successful payment once the person has been
     * reloaded.
     */
    public void onPersonChanged() {

    }

    @Override
    public void onPaySuccess(String id) {
        // Reloads before the hook so subclasses see a freshly built analyzer.
        loadPersonMap();
        onPersonChanged();
    }

    @Override
    public void onUserChanged() {
        // Only reloads; unlike onPaySuccess it does not call onPersonChanged.
        loadPersonMap();
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PersonUtils.removeUserListener(this);
    }
}
