package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the sized ad slot of the base layout: like MMCAdView, it shows no ad. */
public class MMCAdSizeView extends MMCAdView {
    public MMCAdSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
