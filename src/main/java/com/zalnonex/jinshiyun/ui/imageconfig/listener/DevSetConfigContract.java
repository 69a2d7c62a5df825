/*
 * Pairs the interfaces for the firmware settings list: the presenter reads or writes settings by
 * instruction code and config type, and the view receives save results, refresh requests and
 * errors keyed by the same code.
 */
package com.zalnonex.jinshiyun.ui.imageconfig.listener;

/**
 * 固件设置列表的 View 层和 Model 层的接口
 */
public class DevSetConfigContract {

    // 对应的 View 层需要实现的接口
    public interface IDevCameraSetView {
        /**
         * resultCode is reported back under the instructCode of the request it answers.
         */
        void onSaveResult(String instructCode, int resultCode);

        void onUpdateView(String instructCode, String confType);

        void error(String instructCode, String errorMsg);
    }

    // 对应的 Presenter 层(相当于 Model )需要实现的接口
    public interface IDevCameraSetPresenter {
        void getInfo(String instructCode, boolean tag);

        void getFunInfo(String instructCode, boolean tag);

        void setInfo(String instructCode, String confType, boolean isAutoSave);

        void setFunInfo(String instructCode, String confType, boolean isAutoSave);

        void setCmdInfo(String instructCode, String confType, int confValue); // 用于操作补光灯模式、灯亮灭、云台切换
    }

}
