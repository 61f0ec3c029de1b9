/*
 * A daily 06:00 alarm that posts the default person's month score when the day is the first of a
 * lunar month. Each onReceive first clears the old notification and re-arms tomorrow's alarm. It
 * then stops if a check already ran on this calendar date. Otherwise checkLunarFirstDay records
 * the time, converts today to a lunar date and calls onNewLunarMonth only on 初一. onNewLunarMonth
 * is public and static, and it posts through the channel that NotifyReceiver creates.
 */
package oms.mmc.app.eightcharacters.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.LuckScoreCalculator;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.util.PendingIntentHelper;

/**
 * 流月运程提醒通知逻辑实现类
 */
public class LiuYueYunChengNotifyReceiver extends BroadcastReceiver {

    /**
     * The layout id also serves as the notification id, so clearLiuYueNotify and onNewLunarMonth
     * act on the same notification slot.
     */
    private static final int notifyLayoutId = R.layout.eightcharacters_liuyue_yuncheng_notify_layout;


    public static void clearLiuYueNotify(Context context) {
        NotificationManagerCompat.from(context).cancel(notifyLayoutId);
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm for 06:00:00 on the next calendar day; for example, a run
     * at 22:15 on the 3rd targets the 4th at 06:00. The fixed request code 100 and explicit intent
     * give an equal PendingIntent each time, and AlarmManager replaces an earlier alarm that has
     * an equal PendingIntent.
     */
    public void scheduleNextAlarm(Context context) {
        Calendar nextNotifyTime = Calendar.getInstance();
        nextNotifyTime.add(Calendar.DATE, 1);
        nextNotifyTime.set(Calendar.HOUR_OF_DAY, 6);
        nextNotifyTime.set(Calendar.MINUTE, 0);
        nextNotifyTime.set(Calendar.SECOND, 0);
        long l = nextNotifyTime.getTimeInMillis();
        Intent i = new Intent(context, LiuYueYunChengNotifyReceiver.class);
        PendingIntent pi = PendingIntentHelper.getBroadcast(context, 100, i);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, l, pi);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing and re-arming come before the same-day check, so the daily chain continues even
        // on runs that post nothing.
        clearLiuYueNotify(context);
        // 设定下次提醒全局
        scheduleNextAlarm(context);
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        Calendar lastNotifyCalendar = Calendar.getInstance();
        long lastNotifyTime = AppPreferences.getLiuyueLastNotifyTime(context);
        lastNotifyCalendar.setTimeInMillis(lastNotifyTime);

        int lastYear = lastNotifyCalendar.get(Calendar.YEAR);
        int lastMonth = lastNotifyCalendar.get(Calendar.MONTH);
        int lastDay = lastNotifyCalendar.get(Calendar.DAY_OF_MONTH);

        // Only the calendar date is compared, so a second broadcast on the same date, such as one
        // from sendRefreshBroadcast, stops here.
        if ((mYear == lastYear) && (lastMonth == mMonth) && (mDay == lastDay)) {
            return;//已经显示过，这次就不显示了
        }

        checkLunarFirstDay(context);
    }

    /**
     * 检查农历初一，显示通知
     *
     * @param context context
     */
    private void checkLunarFirstDay(Context context) {
        Calendar c = Calendar.getInstance();
        // The time is stored before the lunar check, so the whole day counts as handled even when
        // it is not the first lunar day.
        AppPreferences.setLiuyueLastNotifyTime(context, c.getTimeInMillis());//记录本次提示时间

        Lunar l = LunarConverter.solarToLunar(c);

        final String day = Lunar.getLunarDayString(context, l);

        StringBuilder sb = new StringBuilder();
        sb.append("农历时间:").append(day);

        // This is a plain text match, so it depends on getLunarDayString returning exactly 初一 for
        // the first day.
        if (day.equals("初一")) {
            //临界
            onNewLunarMonth(context);
        }

    }

    /**
     * Posts the new month's score of the default person, under the same switch and person rules as
     * NotifyReceiver's daily push; tapping opens the main screen.
     */
    public static void onNewLunarMonth(Context context) {
        String personId = AppPreferences.getDefaultPersonId(context);
        // These are the same gates NotifyReceiver applies: local push must be enabled, a default
        // person must be set, and that person must not be the example person.
        if (!AppPreferences.isLocalPushEnabled(context) || personId == null || PersonUtils.isExamplePerson(context)) {
            return;
        }
        PersonMap person = UserManager.getPerson(context, personId);
        // The return value is discarded; getMonthScore below reads what this call leaves in
        // LuckScoreCalculator, so this call must come first.
        LuckScoreCalculator.computeLuck(person.getLunar(), person.getGender());
        RemoteViews contentView = new RemoteViews(context.getPackageName(), notifyLayoutId);
        contentView.setTextViewText(R.id.personName_textView_noti_layout, person.getName());
        contentView.setTextViewText(R.id.yunshi_defen_textView_noti_layout,
                LuckScoreCalculator.getMonthScore(1) + context.getString(R.string.eightcharacters_score));
        Intent intent = new Intent(context, BaZiMainActivity.class);
        intent.putExtra("key_person_id", personId);
        // Below API 26 createNotificationChannel2 returns null, which the compat builder accepts
        // as no channel.
        Notification notification = new NotificationCompat.Builder(context, NotifyReceiver.createNotificationChannel2(context))
                .setSmallIcon(R.drawable.icon_launcher)
                .setContent(contentView)
                .setContentIntent(PendingIntentHelper.getActivity(context, 100, intent))
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(notifyLayoutId, notification);
    }

}
