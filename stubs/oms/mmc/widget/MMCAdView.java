package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad banner slot of the base layout: the ad service is not rebuilt, so the slot
 * loads no ad and stays empty.
 */
public class MMCAdView extends FrameLayout {
    public MMCAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
