package oms.mmc.app.eightcharacters.hehun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvavan.pay.http.GsonUtils;
import com.talvavan.pay.model.RecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.app.eightcharacters.hehun.ui.HeHunResultActivity;
import oms.mmc.app.eightcharacters.hehun.ui.fragment.HeHunDianPingFragment;
import extension.FragmentUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HeHunTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RecordModel couple() {
        RecordModel record = new RecordModel();
        record.setId("7");
        record.setMaleName("张三");
        record.setMaleBirthday("19900305143000");
        record.setMaleDefaultHour("yes");
        record.setFemaleName("李四");
        record.setFemaleBirthday("19920708090000");
        record.setFemaleDefaultHour("yes");
        return record;
    }

    private static FragmentActivity result(RecordModel record, boolean paid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeHunResultActivity.class);
        intent.putExtra("recordModelStr", GsonUtils.toJson(record));
        intent.putExtra("isPaid", paid);
        FragmentActivity a = Robolectric.buildActivity(HeHunResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The lock over the review page (tab 1; tab 0, the score, is always open). */
    private static int reviewLock(FragmentActivity a) {
        ((ViewPager2) a.findViewById(R.id.HeHunResult_viewPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return FragmentUtils.find(a.getSupportFragmentManager(), HeHunDianPingFragment.class)
                .requireView().findViewById(R.id.HeHunResultAnalysis_llLockShadow).getVisibility();
    }

    @Test
    public void resultTabsLockedUnlessPaid() {
        FragmentActivity paid = result(couple(), true);
        assertEquals(9, ((TabLayout) paid.findViewById(R.id.HeHunResult_tabLayout)).getTabCount());
        assertEquals(View.GONE, paid.findViewById(R.id.HeHunResult_tvPay).getVisibility());
        assertEquals(View.GONE, reviewLock(paid));
        FragmentActivity unpaid = result(couple(), false);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.HeHunResult_tvPay).getVisibility());
        assertEquals(View.VISIBLE, reviewLock(unpaid));
    }
}
