/*
 * Callbacks that the download handler and the update dialog invoke on the update manager, for
 * starting a download, reporting progress and completion, installing or clearing the package, and
 * relaying button clicks.
 */
package com.zalnonex.jinshiyun.updapte;

import java.io.File;

public interface DownloadControl {

    //用于点击按钮开始下载事件
    void downloadApk();

    void unregisterContentObserver();

    //下载进度回调
    void onProgress(int progress);

    void clearCurrentTask();

    //下载完成回调
    void onComplete();

    //安装应用程序
    void installApk(File file);

    //获取下载的安装包，用于安装失败or签名效验不通过删除文件
    File getDownloadFile();

    void stopLoad();

    void onCancelClick();

    void onDownLoadClick();

}
