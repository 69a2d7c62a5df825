// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: size helper the app uses.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** Width of the app's window area in pixels. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
