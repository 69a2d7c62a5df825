// Stand-in for the camera maker's FunSDK (native, not served): BaseImageManager, base of the thumbnail managers.
package com.manager.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.utils.BitmapUtils;

import java.io.File;

public abstract class BaseImageManager {

    public interface OnImageManagerListener {
        /** isLocal: from the local cache; srcId: the cached file; id: 0 or an error code; seq: the caller's seq. */
        void onDownloadResult(boolean isLocal, String srcId, Bitmap bitmap, int id, int seq);
    }

    /** Folder the downloaded images are kept in. */
    protected final String cacheDir;
    protected String devId;
    protected OnImageManagerListener listener;

    protected BaseImageManager(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setOnImageManagerListener(OnImageManagerListener listener) {
        this.listener = listener;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /** Decodes a local image, scaled to width x height when both are > 0; null when there is none. */
    public static Bitmap decode(String path, int width, int height) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /** "Downloads" a local source image into the cache file; returns it, or null when the source is missing. */
    public static Bitmap copyThumb(String source, String target) {
        return copyThumb(source, target, 0, 0);
    }

    public static Bitmap copyThumb(String source, String target, int width, int height) {
        Bitmap bitmap = decode(source, width, height);
        if (bitmap != null && target != null) {
            BitmapUtils.saveBitmapToFile(bitmap, target);
        }
        return bitmap;
    }
}
