/*
 * Drives an order end to end against a StandInServer that is started before each test and stopped
 * after it. The Q&A result page places an order for a person, and the order-record list then shows
 * it. A long press and the dialog's delete button remove the order, and a freshly opened list
 * shows only its no-data footer. waitUntil covers every answer that comes from another thread. It
 * returns silently at its time limit, so a timeout surfaces as the assertion after it failing.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.activity.LanvaVikOrderRecordActivity;
import oms.mmc.app.eightcharacters.fragment.jiehuozhuanqu.ResultTabActivity;
import oms.mmc.user.PersonMap;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OrderRecordTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecyclerView list(Activity records) {
        RecyclerView list = records.findViewById(R.id.lanvavik_order_list);
        // Under Robolectric the RecyclerView is not laid out on its own, so it has no children
        // until it is measured and given a 480 by 1600 frame. list does this on every call, so
        // rows bound since the last call appear.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void orderPlacedOnTheServerIsListedAndLongPressDeletesIt() throws Exception {
        // the Q&A result page places the order for the person, then shows the answer's person card
        ResultTabActivity.orderCreated = false;
        PersonMap person = PersonMap.newInstance("Wang Fang", 0, 946684800000L, 0, "EightCharacters");
        Intent ask = new Intent().putExtra("_OrderId", "qa-1").putExtra("_QuestionId", "7").putExtra("PERSON_MAP", person);
        Activity result = Robolectric.buildActivity(ResultTabActivity.class, ask).setup().get();
        waitUntil(() -> result.findViewById(R.id.baZiLayoutUserInfo).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) result.findViewById(R.id.baZiUserInfoName)).getText().toString().contains("Wang Fang"));

        Activity records = Robolectric.buildActivity(LanvaVikOrderRecordActivity.class).setup().get();
        // Before the orders arrive, the first child may be a row without question_orderid, such as
        // the footer, so the wait checks for an order row.
        waitUntil(() -> list(records).getChildCount() > 0 && list(records).getChildAt(0).findViewById(R.id.question_orderid) != null);
        View item = list(records).getChildAt(0);
        assertEquals(View.GONE, records.findViewById(R.id.oms_mmc_top_right_button).getVisibility());
        assertTrue(((TextView) item.findViewById(R.id.question_orderid)).getText().toString().contains("qa-1"));
        assertTrue(((TextView) item.findViewById(R.id.question_person_one)).getText().toString().contains("Wang Fang"));

        item.findViewById(R.id.bazi_lanvavik_record_list_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Delete).performClick();
        // The count may drop later than the click, so the test waits for it to reach zero.
        waitUntil(() -> list(records).getAdapter().getItemCount() == 0);
        assertEquals(0, list(records).getAdapter().getItemCount());

        // the server no longer lists it
        Activity again = Robolectric.buildActivity(LanvaVikOrderRecordActivity.class).setup().get();
        // A new activity reloads from the server, and its single child is the footer. The footer's
        // text may be set after the footer appears, hence the second wait.
        waitUntil(() -> list(again).getChildCount() == 1
                && ((TextView) list(again).getChildAt(0).findViewById(R.id.ranking_item_footview_tv)) != null);
        TextView footer = list(again).getChildAt(0).findViewById(R.id.ranking_item_footview_tv);
        waitUntil(() -> footer.getText().toString().equals(again.getString(R.string.bazi_lanvavik_list_no_data)));
        assertEquals(again.getString(R.string.bazi_lanvavik_list_no_data), footer.getText().toString());

        // turning the device keeps one list page
        LanvaVikOrderRecordActivity turned = Robolectric.buildActivity(LanvaVikOrderRecordActivity.class).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }
}
