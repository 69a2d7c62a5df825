// Stand-in for the camera maker's FunSDK (native, not served): PathUtils.
package com.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {
    /** The app's storage folder: its external files folder, or its internal files folder when there is none. */
    public static String getAndroidPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
