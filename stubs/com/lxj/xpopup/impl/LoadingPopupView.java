/* Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup): a centred spinning progress
 * indicator, made by XPopup.Builder.asLoading(). */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        contentView = new ProgressBar(getContext());
        centerPopupContainer.addView(contentView);
    }
}
