// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: the builder that hands popup settings to a popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    /**
     * Only a few of the library's Builder options are kept here; settings such as the shadow
     * background, and builders such as the confirm and list popups, have no counterpart.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        /** The view an AttachPopupView opens next to. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.setTitle(title);
            popup.popupInfo = popupInfo;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
