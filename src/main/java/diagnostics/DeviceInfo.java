/*
 * Static helpers that gather device identifiers, the channel, the version name, a carrier label
 * and the user agent, each resolving the application context through AppContextHolder. The device
 * id, the value from getOaid and the MAC address are read from DataPickPrefs first and only
 * computed on a miss, with the computed value written back so later calls skip the lookup. Several
 * lookups catch exceptions and fall back to an empty string or a default label instead of
 * propagating them.
 */
package diagnostics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import appcontext.AppContextHolder;
import app.datacache.DataPickPrefs;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.DeviceUtils;
import privacy.PrivacySettings;

public class DeviceInfo {

    /**
     * 是否有这个权限
     */
    private static boolean hasPermission(Context context, String permission) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other result, such as denied,
        // gives false.
        PackageManager packageManager = context.getPackageManager();
        return (packageManager.checkPermission(permission, context.getPackageName()) == 0);
    }

    /**
     * 获取ANDROID_ID
     */
    public static String getDeviceId() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        String deviceId = "";
        // A cached id wins. On an empty cache the id comes from DeviceUtils and is stored even if
        // empty, and because an empty cache counts as a miss, an empty result is looked up again
        // on the next call. Any exception from either store returns an empty string.
        try {
            deviceId = DataPickPrefs.getInstance().getAndroidId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceUtils.getDeviceId(appContext);
                DataPickPrefs.getInstance().setAndroidId(deviceId);
            }
        } catch (Exception ignored) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    public static String getChannel() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        // Sources are tried in a fixed order and the first non-empty value wins: three manifest
        // meta-data keys interleaved with two property lookups, then the default channel stored in
        // DataPickPrefs. Reordering them changes which channel is reported when several are set.
        String channelNo = AppIntentUtils.getMetaData(appContext, "BIGDATA_CHANNEL");
        if (channelNo == null || channelNo.isEmpty()) {
            channelNo = AppIntentUtils.getMetaData(appContext, "UMENG_CHANNEL");
        }
        if (channelNo == null || channelNo.isEmpty()) {
            channelNo = AppIntentUtils.getProperty(appContext, "UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(channelNo)) {
            channelNo = AppIntentUtils.getMetaData(appContext, "LINGJI_CHANNEL");
        }
        if (channelNo == null || channelNo.isEmpty()) {
            channelNo = AppIntentUtils.getProperty(appContext, "APP_CHANNEL");
        }
        if (channelNo == null || channelNo.isEmpty()) {
            channelNo = DataPickPrefs.getInstance().getDefChannel();
        }

        // Null from every source is normalized to an empty string.
        if (TextUtils.isEmpty(channelNo)) {
            channelNo = "";
        }

        return channelNo;
    }

    /**
     * 获取app版本号
     *
     * @return 版本号
     */
    public static String getVersionName() {
        // A failure such as the package lookup throwing NameNotFoundException returns an empty
        // string instead of propagating.
        try {
            Context appContext = AppContextHolder.getInstance().getAppContext();
            //获取packagemanager的实例
            PackageManager packageManager = appContext.getPackageManager();
            //getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * 获取设备码
     */
    public static String getDeviceCode() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        return DeviceUtils.getDeviceSn(appContext);
    }

    /**
     * 获取imei和oaid
     */
    public static String getOaid() {
        // When privacy settings are restricted, an empty string is returned without reading the
        // cache or the device, so a value stored earlier is not returned either.
        if (!PrivacySettings.getInstance().isRestricted()) {
            Context appContext = AppContextHolder.getInstance().getAppContext();
            String oaid = DataPickPrefs.getInstance().getImei();
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }

            // On a cache miss the value comes from DeviceUtils.getImei. It is stored only when
            // non-empty, so a failed read is retried on the next call.
            oaid = DeviceUtils.getImei(appContext);
            if (TextUtils.isEmpty(oaid)) {
                return "";
            } else {
                DataPickPrefs.getInstance().setImei(oaid);
            }
            return oaid;
        } else {
            return "";
        }
    }

    /**
     * 获取Mac地址
     */
    public static String getMacAddress() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        String mac = DataPickPrefs.getInstance().getMac();
        // The result is stored even when empty, and because an empty cached value counts as a
        // miss, an unavailable address is read again on every call.
        if (TextUtils.isEmpty(mac)) {
            // Both sources yield upper-case hex, so the cached form matches whichever branch ran.
            if (Build.VERSION.SDK_INT < 23) {
                mac = getWifiMac(appContext);
            } else {
                //Android6.0及以上通过网卡获取Mac地址
                mac = getWlanMac();
            }
            DataPickPrefs.getInstance().setMac(mac);
        }
        return mac;
    }

    /**
     * Reads the MAC from the current Wi-Fi connection info. A null context, a missing service or
     * connection info, or any exception yields an empty string.
     */
    private static String getWifiMac(Context context) {
        String mac = "";
        if (context == null)
            return mac;
        try {
            // for wifi
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifi == null) {
                return mac;
            }
            WifiInfo info = wifi.getConnectionInfo();
            if (info == null) {
                return mac;
            }
            mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // Upper-cased with a fixed locale so the result matches the %02X form built by
                // getWlanMac, whatever the device language.
                mac = mac.toUpperCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
        }
        return mac;
    }

    /**
     * Scans every network interface for one named wlan0, compared case-insensitively, and formats
     * its hardware address. No such interface, a null address or an exception yields an empty
     * string.
     */
    private static String getWlanMac() {
        String mac = "";
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaceList) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] bytes = nif.getHardwareAddress();
                    if (bytes == null) {
                        return mac;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : bytes) {
                        // %02X prints each byte as two upper-case hex digits, treating negative
                        // bytes as unsigned; bytes 0x0A and 0xFF build 0A:FF: here.
                        buf.append(String.format("%02X:", b));
                    }
                    // Drops the trailing colon, so 0A:FF: becomes 0A:FF. The length check keeps an
                    // empty address from deleting at index -1.
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return mac;
    }

    /**
     * 获取唯一编码
     */
    public static String getUniqueCode() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        return DeviceUtils.getUniqueId(appContext);
    }

    /**
     * 运营商
     *
     * @return String
     */
    public static String getOperator() {
        // The default "other" label stays when the IMSI is unavailable or matches none of the
        // prefixes below.
        String operator = "其他";

        try {
            Context appContext = AppContextHolder.getInstance().getAppContext();
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = "";
            // The IMSI is read only when READ_PHONE_STATE is granted; otherwise it stays empty and
            // matches no prefix.
            if (hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)) {
                if (telephonyManager != null) {
                    imsi = telephonyManager.getSubscriberId();
                }
            }

            // Each group of prefixes maps to one of three carrier labels, checked in order so the
            // first match wins. A null subscriber id throws here, and the catch leaves the default
            // label.
            if (imsi.startsWith("46000") || imsi.startsWith("46002")
                    || imsi.startsWith("46004") || imsi.startsWith("46007")) {
                operator = "中国移动";
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")
                    || imsi.startsWith("46009")) {
                operator = "中国联通";
            } else if (imsi.startsWith("46003") || imsi.startsWith("46005")
                    || imsi.startsWith("46011")) {
                operator = "中国电信";
            }
        } catch (Exception ignored) {
        }
        return operator;
    }

    /**
     * ua
     *
     * @return String
     */
    public static String getUserAgent() {
        Context appContext = AppContextHolder.getInstance().getAppContext();
        String userAgent;
        try {
            // If the WebView default user agent throws, the JVM's http.agent system property is
            // used instead.
            userAgent = WebSettings.getDefaultUserAgent(appContext);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }
}
