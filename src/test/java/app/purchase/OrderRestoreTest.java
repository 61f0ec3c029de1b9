/*
 * Starts a local HTTP server that answers /pay/v1/orders with one paid order and {} for any other
 * path, points the app at it through the HostRedirect system property, and runs OrderSyncer. The
 * test then expects the order's person to be stored once by name and its two products to unlock
 * the career section and the fifth month, but not section 3 or the sixth month.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import id.AbstractPayHelper;
import oms.mmc.numerology.Lunar;
import oms.mmc.user.PersonMap;
import oms.mmc.user.UserManager;
import standin.HostRedirect;

@RunWith(RobolectricTestRunner.class)
public class OrderRestoreTest {
    private HttpServer server;

    /** A pay server that lists one paid order (career analysis and this lunar year's fifth month). */
    @Before
    public void setUp() throws Exception {
        // Template for one product entry; its params value is itself a JSON string, so the inner
        // quotes are escaped a second time.
        String point = "{\"id\":\"%s\",\"pivot\":{\"params\":\"%s\"}}";
        // The month parameter joins Lunar's current lunar year with 05, so the order stays current
        // whenever the test runs; hasMonth(0, 5) is expected true and hasMonth(0, 6) false for it.
        String orders = "{\"list\":[{\"order_id\":\"1\",\"record_attributes\":{\"name\":\"Han Mei\",\"gender\":\"female\","
                + "\"birthday\":\"19920304050600\",\"calendar_type\":\"solar\",\"default_hour\":\"true\"},\"products\":{\"list\":["
                + String.format(point, AbstractPayHelper.productIds[8], "{}") + ","
                + String.format(point, AbstractPayHelper.productIds[16], "{\\\"month\\\":\\\"" + Lunar.getInstance().getLunarYear() + "05\\\"}")
                + "]}}],\"total\":1}";
        // Port 0 lets the system pick a free loopback port, read back below to build the redirect
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Only the orders path gets the list; any other request the sync makes receives an
            // empty JSON object.
            byte[] out = (ex.getRequestURI().getPath().equals("/pay/v1/orders") ? orders : "{}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // tearDown clears this property, so later tests in the same JVM do not see the redirect.
        System.setProperty(HostRedirect.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop(0);
    }

    @Test
    public void paidServerOrderIsRestoredWithItsPerson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda write the result; null means the sync has not
        // reported yet.
        Boolean[] finished = {null};
        new OrderSyncer(context, ok -> finished[0] = ok).queryPaidOrders();
        // waitUntil keeps checking until the callback has reported either true or false.
        waitUntil(() -> finished[0] != null);
        assertEquals(Boolean.TRUE, finished[0]);
        // Exactly one match shows the restored person was added once and found under the name from
        // record_attributes.
        List<PersonMap> persons = UserManager.getPersonsByName(context, "Han Mei");
        assertEquals(1, persons.size());
        PurchaseEntitlements entitlements = new PurchaseEntitlements(context, persons.get(0));
        assertTrue(entitlements.hasSection2());
        assertFalse(entitlements.hasSection3());
        assertTrue(entitlements.hasMonth(0, 5));
        assertFalse(entitlements.hasMonth(0, 6));
    }
}
