// Stand-in for the camera maker's FunSDK (native, not served): CloudImageManager, thumbnails of cloud recordings and alarm pictures.
package com.manager.image;

import android.graphics.Bitmap;

import com.lib.sdk.bean.alarm.AlarmInfo;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.stub.StubCameras;

import java.io.File;

/** Only local image paths can be fetched: the stand-in cloud has no network. */
public class CloudImageManager extends BaseImageManager {

    /** key: the folder downloaded thumbnails are kept in. */
    public CloudImageManager(String key) {
        super(key);
    }

    /**
     * Fetches a cloud recording's thumbnail (its picUrl) scaled to width x height; answers
     * onDownloadResult(false, cachedPath, bitmap, 0, seq), or with a null bitmap and ERROR_NOT_FOUND.
     */
    public void downloadVideoThumb(final CloudMediaFileInfoBean info, final int seq, final int width, final int height) {
        final OnImageManagerListener l = listener;
        final String target = cacheFile(info).getPath();
        StubCameras.post(() -> {
            Bitmap bitmap = BaseImageManager.copyThumb(info.getPicUrl(), target, width, height);
            if (l != null) {
                l.onDownloadResult(false, target, bitmap, bitmap != null ? 0 : StubCameras.ERROR_NOT_FOUND, seq);
            }
        });
    }

    /** A cloud recording's thumbnail if it was downloaded before; null otherwise. */
    public Bitmap getPicBitmap(CloudMediaFileInfoBean info, boolean onlyLocal) {
        return info == null ? null : decode(cacheFile(info).getPath(), 0, 0);
    }

    /** An alarm's picture when it is a local file; null otherwise. */
    public Bitmap getPicBitmap(AlarmInfo info, boolean onlyLocal) {
        return info == null ? null : decode(info.getPic(), 0, 0);
    }

    private File cacheFile(CloudMediaFileInfoBean info) {
        String id = info.getId() != null ? info.getId() : String.valueOf(info.getStartTime());
        return new File(cacheDir, "cloud_" + devId + "_" + id.replaceAll("[^0-9A-Za-z_-]", "") + ".jpg");
    }
}
