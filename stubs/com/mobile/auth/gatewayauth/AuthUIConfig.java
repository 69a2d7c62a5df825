// Stand-in for Aliyun one-click carrier sign-in (com.mobile.auth.gatewayauth), a vendor sign-in SDK that is not served (local AARs with native code): the look of the sign-in page, kept as named values.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Each setter's value is kept under the setter's name without "set" (e.g. "navHidden"). */
public class AuthUIConfig {

    /**
     * This stub only stores the settings, keyed by setter name, in a private map and offers no
     * getters, so no sign-in page is ever styled from them; in the SDK these values set the look
     * of the carrier sign-in page.
     */
    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setAppPrivacyOne(String name, String url) {
            // The name and URL are stored as a two-element array with no check; in the SDK they
            // become a clickable agreement link on the sign-in page, which this stub never shows.
            values.put("appPrivacyOne", new Object[]{name, url});
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            values.put("appPrivacyTwo", new Object[]{name, url});
            return this;
        }

        public Builder setPrivacyBefore(String text) {
            values.put("privacyBefore", text);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            values.put("privacyConectTexts", texts);
            return this;
        }

        public Builder setPrivacyOperatorIndex(int index) {
            values.put("privacyOperatorIndex", index);
            return this;
        }

        public Builder setPrivacyTextSize(int sizeDp) {
            values.put("privacyTextSize", sizeDp);
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            values.put("privacyOffsetY", offsetY);
            return this;
        }

        public Builder setProtocolGravity(int gravity) {
            values.put("protocolGravity", gravity);
            return this;
        }

        public Builder setProtocolAction(String action) {
            values.put("protocolAction", action);
            return this;
        }

        public Builder setPackageName(String packageName) {
            values.put("packageName", packageName);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable drawable) {
            values.put("checkedImgDrawable", drawable);
            return this;
        }

        public Builder setCheckBoxWidth(int widthDp) {
            values.put("checkBoxWidth", widthDp);
            return this;
        }

        public Builder setCheckBoxHeight(int heightDp) {
            values.put("checkBoxHeight", heightDp);
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            values.put("appPrivacyColor", new Object[]{baseColor, protocolColor});
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            values.put("navHidden", hidden);
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            values.put("logoHidden", hidden);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            values.put("logBtnToastHidden", hidden);
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            values.put("sloganOffsetY", offsetY);
            return this;
        }

        public Builder setSloganTextColor(int color) {
            values.put("sloganTextColor", color);
            return this;
        }

        public Builder setSloganTextSize(int sizeDp) {
            values.put("sloganTextSize", sizeDp);
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            values.put("switchAccHidden", hidden);
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            values.put("lightColor", lightColor);
            return this;
        }

        public Builder setWebViewStatusBarColor(int color) {
            values.put("webViewStatusBarColor", color);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            values.put("statusBarColor", color);
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            values.put("statusBarUIFlag", flag);
            return this;
        }

        public Builder setWebNavTextSizeDp(int sizeDp) {
            values.put("webNavTextSizeDp", sizeDp);
            return this;
        }

        public Builder setNumberSizeDp(int sizeDp) {
            values.put("numberSizeDp", sizeDp);
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            values.put("numFieldOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnText(String text) {
            values.put("logBtnText", text);
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            values.put("logBtnOffsetY", offsetY);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable drawable) {
            values.put("logBtnBackgroundDrawable", drawable);
            return this;
        }

        public Builder setLogBtnHeight(int heightDp) {
            values.put("logBtnHeight", heightDp);
            return this;
        }

        public Builder setNumberColor(int color) {
            values.put("numberColor", color);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            values.put("vendorPrivacyPrefix", prefix);
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            values.put("vendorPrivacySuffix", suffix);
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            values.put("screenOrientation", orientation);
            return this;
        }

        public Builder setPrivacyAlertIsNeedShow(boolean needShow) {
            values.put("privacyAlertIsNeedShow", needShow);
            return this;
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean autoLogin) {
            values.put("privacyAlertIsNeedAutoLogin", autoLogin);
            return this;
        }

        public Builder setPrivacyAlertMaskIsNeedShow(boolean needShow) {
            values.put("privacyAlertMaskIsNeedShow", needShow);
            return this;
        }

        public Builder setPrivacyAlertAlignment(int gravity) {
            values.put("privacyAlertAlignment", gravity);
            return this;
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] radii) {
            values.put("privacyAlertCornerRadiusArray", radii);
            return this;
        }

        public Builder setPrivacyAlertMaskAlpha(float alpha) {
            values.put("privacyAlertMaskAlpha", alpha);
            return this;
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean show) {
            values.put("privacyAlertCloseBtnShow", show);
            return this;
        }

        public Builder setPrivacyAlertTitleContent(String title) {
            values.put("privacyAlertTitleContent", title);
            return this;
        }

        public Builder setPrivacyAlertTitleTextSize(int sizeDp) {
            values.put("privacyAlertTitleTextSize", sizeDp);
            return this;
        }

        public Builder setPrivacyAlertTitleColor(int color) {
            values.put("privacyAlertTitleColor", color);
            return this;
        }

        public Builder setPrivacyAlertContentColor(int color) {
            values.put("privacyAlertContentColor", color);
            return this;
        }

        public Builder setPrivacyAlertContentBaseColor(int color) {
            values.put("privacyAlertContentBaseColor", color);
            return this;
        }

        public Builder setPrivacyAlertBackgroundColor(int color) {
            values.put("privacyAlertBackgroundColor", color);
            return this;
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int marginDp) {
            values.put("privacyAlertContentHorizontalMargin", marginDp);
            return this;
        }

        public Builder setPrivacyAlertContentTextSize(int sizeDp) {
            values.put("privacyAlertContentTextSize", sizeDp);
            return this;
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable drawable) {
            values.put("privacyAlertBtnBackgroundImgDrawable", drawable);
            return this;
        }

        public Builder setPrivacyAlertBtnHeigth(int heightDp) {
            values.put("privacyAlertBtnHeigth", heightDp);
            return this;
        }

        public Builder setPrivacyAlertBtnWidth(int widthDp) {
            values.put("privacyAlertBtnWidth", widthDp);
            return this;
        }

        public Builder setPrivacyAlertBefore(String text) {
            values.put("privacyAlertBefore", text);
            return this;
        }

        public Builder setPrivacyAlertEnd(String text) {
            values.put("privacyAlertEnd", text);
            return this;
        }

        public Builder setPrivacyAlertBtnContent(String text) {
            values.put("privacyAlertBtnContent", text);
            return this;
        }

        public Builder setPrivacyAlertBtnTextColor(int color) {
            values.put("privacyAlertBtnTextColor", color);
            return this;
        }

        public Builder setPrivacyAlertBtnVerticalMargin(int marginDp) {
            values.put("privacyAlertBtnVerticalMargin", marginDp);
            return this;
        }

        public Builder setPrivacyAlertWidth(int widthDp) {
            values.put("privacyAlertWidth", widthDp);
            return this;
        }

        public Builder setPrivacyAlertHeight(int heightDp) {
            values.put("privacyAlertHeight", heightDp);
            return this;
        }

        /**
         * No validation is done here, and no defaults are filled in: a setter that was never
         * called leaves no entry in the map.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
