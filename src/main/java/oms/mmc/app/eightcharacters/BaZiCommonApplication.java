package oms.mmc.app.eightcharacters;

import android.content.Context;

import com.velviria.bazihehun.base.BaseApplication;

import app.provider.UmengHelper;

/**
 * The application: MMCApplication's start-up chain, then the app-wide singletons.
 */
public class BaZiCommonApplication extends BaseApplication {

    private static BaZiCommonApplication instance;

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
    }

    /** The Google-market build: its Umeng channel starts with "gm" (e.g. gm_bazihehun). */
    public boolean isGmChannel() {
        return UmengHelper.getUmengChannel(this).startsWith("gm");
    }
}
