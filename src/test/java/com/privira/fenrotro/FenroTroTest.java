/*
 * Drives the relationship-chart flow through Robolectric: choosing two persons on the main
 * screen's second tab, confirming, and reaching the palace guide, then tapping the guide's
 * interpret button with and without a purchased service. setUp starts a StandInServer before each
 * test and tearDown stops it. The helpers build birth data (person), collect every TextView text
 * under a view (texts) and pump the main looper while letting background threads run (idle).
 * Assertions read started activities from Robolectric's queue, one at a time, in launch order.
 */
package com.privira.fenrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privira.common.ui.UserInfoInputView;

import com.privira.fenrotro.bean.FenroTroRecordModel;
import com.privira.fenrotro.ui.activity.FenroTroResultAnalysisActivity;
import com.privira.fenrotro.ui.activity.FenroTroResultGongActivity;
import com.privira.fenrotro.ui.fragment.FenroTroStartFragment;
import com.talvavan.pay.PayActivity;
import com.talvavan.pay.http.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.provider.OnlineParams;
import id.AbstractPayHelper;
import oms.mmc.app.eightcharacters.activity.BaZiMainActivity;
import oms.mmc.app.eightcharacters.activity.BaZiPersonCenterActivity;
import oms.mmc.fastlist.view.TopBarView;
import oms.mmc.user.PersonMap;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FenroTroTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; the archive checks in the first test read the pair stored
        // during that test.
        server = StandInServer.start();
        // The app id is set before any screen opens, so the pay flows in these tests run with
        // AbstractPayHelper's source id.
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a person born on 12 May of the given year at 08:00:00 local time; the first test
     * expects the gender-1 person to come back as male from the archived record.
     */
    private static PersonMap person(String name, int gender, int year) {
        Calendar birth = Calendar.getInstance();
        birth.set(year, Calendar.MAY, 12, 8, 0, 0);
        return PersonMap.newInstance(name, gender, birth.getTimeInMillis(), 0, "");
    }

    /**
     * Walks the view tree in pre-order and appends each TextView's text, so an earlier child's
     * texts come before a later sibling's; hidden views are included, and out is both filled and
     * returned so calls can nest.
     */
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
     * Alternates 10 ms of real sleep, which gives background threads time to post back, with 20 ms
     * of looper time, which runs delayed main-thread tasks; 30 rounds give about 300 ms of wall
     * time and 600 ms of looper time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void confirmingTwoPersonsOpensTheirPalaceGuideAndArchivesTheRecord() throws Exception {
        // The main screen's second tab.
        BaZiMainActivity host = Robolectric.buildActivity(BaZiMainActivity.class).setup().get();
        idle();
        ((ViewGroup) host.findViewById(oms.mmc.app.eightcharacters.R.id.vBCNavigation)).getChildAt(1).performClick();
        idle();
        // requireView throws if the tab's fragment has not created its view, so the tab switch
        // must be idled first.
        View input = ((FenroTroStartFragment) host.getTabItems().get(1).getFragment()).requireView();
        // The top bar's right button opens the person centre.
        ((TopBarView) input.findViewById(R.id.FenroTroInput_topBar)).getRightContainer().performClick();
        // getNextStartedActivity removes the intent it returns, so the person-centre intent is
        // consumed here and the next call sees the guide started by Confirm.
        assertEquals(BaZiPersonCenterActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        ((UserInfoInputView) input.findViewById(R.id.FenroTroInput_inputViewMale)).setUserInfo(person("Li Lei", 1, 1990));
        ((UserInfoInputView) input.findViewById(R.id.FenroTroInput_inputViewFemale)).setUserInfo(person("Han Mei", 0, 1992));
        // Selects the friend relation; the guide intent must carry it as the string "friend".
        input.findViewById(R.id.FenroTroInput_rbFriend).performClick();
        input.findViewById(R.id.FenroTroInput_tvConfirm).performClick();
        idle();
        Intent guide = shadowOf(host).getNextStartedActivity();
        assertEquals(FenroTroResultGongActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("friend", guide.getStringExtra("relation"));
        // The guide is built from the very intent the input screen sent, so those extras decide
        // what it shows.
        Activity shown = Robolectric.buildActivity(FenroTroResultGongActivity.class, guide).setup().get();
        idle();
        List<String> texts = texts(shown.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Li Lei") && texts.contains("Han Mei"));

        // The server stored the pair: the archive lists it, and a tap opens its guide again.
        RecyclerView archive = input.findViewById(R.id.FenroTroInput_rvArchiveList);
        // Exactly one entry: the pair confirmed above.
        assertEquals(1, archive.getAdapter().getItemCount());
        assertTrue(texts(archive, new ArrayList<>()).contains("Li Lei"));
        // getChildAt(0) needs the RecyclerView to have laid out its first row; the tap starts the
        // guide again with the stored record as JSON.
        archive.getChildAt(0).performClick();
        idle();
        Intent again = shadowOf(host).getNextStartedActivity();
        // The record travels as JSON in recordModelStr and is parsed back with GsonUtils.
        FenroTroRecordModel record = GsonUtils.fromJson(again.getStringExtra("recordModelStr"), FenroTroRecordModel.class);
        assertEquals("Han Mei", record.getNameB());
        // the persons handed to the inputs keep their genders
        assertEquals("male", record.getGenderA());
    }

    /**
     * A record for the same two persons with the relation lovers, built directly instead of
     * through the input screen.
     */
    private static FenroTroRecordModel record() {
        return FenroTroRecordModel.Companion.fromContacts(person("Li Lei", 1, 1990), person("Han Mei", 0, 1992), "lovers");
    }

    /**
     * Opens the guide with the record JSON and the relation as extras, and idles so its setup work
     * finishes before the caller clicks.
     */
    private static Activity openGuide(String recordJson) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenroTroResultGongActivity.class)
                .putExtra("recordModelStr", recordJson).putExtra("relation", "lovers");
        Activity guide = Robolectric.buildActivity(FenroTroResultGongActivity.class, intent).setup().get();
        idle();
        return guide;
    }

    @Test
    public void aRecordWithTheServiceOpensTheAnalysisWithoutPaying() throws Exception {
        // Inserts a services entry right after the record JSON's opening brace, so the top-level
        // object becomes {"services":{"list":[{"name":"guanxihepan"}]}, followed by the record's
        // own fields; a record with that service opens the analysis without the pay screen.
        String paid = GsonUtils.toJson(record()).replaceFirst("\\{", "{\"services\":{\"list\":[{\"name\":\"guanxihepan\"}]},");
        Activity guide = openGuide(paid);
        guide.findViewById(R.id.vFenroTroJieDuBtn).performClick();
        idle();
        assertEquals(FenroTroResultAnalysisActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unpaidInterpretPaysThenOpensTheAnalysisAndBackReportsThePayment() throws Exception {
        // The main screen registers the app's pay helper as the relationship chart's pay service.
        Robolectric.buildActivity(BaZiMainActivity.class).setup();
        // Built after the main screen, so the pay service that screen registers is in place when
        // the interpret button is tapped.
        Activity guide = openGuide(GsonUtils.toJson(record()));
        List<String> shown = texts(guide.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("Li Lei") && shown.contains("Han Mei"));

        guide.findViewById(R.id.vFenroTroJieDuBtn).performClick();
        idle();
        // Unpaid, so the interpret tap starts PayActivity instead of the analysis.
        Intent payScreen = shadowOf(guide).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payScreen.getComponent().getClassName());
        // Feeds the pay screen's answer back as its activity result: RESULT_OK with a pay_status
        // and an order id, which the guide answers by starting the analysis.
        shadowOf(guide).receiveResult(payScreen, Activity.RESULT_OK, new Intent().putExtra("pay_status", 2)
                .putExtra("pay_order_data", "{\"order_id\":\"9003\"}"));
        idle();
        Intent analysis = shadowOf(guide).getNextStartedActivity();
        assertEquals(FenroTroResultAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        // The analysis screen is built from the guide's intent and must show the second person's
        // name.
        Activity result = Robolectric.buildActivity(FenroTroResultAnalysisActivity.class, analysis).setup().get();
        idle();
        assertTrue(texts(result.getWindow().getDecorView(), new ArrayList<>()).contains("Han Mei"));

        // After the payment, leaving the guide finishes it with RESULT_OK, which is how its caller
        // learns that a payment took place.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }
}
