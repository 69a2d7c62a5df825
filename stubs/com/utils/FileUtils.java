// Stand-in for the camera maker's FunSDK (native, not served): FileUtils.
package com.utils;

import java.io.File;

public class FileUtils {
    /** True when the path names an existing file or folder. */
    public static boolean isFileAvailable(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Deletes a file, or everything inside a folder (the folder itself is kept). */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deleteFiles(child);
                    }
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
