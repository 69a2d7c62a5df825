// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: the settings XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public View atView;
}
