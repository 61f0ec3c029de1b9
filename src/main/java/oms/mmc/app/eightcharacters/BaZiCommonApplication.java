package oms.mmc.app.eightcharacters;

import android.app.Activity;
import android.content.Context;

import com.velviria.bazihehun.base.BaseApplication;

import app.lanvavik.LanvaVikConfig;
import app.provider.OnlineParams;
import app.provider.UmengHelper;
import app.purchase.PayHelper2;
import id.AbstractPayHelper;
import paymodule.ModuleController;

/**
 * The application: MMCApplication's start-up chain, then the app-wide singletons (online
 * parameters' app id, the JieYi module's config).
 */
public class BaZiCommonApplication extends BaseApplication {

    private static BaZiCommonApplication instance;

    private final PayHelperFactory payHelperFactory = new PayHelperFactory();

    public static BaZiCommonApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The online parameters are read (LauncherActivity) before the main screen requests them.
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        LanvaVikConfig.getInstance().init(this);
    }

    public PayHelperFactory getPayHelperFactory() {
        return payHelperFactory;
    }

    /** The Google-market build: its Umeng channel starts with "gm" (e.g. gm_bazihehun). */
    public boolean isGmChannel() {
        return UmengHelper.getUmengChannel(this).startsWith("gm");
    }

    /** Makes the pay helper each screen uses (PayHelper2), bound to that screen's activity. */
    public static class PayHelperFactory {

        public ModuleController create(Activity activity) {
            PayHelper2 helper = new PayHelper2();
            helper.setActivity(activity);
            return helper;
        }
    }
}
