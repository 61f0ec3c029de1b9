/*
 * A daily fortune push. An alarm at the stored hour fires onReceive, which checks the push switch
 * and the default person, re-arms tomorrow's alarm, and posts at most one notification per
 * calendar date, only between 08:00 and 22:59. showPushNotification computes the month, day and
 * year scores and picks the first offer branch whose score band matches and whose one-time flag is
 * still on; that branch opens NotificationActivity with a URL. If no branch matches, it shows the
 * person's daily score and opens BaZiMainActivity. The instance fields are set in onReceive before
 * scheduleAlarm reads them, and the static prefs is set there before showPushNotification writes
 * to it.
 */
package oms.mmc.app.eightcharacters.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.NotificationActivity;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.FortuneCalculator;
import oms.mmc.app.eightcharacters.tools.LuckScoreCalculator;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.PendingIntentHelper;

public class NotifyReceiver extends BroadcastReceiver {
    private static final int notifyLayoutId = R.layout.eightcharacters_notify_layout;
    /**
     * Filled from the "hour" key in prefs (default 8) during onReceive; a new receiver instance
     * starts at 0, so scheduleAlarm must run only after that assignment.
     */
    private int notifyHour;
    private int notifyMinute;
    /**
     * Static, so it outlives a single receiver instance; showPushNotification writes "on_off"
     * through it, which requires onReceive to have set it first.
     */
    private static SharedPreferences prefs;

