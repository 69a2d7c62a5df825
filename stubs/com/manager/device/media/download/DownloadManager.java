// Stand-in for the camera maker's FunSDK (native, not served): DownloadManager, downloads recordings and pictures from the card or the cloud.
package com.manager.device.media.download;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.lib.FunSDK;
import com.lib.sdk.bean.cloudmedia.CloudMediaFileInfoBean;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lib.stub.StubCamera;
import com.lib.stub.StubCameras;
import com.manager.db.DownloadInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads run one after another on the main looper. Each reports state 1 (started), state 2
 * with progress 25/50/75/100, then 6 (done, the file is at getSaveFileName()) or 5 (failed: device
 * offline, file not found, or the file could not be written). A file with a "file" path in the run
 * data is copied; otherwise a picture is a small solid-colour JPEG and a recording a small
 * placeholder file (video is not decoded).
 */
public class DownloadManager {

    public interface OnDownloadListener {
        void onDownload(DownloadInfo info);
    }

    /** One manager per listener, so each caller hears only of its own downloads. */
    private static final Map<OnDownloadListener, DownloadManager> managers = new WeakHashMap<>();
    private static final DownloadManager unlistened = new DownloadManager(null);

    static {
        StubCameras.onReset(() -> {
            synchronized (managers) {
                for (DownloadManager m : managers.values()) {
                    m.clear();
                }
                managers.clear();
            }
            unlistened.clear();
        });
    }

    private final WeakReference<OnDownloadListener> listener;
    private final ArrayDeque<DownloadInfo> queue = new ArrayDeque<>();
    private boolean running;

    private DownloadManager(OnDownloadListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /** The manager of this listener; the listener gets the progress of the downloads added to it. */
    public static DownloadManager getInstance(OnDownloadListener listener) {
        if (listener == null) {
            return unlistened;
        }
        synchronized (managers) {
            DownloadManager manager = managers.get(listener);
            if (manager == null) {
                manager = new DownloadManager(listener);
                managers.put(listener, manager);
            }
            return manager;
        }
    }

    private synchronized void clear() {
        queue.clear();
        running = false;
    }

    public synchronized void addDownload(DownloadInfo info) {
        if (info != null) {
            queue.add(info);
        }
    }

    public synchronized void startDownload() {
        if (!running) {
            running = true;
            StubCameras.post(this::next);
        }
    }

    private void next() {
        DownloadInfo info;
        synchronized (this) {
            info = queue.poll();
            if (info == null) {
                running = false;
                return;
            }
        }
        info.setSeq(0);
        report(info, DownloadInfo.STATE_START, 0);
        byte[] content = content(info);
        if (content == null || info.getSaveFileName() == null) {
            finish(info, false);
            return;
        }
        step(info, content, 1);
    }

    private void step(final DownloadInfo info, final byte[] content, final int quarter) {
        StubCameras.post(() -> {
            report(info, DownloadInfo.STATE_PROGRESS, quarter * 25);
            if (quarter < 4) {
                step(info, content, quarter + 1);
            } else {
                finish(info, FunSDK.writeFile(info.getSaveFileName(), content));
            }
        });
    }

    private void finish(DownloadInfo info, boolean ok) {
        report(info, ok ? DownloadInfo.STATE_COMPLETE : DownloadInfo.STATE_FAILED, ok ? 100 : info.getDownloadProgress());
        StubCameras.post(this::next);
    }

    private void report(DownloadInfo info, int state, int progress) {
        info.setDownloadState(state);
        info.setDownloadProgress(progress);
        OnDownloadListener l = listener.get();
        if (l != null) {
            l.onDownload(info);
        }
    }

    /** The bytes to save, or null when the file cannot be had. */
    private byte[] content(DownloadInfo info) {
        if (!(info.getObj() instanceof H264_DVR_FILE_DATA)) {
            return null;
        }
        H264_DVR_FILE_DATA data = (H264_DVR_FILE_DATA) info.getObj();
        StubCamera camera = StubCameras.find(info.getDevId());
        if (camera == null) {
            return null;
        }
        StubCamera.MediaFile file;
        if (info.getDownloadType() == DownloadInfo.TYPE_CLOUD) {
            CloudMediaFileInfoBean bean = data.getAlarmExFileInfo() == null ? null
                    : JSON.parseObject(data.getAlarmExFileInfo(), CloudMediaFileInfoBean.class);
            file = bean == null ? null : camera.cloudFile(bean.getId());
        } else {
            file = camera.online ? camera.cardFile(data.getFileName(), data.getLongStartTime()) : null;
        }
        if (file == null) {
            return null;
        }
        if (file.file != null && new File(file.file).isFile()) {
            return readFile(file.file);
        }
        if (camera.pictures.contains(file)) {
            Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF37474F);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            bitmap.recycle();
            return ok ? jpeg.toByteArray() : null;
        }
        String text = "FunSDK stand-in recording (video is not decoded)\ndevice=" + camera.devId
                + "\nfrom=" + file.start + "\nto=" + file.end + "\n";
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[(int) new File(path).length()];
            int off = 0;
            int n;
            while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0) {
                off += n;
            }
            return Arrays.copyOf(buf, off);
        } catch (IOException e) {
            return null;
        }
    }
}
