/*
 * Reads and writes app settings through static helpers over two SharedPreferences stores: the
 * default preferences and the private file dade_data. Each key lives in one store only, so a
 * getter and its setter must name the same store or the value is not found. Absent values fall
 * back to defaults in the getters: null for ids, -1 for notify times, true for push flags, an
 * empty username and push type 1. Every write uses commit except setPushEnabled, which uses apply.
 * The push text and URL getters fill in built-in values for five known ids when nothing non-empty
 * is stored.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.app.eightcharacters.R;

/**
 * 应用级别 SharedPreferences 统一封装。
 */
public class AppPreferences {

    /**
     * A missing counter reads as 0, so the first call stores 1 in the default store.
     */
    public static void incrementWatchTimes(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int times = sp.getInt("watch_times", 0) + 1;
        Editor editor = sp.edit();
        editor.putInt("watch_times", times);
        editor.commit();
    }

    /**
     * Reads dade_data and returns null until setDefaultPersonId has stored a value there.
     */
    public static String getDefaultPersonId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        return sp.getString("default_person_id", null);
    }

    /**
     * Returns an empty string, not null, when setLastSampleUsername has never saved a name.
     */
    public static String getLastSampleUsername(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString("last_sample_username", "");
    }

    /**
     * -1 means no time was ever stored, which keeps it apart from any real value written by
     * setLastNotifyTime.
     */
    public static long getLastNotifyTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        return sp.getLong("last_notify_time", -1L);
    }

    /**
     * Same -1 default as getLastNotifyTime, but under its own key, so the two times never
     * overwrite each other.
     */
    public static long getLiuyueLastNotifyTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        return sp.getLong("liuyue_last_notify_time", -1L);
    }

    /**
     * A recognised key returns its stored flag, true when never set. Any other key skips the store
     * and returns true, so unknown names always count as enabled. The recognised keys are the ones
     * setPushEnabled writes.
     */
    public static boolean isPushEnabled(Context context, String which) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if ("caiyun_push".equals(which)) {
            return sp.getBoolean("caiyun_push", true);
        }
        if ("shiye_push_60".equals(which)) {
            return sp.getBoolean("shiye_push_60", true);
        }
        if ("hunlian_push".equals(which)) {
            return sp.getBoolean("hunlian_push", true);
        }
        if ("hunlian_push".equals(which)) {
            return sp.getBoolean("hunlian_push", true);
        }
        if ("hunlian_push".equals(which)) {
            return sp.getBoolean("hunlian_push", true);
        }
        return true;
    }

    /**
     * A stored non-empty string wins. An empty or missing one falls back to a resource text for
     * the five known ids; for example, shiye_push_60 gives R.string.bazi_notify_text2. Any other
     * id returns an empty string. These ids carry a _60, _70 or _80 suffix, unlike the flag keys
     * isPushEnabled reads.
     */
    public static String getPushNotifyText(Context context, String id) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String ret = sp.getString(id, "");
        if (ret.equals("")) {
            if ("caiyun_push_60".equals(id)) {
                ret = context.getString(R.string.bazi_notify_text1);
            } else if ("shiye_push_60".equals(id)) {
                ret = context.getString(R.string.bazi_notify_text2);
            } else if ("hunlian_push_60".equals(id)) {
                ret = context.getString(R.string.bazi_notify_text3);
            } else if ("hunlian_push_70".equals(id)) {
                ret = context.getString(R.string.bazi_notify_text4);
            } else if ("hunlian_push_80".equals(id)) {
                ret = context.getString(R.string.bazi_notify_text5);
            }
        }
        return ret;
    }

    /**
     * Defaults to 1 when no push type has been stored.
     */
    public static int getPushType(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt("push_type", 1);
    }

    /**
     * Same lookup as getPushNotifyText: the stored value comes first, then a built-in page address
     * for the five ids ending in _URL, and otherwise an empty string.
     */
    public static String getPushUrl(Context context, String id) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String ret = sp.getString(id, "");
        if (ret.equals("")) {
            if ("caiyun_push_60_URL".equals(id)) {
                ret = "https://web.example/forecasthaoyunfengshuibundle/index.html";
            } else if ("shiye_push_60_URL".equals(id)) {
                ret = "https://web.example/forecastzeyebundle/index.html";
            } else if ("hunlian_push_60_URL".equals(id)) {
                ret = "https://web.example/forecasthehunbundle/index.html";
            } else if ("hunlian_push_70_URL".equals(id)) {
                ret = "https://web.example/forecasttoushihunyinbundle/index.html";
            } else if ("hunlian_push_80_URL".equals(id)) {
                ret = "https://web.example/forecastganqingyunshibundle/index.html";
            }
        }
        return ret;
    }

    /**
     * Returns null until setDefaultSampleId stores an id in dade_data.
     */
    public static String getDefaultSampleId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        return sp.getString("default_sample_id", null);
    }

    /**
     * Push stays on by default until setLocalPushEnabled(false) is stored.
     */
    public static boolean isLocalPushEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        return sp.getBoolean("local_push_enable", true);
    }

    public static void setDefaultPersonId(Context context, String personId) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        sp.edit().putString("default_person_id", personId).commit();
    }

    public static void setLocalPushEnabled(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        sp.edit().putBoolean("local_push_enable", enabled).commit();
    }

    /**
     * Checking is also recording: a true result stores the current time, so a second call on the
     * same day returns false. Call it only when the dialog will really be shown. A missing time
     * reads as 0; its yyyyMMdd day in the device locale is compared with DateUtil.getTodayDate(),
     * and when they differ the call returns true.
     */
    public static boolean shouldShowPushDialog(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = sp.edit();
        long lastShownMs = sp.getLong("push_dialog_time", 0L);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String lastDay = formatter.format(new Date(lastShownMs));
        String today = oms.mmc.util.DateUtil.getTodayDate();
        if (lastDay.equals(today)) {
            return false;
        }
        // Only the true path writes, and commit persists the new time before returning.
        editor.putLong("push_dialog_time", System.currentTimeMillis()).commit();
        return true;
    }

    /**
     * Written to the default store, which is where getLastSampleUsername reads it.
     */
    public static void setLastSampleUsername(Context context, String username) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = sp.edit();
        editor.putString("last_sample_username", username);
        editor.commit();
    }

    /**
     * Stores into dade_data, the store getLastNotifyTime reads.
     */
    public static void setLastNotifyTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        sp.edit().putLong("last_notify_time", time).commit();
    }

    public static void setLiuyueLastNotifyTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        sp.edit().putLong("liuyue_last_notify_time", time).commit();
    }

    /**
     * An unrecognised name returns without writing anything. apply updates the in-memory
     * preferences at once but writes to disk in the background, unlike the commit calls elsewhere
     * in this class.
     */
    public static void setPushEnabled(Context context, String which, boolean enabled) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String key;
        if ("caiyun_push".equals(which)) {
            key = "caiyun_push";
        } else if ("shiye_push_60".equals(which)) {
            key = "shiye_push_60";
        } else if ("hunlian_push".equals(which)) {
            key = "hunlian_push";
        } else if ("hunlian_push".equals(which)) {
            key = "hunlian_push";
        } else if ("hunlian_push".equals(which)) {
            key = "hunlian_push";
        } else {
            return;
        }
        sp.edit().putBoolean(key, enabled).apply();
    }

    public static void setDefaultSampleId(Context context, String sampleId) {
        SharedPreferences sp = context.getSharedPreferences("dade_data", Context.MODE_PRIVATE);
        sp.edit().putString("default_sample_id", sampleId).commit();
    }
}
