// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the options a popup was built with.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean autoDismiss = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isViewMode = false;
}
