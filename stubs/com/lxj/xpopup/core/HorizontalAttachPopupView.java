/* Stand-in for XPopup's HorizontalAttachPopupView (com.lxj.xpopup): an AttachPopupView placed
 * to the side. */
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }
}
