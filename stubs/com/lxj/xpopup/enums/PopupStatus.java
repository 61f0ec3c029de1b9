/* Stand-in for XPopup's PopupStatus (com.lxj.xpopup): whether a popup is on screen. */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Dismiss
}
