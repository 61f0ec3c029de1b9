package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The bottom bar of the base layout, hidden unless an activity shows it. */
public class MMCBottomBarView extends LinearLayout {
    public MMCBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
