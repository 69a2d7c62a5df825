// Stand-in for JPush (cn.jpush.android), a push vendor SDK that is not served (and ships native code): no push connection here; the registration id stays empty until a run sets one.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFICATION_ACTION_EXTRA";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_registration";
    private static final String KEY_ID = "registration_id";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Nothing to connect to here: the stand-in has no JPush server. */
    public static void init(Context context) {
        if (debugMode) Log.d(TAG, "init: no JPush service in this build, registration id: \"" + getRegistrationID(context) + "\"");
    }

    /** The registration id, "" until one has been set with setRegistrationID. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    /** For a run or test: the id JPush's server would have given this device; kept across restarts. */
    public static void setRegistrationID(Context context, String registrationId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ID, registrationId).commit();
    }
}
