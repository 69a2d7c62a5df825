/*
 * Describes a door lock's abilities in nested form: a DlSet group of setting flags, a DlUser group
 * for face-user management, and top-level upgrade, remote-lock and temporary-password flags, each
 * bound to a JSON key. parseToDoorFunctionBean flattens this back into a DoorFunctionBean, the
 * reverse direction of DoorFunctionBean.createDoorLockAbilityBean. DlSetBean combines its flags
 * into two booleans that decide whether installation settings and the door-lock settings tab are
 * shown. DlUserBean decides whether user management is shown.
 */
package com.lib.sdk.bean.doorlock;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DoorLockAbilityBean implements Serializable {

    /**
     * Must be non-null before parseToDoorFunctionBean runs, since that method reads it without a
     * check.
     */
    @JSONField(name = "DlSet")
    private DlSetBean dlSetBean;
    /**
     * May be null, in which case parseToDoorFunctionBean leaves the flat bean's userManager null.
     */
    @JSONField(name = "DlUser")
    private DlUserBean dlUserBean;
    @JSONField(name = "Upgrade")
    private boolean upgrade;
    @JSONField(name = "RemoteLock")
    private boolean remoteLock;
    @JSONField(name = "TmpPasswd")
    private boolean tempPwd;
    @JSONField(name = "TmpPwdRange")
    private int[] tmpPwdRange; //临时密码范围值

    public DlSetBean getDlSetBean() {
        return dlSetBean;
    }

    public void setDlSetBean(DlSetBean dlSetBean) {
        this.dlSetBean = dlSetBean;
    }

    public DlUserBean getDlUserBean() {
        return dlUserBean;
    }

    public void setDlUserBean(DlUserBean dlUserBean) {
        this.dlUserBean = dlUserBean;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isRemoteLock() {
        return remoteLock;
    }

    public void setRemoteLock(boolean remoteLock) {
        this.remoteLock = remoteLock;
    }

    public boolean isTempPwd() {
        return tempPwd;
    }

    public int[] getTmpPwdRange() {
        return tmpPwdRange;
    }

    public void setTmpPwdRange(int[] tmpPwdRange) {
        this.tmpPwdRange = tmpPwdRange;
    }

    public void setTempPwd(boolean tempPwd) {
        this.tempPwd = tempPwd;
    }

    /**
     * Copies fifteen DlSet flags, the user group, the password range and the three top-level flags
     * into a new DoorFunctionBean. oneKeyDefense, normalOpenModeDate, supportDeadbolt,
     * supportFinger, supportOpenDirectionSelfCheck and newDoorLockAbility are not copied, so they
     * stay false in the result. Its mask array stays null, so calling createDoorLockAbilityBean on
     * that result sets newDoorLockAbility to false.
     */
    public DoorFunctionBean parseToDoorFunctionBean() {
        DoorFunctionBean doorFunctionBean = new DoorFunctionBean();
        doorFunctionBean.setAutoLock(dlSetBean.isAutoLock());
        doorFunctionBean.setDeployDefense(dlSetBean.isDeployDefense());
        doorFunctionBean.setHumanSensor(dlSetBean.isHumanSensor());
        doorFunctionBean.setMotorTorque(dlSetBean.isMotorTorque());
        doorFunctionBean.setPirConfig(dlSetBean.isPirConfig());
        doorFunctionBean.setFaceAlarmTone(dlSetBean.isFaceAlarmTone());
        doorFunctionBean.setNormalOpenMode(dlSetBean.isNormalOpenMode());
        doorFunctionBean.setUnlockDirection(dlSetBean.isUnlockDirection());
        doorFunctionBean.setUnlockMode(dlSetBean.isUnlockMode());
        doorFunctionBean.setVolumeControl(dlSetBean.isVolumeControl());

        doorFunctionBean.setLockBackTime(dlSetBean.isLockBackTime());
        doorFunctionBean.setLockBodyChoose(dlSetBean.isLockBodyChoose());
        doorFunctionBean.setDoorLockReset(dlSetBean.isDoorLockReset());
        doorFunctionBean.setLanguageSet(dlSetBean.isLanguageSet());
        doorFunctionBean.setReverseTime(dlSetBean.isReverseTime());
        if (dlUserBean != null)
            doorFunctionBean.setUserManager(dlUserBean);
        if (tmpPwdRange != null) {
            // Shares the array reference rather than copying it.
            doorFunctionBean.setTmpPwdRange(tmpPwdRange);
        }
        doorFunctionBean.setUpgrade(upgrade);
        doorFunctionBean.setRemoteLock(remoteLock);
        doorFunctionBean.setTempPwd(tempPwd);

        return doorFunctionBean;
    }

    /**
     * The capitalized fields are bound through their annotations to keys of the same spelling,
     * while their getters and setters use lower-camel names.
     */
    public static class DlSetBean {
        @JSONField(name = "UnlockDirection")
        private boolean UnlockDirection;
        @JSONField(name = "AutoLock")
        private boolean AutoLock; //自动上锁
        @JSONField(name = "UnlockMode")
        private boolean UnlockMode;
        @JSONField(name = "VolumeControl")
        private boolean VolumeControl; //音量控制
        @JSONField(name = "MotorTorque")
        private boolean MotorTorque; //马达力矩
        @JSONField(name = "NormalOpenMode")
        private boolean NormalOpenMode; //常开模式
        @JSONField(name = "DeployDefense")
        private boolean DeployDefense; //布防设置
        @JSONField(name = "HumanSensor")
        private boolean HumanSensor; //人体感应开关
        @JSONField(name = "FaceAlarmTone")
        private boolean FaceAlarmTone; //人脸提示音
        @JSONField(name = "PirConfig")
        private boolean PirConfig; //PIR设置
        @JSONField(name = "DoorLockReset")
        private boolean doorLockReset; //门锁恢复出厂设置
        @JSONField(name = "Language")
        private boolean languageSet; //语言设置
        @JSONField(name = "LockBackTime")
        private boolean lockBackTime; //回锁时间
        @JSONField(name = "ReverseTime")
        private boolean reverseTime; //反锁时间
        @JSONField(name = "LockBody")
        private boolean lockBodyChoose; //门体选择

        /**
         * Has no JSON key. createDoorLockAbilityBean sets it to true whenever a mask array was
         * present, even an empty one.
         */
        private boolean isNewDoorLockAbility; //是否由能力掩码解析而来
        /**
         * Has no JSON key. It is filled during conversion from mask group 2 bit 5 on the
         * DoorFunctionBean side.
         */
        private boolean supportOpenDirectionSelfCheck; //开门方向自检设置

        /**
         * These two carry no JSONField name. They are copied from DoorFunctionBean, which decodes
         * them from mask group 1 bit 5 and group 2 bit 7.
         */
        private boolean oneKeyDefense;  //一键布防
        private boolean normalOpenModeDate;//常开模式-日期 支持

        public boolean isOneKeyDefense() {
            return oneKeyDefense;
        }

        public void setOneKeyDefense(boolean oneKeyDefense) {
            this.oneKeyDefense = oneKeyDefense;
        }

        public boolean isNormalOpenModeDate() {
            return normalOpenModeDate;
        }

        public void setNormalOpenModeDate(boolean normalOpenModeDate) {
            this.normalOpenModeDate = normalOpenModeDate;
        }

        /**
         * Copied from DoorFunctionBean, which decodes it from mask group 2 bit 6.
         */
        private boolean supportDeadbolt; //支持单锁梁

        /**
         * Copied from DoorFunctionBean, where only its setter changes it.
         */
        private boolean supportFinger; //支持指纹

        public boolean isNewDoorLockAbility() {
            return isNewDoorLockAbility;
        }

        public void setNewDoorLockAbility(boolean newDoorLockAbility) {
            this.isNewDoorLockAbility = newDoorLockAbility;
        }

        public boolean isSupportDeadbolt() {
            return supportDeadbolt;
        }

        public void setSupportDeadbolt(boolean supportDeadbolt) {
            this.supportDeadbolt = supportDeadbolt;
        }

        public boolean isSupportOpenDirectionSelfCheck() {
            return supportOpenDirectionSelfCheck;
        }

        public void setSupportOpenDirectionSelfCheck(boolean supportOpenDirectionSelfCheck) {
            this.supportOpenDirectionSelfCheck = supportOpenDirectionSelfCheck;
        }

        public boolean isSupportFinger() {
            return supportFinger;
        }

        public void setSupportFinger(boolean supportFinger) {
            this.supportFinger = supportFinger;
        }

        public boolean isLanguageSet() {
            return languageSet;
        }

        public void setLanguageSet(boolean languageSet) {
            this.languageSet = languageSet;
        }

        public boolean isLockBodyChoose() {
            return lockBodyChoose;
        }

        public void setLockBodyChoose(boolean lockBodyChoose) {
            this.lockBodyChoose = lockBodyChoose;
        }

        public boolean isLockBackTime() {
            return lockBackTime;
        }

        public void setLockBackTime(boolean lockBackTime) {
            this.lockBackTime = lockBackTime;
        }

        public boolean isReverseTime() {
            return reverseTime;
        }

        public void setReverseTime(boolean reverseTime) {
            this.reverseTime = reverseTime;
        }

        public boolean isDoorLockReset() {
            return doorLockReset;
        }

        public void setDoorLockReset(boolean doorLockReset) {
            this.doorLockReset = doorLockReset;
        }

        public boolean isPirConfig() {
            return PirConfig;
        }

        public void setPirConfig(boolean pirConfig) {
            PirConfig = pirConfig;
        }

        public boolean isUnlockDirection() {
            return UnlockDirection;
        }

        public void setUnlockDirection(boolean unlockDirection) {
            UnlockDirection = unlockDirection;
        }

        public boolean isAutoLock() {
            return AutoLock;
        }

        public void setAutoLock(boolean autoLock) {
            AutoLock = autoLock;
        }

        public boolean isUnlockMode() {
            return UnlockMode;
        }

        public void setUnlockMode(boolean unlockMode) {
            UnlockMode = unlockMode;
        }

        public boolean isVolumeControl() {
            return VolumeControl;
        }

        public void setVolumeControl(boolean volumeControl) {
            VolumeControl = volumeControl;
        }

        public boolean isMotorTorque() {
            return MotorTorque;
        }

        public void setMotorTorque(boolean motorTorque) {
            MotorTorque = motorTorque;
        }

        public boolean isNormalOpenMode() {
            return NormalOpenMode;
        }

        public void setNormalOpenMode(boolean normalOpenMode) {
            NormalOpenMode = normalOpenMode;
        }

        public boolean isDeployDefense() {
            return DeployDefense;
        }

        public void setDeployDefense(boolean deployDefense) {
            DeployDefense = deployDefense;
        }

        public boolean isHumanSensor() {
            return HumanSensor;
        }

        public void setHumanSensor(boolean humanSensor) {
            HumanSensor = humanSensor;
        }

        public boolean isFaceAlarmTone() {
            return FaceAlarmTone;
        }

        public void setFaceAlarmTone(boolean faceAlarmTone) {
            FaceAlarmTone = faceAlarmTone;
        }

        /**
         * 是否显示安装设置界面
         */
        public boolean isShowInstallSettings() {
            // True as soon as any of unlockDirection, motorTorque or normalOpenMode is true, and
            // false only when all three are false.
            return isUnlockDirection() || isMotorTorque() || isNormalOpenMode();
        }

        /**
         * 是否显示门锁设置Tab
         */
        public boolean isShowDoorLockSettings() {
            // Folds in the install result, so any install flag also shows this tab. lockBackTime,
            // reverseTime, lockBodyChoose and the unannotated flags play no part. For example, a
            // lock with only lockBackTime true returns false.
            return isShowInstallSettings() ||
                    isUnlockMode() ||
                    isDeployDefense() ||
                    isFaceAlarmTone() ||
                    isVolumeControl() ||
                    isHumanSensor() ||
                    isAutoLock() ||
                    isPirConfig() || isDoorLockReset() || isLanguageSet();
        }
    }


    /**
     * Carries the face-user type mask and the face record count. createDoorLockAbilityBean copies
     * both in from DoorFunctionBean's userManager.
     */
    public static class DlUserBean {
        @JSONField(name = "TypeMsk")
        private String TypeMsk; //可用于人脸用户管理

        @JSONField(name = "RtFaceNum")
        private int RtFaceNum; //人脸记录数


        // 获取可用于人脸用户管理
        public String getTypeMsk() {
            return TypeMsk;
        }

        public void setTypeMsk(String typeMsk) {
            TypeMsk = typeMsk;
        }


        public int getRtFaceNum() {
            return RtFaceNum;
        }

        public void setRtFaceNum(int rtFaceNum) {
            RtFaceNum = rtFaceNum;
        }

        /**
         * Returns true whenever TypeMsk is non-null, whatever RtFaceNum holds. A DlUserBean built
         * without a user manager has a null TypeMsk and returns false.
         */
        public boolean isShowUserManager() {
            return getTypeMsk() != null;
        }
    }
}
