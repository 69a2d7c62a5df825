/*
 * Drives firmware check and upgrade through the device manager for the presenter's device id.
 * checkDevUpgrade must report newer firmware before startDevUpgrade sends anything.
 * isDevUpgradeEnable carries that answer between the two calls, and a failed check or a finished
 * upgrade clears it. Check results reach the view through onUpdateView and
 * onCheckDevUpgradeResult. Upgrade progress and failures reach it through
 * onDevUpgradeProgressResult.
 */
package com.zalnonex.jinshiyun.ui.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.zalnonex.jinshiyun.ui.listener.DevAboutContract;
import com.manager.device.DeviceManager;
import com.xm.activity.base.XMBasePresenter;

/**
 * Firmware check and upgrade of a device. The check result decides whether an upgrade can be
 * started; progress and completion go to the view passed to the constructor.
 */
public class DevAboutPresenter extends XMBasePresenter<DeviceManager> {

    /**
     * Compared against the upgradeState the manager reports; they match the 3 and 10 of the view
     * contract.
     */
    public static final int UPGRADE_STATE_PROGRESS = 3; // 升级中
    public static final int UPGRADE_STATE_COMPLETE = 10; // 升级完成

    private final DevAboutContract.IDevAboutView iDevAboutView;
    /**
     * Set by the last successful check; startDevUpgrade is only sent while it is true.
     */
    private boolean isDevUpgradeEnable;

    public DevAboutPresenter(DevAboutContract.IDevAboutView iDevAboutView) {
        this.iDevAboutView = iDevAboutView;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    /**
     * 检查设备是否有新固件
     */
    public void checkDevUpgrade() {
        // A check reports no progress, so its progress callback is left empty.
        manager.checkDevUpgrade(getDevId(), new DeviceManager.OnDevUpgradeListener() {
            @Override
            public void onCheckUpgradeResult(String devId, boolean isNeedUpgrade, String upgradeInfo) {
                LogUtils.d("DevAbout", "checkDevUpgrade: devId=" + devId + " isNeedUpgrade=" + isNeedUpgrade);
                // Each check overwrites the earlier answer, so a later check returning false
                // blocks a start.
                isDevUpgradeEnable = isNeedUpgrade;
                // The raw info is forwarded only when present; the check result is reported either
                // way.
                if (upgradeInfo != null) {
                    iDevAboutView.onUpdateView(upgradeInfo);
                }
                iDevAboutView.onCheckDevUpgradeResult(true, isNeedUpgrade);
            }

            @Override
            public void onUpgradeProgress(String devId, int upgradeState, int progress) {
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.d("DevAbout", "checkDevUpgrade failed: devId=" + devId + " errorId=" + errorId);
                // Clearing the flag keeps an earlier successful check from enabling an upgrade
                // after this failure.
                isDevUpgradeEnable = false;
                iDevAboutView.onCheckDevUpgradeResult(false, false);
            }
        });
    }

    public boolean isDevUpgradeEnable() {
        return isDevUpgradeEnable;
    }

    /**
     * 开始升级；does nothing unless the last check found newer firmware.
     */
    public void startDevUpgrade() {
        // Returns without any view callback, so the view gets no sign that nothing was sent.
        if (!isDevUpgradeEnable) {
            return;
        }
        manager.startDevUpgrade(getDevId(), new DeviceManager.OnDevUpgradeListener() {
            @Override
            public void onCheckUpgradeResult(String devId, boolean isNeedUpgrade, String upgradeInfo) {
            }

            @Override
            public void onUpgradeProgress(String devId, int upgradeState, int progress) {
                LogUtils.d("DevAbout", "upgrade: state=" + upgradeState + " progress=" + progress);
                // After completion another upgrade needs a fresh check.
                if (upgradeState == UPGRADE_STATE_COMPLETE) {
                    isDevUpgradeEnable = false;
                }
                iDevAboutView.onDevUpgradeProgressResult(upgradeState, progress);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                LogUtils.d("DevAbout", "upgrade failed: devId=" + devId + " errorId=" + errorId);
                // A failure reuses the progress callback, with errorId in the state argument and
                // progress 0.
                iDevAboutView.onDevUpgradeProgressResult(errorId, 0);
            }
        });
    }
}
