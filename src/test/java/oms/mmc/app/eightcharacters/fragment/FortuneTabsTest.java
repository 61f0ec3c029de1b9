/*
 * Robolectric tests for FortuneActivity, whose static intent factories choose the ViewPager2 page
 * that opens for the person added in setUp. open builds a launcher, starts the screen, drains the
 * looper, lays the decor out at 1080 by 1920 and drains again, keeping the controller in screen so
 * tearDown can destroy it. Tests cover the selected page and year, the pay locks of the year,
 * ten-year and month pages and the pay screen each starts, a paid month unlocking only the current
 * month, which month buttons are enabled, the local-push prompt, a video-unlock lock when no ad
 * loads, and a banner driven by online data stored through PrefsUtils.
 */
package oms.mmc.app.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.talvavan.pay.PayActivity;

import java.util.Calendar;
import java.util.function.Function;

import app.provider.OnlineParams;
import id.AbstractPayHelper;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.FortuneActivity;
import oms.mmc.app.eightcharacters.activity.WebBrowserActivity;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.LunarMonthUtil;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.numerology.Lunar;
import oms.mmc.util.PrefsUtils;

/** The fortune screen from FortuneActivity: its module extra picks the tab, each tab opens for the person. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTabsTest {
    private Context context;
    /**
     * The controller of the screen opened last; tearDown destroys it, so a test that opens a
     * second screen must destroy the first itself.
     */
    private ActivityController<FortuneActivity> screen;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        Calendar birth = Calendar.getInstance();
        birth.set(1990, 4, 12, 8, 30, 0);
        // Milliseconds are zeroed, so the birth time is exact to the second.
        birth.set(Calendar.MILLISECOND, 0);
        PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
    }

    private Activity open(Function<Activity, Intent> intent) {
        Activity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The controller is kept, not just the activity, so the screen can be destroyed later.
        screen = Robolectric.buildActivity(FortuneActivity.class, intent.apply(launcher)).setup();
        Activity activity = screen.get();
        // The first drain runs work posted during setup; the second, after layout, runs what the
        // layout posted.
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    @After
    public void tearDown() {
        // The year tab lives in a process-wide cache that the screen clears when it is destroyed.
        screen.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moduleExtraSelectsTheTabForThePerson() {
        Activity activity = open(FortuneActivity::yearIntent);
        ViewPager2 pager = activity.findViewById(R.id.baZiPersonAnalyzeViewPager);
        // The year intent opens page index 2.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.baZiUserInfoName)).getText().toString().contains("Li Lei"));
        RadioGroup years = activity.findViewById(R.id.bazi_liunian_yuncheng_year_rg);
        // The year buttons use the year number as their id, so the current year's button is
        // checked.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), years.getCheckedRadioButtonId());
    }

    /**
     * Clicks the lock, drains the looper and requires the next activity started for a result to be
     * PayActivity; the intent is returned so a result can be fed back.
     */
    private static Intent assertOpensThePayScreen(Activity activity, View lock) {
        lock.performClick();
        idle();
        Intent payScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        return payScreen;
    }

    private static RadioButton month(Activity activity, int month) {
        // Month buttons are looked up by resource name, radio_liuyue_1 to radio_liuyue_12.
        return activity.findViewById(activity.getResources().getIdentifier("radio_liuyue_" + month, "id", activity.getPackageName()));
    }

    @Test
    public void unpaidYearShowsItsLockAndTheBottomButtonStartsThePurchase() {
        Activity activity = open(FortuneActivity::yearIntent);
        // Unpaid, the year content is GONE and its lock shadow is on screen.
        assertEquals(View.GONE, activity.findViewById(R.id.YearFortune_llTotal).getVisibility());
        assertTrue(activity.findViewById(R.id.YearFortune_llLockShadow).isShown());
        // The host's bottom pay button shows for the locked year and buys it.
        assertTrue(activity.findViewById(R.id.vBottomGoPay).isShown());
        assertOpensThePayScreen(activity, activity.findViewById(R.id.vBottomGoPay));
    }

    @Test
    public void unpaidTenYearLuckStaysLockedAndItsButtonStartsThePurchase() {
        Activity activity = open(FortuneActivity::tenYearIntent);
        // The ten-year intent opens page index 3.
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.baZiPersonAnalyzeViewPager)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.dayun_container).getVisibility());
        // The pay button sits inside the lock view, so it is found within it.
        assertOpensThePayScreen(activity, activity.findViewById(R.id.dayun_pay_lock).findViewById(R.id.fufei_lock_btn));
    }

    @Test
    public void monthTabEnablesOnlyThisAndLaterMonths() {
        Activity activity = open(FortuneActivity::monthIntent);
        // Month buttons from the current lunar month on are enabled; e.g. in month 5, buttons 1 to
        // 4 are disabled and 5 to 12 enabled.
        int month = LunarMonthUtil.getMonthOfYear(Lunar.getInstance());
        for (int i = 1; i <= 12; i++) {
            assertEquals("month " + i, i >= month, month(activity, i).isEnabled());
        }
    }

    @Test
    public void pageChangeAsksToTurnOnTheLocalPush() {
        // Push is turned off first, so that changing the page brings up the prompt.
        AppPreferences.setLocalPushEnabled(context, false);
        Activity activity = open(FortuneActivity::dailyIntent);
        ((ViewPager2) activity.findViewById(R.id.baZiPersonAnalyzeViewPager)).setCurrentItem(1);
        idle();
        // The framework AlertDialog class, not the androidx one imported above.
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(AppPreferences.isLocalPushEnabled(context));
    }

    @Test
    public void paidMonthOrderUnlocksThatMonthOnly() {
        Activity activity = open(FortuneActivity::monthIntent);
        int month = LunarMonthUtil.getMonthOfYear(Lunar.getInstance());
        View others = activity.findViewById(R.id.MonthFortune_llOtherFortune);
        assertEquals(View.GONE, others.getVisibility());
        Intent payScreen = assertOpensThePayScreen(activity, activity.findViewById(R.id.MonthFortune_llLockShadow));
        // A paid answer: pay_status 2 plus an order id as JSON.
        Intent paid = new Intent().putExtra("pay_status", 2).putExtra("pay_order_data", "{\"order_id\":\"9101\"}");
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_OK, paid);
        idle();

        // The next month, or 11 when the current is 12, so another valid month is always chosen;
        // it must stay locked.
        month(activity, month < 12 ? month + 1 : month - 1).performClick();
        idle();
        assertEquals(View.GONE, others.getVisibility());
        // Back on the paid current month the content shows and the lock is GONE.
        month(activity, month).performClick();
        idle();
        assertEquals(View.VISIBLE, others.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.MonthFortune_llLockShadow).getVisibility());
    }

    @Test
    public void dailyChartLockedForTheVideoStaysLockedWhenNoAdLoads() {
        // The index_ad_config value is itself a JSON string, which turns the video unlock on.
        PrefsUtils.putString("onlineData", "{\"index_ad_config\":\"{\\\"showUnlockVideoAd\\\":true}\"}");
        Activity activity = open(FortuneActivity::dailyIntent);
        // The second subject is locked for the video, and its tip names that subject.
        activity.findViewById(R.id.lingji_yunshi_subject2).performClick();
        idle();
        View shadow = activity.findViewById(R.id.DailyFortune_llShadow);
        assertTrue(shadow.isShown());
        assertTrue(((TextView) activity.findViewById(R.id.DailyFortune_tvShadowTip)).getText().toString().contains("爱情"));
        // With no ad loaded, a click keeps the lock on screen and leaves no dialog showing.
        shadow.performClick();
        idle();
        assertTrue(shadow.isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tenYearBannerFromTheOnlineParamOpensItsPageFromTheSecondVisit() {
        // Times are in seconds: the banner window opened 60 s ago and closes in an hour, so now
        // lies inside it.
        long now = System.currentTimeMillis() / 1000;
        PrefsUtils.putString("onlineData", "{\"shiniandayun_banner_img_data\":\"{\\\"isopen\\\":true,\\\"startTime\\\":"
                + (now - 60) + ",\\\"endTime\\\":" + (now + 3600) + ",\\\"url\\\":\\\"https://web.example/dayun\\\"}\"}");
        assertFalse(open(FortuneActivity::tenYearIntent).findViewById(R.id.dayun_banner_img).isShown());
        // The first screen is destroyed so its cache is cleared before the second visit, and
        // tearDown then destroys only the second one.
        screen.destroy();
        Activity activity = open(FortuneActivity::tenYearIntent);
        activity.findViewById(R.id.dayun_banner_img).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
    }
}
