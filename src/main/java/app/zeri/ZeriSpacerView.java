/*
 * Builds a blank, full-width view and hands it to a static binder as its fixed view. Its height is
 * the screen height minus an 80 dp tab strip, the status bar and the navigation bar.
 */
package app.zeri;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.binder.StaticViewBinder;

import com.velviria.huangli.util.ColorUtils;
import com.velviria.huangli.util.ScreenUtils;

public class ZeriSpacerView extends StaticViewBinder {

    public ZeriSpacerView(Context context) {
        super(createSpacerView(context));
    }

    private static View createSpacerView(Context context) {
        View view = new View(context);
        int screenHeight = ScreenUtils.getScreenSize(context)[1];
        float tabHeight = 80.0F;
        // The tab height is converted from dp before subtracting. Example: screen 2000 px, tab 240
        // px after conversion, status bar 75 px, navigation bar 130 px gives 2000 − 240 − 75 − 130
        // = 1555 px.
        int availableHeight = (int) (screenHeight - ColorUtils.dp2px(context, tabHeight)
                - ScreenUtils.getStatusBarHeight(context)) - ScreenUtils.getNavigationBarHeight(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
