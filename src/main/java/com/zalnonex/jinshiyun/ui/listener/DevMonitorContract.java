package com.zalnonex.jinshiyun.ui.listener;

import com.lib.sdk.bean.Dev4GInfoBean;
import com.lib.sdk.bean.ElectCapacityBean;
import com.lib.sdk.bean.WifiRouteInfo;
import com.xm.linke.face.FaceFeature;

/**
 * 实时预览界面的 View 层接口
 */
public class DevMonitorContract {

    // 对应的 View 层需要实现的接口
    public interface IDevMonitorView {
        /**
         * Device login result; errorId is the SDK error code on failure (-99991 means the login
         * timed out).
         */
        void onLoginResult(boolean isSuccess, int errorId);

        /**
         * Play state of a channel (0 playing, 28 buffering); errorId is negative when playback
         * failed.
         */
        void onPlayState(int chnId, int state, int errorId);

        void onFeedResult(boolean isSuccess, byte[] values, String errorMsg);

        void onLightCtrlResult(String jsonData);

        void onUpdateFaceFrameView(FaceFeature[] faceFeatures, int width, int height);

        void onWiFiSignalLevelResult(WifiRouteInfo wifiRouteInfo);

        /**
         * Battery level of a low-power device; null when it could not be read.
         */
        void onElectCapacityResult(ElectCapacityBean electCapacityBean);

        /**
         * 4G signal of the device; null when it could not be read.
         */
        void on4GSignalLevelResult(Dev4GInfoBean dev4GInfoBean);

        /**
         * Current stream bit rate, already formatted for display.
         */
        void onVideoRateResult(String rate);
    }
}
