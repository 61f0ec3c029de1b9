/*
 * Builds clickable spans that launch an activity for a numbered item. The constructor scans
 * installed activities that declare ACTION_MAIN with the QINGFU category. It stores their launch
 * intents in a static map under the keys selfIntent, gmIntent, mmIntent and plugIntent. A span
 * click picks one of these intents, fills a Bundle derived from the item number, logs an analytics
 * event and starts the activity. A provider must be constructed before any click, since clicks
 * read the static map; any failure during a click falls back to opening a market page.
 */
package app.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.R;
import oms.mmc.util.AppIntentUtils;
import oms.mmc.util.TimeUtils;

public class QingfuSpanProvider extends SpanProvider {

    private Context context;
    private PackageManager packageManager;

    /**
     * The map is static, so it is shared by every instance and every span. Each construction
     * replaces it with a fresh map.
     */
    private static Map<String, Intent> intentMap;

    static Map getIntentMap() {
        return intentMap;
    }

    static boolean checkGmChannel(Context context) {
        return isGmChannel(context);
    }

    public QingfuSpanProvider(Context context) {
        packageManager = context.getPackageManager();
        this.context = context;
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.addCategory("oms.mmc.intent.category.QINGFU");
        List<ResolveInfo> provList = packageManager.queryIntentActivities(it, 0);
        intentMap = new HashMap<String, Intent>();
        for (ResolveInfo prov : provList) {
            String packageName = prov.activityInfo.packageName;
            String appName = prov.loadLabel(packageManager).toString();
            String className = prov.activityInfo.name;
            String mContextPN = context.getPackageName();
            // selfIntent is set only for this app's own package with one of the three listed class
            // names. Later matches overwrite earlier ones, so the last match for each key wins.
            // Such an activity is also stored under one of the three keys below.
            if (packageName.equals(mContextPN) && (className.equals("oms.mmc.fu.QingActivity")
                    || className.equals("oms.mmc.fu.core.ui.FyLingFuActivity")
                    || className.equals("oms.mmc.fu.ui.FyLingFuActivity"))) {
                Intent intent = new Intent();
                intent.setClassName(packageName, className);
                intentMap.put("selfIntent", intent);
            }

            // Every match goes into exactly one of gmIntent, mmIntent or plugIntent. The gm
            // channel takes priority, then the case where both package names contain "mmpay";
            // otherwise the intent goes to plugIntent.
            if (isGmChannel(context)) {
                Intent intent = new Intent();
                intent.setClassName(packageName, className);
                intentMap.put("gmIntent", intent);
            } else if (packageName.contains("mmpay") && mContextPN.contains("mmpay")) {
                Intent intent = new Intent();
                intent.setClassName(packageName, className);
                intentMap.put("mmIntent", intent);
            } else {
                Intent intent = new Intent();
                intent.setClassName(packageName, className);
                intentMap.put("plugIntent", intent);
            }
        }
    }


    private static boolean isGmChannel(Context context) {
        // Any nonzero gm flag counts as the gm channel.
        final int itemSize = AppIntentUtils.getGmFlag(context);
        return itemSize != 0;
    }

    public String getType() {
        return "F";
    }

    @Override
    public Object createSpan(String title, String value) {
        // The first argument becomes the span's numeric index and the second becomes its title.
        QingfuSpanProvider.QingfuSpan span = new QingfuSpanProvider.QingfuSpan(title, value, context);
        return span;
    }

    private static class QingfuSpan extends ClickableSpan {
        String index, title;
        Context context;

        public QingfuSpan(String index, String title, Context context) {
            this.index = index;
            this.title = title;
            this.context = context;
        }

