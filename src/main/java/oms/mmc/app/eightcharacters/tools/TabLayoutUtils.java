/*
 * Spreads a Material TabLayout's tabs evenly and sets their side margins. It reads the internal
 * tab strip by reflection, then gives each tab view a new weighted layout.
 */
package oms.mmc.app.eightcharacters.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    /**
     * 这是一种hack的方式
     * 但是在一些情况，行为触发时，可能会出现异常
     * 解决方法：try catch方式解决
     */
    public static void setTabMargins(TabLayout tabLayout, int startOffset, int endOffset) {//需要传入tabLayout对象
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reflection reads the private field by name. If the field is absent, tabStrip stays
            // null and the method returns without changes.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        LinearLayout llTab = null;
        try {
            if (tabStrip != null) {
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (llTab == null) return;

            // Each tab gets zero padding and a weighted LinearLayout.LayoutParams. Width 0 with
            // weight 1 splits the strip equally among the tabs.
            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                //一定要添加权重（LinearLayout.LayoutParams）
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                //下面单位为像素，可自行dp转px
                params.setMarginStart(startOffset);
                // The offsets are applied in pixels, as given.
                params.setMarginEnd(endOffset);
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            // An access failure is only printed, and tabs processed before it keep their new
            // layout.
            e.printStackTrace();
        }
    }
}
