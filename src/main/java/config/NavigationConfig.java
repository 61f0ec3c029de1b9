package config;

import android.view.Gravity;
import android.widget.LinearLayout;

import app.util.DensityUtils;
import oms.mmc.app.eightcharacters.R;

/**
 * How BCNavigation builds the bottom navigation: the layout of its tabs, the background, gravity,
 * orientation and the tabs' text size (px) and colour.
 */
public class NavigationConfig {

    private int layoutId;
    private int backgroundRes;
    private int gravity = Gravity.CENTER;
    private int orientation = LinearLayout.HORIZONTAL;
    private float textSize = DensityUtils.dpToPx(12f);
    private int textColorRes = R.color.bc_navigation_text;

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getGravity() {
        return gravity;
    }

    public int getOrientation() {
        return orientation;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
