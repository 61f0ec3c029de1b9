/*
 * Records which pay method the user chose as the analytics event mmc_pay_choose, with a label that
 * names the method. Each public method only fixes that label.
 */
package oms.mmc.pay;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the legacy pay screen: which pay method the user chose.
 */
public class UmengKey {

    private static void choose(Context context, String method) {
        MobclickAgent.onEvent(context, "mmc_pay_choose", method);
    }

    public static void chooseGoogle(Context context) {
        choose(context, "google");
    }

    public static void chooseAliPay(Context context) {
        choose(context, "alipay");
    }

    public static void chooseWechat(Context context) {
        choose(context, "wechat");
    }

    public static void chooseUnion(Context context) {
        choose(context, "unionpay");
    }
}
