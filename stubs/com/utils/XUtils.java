// Stand-in for the camera maker's FunSDK (native, not served): XUtils.
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XUtils {
    /** This install's alarm-push token: a random id made on first use and kept in the app's preferences. */
    public static String getPushToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("funsdk_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
