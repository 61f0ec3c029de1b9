/*
 * Robolectric tests for the screen that adds, lists, switches and deletes saved persons, driving
 * it the way a user would. add types a name, sends a touch to the birthday field to open the
 * picker popup, sets the wheels through pick and clicks save, while list lays out the RecyclerView
 * so its view holders exist. header opens a fresh chart screen and reads its birthday line,
 * showing what another screen sees for the current default person. Tests check the stored persons,
 * the default person id, the toasts for refused input, the long-press menu's share and delete, and
 * the chart header's link back to this screen.
 */
package oms.mmc.app.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import oms.mmc.widget.LunarDateTimeView;
import oms.mmc.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class UpdatePersonActivityTest {

    /**
     * Application context used to read persons and preferences from the store.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds and sets up a new instance of the screen.
     */
    private static UpdatePersonActivity open() {
        ActivityController<UpdatePersonActivity> c = Robolectric.buildActivity(UpdatePersonActivity.class).setup();
        return c.get();
    }

    /** 填姓名，在选择框里选历法、年、月（第几项）、日、时（0 为未知），再点保存。 */
    private static void add(UpdatePersonActivity a, String name, int type, int year, int monthItem, int day, int hourItem) {
        ((EditText) a.findViewById(R.id.baZiAddPersonName)).setText(name);
        // A MotionEvent needs a down time and an event time; both are set to the current uptime.
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (0, 0) on the birthday field is what opens the picker popup
        // here.
        a.findViewById(R.id.baZiAddPersonBirthday).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // pick reads the latest popup, so it must come after the touch that opened it.
        pick(type, year, monthItem, day, hourItem);
        a.findViewById(R.id.baZiAddPersonSave).performClick();
    }

    /** In the open birth-time picker: calendar type, year, month (item), day and hour (item 0 is unknown), then OK. */
    public static void pick(int type, int year, int monthItem, int day, int hourItem) {
        // The picker is the content view of the latest popup window; child 0 is taken as the
        // calendar radio group, child 1 as the wheels and child 2 as the OK button.
        LunarDateTimeView picker = (LunarDateTimeView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RadioGroup) picker.getChildAt(0)).check(type);
        // Wheels in order: year, month, day, hour. Year item = year - 1901, so 1990 is item 89;
        // day item = day - 1, so day 1 is item 0.
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(year - 1901);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(monthItem);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(day - 1);
        ((WheelView) wheels.getChildAt(3)).setCurrentItem(hourItem);
        // Clicking OK writes the chosen time back into the form.
        picker.getChildAt(2).performClick();
    }

    /** The birthday in the chart's person header for the chosen person. */
    private static String header() {
        // A new launcher and chart are built on each call, so the header reflects the default
        // person stored at that moment.
        android.app.Activity from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.app.Activity chart = Robolectric.buildActivity(PaiPanActivity.class, PaiPanActivity.analysisIntent(from)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) chart.findViewById(R.id.baZiUserInfoBirthday)).getText().toString();
    }

    private static RecyclerView list(UpdatePersonActivity a) {
        RecyclerView rv = a.findViewById(R.id.baZiUserInfoUpdateRecyclerView);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 2000 layout is what binds view
        // holders for the first rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void addTwoPersonsThenSwitchTheDefaultBack() {
        // A one-element array, so the listener lambda can count its calls.
        final int[] changes = {0};
        // By the end the listener must have run three times, across the two saves and the switch
        // back.
        PersonUtils.addUserListener(() -> changes[0]++);

        UpdatePersonActivity a = open();
        add(a, "张三", 1, 1990, 0, 1, 9);   // 农历 1990 年正月初一 8 时 = 公历 1990-01-27
        // Advancing the clock 3 s runs the delayed work after saving, after which the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());

        UpdatePersonActivity b = open();
        add(b, "Li Si", 0, 1985, 5, 20, 0);  // 公历 1985-06-20，时辰未知
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The list is read in insertion order: index 0 is the first person saved.
        List<PersonMap> persons = UserManager.getPersons(context);
        assertEquals(2, persons.size());
        PersonMap zhang = persons.get(0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(zhang.getDateTime());
        assertEquals(1990, c.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, c.get(Calendar.MONTH));
        assertEquals(27, c.get(Calendar.DAY_OF_MONTH));
        // The lunar date entered is stored as the solar time 27 January 1990, 08:00.
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, zhang.getType());
        assertEquals(1, zhang.getGender());
        assertTrue(zhang.getBoolean("key_person_unknown_hourofbirthday"));
        assertFalse(persons.get(1).getBoolean("key_person_unknown_hourofbirthday"));
        // The person saved last becomes the default.
        assertEquals(persons.get(1).getID(), AppPreferences.getDefaultPersonId(context));
        assertTrue(header().contains("1985年6月20日" + context.getString(R.string.eightcharacters_unknown_birthdayhour)));

        UpdatePersonActivity s = open();
        // Clicking row 0 makes the first person the default again and closes the screen.
        list(s).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(zhang.getID(), AppPreferences.getDefaultPersonId(context));
        assertEquals("张三", PersonUtils.getCurrentPerson(context).getName());
        assertEquals(3, changes[0]);
        assertTrue(s.isFinishing());
        assertTrue(header().contains("1990年1月27日8时"));
    }

    @Test
    public void nameLengthFutureBirthdayAndDuplicateAreRefused() {
        // One screen is reused, since a refused save leaves it open for the next try.
        UpdatePersonActivity a = open();
        // The boundaries pinned here: 13 Latin letters or 7 Chinese characters are refused for
        // length, while 12 Latin letters and 6 Chinese characters pass the length check.
        add(a, "abcdefghijklm", 0, 1990, 0, 1, 1);
        assertEquals(a.getString(R.string.eightcharacters_tishi_input_message1), ShadowToast.getTextOfLatestToast());
        add(a, "张三四五六七八", 0, 1990, 0, 1, 1);
        assertEquals(a.getString(R.string.eightcharacters_tishi_input_message1), ShadowToast.getTextOfLatestToast());
        // The length passes but a 2099 birth is refused as in the future, so nothing has been
        // stored yet.
        add(a, "张三四五六七", 0, 2099, 0, 1, 1);
        assertEquals(a.getString(R.string.bazi_tishi_input_message4), ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getPersons(context).isEmpty());
        add(a, "abcdefghijkl", 0, 1990, 0, 1, 1);
        assertEquals(1, UserManager.getPersons(context).size());
        // Saving the same name and birth again is refused as a duplicate, and the count stays 1.
        add(a, "abcdefghijkl", 0, 1990, 0, 1, 1);
        assertEquals(a.getString(R.string.eightcharacters_tishi_input_message3), ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserManager.getPersons(context).size());
    }

    @Test
    public void menuSharesTheAppAndDeletingTheDefaultFallsBackToTheExample() {
        // The three persons differ in birth time: 0, 1000 and 2000 ms since the epoch.
        PersonMap example = PersonMap.newInstance("example", 0, 0L, 0, "EightCharacters");
        example.putBoolean("key_person_is_example", true);
        PersonMap other = PersonMap.newInstance("other", 1, 1000L, 0, "EightCharacters");
        PersonMap current = PersonMap.newInstance("current", 1, 2000L, 0, "EightCharacters");
        // Added in this order, so the list shows other, example, current at positions 0, 1 and 2.
        for (PersonMap p : new PersonMap[]{other, example, current}) {
            UserManager.addPerson(context, p);
        }
        AppPreferences.setDefaultPersonId(context, current.getID());

        UpdatePersonActivity a = open();
        RecyclerView rv = list(a);
        // Position 1 is the example, so the long press must open no dialog.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertNull(ShadowDialog.getLatestDialog());   // 示例没有菜单
        rv.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        // The menu's share item starts a chooser around an ACTION_SEND carrying a stream.
        ShadowDialog.getLatestDialog().findViewById(R.id.bz_user_open_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A new long press opens a fresh menu; delete then opens a confirm dialog, whose OK button
        // is the latest dialog's.
        rv.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bz_user_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.baZiUserInfoDelButtonOK).performClick();

        // Deleting the default moves it to the example, not to the remaining ordinary person.
        assertEquals(example.getID(), AppPreferences.getDefaultPersonId(context));
        assertNull(UserManager.getPerson(context, current.getID()));
        // The list drops to two rows and the screen stays open.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void personHeaderOfTheChartOpensThisScreen() {
        Calendar birth = Calendar.getInstance();
        birth.set(1990, 4, 12, 8, 0, 0);
        PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
        UpdatePersonActivity from = open();
        // The chart is opened from this screen's intent factory for the person just added.
        android.app.Activity chart = Robolectric.buildActivity(PaiPanActivity.class, PaiPanActivity.analysisIntent(from)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = chart.findViewById(R.id.baZiUserInfoName);
        assertEquals(chart.getString(R.string.bazi_person_user_info_name, "Li Lei"), name.getText().toString());
        // Clicking the chart's person header starts this screen.
        chart.findViewById(R.id.baZiUserInfoHeader).performClick();
        assertEquals(UpdatePersonActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
    }
}
