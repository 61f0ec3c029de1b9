/*
 * Drives PayHelper2 purchases for a stored person on a Robolectric FragmentActivity and checks
 * through PurchaseEntitlements which sections unlock. It covers a pay screen cancelled with no
 * channels, a paid pay-screen answer, store purchases when online parameters skip the pay screen,
 * the older pay-screen result, and the order list's empty state. setUp starts the local test
 * server, adds the person and sets the online-params app id; tearDown restores the billing factory
 * and the crash handler so one test does not leak into the next.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.PaidBillingClient;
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

import app.provider.OnlineParams;
import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiOrderActivity;
import oms.mmc.app.eightcharacters.tools.PersonUtils;
import oms.mmc.pay.MMCPayController;
import oms.mmc.pay.PayIntentParams;
import oms.mmc.user.PersonMap;
import oms.mmc.util.PrefsUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    private StandInServer server;
    private Context context;
    private PersonMap person;
    private FragmentActivity activity;
    private PayHelper2 helper;

    /**
     * The default uncaught-exception handler as it was at setUp, put back in tearDown.
     */
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() throws Exception {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        Calendar birth = Calendar.getInstance();
        // Month 4 is May, since Calendar months start at 0; milliseconds are zeroed because
        // Calendar.getInstance() keeps those of the current time.
        birth.set(1990, 4, 12, 8, 30, 0);
        birth.set(Calendar.MILLISECOND, 0);
        person = PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        helper = new PayHelper2();
        helper.setActivity(activity);
    }

    @After
    public void tearDown() {
        // Puts back UnavailableBillingClient, so a test that installed the paid client does not
        // affect the next.
        PaidBillingClient.install(false);
        // Umeng installs its own crash handler when an activity resumes; the handler is global to
        // the test JVM, so the next test gets the one the application set.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        server.stop();
    }

    /** The career pay button opens the pay screen for the career pay point and waits for its answer. */
    private Intent buyCareer() {
        helper.purchaseCareerAnalysis(person);
        // The helper starts the pay screen for a result; this intent is returned so tests can
        // deliver the answer with receiveResult.
        Intent payScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        PayParams params = (PayParams) payScreen.getSerializableExtra(PayParams.KEY_PARAMS);
        // The product string must quote productIds[8], the career pay point.
        assertTrue(params.getProductString().contains("\"" + AbstractPayHelper.productIds[8] + "\""));
        return payScreen;
    }

    private PurchaseEntitlements entitlements() {
        return new PurchaseEntitlements(context, person);
    }

    @Test
    public void unpaidPayScreenLeavesTheSectionLocked() throws Exception {
        Intent payScreen = buyCareer();
        // The pay screen loads its channels from the pay server, which offers none: nothing is paid.
        Activity screen = Robolectric.buildActivity(PayActivity.class, payScreen).setup().get();
        waitUntil(() -> screen.findViewById(com.talvavan.pay.R.id.pay_list_wait2).isShown());
        assertTrue(screen.findViewById(com.talvavan.pay.R.id.pay_list_wait2).isShown());
        screen.onBackPressed();
        // The cancel reaches the host activity as RESULT_CANCELED with no data; idling the main
        // looper lets the helper handle it before the check.
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(entitlements().hasSection2());
    }

    @Test
    public void myOrdersShowsTheEmptyStateWhenThePayServerListsNone() throws Exception {
        Activity orders = Robolectric.buildActivity(BaZiOrderActivity.class).setup().get();
        // The null check comes first because the empty view may not be found yet while the order
        // list is still loading.
        waitUntil(() -> orders.findViewById(R.id.vFastListEmpty) != null && orders.findViewById(R.id.vFastListEmpty).isShown());
        assertTrue(orders.findViewById(R.id.vFastListEmpty).isShown());
    }

    @Test
    public void paidAnswerStoresTheOrderAndUnlocksOnlyThatSection() {
        Intent payScreen = buyCareer();
        // These extras form the paid answer; the checks below require that only the career section
        // unlocks, not section 3 or the full section 0.
        Intent paid = new Intent().putExtra("pay_status", 2).putExtra("pay_order_data", "{\"order_id\":\"9001\"}");
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_OK, paid);
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseEntitlements entitlements = entitlements();
        assertTrue(entitlements.hasSection2());
        assertFalse(entitlements.hasSection3());
        assertFalse(entitlements.hasSection0Full());
    }

    @Test
    public void storePurchaseWithoutThePayScreen() {
        // Online parameters turn the pay screen off: the helper buys from the store directly.
        PrefsUtils.putString("onlineData", "{\"pay_config\":\"{\\\"goMiddlePage\\\":false}\"}");
        helper.purchaseHealthCare(person);
        shadowOf(Looper.getMainLooper()).idle();
        // With the default unavailable billing client the first purchase cannot complete, so
        // section 3 stays locked.
        assertFalse(entitlements().hasSection3());

        // With PaidBillingClient installed the same call is paid at once through
        // launchBillingFlow, unlocking section 3 but not section 2.
        PaidBillingClient.install(true);
        helper.purchaseHealthCare(person);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entitlements().hasSection3());
        assertFalse(entitlements().hasSection2());
    }

    @Test
    public void legacyPayScreenResultStoresTheOrder() {
        helper.init(null);
        PayIntentParams paid = new PayIntentParams();
        paid.orderId = "7001";
        // serverid takes the first product of group 5, which must unlock section 5; serviceContent
        // carries the stored person's name and birth date, formatted with the helper's dateFormat,
        // so the order refers to that person.
        paid.serverid = AbstractPayHelper.productGroups[5][0];
        paid.serviceContent = new MMCPayController.ServiceContent(1, "{\"name\":\"Li Lei\",\"gender\":1,\"date\":\""
                + AbstractPayHelper.dateFormat.format(person.getDateTime()) + "\"}");
        // Only the second number differs between the two calls: 1003 leaves section 5 locked,
        // while 1001 unlocks it.
        helper.handleActivityResult(0, 1003, new Intent().putExtra("com_velviria_pay_intent_params", paid));
        assertFalse(entitlements().hasSection5());
        helper.handleActivityResult(0, 1001, new Intent().putExtra("com_velviria_pay_intent_params", paid));
        assertTrue(entitlements().hasSection5());
    }
}
