/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a small working replacement with
 * the members the app calls. The Builder sets a popup's back-key and touch-outside behaviour and
 * hands back the popup to show.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** Null keeps the default (true). */
        public Builder dismissOnBackPressed(Boolean dismiss) {
            if (dismiss != null) popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        /** Null keeps the default (true). */
        public Builder dismissOnTouchOutside(Boolean dismiss) {
            if (dismiss != null) popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context));
        }
    }
}
