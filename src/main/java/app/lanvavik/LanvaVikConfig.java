/*
 * Holds process-wide settings for the module as a lazily created singleton: the application
 * context, a call model, a click listener and the sandbox flag. init must run first; it insists on
 * an MMCApplication context, registers PayVersionManager with the application's helper and builds
 * the API URLs for the chosen environment. The call model and listener are injected through
 * chained setters, and their getters throw instead of returning null.
 */
package app.lanvavik;

import android.content.Context;
import android.content.Intent;

import jieyicall.LanvaVikCallModel;
import jieyicall.LanvaVikClickListener;
import oms.mmc.app.MMCApplication;
import payversion.PayVersionManager;

public class LanvaVikConfig {

    /**
     * The holder defers creating the instance until getInstance is first called, and class
     * initialization makes that thread-safe.
     */
    private static final class SingletonHolder {
        public static LanvaVikConfig instance = new LanvaVikConfig();
    }

    private Context context;
    private LanvaVikCallModel callModel;
    private LanvaVikClickListener clickListener;
    private boolean sandbox = false;

    private LanvaVikConfig(){
    }

    public static LanvaVikConfig getInstance() {
        return SingletonHolder.instance;
    }

    public LanvaVikCallModel getCallModel() {
        if (null == callModel) {
            throw new NullPointerException("LanvaVikBaseCallModel is null");
        }
        return callModel;
    }

    public LanvaVikClickListener getClickListener() {
        if (null == clickListener) {
            throw new NullPointerException("LanvaVikBaseClickListener is null");
        }
        return clickListener;
    }

    public Context getContext() {
        return context;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    /**
     * Defaults to the release environment.
     */
    public LanvaVikConfig init (Context context) {
        return init(context,false);
    }

    public LanvaVikConfig init (Context context,boolean isSandbox) {
        if (!(context instanceof MMCApplication)) {
            throw new IllegalStateException("LanvaVikConfigure need MMCApplication  init");
        }
        this.context = context;
        MMCApplication mmcContext = (MMCApplication) context;
        mmcContext.getHelper().register("pay_version_manager_key_lanvavik", PayVersionManager.class);

        // This fills the ApiUrls endpoint fields; until init runs they stay null and only baseUrl
        // has a value.
        LanvaVikUtils.ApiUrls.selectEnvironment(isSandbox);
        this.sandbox = isSandbox;
        return this;
    }

    /**
     * Uses the context stored by init, so calling this before init fails with a
     * NullPointerException.
     */
    public void sendUserChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.velviria.jieyizhuanqu.action.userchange");
        context.sendBroadcast(intent);
    }

    public LanvaVikConfig setCallModel (LanvaVikCallModel call) {
        this.callModel = call;
        return this;
    }

    public LanvaVikConfig setClickListener(LanvaVikClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
