// Stand-in for the camera maker's FunSDK (native, not served): MediaManager, base of the live and playback players.
package com.manager.device.media;

import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.stub.StubCameras;
import com.manager.device.media.attribute.PlayerAttribute;

import java.io.File;

/**
 * Video is not decoded: while a stream is open the window shows a plain dark placeholder with the
 * device id and the play state. States reported through onMediaPlayState: 0 playing, 1 paused,
 * 4 stopped, 16 playback finished, 18 recording saved, 19 snapshot saved, 28 opening/buffering.
 */
public abstract class MediaManager<T extends PlayerAttribute, L extends MediaManager.OnMediaManagerListener>
        implements IFunSDKResult {

    public static final int PLAY_STATE_PLAYING = 0;
    public static final int PLAY_STATE_PAUSED = 1;
    public static final int PLAY_STATE_STOPPED = 4;
    public static final int PLAY_STATE_COMPLETED = 16;
    public static final int PLAY_STATE_RECORD_SAVED = 18;
    public static final int PLAY_STATE_CAPTURE_SAVED = 19;
    public static final int PLAY_STATE_BUFFERING = 28;

    public interface OnMediaManagerListener {
        void onMediaPlayState(PlayerAttribute attribute, int state);

        /** time: "yyyy-MM-dd HH:mm:ss" of the frame shown; rate: bytes per second. */
        void onShowRateAndTime(PlayerAttribute attribute, boolean isFile, String time, long rate);

        void onVideoBufferEnd(PlayerAttribute attribute, MsgContent msgContent);

        /** The window was tapped (only when touchable). */
        default void onPlayStateClick(View view) {
        }

        void onFailed(PlayerAttribute attribute, int msgId, int errorId);
    }

    public interface OnRecordManagerListener extends OnMediaManagerListener {
        /** result: H264_DVR_FILE_DATA[] for a file search, char[144][5] for a search by time, null on failure or nothing found. */
        void searchResult(PlayerAttribute attribute, Object result);

        void onDeleteResult(boolean isFile, int result);

        void deleteVideoResult(String devId, boolean isSuccess, int errorId);
    }

    protected int userId;
    protected T playerAttribute;
    protected L mediaManagerLs;
    /** The play window's view (the placeholder) once a stream was started. */
    protected View surfaceView;
    /** 1: low-latency play mode; 0: normal. */
    protected int playMode;

    private final ViewGroup container;
    private boolean touchable;
    private boolean videoFullScreen;

    public MediaManager(ViewGroup container, T playerAttribute) {
        this.container = container;
        this.playerAttribute = playerAttribute;
        this.userId = FunSDK.GetId(0, this);
    }

    /** Prepares the window for a stream: shows the placeholder; a player about to open is "buffering". */
    public void start() {
        if (surfaceView == null && container != null) {
            TextView placeholder = new TextView(container.getContext());
            placeholder.setBackgroundColor(0xFF1E1E1E);
            placeholder.setTextColor(Color.LTGRAY);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setOnClickListener(v -> {
                if (touchable && mediaManagerLs != null) {
                    mediaManagerLs.onPlayStateClick(v);
                }
            });
            surfaceView = placeholder;
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (playerAttribute.getPlayHandle() == 0) {
            setPlayState(PLAY_STATE_BUFFERING);
        }
    }

    public void setOnMediaManagerListener(L listener) {
        this.mediaManagerLs = listener;
    }

    public String getDevId() {
        return playerAttribute.getDevId();
    }

    public void setDevId(String devId) {
        playerAttribute.setDevId(devId);
    }

    public MediaManager setChnId(int chnId) {
        playerAttribute.setChnnel(chnId);
        return this;
    }

    public int getPlayState() {
        return playerAttribute.getPlayState();
    }

    public void setPlayState(int state) {
        playerAttribute.setPlayState(state);
        updatePlaceholder();
        if (mediaManagerLs != null) {
            mediaManagerLs.onMediaPlayState(playerAttribute, state);
        }
    }

    public void pausePlay() {
        int handle = playerAttribute.getPlayHandle();
        if (handle != 0 && getPlayState() == PLAY_STATE_PLAYING) {
            FunSDK.MediaPause(handle, 1, 0);
            setPlayState(PLAY_STATE_PAUSED);
        }
    }

    public void rePlay() {
        int handle = playerAttribute.getPlayHandle();
        if (handle != 0 && getPlayState() == PLAY_STATE_PAUSED) {
            FunSDK.MediaPause(handle, 0, 0);
            setPlayState(PLAY_STATE_PLAYING);
        }
    }

    /** Closes the stream (a recording in progress is saved). */
    public void stopPlay() {
        int handle = playerAttribute.getPlayHandle();
        if (handle != 0) {
            FunSDK.MediaStop(handle);
            playerAttribute.setPlayHandle(0);
            playerAttribute.setRecord(false);
        }
        if (getPlayState() != PLAY_STATE_STOPPED) {
            setPlayState(PLAY_STATE_STOPPED);
        }
    }

    /** Closes the stream and removes the window's placeholder; the manager can start again later. */
    public void destroyPlay() {
        stopPlay();
        if (surfaceView != null && container != null) {
            container.removeView(surfaceView);
        }
        surfaceView = null;
    }

    public void openVoiceBySound() {
        playerAttribute.setSound(true);
        if (playerAttribute.getPlayHandle() != 0) {
            FunSDK.MediaSetSound(playerAttribute.getPlayHandle(), 100, 0);
        }
    }

    public void closeVoiceBySound() {
        playerAttribute.setSound(false);
        if (playerAttribute.getPlayHandle() != 0) {
            FunSDK.MediaSetSound(playerAttribute.getPlayHandle(), 0, 0);
        }
    }

    /** Fill the window instead of keeping the video's shape (the placeholder always fills it). */
    public void setVideoFullScreen(boolean fullScreen) {
        this.videoFullScreen = fullScreen;
    }

    /** Taps on the window are reported through onPlayStateClick. */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Saves a snapshot of the open stream into dir (state 19 follows); returns the picture's path,
     * or null when no stream is open.
     */
    public String capture(String dir) {
        int handle = playerAttribute.getPlayHandle();
        if (handle == 0 || dir == null) {
            return null;
        }
        String path = dir + File.separator + System.currentTimeMillis() + ".jpg";
        return FunSDK.MediaSnapImage(handle, path, 0) == 0 ? path : null;
    }

    public boolean isRecord() {
        return playerAttribute.isRecord();
    }

    /** Starts recording the open stream into dir; {@link #stopRecord()} saves it (state 18). */
    public void startRecord(String dir) {
        int handle = playerAttribute.getPlayHandle();
        if (handle == 0 || dir == null || isRecord()) {
            return;
        }
        String path = dir + File.separator + System.currentTimeMillis() + ".mp4";
        if (FunSDK.MediaStartRecord(handle, path, 0) == 0) {
            playerAttribute.setRecord(true);
        }
    }

    public void stopRecord() {
        if (isRecord()) {
            FunSDK.MediaStopRecord(playerAttribute.getPlayHandle(), 0);
            playerAttribute.setRecord(false);
        }
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        switch (msg.what) {
            case StubCameras.MSG_START_PLAY:
                // arg2 is the handle the answer is for; a subclass may already have closed it on error
                if (msg.arg1 < 0) {
                    int current = playerAttribute.getPlayHandle();
                    if (current == msg.arg2) {
                        stopPlay();
                    }
                    if ((current == msg.arg2 || current == 0) && mediaManagerLs != null) {
                        mediaManagerLs.onFailed(playerAttribute, msg.what, msg.arg1);
                    }
                } else if (msg.arg2 == playerAttribute.getPlayHandle()) {
                    if (getPlayState() != PLAY_STATE_PLAYING && getPlayState() != PLAY_STATE_PAUSED) {
                        setPlayState(PLAY_STATE_PLAYING);
                    }
                    if (mediaManagerLs != null) {
                        mediaManagerLs.onVideoBufferEnd(playerAttribute, msgContent);
                    }
                }
                break;
            case StubCameras.MSG_PLAY_INFO:
                if (mediaManagerLs != null) {
                    mediaManagerLs.onShowRateAndTime(playerAttribute, msg.arg2 == 1, msgContent.str, msg.arg1);
                }
                break;
            case StubCameras.MSG_SAVE_IMAGE:
            case StubCameras.MSG_SAVE_RECORD:
                if (mediaManagerLs != null) {
                    if (msg.arg1 < 0) {
                        mediaManagerLs.onFailed(playerAttribute, msg.what, msg.arg1);
                    } else {
                        mediaManagerLs.onMediaPlayState(playerAttribute, msg.what == StubCameras.MSG_SAVE_IMAGE
                                ? PLAY_STATE_CAPTURE_SAVED : PLAY_STATE_RECORD_SAVED);
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }

    private void updatePlaceholder() {
        if (!(surfaceView instanceof TextView)) {
            return;
        }
        String state;
        switch (getPlayState()) {
            case PLAY_STATE_PLAYING: state = "playing"; break;
            case PLAY_STATE_PAUSED: state = "paused"; break;
            case PLAY_STATE_STOPPED: state = "stopped"; break;
            case PLAY_STATE_COMPLETED: state = "finished"; break;
            case PLAY_STATE_BUFFERING: state = "connecting"; break;
            default: state = String.valueOf(getPlayState()); break;
        }
        ((TextView) surfaceView).setText(getDevId() + "\n" + state + "\n(stand-in camera, no video)");
    }
}
