package com.zalnonex.jinshiyun.ui.record.listener;

import android.graphics.Bitmap;

/**
 * 卡存相册的 View 层接口
 */
public class DevPictureContract {

    // 对应的 View 层需要实现的接口
    public interface IDevPictureView {
        void onSearchCalendarResult(boolean isSuccess, Object result);

        /**
         * The picture search of the selected day has finished; the presenter's picture list holds
         * the result.
         */
        void onUpdateView();

        /**
         * state 1 download started, 5 failed, 6 finished (filePath is the saved picture).
         */
        void onDownloadResult(int state, String filePath);

        /**
         * seq is the list position passed to the thumbnail request.
         */
        void onDownThumb(boolean isSuccess, String imagePath, Bitmap bitmap, int seq);
    }
}
