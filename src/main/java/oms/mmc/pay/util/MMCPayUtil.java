/*
 * Supplies the device id, network state and channel name that order requests carry, by asking the
 * platform settings, a network helper and the analytics channel helper.
 */
package oms.mmc.pay.util;

import android.content.Context;
import android.provider.Settings;

import app.provider.UmengHelper;
import oms.mmc.util.NetworkUtils;

/**
 * Device and channel values that the order content carries.
 */
public class MMCPayUtil {

    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean hasNetWork(Context context) {
        return NetworkUtils.isNetworkAvailable(context, false);
    }

    public static String getChannel(Context context) {
        return UmengHelper.getUmengChannel(context);
    }
}
