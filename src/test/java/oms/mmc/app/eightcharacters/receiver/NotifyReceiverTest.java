/*
 * Checks the fortune notifications. A refresh broadcast schedules two alarms, and firing the daily
 * one posts the default person's day. A late-evening run schedules nothing in the past, turning
 * off the person-centre switch stops all posts, and a new lunar month posts the person's month.
 * setUp shifts the default time zone so local time is noon whenever the suite runs, stores one
 * person as the default, and turns off the three targeted pushes; tearDown restores the original
 * zone. Notification text is read by inflating each notification's RemoteViews into a FrameLayout.
 */
package oms.mmc.app.eightcharacters.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import adapter.PersonCenterAdapter;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.LuckScoreCalculator;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured before setUp changes the default, so tearDown can put it back; otherwise later
     * tests would inherit a shifted zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private PersonMap person;

    @Before
    public void setUp() {
        // Local noon, inside the receiver's 08-22 push window, at whatever hour the test runs.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset in milliseconds puts local time at 12. For example, at 03 UTC the zone is
        // UTC+9, and at 20 UTC it is UTC-8. Across all hours the offset runs from +12 down to -11
        // hours.
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "noon"));
        Calendar birth = Calendar.getInstance();
        birth.set(1990, Calendar.MAY, 20, 10, 30);
        person = PersonMap.newInstance("李明", 1, birth.getTimeInMillis(), 0, "EightCharacters");
        // Stored and made the default, so it is the person the notifications are expected to name.
        UserManager.addPerson(app, person);
        AppPreferences.setDefaultPersonId(app, person.getID());
        // The targeted pushes off, so the day's own view is shown whatever today's scores are.
        AppPreferences.setPushEnabled(app, "caiyun_push", false);
        AppPreferences.setPushEnabled(app, "shiye_push_60", false);
        AppPreferences.setPushEnabled(app, "hunlian_push", false);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    private String text(Notification n, int id) {
        // RemoteViews.apply inflates the custom layout against a parent, so findViewById can read
        // the bound texts.
        View v = n.contentView.apply(app, new FrameLayout(app));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshSchedulesBothAlarmsAndTheDailyAlarmPostsThePersonsDay() throws Exception {
        NotifyReceiver.sendRefreshBroadcast(app);
        // The broadcast is delivered on the main looper, so idling runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Exactly two alarms: one back to NotifyReceiver at 08 local time, the other to
        // LiuYueYunChengNotifyReceiver at 06.
        assertEquals(2, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm daily = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // The target class is read from the intent saved inside the alarm's PendingIntent.
            String target = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (target.equals(NotifyReceiver.class.getName())) {
                daily = alarm;
                assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
            } else {
                assertEquals(LiuYueYunChengNotifyReceiver.class.getName(), target);
                assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
            }
        }

        // Tomorrow's alarm: the day's push is shown again.
        app.getSystemService(NotificationManager.class).cancelAll();
        // Sets the last notify time one day back, as if the last push had been yesterday.
        AppPreferences.setLastNotifyTime(app, System.currentTimeMillis() - 24 * 3600000L);
        // Sends the PendingIntent directly instead of advancing the clock to the trigger time.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification n = notifications().getNotification(1);
        assertEquals("李明", text(n, R.id.personName_textView_noti_layout));
        // The expected score is recomputed from the person's lunar data and gender, so the check
        // holds whatever day the test runs.
        int score = LuckScoreCalculator.computeLuck(person.getLunar(), person.getGender());
        assertEquals(score + "分", text(n, R.id.yunshi_defen_textView_noti_layout));
        assertTrue(text(n, R.id.yunshi_duanping_textView_noti_layout).startsWith("今日运势"));
    }

    @Test
    public void lateEveningRunSetsNoAlarmInThePast() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Puts local time at 23. The expression ((23 - utcHour + 12) % 24 - 12) keeps the offset
        // within -12..+11. For example, at 05 UTC it gives 30 % 24 - 12 = -6, and at 20 UTC it
        // gives +3.
        TimeZone.setDefault(new SimpleTimeZone(((23 - utcHour + 12) % 24 - 12) * 3600000, "late"));
        NotifyReceiver.sendRefreshBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Every trigger must fall after now, so neither alarm may be set for an hour that has
            // already passed today.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        }
    }

    @Test
    public void personCentreSwitchOffPostsNothing() {
        // Binds the first row of an adapter holding a single push item as a switch row, then
        // unchecks it as a user would.
        PersonCenterAdapter adapter = new PersonCenterAdapter(app, new String[]{"push"}, new int[]{R.drawable.icon_launcher});
        PersonCenterAdapter.SwitchViewHolder row = (PersonCenterAdapter.SwitchViewHolder)
                adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        row.switchView.setChecked(false);
        NotifyReceiver.sendRefreshBroadcast(app);
        LiuYueYunChengNotifyReceiver.onNewLunarMonth(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the switch is off, neither the daily refresh nor the month handler may post
        // anything.
        assertEquals(0, notifications().size());
    }

    @Test
    public void newLunarMonthPostsThePersonsMonth() {
        LiuYueYunChengNotifyReceiver.onNewLunarMonth(app);
        // The layout resource id is also the id the month notification is looked up under.
        Notification n = notifications().getNotification(R.layout.eightcharacters_liuyue_yuncheng_notify_layout);
        assertEquals("李明", text(n, R.id.personName_textView_noti_layout));
        assertTrue(text(n, R.id.yunshi_defen_textView_noti_layout).endsWith("分"));
    }
}
