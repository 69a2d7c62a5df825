// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: popup whose content sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** A centre popup is at most 80% of the app width unless a subclass says otherwise. */
    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.8f);
    }
}
