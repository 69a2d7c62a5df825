// Stand-in for Aliyun one-click carrier sign-in (com.mobile.auth.gatewayauth), a vendor sign-in SDK that is not served (local AARs with native code): no carrier sign-in is available here, so the app falls back to its SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

/**
 * checkEnvAvailable() is false and getLoginToken() answers onTokenFailed with a TokenRet whose code
 * is CODE_ENV_UNAVAILABLE: there is no carrier gateway (SIM, mobile data, carrier SDK) on this
 * runtime. The sign-in page settings are kept but no page is ever shown.
 */
public class PhoneNumberAuthHelper {

    /** "No SIM card detected" in the SDK's result codes. */
    public static final String CODE_ENV_UNAVAILABLE = "600007";
    private static final String MSG_ENV_UNAVAILABLE = "carrier one-click sign-in is not available here (no SIM / carrier gateway)";
    private static final String TAG = "PhoneNumberAuthHelper";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener tokenResultListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        if (listener != null) instance.tokenResultListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secretInfo) {
        this.authSDKInfo = secretInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenResultListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    /** Answers onTokenFailed (on the main thread) with code CODE_ENV_UNAVAILABLE. */
    public void getLoginToken(Context context, int timeout) {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_ENV_UNAVAILABLE);
        ret.setMsg(MSG_ENV_UNAVAILABLE);
        final String json = ret.toJsonString();
        if (reporter.isLoggerEnable()) Log.d(TAG, "getLoginToken: " + json);
        final TokenResultListener listener = tokenResultListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(json));
    }

    /** No sign-in page is ever open here. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /** The page's agreement box; there is no page to tick it on. */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }
}
