package oms.mmc.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * PendingIntent factory with the flags each Android version accepts: immutable from Android 6
 * on (required from Android 12), replacing the extras of an earlier intent with the same code.
 */
public class PendingIntentHelper {

    private static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags());
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent, flags());
    }
}
