/*
 * Abstract base for recorded-video playback that turns FunSDK callback messages into listener
 * events and keeps a per-slot table of where recordings exist. Search replies go through the
 * subclass's getRecordTimes. The bytes it returns are regrouped into five-byte char rows for the
 * listener, and showRecordType splits each byte into two boolean slots stored in DevDataCenter.
 * dealWithRecordEffectiveByMinute later reads that table to move a requested slot to the nearest
 * slot that has a recording. Playback messages stop, pause or report on the media handle held in
 * playerAttribute, and every message is also passed to the superclass handler.
 */
package com.manager.device.media.playback;

import android.os.Message;
import android.view.ViewGroup;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.manager.db.DevDataCenter;
import com.manager.device.media.MediaManager;
import com.manager.device.media.attribute.RecordPlayerAttribute;
import com.manager.image.BaseImageManager;

import java.util.TreeMap;

/**
 * 录像管理类
 * <p>功能：
 * <p>
 * 1. 视频录像节点搜索
 * <p>
 * 2. 播放录像文件
 * <p>
 * 3. 搜索录像截图
 * <p>
 *
 */
public abstract class RecordManager extends MediaManager<RecordPlayerAttribute, MediaManager.OnRecordManagerListener>
        implements RecordManagerInterface, IFunSDKResult {
    /**
     * When false, stopDevSearchPic and therefore stopSearchFile make no SDK call.
     */
    protected boolean isThumb = false;
    // 是否正在搜索
    protected boolean isSearching = false;
    /**
     * showRecordType writes its two flags per search byte into this data center.
     */
    private DevDataCenter devDataCenter = DevDataCenter.getInstance();

    public RecordManager(ViewGroup mediaContain, RecordPlayerAttribute playUIAttribute) {
        super(mediaContain, playUIAttribute);
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Handled cases break out and then still call the superclass handler, so MediaManager sees
        // every message whether or not it is handled here.
        switch (msg.what) {
            // 搜索录像返回
            case 5102:
            case 5131: {
                // A negative arg1 marks a failed search, and the listener gets null instead of
                // rows.
                if (msg.arg1 < 0) {
                    if (mediaManagerLs != null) {
                        mediaManagerLs.searchResult(playerAttribute, null);
                    }
                } else {
                    byte[] bTimes = getRecordTimes(msg.arg2, msgContent.pData, 1);
                    if (null != bTimes) {
                        // Has room for 144 rows of five bytes, so it holds at most 720 bytes; for
                        // example, bytes 5 to 9 become cTimes[1].
                        char[][] cTimes = new char[144][];
                        for (int i = 0, j = 0; i < bTimes.length; i += 5, j++) {
                            cTimes[j] = new char[]{
                                    (char) bTimes[i],
                                    (char) bTimes[i + 1],
                                    (char) bTimes[i + 2],
                                    (char) bTimes[i + 3],
                                    (char) bTimes[i + 4]
                            };
                        }
                        // 是否有录像
                        boolean hasRecord = false;
                        // Every byte is visited, not just up to the first hit, because
                        // showRecordType also stores both slots of each byte; hasRecord ends true
                        // only if some byte is non-zero.
                        for (int a = 0; a < bTimes.length; a++) {
                            int hour = showRecordType(a, bTimes[a]);
                            if (hour >= 0 && !hasRecord) {
                                hasRecord = true;
                            }
                        }

                        if (mediaManagerLs != null) {
                            mediaManagerLs.searchResult(playerAttribute,
                                    hasRecord ? cTimes : null);
                        }
                    } else {
                        if (mediaManagerLs != null) {
                            mediaManagerLs.searchResult(playerAttribute, null);
                        }
                    }
                }
                break;
            }

            // 录像播放完毕
            case 5509: {
                playCompleted();
            }
            break;
            case 5500: {
                if (mediaManagerLs != null) {
                    mediaManagerLs.onMediaPlayState(playerAttribute, 20);
                }
            }
            break;
            case 5501:
            case 5511: {
                // 失败时停止播放,否则暂停正在播放的录像
                if (msg.arg1 < 0 && playerAttribute.getPlayHandle() != 0) {
                    stopPlay();
                } else if (playerAttribute.getPlayState() == 1) {
                    FunSDK.MediaPause(playerAttribute.getPlayHandle(), 0, 0);
                    setPlayState(0);
                }
            }
            break;
            default:
                return super.OnFunSDKResult(msg, msgContent);
        }
        return super.OnFunSDKResult(msg, msgContent);
    }

    /**
     * 获取是否有录像
     */
    protected int showRecordType(int num, byte bRecordFile) {
        int hour = 0;
        boolean hasRecord = false;
        boolean hasMain = false;
        boolean hasExt = false;
        int main = 0;
        int ext = 0;

        // The low nibble decides slot num*2 and the high nibble decides slot num*2+1.
        hour = num * 2;
        hasRecord = !((bRecordFile >> 4) == 0 && (bRecordFile & 0xf) == 0);
        hasExt = ((bRecordFile & 0xf) != 0);
        main = hasRecord && hasExt ? hour : main;
        devDataCenter.setHasRecordFile(hour, hasExt);
        hour++;
        hasMain = ((bRecordFile >> 4) != 0);
        // Example with num 3: 0x12 stores 6 and 7 as true and returns 6, 0x10 stores 6 false and 7
        // true and returns 7, and 0x00 stores both false and returns -1.
        ext = hasMain && hasRecord && main == 0 ? hour : main;

        devDataCenter.setHasRecordFile(hour, hasMain);

        ext = !hasRecord ? -1 : ext;

        return ext;
    }

    /**
     * Subclasses decode arg2 and pData into one byte per slot pair; returning null makes the
     * listener get null.
     */
    protected abstract byte[] getRecordTimes(int num, byte[] data, int nVideoNum);

    /**
     * 处理播放录像播放完毕回调
     */
    private void playCompleted() {
        // Resetting the handle to 0 makes the 5501/5511 branch and this guard treat playback as
        // already stopped, so a repeated 5509 does nothing.
        if (playerAttribute != null && playerAttribute.getPlayHandle() != 0) {
            FunSDK.MediaStop(playerAttribute.getPlayHandle());
            playerAttribute.setPlayHandle(0);
            playerAttribute.setRecord(false);
            setPlayState(16);
        }
    }

    public void initVideoThumb(String path, String name,
                               final BaseImageManager.OnImageManagerListener listener) {

    }

    @Override
    public void stopDevSearchPic() {
        if (isThumb) {
            FunSDK.StopDevSearchPic(userId, getDevId(), 0);
        }
    }

    @Override
    public void stopSearchFile() {
        stopDevSearchPic();
    }

    @Override
    public int setPlaySpeed(int speed) {
        if (playerAttribute != null
                && playerAttribute.getPlayHandle() != 0) {
            // The SDK is only called when the speed changes; the method returns 0 in every case.
            if (playerAttribute.getPlaySpeed() != speed) {
                playerAttribute.setPlaySpeed(speed);
                FunSDK.MediaSetPlaySpeed(playerAttribute.getPlayHandle(),
                        playerAttribute.getPlaySpeed(), 0);
            }
        }
        return 0;
    }

    /**
     * 根据时间处理是否显示有录像节点
     */
    @Override
    public int dealWithRecordEffectiveByMinute(int hour) {
        int result = -1;
        //获取录像数据
        TreeMap<Integer, Boolean> hasRecordFile = DevDataCenter.getInstance().getHasRecordFile();
        if (null == hasRecordFile) {
            return -1;
        }
        // A slot that itself has a recording is returned unchanged.
        if (hasRecordFile.containsKey(hour) && Boolean.TRUE.equals(hasRecordFile.get(hour))) {
            return hour;
        }
        int before = hour;
        int after = hour;
        boolean b_before = false;
        // Reached only when hour itself has no record; the nearest true slot in either direction
        // is used.
        for (before -= 1; before >= 0; before -= 1) {
            if (Boolean.TRUE.equals(hasRecordFile.get(before))) {
                b_before = true;
                break;
            }
        }
        boolean b_after = false;
        // Keys are assumed to run from 0 to size()-1, so the forward scan stops at the map's size
        // and the backward scan stops at 0.
        for (after += 1; after < hasRecordFile.size(); after += 1) {
            if (Boolean.TRUE.equals(hasRecordFile.get(after))) {
                b_after = true;
                break;
            }
        }

        // 前后都有录像,取最接近的
        if (b_after && b_before) {
            // Example: hour 10 with true slots at 7 and 12 gives distances 3 and 2, so 12 wins; on
            // a tie the earlier slot is kept.
            int d_before = Math.abs(before - hour);
            int d_after = Math.abs(after - hour);
            if (d_after < d_before) {
                result = after;
            } else {
                result = before;
            }
        } else if (b_after) { // 后面有录像,使用后面的
            result = after;
        } else if (b_before) { //否则前面有,使用 前面的
            result = before;
        }
        // This is still -1 when no slot in either direction is true.
        return result;
    }
}
