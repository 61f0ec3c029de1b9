/*
 * Exercises the couple-matching screens under Robolectric, with a StandInServer started before and
 * stopped after every test: the input tab and activity, the archive list, the result page and the
 * pay page. Each screen is built with Robolectric. The main looper is then idled, or polled
 * through waitUntil, until an asynchronous submit records its next activity start. Records travel
 * between screens as JSON under the recordModelStr extra, and the tests decode that JSON with
 * GsonUtils to check names, default-hour flags, calendar types and birthdays. Locked and unlocked
 * results are driven by the isPaid extra and by a service named hehun_all on the record.
 */
package oms.mmc.app.eightcharacters.hehun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.PayParams;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.model.ServiceModel;
import com.privira.common.ui.UserInfoInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import couple.hehun.HeHunViewModel;
import extension.FragmentUtils;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.BaZiPersonCenterActivity;
import oms.mmc.app.eightcharacters.activity.UpdatePersonActivityTest;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunArchiveListActivity;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunInputActivity;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunPayActivity;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunResultActivity;
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunArchiveListFragment;
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunDianPingFragment;
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunInputFragment;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HeHunTest {
    /**
     * Assigned anew in setUp and stopped in tearDown, so each test runs against its own started
     * server.
     */
    private StandInServer server;
    /**
     * The Robolectric application, used to build intents and to read string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a person born on 5 March of the given year at 14:00 local time, because Calendar
     * months are zero-based and 2 is March. Seconds are set to 0, but the milliseconds keep the
     * current instant's value. The fourth argument stays 0 here; the lunar test passes 1 in that
     * place and then expects calendar type "lunar".
     */
    private static PersonMap person(String name, int gender, int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, 2, 5, 14, 0, 0);
        return PersonMap.newInstance(name, gender, c.getTimeInMillis(), 0, "");
    }

    /**
     * A fixed record with id 7 that is opened directly, without a submit. Its birthdays begin with
     * the date as yyyyMMdd, the same prefix the startsWith checks below rely on, and both persons
     * are marked default hour "yes".
     */
    private static RecordModel couple() {
        RecordModel record = new RecordModel();
        record.setId("7");
        record.setMaleName("张三");
        record.setMaleBirthday("19900305143000");
        record.setMaleDefaultHour("yes");
        record.setFemaleName("李四");
        record.setFemaleBirthday("19920708090000");
        record.setFemaleDefaultHour("yes");
        return record;
    }

    /**
     * Opens a hehun activity the way the app hands records over: the record as JSON under
     * recordModelStr, plus the isPaid flag. setup() runs the activity to resumed, and idling the
     * main looper lets posted work finish before the caller reads views.
     */
    private FragmentActivity open(Class<? extends FragmentActivity> type, RecordModel record, boolean paid) {
        Intent intent = new Intent(context, type);
        intent.putExtra("recordModelStr", GsonUtils.toJson(record));
        intent.putExtra("isPaid", paid);
        FragmentActivity a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The lock over the review page (tab 1; tab 0, the score, is always open). */
    private static int reviewLock(FragmentActivity a) {
        ((ViewPager2) a.findViewById(R.id.HeHunResult_viewPager)).setCurrentItem(1, false);
        // Even an unanimated page switch needs a looper idle before ViewPager2 creates the review
        // fragment's view; without it, requireView would throw IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();
        return FragmentUtils.find(a.getSupportFragmentManager(), HeHunDianPingFragment.class)
                .requireView().findViewById(R.id.HeHunResultAnalysis_llLockShadow).getVisibility();
    }

    /** Types the name and picks 1 January of the year (solar) in the input's picker; hour item 0 is 时辰未知. */
    private static void enter(View input, String name, int year, int hourItem) {
        ((EditText) input.findViewById(R.id.UserInfoInput_etName)).setText(name);
        // The birthday click opens the picker that UpdatePersonActivityTest.pick drives; with
        // these arguments it selects 1 January of year, solar, and the given hour item.
        input.findViewById(R.id.UserInfoInput_tvBirthday).performClick();
        UpdatePersonActivityTest.pick(0, year, 0, 1, hourItem);
    }

    /** The home tab: both persons entered, confirm submits the couple and opens its pay page. */
    @Test
    public void homeTabSubmitsTheCoupleAndOpensItsPayPage() throws Exception {
        // Built without an intent; tab 0 must hold a HeHunInputFragment, or the cast fails the
        // test.
        BaZiMainActivity main = Robolectric.buildActivity(BaZiMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View input = ((HeHunInputFragment) main.getTabItems().get(0).getFragment()).requireView();
        ((TopBarView) input.findViewById(R.id.HeHunInput_topBar)).getRightContainer().performClick();
        // The top bar's right button must lead to the person centre, checked before anything is
        // typed.
        assertEquals(BaZiPersonCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Hour item 15 is a real hour and item 0 is the unknown hour, which is why the
        // default-hour flags below are "no" for the male and "yes" for the female.
        enter(input.findViewById(R.id.HeHunInput_inputViewMale), "张三", 1990, 15);
        enter(input.findViewById(R.id.HeHunInput_inputViewFemale), "李四", 1992, 0);
        input.findViewById(R.id.HeHunInput_tvConfirm).performClick();
        // A one-element array lets the lambda store the intent, since a local captured by a lambda
        // must be effectively final.
        Intent[] pay = new Intent[1];
        // Confirm submits asynchronously, so the test polls for a started activity.
        // getNextStartedActivity consumes what it returns, which is why the value is kept in the
        // array.
        waitUntil(() -> (pay[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(HeHunPayActivity.class.getName(), pay[0].getComponent().getClassName());
        RecordModel sent = GsonUtils.fromJson(pay[0].getStringExtra("recordModelStr"), RecordModel.class);
        // A non-null id shows one was assigned before the pay page was opened.
        assertNotNull(sent.getId());
        assertEquals("张三", sent.getMaleName());
        assertEquals("李四", sent.getFemaleName());
        // an hour picked is not the default hour; 时辰未知 is
        assertEquals("no", sent.getMaleDefaultHour());
        assertEquals("yes", sent.getFemaleDefaultHour());
        // the birthdays are sent in full, and the pay page opens with them
        assertTrue(sent.getMaleBirthday(), sent.getMaleBirthday().startsWith("19900101"));
        assertTrue(sent.getFemaleBirthday(), sent.getFemaleBirthday().startsWith("19920101"));
        // Building the pay page from the exact intent the input started checks that the page
        // accepts that record without throwing.
        Robolectric.buildActivity(HeHunPayActivity.class, pay[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person handed to the input keeps its lunar calendar and its hour, known or not. */
    @Test
    public void handedLunarPersonsKeepTheirCalendarAndHour() throws Exception {
        // person() is used here only for its timestamp; the fourth argument 1 sets up the lunar
        // calendar that the final assertions expect for both persons.
        PersonMap male = PersonMap.newInstance("张三", 1, person("", 1, 1990).getDateTime(), 1, "");
        PersonMap female = PersonMap.newInstance("李四", 0, person("", 0, 1992).getDateTime(), 1, "");
        female.putBoolean("key_person_unknown_hourofbirthday", false);
        // Only the male is handed through the personInfo extra; the female is set straight on her
        // input view below.
        Intent intent = new Intent(context, HeHunInputActivity.class).putExtra("personInfo", GsonUtils.toJson(male));
        FragmentActivity activity = Robolectric.buildActivity(HeHunInputActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View femaleInput = activity.findViewById(R.id.HeHunInput_inputViewFemale);
        ((UserInfoInputView) femaleInput).setUserInfo(female);
        // The shown birthday must contain the lunar day string and end with the unknown-hour text,
        // proving the view kept both the lunar calendar and the unknown hour.
        String lunarDay = Lunar.getLunarDayString(context, female.getLunar());
        String shown = ((TextView) femaleInput.findViewById(R.id.UserInfoInput_tvBirthday)).getText().toString();
        assertTrue(shown, shown.contains(lunarDay) && shown.endsWith(context.getString(R.string.eightcharacters_unknown_birthdayhour)));
        activity.findViewById(R.id.HeHunInput_tvConfirm).performClick();
        Intent[] pay = new Intent[1];
        waitUntil(() -> (pay[0] = shadowOf(activity).getNextStartedActivity()) != null);
        RecordModel sent = GsonUtils.fromJson(pay[0].getStringExtra("recordModelStr"), RecordModel.class);
        assertEquals("lunar", sent.getMaleCalendarType());
        assertEquals("no", sent.getMaleDefaultHour());
        assertEquals("lunar", sent.getFemaleCalendarType());
        assertEquals("yes", sent.getFemaleDefaultHour());
    }

    @Test
    public void submittedCoupleIsArchivedAndOpensPayOrTheUnlockedResult() throws Exception {
        // AtomicReference carries the callback's record out of the lambda; the lambda returns
        // kotlin.Unit because submitCoupleRecord takes a Kotlin function.
        AtomicReference<RecordModel> saved = new AtomicReference<>();
        new HeHunViewModel().submitCoupleRecord(context, person("张三", 1, 1990), person("李四", 0, 1992),
                r -> { saved.set(r); return kotlin.Unit.INSTANCE; });
        waitUntil(() -> saved.get() != null);

        FragmentActivity archive = Robolectric.buildActivity(HeHunArchiveListActivity.class).setup().get();
        // The archive's RecyclerView is found by walking the decor view, not by id.
        RecyclerView list = findList(archive.getWindow().getDecorView());
        waitUntil(() -> list.getChildCount() > 0);
        // The list is measured and laid out by hand so its rows are bound and attached; measure(0,
        // 0) passes UNSPECIFIED specs of size 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Exactly one row is expected: the couple submitted above.
        assertEquals(1, list.getChildCount());
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.ItemHuHunArchive_tvMaleName)).getText().toString());

        // no paid service: the pay page, with the record
        list.getChildAt(0).performClick();
        // With no paid service on the saved record, tapping the row must start the pay page with
        // that same record.
        Intent pay = shadowOf(archive).getNextStartedActivity();
        assertEquals(HeHunPayActivity.class.getName(), pay.getComponent().getClassName());
        RecordModel sent = GsonUtils.fromJson(pay.getStringExtra("recordModelStr"), RecordModel.class);
        assertEquals(saved.get().getId(), sent.getId());
        assertEquals("李四", sent.getFemaleName());

        // a record holding hehun_all: the result, unlocked
        RecordModel paid = couple();
        // Swaps the list's data for a record whose services hold one entry named hehun_all; the
        // tap must then open the result instead of the pay page.
        ServiceModel all = new ServiceModel();
        all.setName("hehun_all");
        ResultModel<ServiceModel> services = new ResultModel<>();
        services.setList(Collections.singletonList(all));
        paid.setServices(services);
        FragmentUtils.find(archive.getSupportFragmentManager(), HeHunArchiveListFragment.class)
                .getListViewModel().showData(Collections.singletonList(paid));
        // The idle lets the adapter take the new data, and the relayout rebinds row 0 to the paid
        // record before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent result = shadowOf(archive).getNextStartedActivity();
        assertEquals(HeHunResultActivity.class.getName(), result.getComponent().getClassName());
        FragmentActivity shown = Robolectric.buildActivity(HeHunResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With hehun_all on the record, both the pay button and the review lock are gone.
        assertEquals(View.GONE, shown.findViewById(R.id.HeHunResult_tvPay).getVisibility());
        assertEquals(View.GONE, reviewLock(shown));
    }

    @Test
    public void unpaidResultIsLockedAndPayPageBuysTheCoupleReading() {
        // Opened with isPaid false and a record that carries no services.
        FragmentActivity unpaid = open(HeHunResultActivity.class, couple(), false);
        // Locked state: nine result tabs, a visible pay button and a visible shadow over the
        // review tab.
        assertEquals(9, ((TabLayout) unpaid.findViewById(R.id.HeHunResult_tabLayout)).getTabCount());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.HeHunResult_tvPay).getVisibility());
        assertEquals(View.VISIBLE, reviewLock(unpaid));

        FragmentActivity pay = open(HeHunPayActivity.class, couple(), false);
        // Confirm starts PayActivity for a result, so the intent is read through
        // getNextStartedActivityForResult, and the PayParams arrive as a Serializable extra under
        // PayParams.KEY_PARAMS.
        pay.findViewById(R.id.HeHunPay_tvConfirm).performClick();
        Intent payScreen = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        PayParams params = (PayParams) payScreen.getSerializableExtra(PayParams.KEY_PARAMS);
        // The product string must contain this product code, and the entity attributes must carry
        // the record's male name.
        assertTrue(params.getProductString().contains("100240030"));
        assertEquals("张三", params.getEntityAttributes().getMaleName());
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null when the tree
     * has none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
