/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry serves: a popup shown
 * for real in a full-screen translucent Dialog over a dimmed backdrop. The first show() adds the
 * popup's content (addInnerContent) and runs onCreate(); each show runs onShow(), each dismiss
 * onDismiss() and then the dismiss listener. The back key and a touch outside the content dismiss
 * it unless XPopup.Builder turned that off.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;

    private FrameLayout container;
    private boolean created;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
    }

    /** Adds the container that holds the popup's content, placed by gravity. */
    protected FrameLayout addContainer(int width, int height, int gravity) {
        container = new FrameLayout(getContext());
        addView(container, new LayoutParams(width, height, gravity));
        return container;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the layout of getImplLayoutId() into the container. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Gives a popup that no XPopup.Builder set up the Builder's defaults and shows it; a popup
     * may override it to show itself with its own settings. */
    protected void buildAndShow() {
        new XPopup.Builder(getContext()).asCustom(this).show();
    }

    public BasePopupView show() {
        if (popupInfo == null) {
            buildAndShow();
            return this;
        }
        if (popupStatus == PopupStatus.Showing) return this;
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
        }
        popupStatus = PopupStatus.Showing;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (popupStatus != PopupStatus.Showing) return;
        popupStatus = PopupStatus.Dismiss;
        Dialog shown = dialog;
        dialog = null;
        shown.setOnCancelListener(null);
        shown.dismiss();
        onDismiss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    public BasePopupView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            if (container != null) container.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }
}
