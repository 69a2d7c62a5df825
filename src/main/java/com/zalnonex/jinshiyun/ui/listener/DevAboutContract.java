package com.zalnonex.jinshiyun.ui.listener;

import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract;

/**
 * 设备固件升级的 View 层接口
 */
public class DevAboutContract {

    // 对应的 View 层需要实现的接口
    public interface IDevAboutView extends DevSetConfigContract.IDevCameraSetView {

        /**
         * The raw upgrade information the device reported with its check result.
         */
        void onUpdateView(String result);

        /**
         * isSuccess is false when the check itself failed; isNeedUpgrade is true when newer
         * firmware is available.
         */
        void onCheckDevUpgradeResult(boolean isSuccess, boolean isNeedUpgrade);

        /**
         * upgradeState 3 reports progress (0-100), 10 reports a finished upgrade.
         */
        void onDevUpgradeProgressResult(int upgradeState, int progress);

        /**
         * Views that only show device information do not react to config saves, so a save result
         * is ignored unless the view overrides this.
         */
        @Override
        default void onSaveResult(String instructCode, int resultCode) {
        }
    }
}
