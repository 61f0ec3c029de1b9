/*
 * Exercises the network layer against a local test server started anew for each test: an algorithm
 * request the server answers with an error, online parameters fetched and then read back from
 * storage after a simulated restart, and a record submitted through PayHttpApi and listed back.
 * Callbacks arrive asynchronously, so each test stores its result in an AtomicReference and polls
 * the main looper until it is set.
 */
package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvavan.pay.http.PayHttpApi;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import bazi.BaziApi;
import callback.StringCallback;
import net.elrarix.CallResult;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        restart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A new process: OnlineParams starts over, stored preferences stay. */
    private static void restart() throws Exception {
        // Sets the static field named instance to null through reflection; setAccessible(true)
        // lets the write through whatever the field's access modifier.
        Field instance = OnlineParams.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each round so posted callbacks run; on timeout it returns null and the caller's check
        // then fails.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    @Test
    public void algorithmRequestThatTheServerCannotServeReachesOnError() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        BaziApi.getPaipan("Zhang San", "1990030514", "1", "", "", new StringCallback() {
            @Override
            public void onSuccess(CallResult<String> response) {
                received.set("success");
            }

            @Override
            public void onError(CallResult<String> response) {
                received.set(response.getError().getMessage());
            }
        });
        // Only the error text is checked: it must contain the 501 status.
        assertTrue(await(received).contains("501"));
    }

    @Test
    public void onlineParamsComeFromTheServerAndAreReadAfterRestart() throws Exception {
        server.setParam("hehun_pay_directly", "true");
        AtomicReference<String> received = new AtomicReference<>();
        OnlineParams.getInstance().requestParams("bazi", received::set);
        assertTrue(await(received).contains("hehun_pay_directly"));

        // The server is stopped before the restart, so the values read below can only come from
        // what the first fetch stored.
        server.stop();
        restart();
        OnlineParams.getInstance().setAppId("bazi");
        assertEquals("true", OnlineParams.getInstance().getParam("hehun_pay_directly", "false"));
        // A key the server never sent falls back to the given default.
        assertEquals("d", OnlineParams.getInstance().getParam("absent", "d"));
    }

    @Test
    public void submittedRecordIsListedBack() throws Exception {
        RecordModel record = new RecordModel();
        record.setMaleName("Zhang San");
        record.setMaleBirthday("199003051430");
        record.setMaleTimezone(8);
        record.setFemaleName("Li Si");
        AtomicReference<String> id = new AtomicReference<>();
        // The callback receives the new record's id, compared below with the id of the record
        // listed back.
        PayHttpApi.submitRecord(RuntimeEnvironment.getApplication(), "t", "device-1", null, "couple_contact", record, id::set);
        assertNotNull(await(id));

        AtomicReference<ResultModel<RecordModel>> list = new AtomicReference<>();
        // Page 1 with size 100 under the same device id; a new server per test keeps the list to
        // exactly this one record.
        PayHttpApi.requestPayRecords(RuntimeEnvironment.getApplication(), "t", "device-1", null, "hehun", "couple_contact", 1, 100, list::set);
        RecordModel back = await(list).getList().get(0);
        assertEquals(1, list.get().getList().size());
        assertEquals(id.get(), back.getId());
        assertEquals("Zhang San", back.getMaleName());
        assertEquals("199003051430", back.getMaleBirthday());
        assertEquals(8, back.getMaleTimezone());
        assertEquals("Li Si", back.getFemaleName());
    }
}
