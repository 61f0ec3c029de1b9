package com.velviria.huangli;

import static org.junit.Assert.assertEquals;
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

    private static List<String> shownTexts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void dayDetailShowsThatDaysYiJiAndClash() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.FEBRUARY, 10, 12, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuangliDetailActivity.class)
                .putExtra("ext_data", day.getTimeInMillis());
        Activity activity = Robolectric.buildActivity(HuangliDetailActivity.class, intent).setup().get();
        List<String> shown = shownTexts(activity);
        // 2024-02-10, 甲辰日: 宜嫁娶、开光…, 忌入宅、移徙…, 冲狗（戊戌）煞南
        int yi = shown.indexOf("宜");
        int ji = shown.indexOf("忌");
        assertTrue(yi >= 0 && yi < shown.indexOf("嫁娶") && shown.indexOf("嫁娶") < ji);
        assertTrue(shown.contains("男娶女嫁，举行结婚大典之日。"));
        assertTrue(ji < shown.indexOf("入宅"));
        assertTrue(shown.contains("龙日冲狗（辰戌相冲）煞南，冲7岁"));
    }

    @Test
    public void choosingAnEventListsItsDaysAndOpensOne() {
        Activity activity = Robolectric.buildActivity(ZeRiMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View event = findText(activity.getWindow().getDecorView(), "嫁娶");
        event.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertTrue(list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HuangliDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(HuangliDetailActivity.class, next).setup().get();
        assertTrue(shownTexts(detail).contains("嫁娶"));
    }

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
