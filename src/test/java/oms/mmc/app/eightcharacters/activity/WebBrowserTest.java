/*
 * Robolectric tests for WebBrowserActivity: the URL it loads, how back walks the WebView's history
 * before closing, and how a pay-status notice from the page's JavaScript bridge closes the screen
 * with a result. In both tests the WebView is taken as the first child of the frame container and
 * is inspected through its Robolectric shadow.
 */
package oms.mmc.app.eightcharacters.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import id.PayWebBridge;
import oms.mmc.app.eightcharacters.R;
import oms.mmc.web.WebIntentParams;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

    @Test
    public void openedUrlShowsAndBackGoesBackInHistoryThenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        WebIntentParams params = new WebIntentParams();
        params.setUrl("https://web.example/first");
        params.setTitle("Page");
        // Started with the application as context, so the intent is only recorded; the activity is
        // then built from that recorded intent.
        WebBrowserActivity.start(app, params);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The WebView is expected as child 0 of the frame container.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.com_velviria_frame_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://web.example/first", shadow.getLastLoadedUrl());

        // the page's history as the WebView keeps it: the opened page, then a link followed in it
        shadow.pushEntryToHistory("https://web.example/first");
        // With two history entries, back calls goBack once, the URL returns to the first page and
        // the screen stays open.
        shadow.pushEntryToHistory("https://web.example/second");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("https://web.example/first", webView.getUrl());
        assertFalse(activity.isFinishing());

        // With one entry left there is nowhere to go back to, so back closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagePayStatusNoticeClosesThePageWithThePaidStatus() {
        WebIntentParams params = new WebIntentParams();
        params.setUrl("https://web.example/pay");
        // The intent is built by hand without a title, so start is not needed to open the screen.
        Intent intent = new Intent().putExtra(WebIntentParams.COM_MMC_WEB_INTENT_PARAMS, params);
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.com_velviria_frame_container)).getChildAt(0);
        // The screen registers its pay bridge under the name lingjiWebApp.
        PayWebBridge bridge = (PayWebBridge) shadowOf(webView).getJavascriptInterface("lingjiWebApp");
        // A notice with pay_status "paid" must finish the screen with RESULT_OK and the int extra
        // pay_status set to 2.
        bridge.h5PayStatusNotice("{\"pay_status\":\"paid\"}", "");
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("pay_status", 0));
    }
}
