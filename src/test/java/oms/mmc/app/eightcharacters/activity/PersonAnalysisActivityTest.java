/*
 * Robolectric tests that open PersonAnalysisActivity through its static intent factories for the
 * person added in setUp, then check the tab strip, which paid sections stay hidden behind a lock
 * and what a lock's button buys. Each test goes through open, which builds a plain host activity
 * for the factory, starts the analysis screen with the returned intent, lays it out at a fixed
 * 1080 by 1920 and drains the main looper. Purchases are read back through boughtProduct from the
 * intent the screen started for a result, and one test feeds a paid result back to watch a section
 * unlock. setUp also starts a local server and sets the online app id, and tearDown stops the
 * server and restores the default crash handler.
 */
package oms.mmc.app.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.model.PayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.function.Function;

import app.provider.OnlineParams;
import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.tools.AppPreferences;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.order.OrderMap;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import order.OrderManager;
import standin.StandInServer;

/** The personal analysis from PersonAnalysisActivity: the person's five tabs, locked sections and their purchase. */
@RunWith(RobolectricTestRunner.class)
public class PersonAnalysisActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own running server.
     */
    private StandInServer server;
    /**
     * The default uncaught-exception handler as it was before the test, put back in tearDown so a
     * handler installed by the screen does not carry into later tests.
     */
    private Thread.UncaughtExceptionHandler crashHandler;
    private Context context;
    private PersonMap person;

    @Before
    public void setUp() throws Exception {
        // Saved before anything under test runs, so what is saved is the handler from before this
        // test.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        Calendar birth = Calendar.getInstance();
        // Calendar months are zero-based, so 4 is May: the person is born 12 May 1990 at 08:30:00,
        // with the milliseconds left as they were.
        birth.set(1990, 4, 12, 8, 30, 0);
        // The returned map is kept for its fingerprint, used to key the order in the love test,
        // and for its date and time, reused by the example person.
        person = PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
        // The online app id is set to the pay helper's source id before any screen is opened.
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        server.stop();
    }

    /**
     * The module argument is one of PersonAnalysisActivity's static intent factories, given as a
     * method reference; it receives the launcher as its context and its intent decides the
     * starting tab.
     */
    private Activity open(Function<Activity, Intent> module) {
        // A bare FragmentActivity, built only to be the context handed to the intent factory.
        Activity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity activity = Robolectric.buildActivity(PersonAnalysisActivity.class, module.apply(launcher)).setup().get();
        View decor = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout gives the views sizes before the assertions
        // inspect them.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the work posted to the main looper during setup, so the visibilities read
        // afterwards reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Fails unless the next activity started for a result is PayActivity; the call consumes that
     * entry, so it can be read only once per purchase.
     */
    private static String boughtProduct(Activity activity) {
        Intent payScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        // The pay parameters travel as a Serializable extra under PayParams.KEY_PARAMS, and only
        // their product string is returned.
        return ((PayParams) payScreen.getSerializableExtra(PayParams.KEY_PARAMS)).getProductString();
    }

    @Test
    public void opensThePersonsFiveTabsOnThePersonality() {
        Activity activity = open(PersonAnalysisActivity::xinggeIntent);
        // The strip has five tabs, whichever module the screen was opened on.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.baZiPersonAnalyzeTabLayout)).getTabCount());
        assertTrue(((TextView) activity.findViewById(R.id.baZiUserInfoName)).getText().toString().contains("Li Lei"));
        // The personality intent opens on the personality page, with its feature block on screen.
        assertTrue(activity.findViewById(R.id.baZiXingGeFenXiTeZheng).isShown());
    }

    @Test
    public void lockedMarriageSectionShowsItsLockAndBuysThatSection() {
        Activity activity = open(PersonAnalysisActivity::qingganIntent);
        // The love intent opens on page index 1, the second tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.baZiPersonAnalyzeViewPager)).getCurrentItem());
        // With no order stored, the marriage, wealth, career and health contents all stay GONE.
        for (int content : new int[]{R.id.baZiPersonAnalyzeHunYinShiJiContent, R.id.baZiPersonAnalyCaiYunTopLayout,
                R.id.baZiPersonAnalyzeShiYeContent, R.id.baZiPersonAnalyzeJianKangContent}) {
            assertEquals(View.GONE, activity.findViewById(content).getVisibility());
        }
        assertTrue(activity.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFei).isShown());
        // The marriage lock's button should ask for product id 7 of the pay helper's table, which
        // appears in double quotes inside the product string.
        activity.findViewById(R.id.baZiPersonAnalyzeHunYinShiJiFuFeiButton).performClick();
        assertTrue(boughtProduct(activity).contains("\"" + AbstractPayHelper.productIds[7] + "\""));
    }

    @Test
    public void aPaidAnswerOpensTheBoughtWealthPartInPlace() {
        Activity activity = open(PersonAnalysisActivity::caiyunIntent);
        activity.findViewById(R.id.baZiPersonAnalyzeCaiYunTopFuFeiButton).performClick();
        // The pay intent is kept so receiveResult can answer that same request.
        Intent payScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Simulates the pay screen returning RESULT_OK with pay_status 2 and an order id as JSON,
        // the answer the screen treats as paid.
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_OK,
                new Intent().putExtra("pay_status", 2).putExtra("pay_order_data", "{\"order_id\":\"9001\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // After payment the top wealth part opens in place, while the bottom part and the one-tap
        // pay button stay GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baZiPersonAnalyCaiYunTopLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.baZiPersonAnalyCaiYunBottomLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.baZiPersonAnalyzeCaiYunYiJianPay).getVisibility());
    }

    @Test
    public void oneBoughtLoveSectionOpensAloneAndTheOneTapButtonOffersTheRest() {
        // The order is keyed by the person's second fingerprint and the app tag, so the screen can
        // find it for this person.
        OrderMap order = OrderMap.newInstance(person.getFingerPrint2(), "EightCharacters");
        order.putBoolean("order_new_flag", true);
        // The bought item type is entry 1 of product group 1, which the asserts below show opens
        // the love-analysis content only.
        order.putString("order_buy_item_type", AbstractPayHelper.productGroups[1][1]);
        OrderManager.addOrder(context, order);
        // The order is stored before the screen opens, so the screen reads it during setup.
        Activity activity = open(PersonAnalysisActivity::qingganIntent);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baZiPersonAnalyzeHunLianQingGanFenXiContent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.baZiPersonAnalyzeHunLianGanQingFaZhanContent).getVisibility());
        // The expected one-tap text joins an opening string, three item strings separated by the
        // same separator string, and a closing string, in exactly this order.
        String offer = activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian1)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_ganqingdep)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian3)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_lianai)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian3)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_hunyin)
                + activity.getString(R.string.bazi_person_analyze_hunlian_fenxi_yijian2);
        assertEquals(offer, ((TextView) activity.findViewById(R.id.baZiPersonAnalyzeHunLianYiJianPay)).getText().toString());
    }

    @Test
    public void theExamplePersonSeesEverySectionWithoutBuying() {
        // Same birth date and time as the setUp person, but flagged as the example.
        PersonMap example = PersonMap.newInstance("Example", 0, person.getDateTime(), 0, "EightCharacters");
        example.putBoolean("key_person_is_example", true);
        UserManager.addPerson(context, example);
        // Making the example the default means the screen analyses it instead of the person from
        // setUp.
        AppPreferences.setDefaultPersonId(context, example.getID());
        Activity activity = open(PersonAnalysisActivity::xinggeIntent);
        // For the example every paid content is VISIBLE, and the one-tap wealth button is GONE.
        for (int content : new int[]{R.id.baZiPersonAnalyzeHunLianQingGanFenXiContent, R.id.baZiPersonAnalyzeHunYinShiJiContent,
                R.id.baZiPersonAnalyCaiYunTopLayout, R.id.baZiPersonAnalyCaiYunBottomLayout,
                R.id.baZiPersonAnalyzeShiYeContent, R.id.baZiPersonAnalyzeJianKangContent}) {
            assertEquals(View.VISIBLE, activity.findViewById(content).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.baZiPersonAnalyzeCaiYunYiJianPay).getVisibility());
    }
}
