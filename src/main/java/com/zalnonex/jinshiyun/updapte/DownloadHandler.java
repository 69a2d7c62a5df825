/*
 * Turns download status messages into calls on a DownloadControl. Progress reaches the control
 * directly, success finishes the UI, stops observing and starts installation, and failure stops
 * observing and removes the task. PENDING, PAUSED and any other status code fall to the default
 * branch and are ignored.
 */
package com.zalnonex.jinshiyun.updapte;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;

public class DownloadHandler extends Handler {

    private DownloadControl mDownloadControl;

    public DownloadHandler(DownloadControl downloadControl) {
        mDownloadControl = downloadControl;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what carries a DownloadManager status code and arg1 carries the percent; the
        // observer fills both.
        switch (msg.what) {
            case DownloadManager.STATUS_RUNNING:
                //下载过程
                mDownloadControl.onProgress(msg.arg1);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                //下载完成
                mDownloadControl.onProgress(100);
                mDownloadControl.onComplete();
                //注销观察者监听
                mDownloadControl.unregisterContentObserver();
                // getDownloadFile resolves the local path from the stored download id and can
                // return null.
                mDownloadControl.installApk(mDownloadControl.getDownloadFile());
                break;
            case DownloadManager.STATUS_FAILED:
                //下载失败
                mDownloadControl.unregisterContentObserver();
                // Removes the failed request from DownloadManager using the stored id.
                mDownloadControl.clearCurrentTask();
                break;
            default:
                break;
        }
    }
}
