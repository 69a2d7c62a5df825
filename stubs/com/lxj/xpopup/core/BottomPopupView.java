// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: popup whose content sits at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    void placeContent(LayoutParams lp) {
        // Only sets gravity here; XPopup's bottom popup can also be dragged down to dismiss.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