    /**
     * Posts under the fixed id 1, so each call replaces the previous notification posted by this
     * method.
     */
    private void showNotification(Context context, PendingIntent pi, RemoteViews contentView) {
        String channelId = createNotificationChannel2(context);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.icon_launcher).
                        setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher)).
                        setContent(contentView).setContentIntent(pi)
                .setColor(Color.WHITE)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)//设置该通知优先级
                .build();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.notify(1, notification);
    }


    /**
     * dayOffset is also the PendingIntent request code, matching scheduleAlarm: 0 is the same-day
     * alarm and 1 is the next-day alarm. A cancel matches only an equal intent and request code.
     */
    public static void cancelAlarm(Context context, int dayOffset) {
        Intent i = new Intent(context, NotifyReceiver.class);
        PendingIntent pi = PendingIntentHelper.getBroadcast(context, dayOffset, i);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * On API 26 and above, registers channel com.oms.bazihehun at default importance and returns
     * its id; re-creating an existing channel keeps the user's settings for it. Below API 26 it
     * returns null.
     */
    public static String createNotificationChannel2(Context context) {

        // 判断SDK版本是否为8.0或者以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // 定义channel的名称
            String channelName = "八字合婚";

            // 创建channel
            NotificationChannel channel = new NotificationChannel("com.oms.bazihehun", channelName, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("八字合婚");

            channel.enableVibration(true);
            //设置在锁屏界面上是否显示相应的内容
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // 最后在notificationmanager中创建改channel
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            return channel.getId();

        }

        return null;
    }

    /**
     * Fires both receivers immediately, and each still applies its own switch and once-per-date
     * checks, so on a day that already had a post this sends nothing new.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(context, NotifyReceiver.class);
        context.sendBroadcast(intent);
        context.sendBroadcast(new Intent(context, LiuYueYunChengNotifyReceiver.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean enabled = AppPreferences.isLocalPushEnabled(context);
        if (!enabled) {
            return;
        }
        prefs = context.getSharedPreferences("Bazi_pref", Context.MODE_PRIVATE);
        String personId = AppPreferences.getDefaultPersonId(context);
        if (personId == null || PersonUtils.isExamplePerson(context)) {
            return;
        }
        notifyHour = prefs.getInt("hour", 8);
        notifyMinute = prefs.getInt("minute", 0);
        //清除已显示的通知，cancelAlarm所有已设定的通知
        cancelAlarm(context, 1);
        cancelAlarm(context, 0);
        // 设定下次提醒
        scheduleAlarm(context, 1);

        long lastNotifyTime = AppPreferences.getLastNotifyTime(context);
        Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        Calendar lastNotifyCalendar = Calendar.getInstance();
        lastNotifyCalendar.setTimeInMillis(lastNotifyTime);

        int lastYear = lastNotifyCalendar.get(Calendar.YEAR);
        int lastMonth = lastNotifyCalendar.get(Calendar.MONTH);
        int lastDay = lastNotifyCalendar.get(Calendar.DAY_OF_MONTH);

        if (mHour < 8 || mHour > 22) {//8- 22 才提醒,其他时间自动退出，不提醒
            // Outside 08:00–22:59 a same-day alarm is added at notifyHour if that hour is still
            // ahead. Firing at 06:30 with notifyHour 8 sets today 08:00. This window is checked
            // before the same-day check.
            if (mHour < notifyHour) {
                scheduleAlarm(context, 0);
            }
            return;
        }

        // Only the date is compared; refreshAndShow writes this time, so a later alarm or refresh
        // broadcast on the same date stops here.
        if ((mYear == lastYear) && (lastMonth == mMonth) && (mDay == lastDay)) {
            return;//已经显示过，这次就不显示了
        }

        refreshAndShow(context, personId);
    }

    /**
     * Targets notifyHour:00:00 on today plus dayOffset; for example, with notifyHour 20 and
     * dayOffset 1, a run on the 3rd targets the 4th at 20:00. Because the offset is the request
     * code, the 0 and 1 alarms can both exist, and each call replaces only its own earlier alarm.
     */
    public void scheduleAlarm(Context context, int dayOffset) {
        Calendar nextNotifyTime = Calendar.getInstance();
        nextNotifyTime.add(Calendar.DATE, dayOffset);
        nextNotifyTime.set(Calendar.HOUR_OF_DAY, notifyHour);
        nextNotifyTime.set(Calendar.MINUTE, 0);//设置为整点提示
        nextNotifyTime.set(Calendar.SECOND, 0);
        long l = nextNotifyTime.getTimeInMillis();
        Intent i = new Intent(context, NotifyReceiver.class);
        PendingIntent pi = PendingIntentHelper.getBroadcast(context, dayOffset, i);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, l, pi);
    }


    /**
     * 刷新通知
     */
    public void refreshAndShow(Context context, String personId) {
        Calendar c = Calendar.getInstance();
        // The time is recorded before posting, so the date counts as done even if the person
        // lookup below fails.
        AppPreferences.setLastNotifyTime(context, c.getTimeInMillis());//记录本次提示时间
        //显示新通知
        AppPreferences.setLocalPushEnabled(context, true);
        showPushNotification(context, personId);
    }

    /**
     * 显示通知
     */
    private void showPushNotification(Context context, String personId) {
        PersonMap dunitaAccount = UserManager.getPerson(context, personId);

        // A missing person disables the push in two stores: the AppPreferences switch and the raw
        // "on_off" key in prefs.
        if (dunitaAccount == null) {
            AppPreferences.setLocalPushEnabled(context, false);
            prefs.edit().putBoolean("on_off", false).apply();
            return;
        }
        Calendar c = Calendar.getInstance();
        // c holds the person's stored date-time; the default branch uses its lunar form for the
        // score and text and also passes it in the intent.
        c.setTimeInMillis(dunitaAccount.getDateTime());

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyLayoutId);

        Lunar l = LunarConverter.solarToLunar(c);

        // The return value is discarded; the three getters below read results that this call
        // leaves in LuckScoreCalculator, so the order matters.
        LuckScoreCalculator.computeLuck(dunitaAccount.getLunar(), dunitaAccount.getGender());

        int monthScore = LuckScoreCalculator.getMonthScore(1);
        int dayScore = LuckScoreCalculator.getDayScore(1);
        int yearScore = LuckScoreCalculator.getYearScore(dunitaAccount.getGender(), 1);

        AppPreferences.getPushType(context);
        Intent intent;
        AppPreferences.setDefaultPersonId(context, personId);

        // Used only as a holder for the view and the content intent; showNotification builds the
        // notification that is actually posted from these two parts.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动清除通知
        notification.icon = R.drawable.icon_launcher;
        notification.contentView = new RemoteViews(context.getPackageName(), notifyLayoutId);

        // The branches are tried in order, and only the first whose score band matches and whose
        // flag is on runs; that flag is then switched off, so the offer is not repeated until
        // something turns it on again. For example, month 55 with caiyun_push on gives the wealth
        // offer; if that flag is already off and the day score is 50 with shiye_push_60 on, the
        // career offer is shown.
        if (monthScore < 60 && AppPreferences.isPushEnabled(context, "caiyun_push")) {

            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
                    "yctab_mryctjzs", "财运推荐展示数（≤60分）");
            intent = new Intent(context, NotificationActivity.class);
            intent.setAction("action_zaixian");
            intent.putExtra("url",
                    AppPreferences.getPushUrl(context, "caiyun_push_60_URL"));
            // tongji numbers the offer branches 0 to 4 in order, telling NotificationActivity
            // which offer was tapped.
            intent.putExtra("tongji", 0);// 财运推送
            notification.contentView.setTextViewText(R.id.yunshi_duanping_textView_noti_layout,
                    AppPreferences.getPushNotifyText(context,
                            "caiyun_push_60"));
            AppPreferences.setPushEnabled(context, "caiyun_push", false);
        } else if (dayScore < 60 && AppPreferences.isPushEnabled(context, "shiye_push_60")) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
                    "yctab_mryctjzs", "事业推荐展示数（≤60分）");
            intent = new Intent(context, NotificationActivity.class);
            intent.setAction("action_zaixian");
            intent.putExtra("url",
                    AppPreferences.getPushUrl(context, "shiye_push_60_URL"));
            intent.putExtra("tongji", 1);// 事业推送
            notification.contentView.setTextViewText(R.id.yunshi_duanping_textView_noti_layout,
                    AppPreferences.getPushNotifyText(context,
                            "shiye_push_60"));
            AppPreferences.setPushEnabled(context, "shiye_push_60", false);
        } else if (yearScore < 60 && AppPreferences.isPushEnabled(context, "hunlian_push")) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
                    "yctab_mryctjzs", "爱情推荐展示数（≤60分）");
            intent = new Intent(context, NotificationActivity.class);
            intent.setAction("action_zaixian");
            intent.putExtra("url",
                    AppPreferences.getPushUrl(context, "hunlian_push_60_URL"));
            intent.putExtra("tongji", 2);// 爱情推送
            notification.contentView.setTextViewText(R.id.yunshi_duanping_textView_noti_layout,
                    AppPreferences.getPushNotifyText(context,
                            "hunlian_push_60"));
            AppPreferences.setPushEnabled(context, "hunlian_push", false);
        } else if (yearScore >= 60 && yearScore <= 70 && AppPreferences.isPushEnabled(context, "hunlian_push")) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
                    "yctab_mryctjzs", "爱情推荐展示数（60-70分）");
            intent = new Intent(context, NotificationActivity.class);
            intent.setAction("action_zaixian");
            intent.putExtra("url",
                    AppPreferences.getPushUrl(context, "hunlian_push_70_URL"));
            intent.putExtra("tongji", 3);// 爱情推送
            notification.contentView.setTextViewText(R.id.yunshi_duanping_textView_noti_layout,
                    AppPreferences.getPushNotifyText(context,
                            "hunlian_push_70"));
            AppPreferences.setPushEnabled(context, "hunlian_push", false);
        } else if (yearScore > 80 && AppPreferences.isPushEnabled(context, "hunlian_push")) {
            MobclickAgent.onEvent(BaZiCommonApplication.getInstance(),
                    "yctab_mryctjzs", "爱情推荐展示数（≥80分）");
            intent = new Intent(context, NotificationActivity.class);
            intent.setAction("action_zaixian");
            intent.putExtra("url",
                    AppPreferences.getPushUrl(context, "hunlian_push_80_URL"));
            intent.putExtra("tongji", 4);// 爱情推送
            notification.contentView.setTextViewText(R.id.yunshi_duanping_textView_noti_layout,
                    AppPreferences.getPushNotifyText(context,
                            "hunlian_push_80"));
            AppPreferences.setPushEnabled(context, "hunlian_push", false);
        }
        // 今日提醒展示，打开今日运程
        else {
            // The default branch is the only one that makes the user row visible and fills in the
            // person's name, score and fortune text.
            intent = new Intent(context, BaZiMainActivity.class);
            intent.putExtra("notification", true);

            intent.putExtra("key_person_id", personId);
            intent.putExtra("personCalendar", c);
            intent.putExtra("personGender", dunitaAccount.getGender());
            notification.contentView.setViewVisibility(R.id.yunshi_user_noti_layout, View.VISIBLE);
            notification.contentView.setTextViewText(R.id.personName_textView_noti_layout,
                    dunitaAccount.getName());
            // This score comes from FortuneCalculator on the lunar date, not from the
            // LuckScoreCalculator results used to choose the branch.
            notification.contentView.setTextViewText(R.id.yunshi_defen_textView_noti_layout,
                    FortuneCalculator.getFortuneScore(l, dunitaAccount.getGender()) + context.getString(R.string.eightcharacters_score));
            new StringBuilder().append(FortuneCalculator.getFortuneScore(l, dunitaAccount.getGender())).append("");
            notification.contentView.setTextViewText(
                    R.id.yunshi_duanping_textView_noti_layout,
                    FortuneCalculator.getFortuneText(context, l));
        }

        // showNotification reads this PendingIntent and the view back from the holder object.
        notification.contentIntent = PendingIntentHelper.getActivity(context, 0, intent);

        showNotification(context, notification.contentIntent, notification.contentView);
        MobclickAgent.onEvent(BaZiCommonApplication.getInstance(), "push_show", "push展示数");
    }
}
