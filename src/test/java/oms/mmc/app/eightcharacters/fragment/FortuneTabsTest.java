package oms.mmc.app.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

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
import oms.mmc.app.eightcharacters.activity.FortuneActivity;
import oms.mmc.app.eightcharacters.tools.PersonUtils;

/** The fortune screen from FortuneActivity: its module extra picks the tab, each tab opens for the person. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTabsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        OnlineParams.getInstance().setAppId(AbstractPayHelper.sourceId);
        Calendar birth = Calendar.getInstance();
        birth.set(1990, 4, 12, 8, 30, 0);
        PersonUtils.addPerson(context, "Li Lei", "1990", 1, false, birth, 0);
    }

    private Activity open(Function<Activity, Intent> intent) {
        Activity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity activity = Robolectric.buildActivity(FortuneActivity.class, intent.apply(launcher)).setup().get();
        idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moduleExtraSelectsTheTabForThePerson() {
        Activity activity = open(FortuneActivity::yearIntent);
        ViewPager2 pager = activity.findViewById(R.id.baZiPersonAnalyzeViewPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((TextView) activity.findViewById(R.id.baZiUserInfoName)).getText().toString().contains("Li Lei"));
        RadioGroup years = activity.findViewById(R.id.bazi_liunian_yuncheng_year_rg);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), years.getCheckedRadioButtonId());
    }
}
