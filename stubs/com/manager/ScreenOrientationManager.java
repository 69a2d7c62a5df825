// Stand-in for the camera maker's FunSDK (native, not served): ScreenOrientationManager, switches the player screen between portrait and landscape.
package com.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ScreenOrientationManager {
    private static final ScreenOrientationManager instance = new ScreenOrientationManager();

    public static ScreenOrientationManager getInstance() {
        return instance;
    }

    /** lock: keep portrait; otherwise portrait either way up, following the sensor. */
    public void portraitScreen(Activity activity, boolean lock) {
        if (activity != null) {
            activity.setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /** lock: keep landscape; otherwise landscape either way round, following the sensor. */
    public void landscapeScreen(Activity activity, boolean lock) {
        if (activity != null) {
            activity.setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /** Gives the orientation back to the system. */
    public void release(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
