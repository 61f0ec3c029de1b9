/* Stand-in for XPopup's PositionPopupView (com.lxj.xpopup): a popup whose content sits at the
 * top start of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        addContainer(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }
}
