// Stand-in for the camera maker's FunSDK (native, not served): PathManager, the SDK's working folders.
package com.manager.path;

import android.content.Context;

import com.utils.PathUtils;

import java.io.File;

public class PathManager {
    private static final PathManager instance = new PathManager();
    private volatile String root;

    /** The manager, working under the given app's storage folder. */
    public static PathManager getInstance(Context context) {
        instance.root = PathUtils.getAndroidPath(context);
        return instance;
    }

    /** Folder for temporary images (thumbnails), created if missing. */
    public String getTempImages() {
        File dir = new File(root, "temp_images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