        /**
         * 根据key值转化成分组和position
         *
         * @param key
         */
        private int[] toGroupAndOffset(int key) {
            // The ranges do not overlap, so at most one branch applies. For example, key 23 gives
            // group 4, offset 2. Key 52 is placed after 37 in group 7 with offset 1. Any key
            // outside 1 to 52 keeps the default of group 1, offset 0.
            int group = 1;
            int offset = 0;

            if (key >= 1 && key <= 10) {
                group = 1;
                offset = key - 1;
            }

            if (key >= 11 && key <= 17) {
                group = 2;
                offset = key - 11;
            }

            if (key >= 18 && key <= 20) {
                group = 3;
                offset = key - 18;
            }

            if (key >= 21 && key <= 26) {
                group = 4;
                offset = key - 21;
            }
            if (key >= 27 && key <= 34) {
                group = 5;
                offset = key - 27;
            }
            if (key >= 35 && key <= 36) {
                group = 6;
                offset = key - 35;
            }

            if (key == 37) {
                group = 7;
                offset = key - 37;
            }

            if (key >= 38 && key <= 39) {
                group = 8;
                offset = key - 38;
            }

            if (key >= 40 && key <= 51) {
                group = 9;
                offset = key - 40;
            }
            if (key == 52) {
                group = 7;
                offset = 1;
            }

            return new int[]{group, offset};
        }

        @Override
        public void onClick(View widget) {
            // The clicked view's context is used to launch; the stored context is used only for
            // drawing.
            Context context = widget.getContext();
            if (context == null) return;
            try {
                // 选择要启动的Intent
                Intent intent = (Intent) QingfuSpanProvider.getIntentMap().get("selfIntent");
                if (intent == null) {
                    if (context.getPackageName().contains(".gm") || QingfuSpanProvider.checkGmChannel(context)) {
                        AppIntentUtils.openMarket(context,
                                "oms.mmc.fortunetelling.gmpay.fu");
                        return;
                    }

                    if (context.getPackageName().contains("_gm") || QingfuSpanProvider.checkGmChannel(context)) {
                        AppIntentUtils.openMarket(context,
                                "oms.mmc.fortunetelling.gmpay.fu");
                        return;
                    }
                }
                if (intent == null) {
                    intent = (Intent) QingfuSpanProvider.getIntentMap().get("mmIntent");
                }
                if (intent == null) {
                    intent = (Intent) QingfuSpanProvider.getIntentMap().get("gmIntent");
                }
                if (intent == null) {
                    intent = (Intent) QingfuSpanProvider.getIntentMap().get("plugIntent");
                }

                // The host app's label is passed in the bundle as appname.
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
                String appName = pm.getApplicationLabel(info).toString();

                Bundle mBundle = new Bundle();
                mBundle.putString("appname", appName);
                mBundle.putString("title", title);
                // A non-numeric index throws here, and the catch opens the market page.
                int key = Integer.parseInt(index);
                // Group and offset are computed from the original key, before the shift below.
                int[] dataArr = toGroupAndOffset(key);
                boolean isTest = true;
                // Keys above 30 are shifted down by 30 and flagged false. For example, "35" gives
                // group 6, offset 0, position 4 and istianshi false. "5" gives group 1, offset 4,
                // position 4 and istianshi true.
                if (key > 30) {
                    key -= 30;
                    isTest = false;
                }
                mBundle.putInt("ext_data", dataArr[0]);
                mBundle.putInt("ext_data_1", dataArr[1]);
                mBundle.putInt("ext_flag", 1);
                mBundle.putString("appsource", context.getClass().getName());
                mBundle.putInt("position", key - 1);
                mBundle.putInt("hushenposition", key - 1);
                mBundle.putString("subject", title);
                mBundle.putBoolean("istianshi", isTest);

                // If none of the four keys held an intent, intent is null here. The resulting
                // exception is caught and the market page opens.
                intent.putExtras(mBundle);
                // The "SDK" substitute affects only the analytics label; the bundle already holds
                // the original title.
                if (TimeUtils.isEmpty(title)) {
                    title = "SDK";
                }
                MobclickAgent.onEvent(context, "kaiyun_qingfu", title);


                context.startActivity(intent);
            } catch (Exception e) {
                // Any failure opens the market page instead. This covers a map that was never
                // built, a bad index, no matching intent, or an activity that cannot be started.
                AppIntentUtils.openMarket(context,
                        "oms.mmc.fortunetelling.gmpay.fu");
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the context given at construction for the link colour.
            ds.setColor(context.getResources().getColor(R.color.oms_mmc_link_color));
            ds.setUnderlineText(true);
        }
    }
}
