// Stand-in for the camera maker's FunSDK (native, not served): FileManagerInterface, what a file-search manager does.
package com.manager.device.media.file;

import com.manager.db.SearchFileInfo;

public interface FileManagerInterface {
    boolean init();

    void unInit();

    boolean searchRecordByFile(String devId, SearchFileInfo searchInfo);

    boolean searchRecordByFile(String devId, SearchFileInfo searchInfo, int timeout);

    boolean searchRecordByCloud(String devId, SearchFileInfo searchInfo);

    boolean searchRecordByShortVideo(String devId, SearchFileInfo searchInfo);

    boolean searchPictureByFile(String devId, SearchFileInfo searchInfo);

    boolean searchPictureByFile(String devId, SearchFileInfo searchInfo, int timeout);

    boolean deleteRecordByCloud(String devId, String... videoId);
}
