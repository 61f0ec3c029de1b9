/*
 * Application subclass that runs the app's startup in one fixed order. The shared context holder
 * is filled first, then storage (MMKV and StorageHelper), Umeng core, the crash handler, a
 * signing-certificate check, the Umeng SDK, and last the ConfigProvider. Each step is a protected
 * method, so a subclass can replace one step without changing the order. getAppHelper returns that
 * ConfigProvider for any Context whose application is an MMCApplication. It returns null for other
 * applications, and also before createHelper has run.
 */
package oms.mmc.app;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.provider.UmengHelper;
import appcontext.AppContextHolder;
import security.SignatureInfoUtility;
import app.tracking.CrashHandler;

import oms.mmc.util.DebugFlags;
import oms.mmc.util.StorageHelper;

import config.ConfigProvider;

public class MMCApplication extends Application {

    private ConfigProvider appHelper;

    public static ConfigProvider getAppHelper(Context context) {
        Context mContext = context.getApplicationContext();
        if ((mContext instanceof MMCApplication)) {
            return ((MMCApplication) mContext).getHelper();
        }
        return null;
    }

    private void initComponents() {
        initStorage();

        initCore();

        initStatistics();

        verifySignature();

        initMmcSdk();

        createHelper();
    }

    public ConfigProvider getHelper() {
        return this.appHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The holder is filled before any component starts, so code that reads AppContextHolder
        // during startup finds the context.
        AppContextHolder.getInstance().init(this);
        initComponents();
    }

    /**
     * 验证签名
     */
    protected void verifySignature() {
        String validSignature = "67F9AFC6729316FEDFBE540A68BD481774CDB695";
        // The comparison ignores case and only records the outcome in DebugFlags; startup
        // continues either way.
        boolean isValid = validSignature.equalsIgnoreCase(SignatureInfoUtility.getSignature(this));
        DebugFlags.setSignatureValid(isValid);
    }

    /**
     * 初始化 CrashHandler
     */
    protected void initStatistics() {
        CrashHandler.init(this);
    }

    protected void initCore() {
        UmengHelper.initUmeng(this);
    }

    protected void initMmcSdk() {
        UmengHelper.initUmengSdk(this);
    }

    /**
     * 初始化存储
     */
    protected void initStorage() {
        MMKV.initialize(this);
        StorageHelper.prepare();
        StorageHelper.init(this);
    }


    /**
     * 创建 helper
     */
    protected void createHelper() {
        appHelper = new ConfigProvider();
    }

}
