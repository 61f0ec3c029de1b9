package helper;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import app.lanvavik.LanvaVikConfig;
import app.provider.UmengHelper;
import id.AbstractPayHelper;
import oms.mmc.util.PackageUtils;

/**
 * The common parameters of the Q&A (JieHuo) server's requests: app, version, channel, device and
 * language.
 */
public class CommonParams {

    /** The app's version. */
    public static String getCodeTag() {
        return PackageUtils.getVersionName(LanvaVikConfig.getInstance().getContext());
    }

    /** Tells this request apart: the time it was made. */
    public static String getOperateTag(Context context) {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getChannel(Context context) {
        return UmengHelper.getUmengChannel(context);
    }

    public static String getAppId() {
        return AbstractPayHelper.sourceId;
    }

    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 for traditional Chinese (Taiwan, Hong Kong, Macao), else 0. */
    public static int getFanti() {
        String country = Locale.getDefault().getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? 1 : 0;
    }
}
