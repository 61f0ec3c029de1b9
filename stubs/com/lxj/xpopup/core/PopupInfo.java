/* Stand-in for XPopup's popup settings (com.lxj.xpopup), set by XPopup.Builder. */
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
}
