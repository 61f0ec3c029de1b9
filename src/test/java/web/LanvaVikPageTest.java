/*
 * Starts the app through its launcher intent and the main screen that the launcher opens, then
 * opens the detail page for a URL. It checks that the WebView loaded that URL and that the person
 * line begins with the name in BaZiMainActivity.lanvaVikData. A pay call through the page's
 * JavaScript bridge must start PayActivity for a result, carrying the order id and a sku built
 * from the pay point.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvavan.pay.PayActivity;
import com.talvavan.pay.model.PayParams;
import com.velviria.lib.jieyizhuanqu.ui.activity.LanvaVikDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.LauncherActivity;
import oms.mmc.web.MMCJsCallJava;

@RunWith(RobolectricTestRunner.class)
public class LanvaVikPageTest {

    @Test
    public void pageShowsTheChosenPersonAndItsPayRequestOpensThePayScreenForItsOrder() {
        // the app starts: the launcher opens the main screen, which hands the pages its call model
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The launcher's next activity is read only after the main looper has run its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(BaZiMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        LanvaVikDetailActivity.launch(app, "https://web.example/sap/answer", app.getPackageName(), true);
        // launch was given the Application, so the started intent is recorded on the application's
        // shadow rather than on an activity's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        LanvaVikDetailActivity page = Robolectric.buildActivity(LanvaVikDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = page.findViewById(R.id.lanvavik_webview);
        assertEquals("https://web.example/sap/answer", shadowOf(webView).getLastLoadedUrl());
        String person = ((TextView) page.findViewById(R.id.lanvavik_user_detail_tv)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the page displayed.
        assertTrue(person, person.startsWith(BaZiMainActivity.lanvaVikData.getName()));

        MMCJsCallJava bridge = (MMCJsCallJava) shadowOf(webView).getJavascriptInterface("lingjiWebApp");
        bridge.MMCOnlinePay("{\"order_id\":\"zx-9\",\"pay_point\":\"101\"}");
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.KEY_PARAMS);
        assertEquals("zx-9", params.getOrderId());
        // The sku is online_jyzq_ followed by pay_point, so 101 gives online_jyzq_101.
        assertEquals("online_jyzq_101", params.getSku());
    }
}
