// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: popup whose content opens just below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Below the anchor; aligned to its left edge when the anchor is in the left half of the window,
     * to its right edge otherwise. Without an anchor the content is centred.
     */
    @Override
    void placeContent(LayoutParams lp) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            super.placeContent(lp);
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View window = (View) getParent();
        int windowWidth = window != null && window.getWidth() > 0 ? window.getWidth() : XPopupUtils.getAppWidth(getContext());
        lp.topMargin = location[1] + anchor.getHeight();
        // Always opens below the anchor here; XPopup itself can open an attach popup above the
        // anchor when it sits low in the window.
        if (location[0] + anchor.getWidth() / 2 > windowWidth / 2) {
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.leftMargin = 0;
            lp.rightMargin = Math.max(0, windowWidth - location[0] - anchor.getWidth());
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = location[0];
            lp.rightMargin = 0;
        }
    }

    @Override
    int shadowColor() {
        return Color.TRANSPARENT;
    }
}
