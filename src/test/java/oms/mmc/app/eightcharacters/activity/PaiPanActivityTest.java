/*
 * Opens PaiPanActivity on each of its modules, mostly for a person born 12 May 1990 at 08:30. The
 * tests check the chart's relation texts, the luck-pillar, year and month rows, what is shown at
 * open for the current date, the rebuilt tab page, and the paid locks on the life palace and ten
 * gods pages. open picks the intent factory by module name and gives the window an exact 1080 x
 * 1920 layout, because RecyclerView only makes view holders for laid-out rows and text reads
 * holders by adapter position. Expected values come from BaziCalculator, the lunar library and the
 * five-tigers rule rather than fixed strings.
 */
package oms.mmc.app.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.nlf.calendar.Solar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;

import app.bazi.BaziCalculator;
import app.provider.OnlineParams;
import id.AbstractPayHelper;
import com.talvavan.pay.PayActivity;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.entity.Bazi;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.LunarYearUtils;
import oms.mmc.app.eightcharacters.tools.SolarTermLabels;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import standin.StandInServer;

/** The chart screens from PaiPanActivity: the chart tab, and the da-yun / year / month rows. */
@RunWith(RobolectricTestRunner.class)
public class PaiPanActivityTest {
    /**
     * The ten heavenly stems in cycle order, with index 0 as 甲; they name a month stem that is
     * computed as a number.
     */
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private Context context;
    private PersonMap person;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Calendar birth = Calendar.getInstance();
        // Month 4 is May in Calendar's zero-based months; Solar.fromYmdHms below uses 5 for the
        // same month.
        birth.set(1990, 4, 12, 8, 30, 0);
        person = PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
    }

    private Activity open(String module) {
        // A bare FragmentActivity serves only as the context for PaiPanActivity's intent
        // factories.
        Activity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Any module other than dayun, minggong or shishen opens the analysis intent.
        ActivityController<PaiPanActivity> c = Robolectric.buildActivity(PaiPanActivity.class,
                "dayun".equals(module) ? PaiPanActivity.dayunIntent(launcher)
                        : "minggong".equals(module) ? PaiPanActivity.minggongIntent(launcher)
                        : "shishen".equals(module) ? PaiPanActivity.shishenIntent(launcher) : PaiPanActivity.analysisIntent(launcher));
        Activity activity = c.setup().get();
        idle();
        // An exact measure and layout of the whole window, then another idle for work posted by
        // the layout, so the rows exist to be read.
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which makes
     * this throw; callers lay the window out again after clicks.
     */
    private static String text(RecyclerView row, int position, int textId) {
        return ((TextView) row.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void chartTabShowsThePersonsPillarRelations() {
        Activity activity = open("analysis");
        TextView stems = activity.findViewById(R.id.tianGanGuanXiText);
        TextView branches = activity.findViewById(R.id.diZhiGuanXiText);
        // Computed separately from the same birth time, so the screen is compared with the
        // calculator.
        Bazi bazi = BaziCalculator.createBazi(activity, "Li Lei", 1, person.getDateTime(), false, person);
        assertTrue(stems.isShown());
        // Guards against both strings being empty, which would let the equality checks pass with
        // nothing shown.
        assertTrue(bazi.getTianGanGuanXiStr().length() + bazi.getDiZhiGuanXiStr().length() > 0);
        assertEquals(bazi.getTianGanGuanXiStr(), stems.getText().toString());
        assertEquals(bazi.getDiZhiGuanXiStr(), branches.getText().toString());
    }

    @Test
    public void tappingADayunFillsItsYearsAndTappingAYearFillsItsMonths() {
        Activity activity = open("dayun");
        assertEquals("1990", ((TextView) activity.findViewById(R.id.suiNianText4)).getText().toString());
        RecyclerView dayuns = activity.findViewById(R.id.liuNianRecycler);
        RecyclerView years = activity.findViewById(R.id.liuNianTitleRecycler);
        RecyclerView yearPillars = activity.findViewById(R.id.liuNianGanZhiRecycler);
        RecyclerView months = activity.findViewById(R.id.liuYueGanZhiRecycler);
        assertEquals(9, dayuns.getAdapter().getItemCount());
        // the current luck pillar is selected at open, and its kind labels the years
        assertEquals(activity.getString(R.string.eightcharacters_mingpan_dayun), ((TextView) activity.findViewById(R.id.yueLabel)).getText().toString());
        // the first luck pillar's label is the person's start age
        int startAge = Solar.fromYmdHms(1990, 5, 12, 8, 30, 0).getLunar().getEightChar().getYun(1).getDaYun()[1].getStartAge();
        assertEquals(startAge + activity.getString(R.string.eightcharacters_dayun10_sui),
                text(activity.findViewById(R.id.dayunRecycler), 1, R.id.bazi_dayun_qisui_tv1));

        // Position 3 is tapped; laying out the root again afterwards creates holders for the rows
        // just rebound.
        dayuns.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        dayuns.getRootView().layout(0, 0, 1080, 1920);
        TextView startYear = activity.findViewById(R.id.dayunYear);
        // The tapped pillar's first year, read from the screen, anchors the checks: ten years,
        // starting with it.
        int first = Integer.parseInt(startYear.getText().toString());
        assertEquals(10, years.getAdapter().getItemCount());
        assertEquals(String.valueOf(first), text(years, 0, R.id.bazi_liunian_year));

        // The year at position 4 becomes the selected one, so its label reads first + 4.
        yearPillars.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        months.getRootView().layout(0, 0, 1080, 1920);
        assertEquals(String.valueOf(first + 4), ((TextView) activity.findViewById(R.id.liuNianYear)).getText().toString());
        // The first month of a year is a yin month whose stem follows the year's stem (five tigers).
        int yearStem = ((first + 4) - 4 + 1000) % 10;
        assertEquals(GAN[(yearStem % 5 * 2 + 2) % 10] + "寅", text(months, 0, R.id.bazi_liuyue_ganzhi_item_text));
        // Twelve month pillars per year.
        assertEquals(12, months.getAdapter().getItemCount());
    }

    /** At open the luck period of this year is shown, even when it starts this year, and this month's term, not the birth month's. */
    @Test
    public void atOpenTheLuckPeriodOfThisYearAndTheTermOfThisMonthAreShown() {
        Activity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        String thisYear = String.valueOf(now.get(Calendar.YEAR));
        Calendar birth = Calendar.getInstance();
        // Tries birth years upward from 30 years ago, with the birth on the 12th at 08:30, six
        // months away from the current month, and stops only at the first year whose
        // getYearNumbers list contains the current year as a string.
        for (int year = now.get(Calendar.YEAR) - 30; ; year++) {
            birth.set(year, (now.get(Calendar.MONTH) + 6) % 12, 12, 8, 30, 0);
            if (Arrays.asList(LunarYearUtils.getYearNumbers(launcher, LunarConverter.solarToLunar(birth), 1)).contains(thisYear)) {
                break;
            }
        }
        // Made the default person, so the dayun page opens on this birth instead of on Li Lei.
        AppPreferences.setDefaultPersonId(context, PersonUtils.addPerson(context, "Wang Wu", String.valueOf(birth.get(Calendar.YEAR)), 1, false, birth, 0).getID());
        Activity activity = open("dayun");
        assertEquals(thisYear, ((TextView) activity.findViewById(R.id.dayunYear)).getText().toString());
        // the month rows start with February's; in January this lunar month's row is shown
        int month = now.get(Calendar.MONTH) >= 1 ? now.get(Calendar.MONTH) - 1 : (LunarConverter.solarToLunar(now).getLunarMonth() - 1) % 12;
        assertEquals(SolarTermLabels.getJieName(context, month), ((TextView) activity.findViewById(R.id.liuYueTitle)).getText().toString());
    }

    /** The tabs' page is filled again when its view is made again. */
    @Test
    public void aRemadeViewGetsItsTabsAgain() {
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // at once; the new view's pager must hold four pages again.
        FragmentActivity activity = (FragmentActivity) open("analysis");
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.base_container);
        activity.getSupportFragmentManager().beginTransaction().detach(tabs).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tabs).commitNow();
        idle();
        assertEquals(4, ((ViewPager2) tabs.requireView().findViewById(R.id.baZiPersonAnalyzeViewPager)).getAdapter().getItemCount());
    }

    @Test
    public void lifePalaceStaysLockedUnpaidAndItsButtonOpensThePayScreen() {
        // Set before opening, as the other pay tests do.
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        Activity activity = open("minggong");
        // Locked: the content is GONE and the submit button is visible.
        assertEquals(View.GONE, activity.findViewById(R.id.baZiPersonAnalyzeProfessionMingGongContent).getVisibility());
        assertTrue(activity.findViewById(R.id.baZiPersonAnalyzeProfessionMingGongSubmit).isShown());
        activity.findViewById(R.id.baZiPersonAnalyzeProfessionMingGongSubmit).performClick();
        idle();
        // The pay screen is started for a result.
        assertEquals(PayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // the example person reads it without the pay button
        AppPreferences.setDefaultPersonId(context, example().getID());
        Activity example = open("minggong");
        assertTrue(example.findViewById(R.id.baZiPersonAnalyzeProfessionMingGongMiMi).isShown());
        assertFalse(example.findViewById(R.id.baZiPersonAnalyzeProfessionMingGongSubmit).isShown());
    }

    /**
     * Adds a person with Li Lei's birth time, gender 0 and the key_person_is_example flag set;
     * tests make it the default to reach paid content without paying.
     */
    private PersonMap example() {
        PersonMap example = PersonMap.newInstance("Example", 0, person.getDateTime(), 0, "EightCharacters");
        example.putBoolean("key_person_is_example", true);
        UserManager.addPerson(context, example);
        return example;
    }

    /**
     * Ten gods: locked with its pay button for an unpaid person; the example reads it without one, and
     * its tab stays open while the algorithm server answers with an error.
     */
    @Test
    public void tenGodsStayLockedUnpaidAndTheExamplesTabOpensWhenTheAlgorithmServerFails() throws Exception {
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        Activity unpaid = open("shishen");
        assertEquals("八字合婚", unpaid.getTitle().toString());
        assertEquals(View.GONE, unpaid.findViewById(R.id.baZiPersonAnalyzeProfessionShiShenContent).getVisibility());
        assertTrue(unpaid.findViewById(R.id.baZiPersonAnalyzeProfessionShiShenFuFeiButton).isShown());
        unpaid.findViewById(R.id.baZiPersonAnalyzeProfessionShiShenFuFeiButton).performClick();
        idle();
        assertEquals(PayActivity.class.getName(),
                shadowOf(unpaid).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The server is started only for the example's page, after the unpaid check has run
        // without it.
        StandInServer server = StandInServer.start();
        try {
            AppPreferences.setDefaultPersonId(context, example().getID());
            Activity activity = open("shishen");
            // About 2 s of real time in 20 ms steps, each running the due main-thread tasks, so
            // the server's answer can arrive and be handled.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                idle();
            }
            // The pager still sits on index 3, the page opened for shishen, and the activity has
            // not finished.
            assertEquals(3, ((ViewPager2) activity.findViewById(R.id.baZiPersonAnalyzeViewPager)).getCurrentItem());
            assertFalse(activity.isFinishing());
            assertTrue(activity.findViewById(R.id.baZiPersonAnalyzeProfessionShiShenContent).isShown());
            assertFalse(activity.findViewById(R.id.baZiPersonAnalyzeProfessionShiShenFuFeiButton).isShown());
        } finally {
            server.stop();
        }
    }
}
