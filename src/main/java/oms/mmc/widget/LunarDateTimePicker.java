/*
 * Wraps a LunarDateTimeView in a full-width, content-height, focusable PopupWindow and registers
 * itself as the view's listener, so a confirmed choice first closes the popup and then reaches the
 * caller's listener with the same values. Callers show it with showAtLocation and can reach the
 * PopupWindow directly for anything else.
 */
package oms.mmc.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 在窗口底部弹出的出生时间选择框；确定后关闭并回调。
 */
public class LunarDateTimePicker implements LunarDateTimeView.OnDateTimeSetListener {

    private final LunarDateTimeView.OnDateTimeSetListener listener;
    private final LunarDateTimeView view;
    private final PopupWindow popupWindow;

    public LunarDateTimePicker(Context context, LunarDateTimeView.OnDateTimeSetListener listener) {
        this.listener = listener;
        // Passing this rather than listener is what lets the popup close itself before the caller
        // is told.
        view = new LunarDateTimeView(context, this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void onDateTimeSet(LunarDateTimeView view, int eraYear, int year, int month, int day, int hour,
                              String showStr, boolean hourKnown) {
        // The popup is already dismissed when the caller's listener runs.
        dismiss();
        listener.onDateTimeSet(view, eraYear, year, month, day, hour, showStr, hourKnown);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPortraitMode(boolean portrait) {
        view.setPortraitMode(portrait);
    }

    /** 不可取消时，点外面和返回键都不关闭 */
    public void setCancelable(boolean cancelable) {
        // These settings take effect on the next showAtLocation; a popup already showing keeps its
        // old ones until it is updated.
        popupWindow.setFocusable(cancelable);
        popupWindow.setOutsideTouchable(cancelable);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
