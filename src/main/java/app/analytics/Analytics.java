/*
 * Static helpers that send analytics events. trackRevenue reports a purchase to Adjust. trackEvent
 * sends one named event to both Firebase and Umeng, and onEvent is its label-less shortcut.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import oms.mmc.gmad.event.FireBaseEventUpload;

import app.provider.UmengHelper;

import appcontext.AppContextHolder;

public class Analytics {

    public static void trackRevenue(double revenue, String currency, String orderId, String productId) {
        AdjustEvent adjustEvent = new AdjustEvent("jtlhdy");
        adjustEvent.setRevenue(revenue, currency);
        // The order and product ids are joined with '#', so order "A1" for product "p9" is sent as
        // "A1#p9".
        adjustEvent.setOrderId(orderId + "#" + productId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 事件统计
     */
    public static void trackEvent(String id, String label) {
        Context context = AppContextHolder.getInstance().getAppContext();
        // A null or empty label sends the bare event to Firebase; any other label travels in a
        // Bundle under the key "params".
        if (TextUtils.isEmpty(label)) {
            FireBaseEventUpload.INSTANCE.uploadEvent(context, id);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("params", label);
            FireBaseEventUpload.INSTANCE.uploadEvent(context, id, bundle);
        }
        // Umeng receives the label exactly as given, even when it is null or empty.
        UmengHelper.reportEventWithLabel(context, id, label);
    }

    /**
     * 不带参数的事件统计
     */
    public static void onEvent(String id) {
        trackEvent(id, null);
    }
}
