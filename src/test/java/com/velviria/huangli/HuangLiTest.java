/*
 * Covers the almanac screens: a day's detail page with its 宜 and 忌 items and its clash line, the
 * event chooser that lists matching days in a dialog and opens one, and the zeri purchase page's
 * locked and paid paths. The first two tests need only the main looper and read every TextView
 * text in tree order through texts and shownTexts. The purchase test starts a StandInServer,
 * submits a record for the device, fetches the paid status into HuangLiModuleManager's instance,
 * sets the app's pay helper as its service and replays two pay-screen results. findText finds a
 * view by its exact text.
 */
package com.velviria.huangli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.talvavan.pay.PayActivity;
import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.RecordModel;
import com.velviria.huangli.activity.HuangliBuyActivity;
import com.velviria.huangli.activity.HuangliDetailActivity;
import com.velviria.huangli.activity.ZeRiMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.provider.OnlineParams;
import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.BaZiCommonApplication;
import oms.mmc.util.DeviceUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HuangLiTest {

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Runs pending main-thread tasks first, so texts bound after setup are read.
     */
    private static List<String> shownTexts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void dayDetailShowsThatDaysYiJiAndClash() {
        Calendar day = Calendar.getInstance();
        // Noon on 10 February 2024; seconds and milliseconds keep their current values, which
        // leaves the time on the same day.
        day.set(2024, Calendar.FEBRUARY, 10, 12, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuangliDetailActivity.class)
                .putExtra("ext_data", day.getTimeInMillis());
        Activity activity = Robolectric.buildActivity(HuangliDetailActivity.class, intent).setup().get();
        List<String> shown = shownTexts(activity);
        // 2024-02-10, 甲辰日: 宜嫁娶、开光…, 忌入宅、移徙…, 冲狗（戊戌）煞南
        int yi = shown.indexOf("宜");
        int ji = shown.indexOf("忌");
        // indexOf gives first occurrences and texts walks the tree in order, so 宜 must come before
        // 嫁娶 and 嫁娶 before 忌; a missing 宜 gives -1 and fails yi >= 0.
        assertTrue(yi >= 0 && yi < shown.indexOf("嫁娶") && shown.indexOf("嫁娶") < ji);
        assertTrue(shown.contains("男娶女嫁，举行结婚大典之日。"));
        assertTrue(ji < shown.indexOf("入宅"));
        // The clash line is matched as one whole text.
        assertTrue(shown.contains("龙日冲狗（辰戌相冲）煞南，冲7岁"));
    }

    @Test
    public void choosingAnEventListsItsDaysAndOpensOne() {
        Activity activity = Robolectric.buildActivity(ZeRiMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findText returns the first TextView whose text is exactly 嫁娶; a null here would make the
        // click throw.
        View event = findText(activity.getWindow().getDecorView(), "嫁娶");
        event.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is taken to be the one the click opened, and its list must hold at
        // least one day.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertTrue(list.getAdapter().getCount() > 0);
        // Clicking the first day starts the detail page, which must show the event it was reached
        // from.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuangliDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(HuangliDetailActivity.class, next).setup().get();
        assertTrue(shownTexts(detail).contains("嫁娶"));
    }

    @Test
    public void unpaidZeriStaysLockedAndAPaidOrderOpensIt() throws Exception {
        // Only this test starts the server; finally stops it even when an assertion fails.
        StandInServer server = StandInServer.start();
        try {
            Activity buy = Robolectric.buildActivity(HuangliBuyActivity.class).setup().get();
            // The user's record on the pay server carries no zeri service: the fetch stores unpaid.
            AtomicReference<String> id = new AtomicReference<>();
            // Submits an empty RecordModel for this device's id; the callback stores the returned
            // id, and the loop below waits up to 500 rounds of about 10 ms each for it, going on
            // even if it never arrives.
            PayHttpApi.submitRecord(buy, "t", DeviceUtils.getDeviceId(buy), null, "user", new RecordModel(), id::set);
            for (int i = 0; i < 500 && id.get() == null; i++) {
                idle();
            }
            HuangLiModuleManager manager = HuangLiModuleManager.Companion.getInstance();
            // Fetches the zeri status for the same activity; 50 idle rounds give the reply about
            // 500 ms to arrive before isZeriPaid is read.
            manager.fetchZeriPaidStatus(buy);
            for (int i = 0; i < 50; i++) {
                idle();
            }
            assertFalse(manager.isZeriPaid());

            // Buying goes to the pay screen; coming back unpaid opens nothing.
            OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
            // As the main screen does: the app's pay helper is the zeri pay service.
            AbstractPayHelper helper = (AbstractPayHelper) BaZiCommonApplication.getInstance()
                    .getPayHelperFactory().create(buy);
            // init(null) prepares the helper, and setService makes it the service the buy button
            // goes through.
            helper.init(null);
            manager.setService(helper);
            buy.findViewById(R.id.alc_zeri_buy).performClick();
            idle();
            Intent payScreen = shadowOf(buy).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
            // A cancelled result with no data must start nothing and leave the status unpaid;
            // getNextStartedActivity returns null once the queue is empty.
            shadowOf(buy).receiveResult(payScreen, Activity.RESULT_CANCELED, null);
            idle();
            assertNull(shadowOf(buy).getNextStartedActivity());
            assertFalse(manager.isZeriPaid());

            // A paid answer from the pay screen opens the choose-a-day page.
            buy.findViewById(R.id.alc_zeri_buy).performClick();
            idle();
            // Each click queues its own pay intent; this one is answered with RESULT_OK, a
            // pay_status and an order id.
            payScreen = shadowOf(buy).getNextStartedActivity();
            shadowOf(buy).receiveResult(payScreen, Activity.RESULT_OK, new Intent().putExtra("pay_status", 2)
                    .putExtra("pay_order_data", "{\"order_id\":\"9002\"}"));
            idle();
            assertEquals(ZeRiMainActivity.class.getName(),
                    shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /**
     * One 10 ms sleep for background threads, then only the main-thread tasks already due; unlike
     * idleFor, this does not move the looper clock, so delayed tasks keep waiting.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * compares any CharSequence, so styled text matches too, and null comes back when nothing
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
