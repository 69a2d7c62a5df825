/*
 * Holds a door lock's capability flags as read from JSON and turns them into a
 * DoorLockAbilityBean. Flags arrive either as named booleans or packed into DoorAbilityMask, an
 * array of hex strings with one string per group of eight bits. createDoorLockAbilityBean first
 * decodes the mask. Decoding works through parseMarkBit, whose setter calls overwrite the matching
 * boolean fields on this same object. Only after that does it copy every flag into a new
 * DlSetBean, so decoded values win over the named keys. User data and the temporary-password range
 * are carried over when present, and upgrade, remoteLock and tempPwd go onto the top-level bean.
 */
package com.lib.sdk.bean.doorlock;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.ConvertUtils;

import java.io.Serializable;

public class DoorFunctionBean implements Serializable {

    @JSONField(name = "UnlockDirection")
    private boolean unlockDirection;
    @JSONField(name = "AutoLock")
    private boolean autoLock;
    @JSONField(name = "UnlockMode")
    private boolean unlockMode;
    @JSONField(name = "VolumeControl")
    private boolean volumeControl;
    @JSONField(name = "MotorTorque")
    private boolean motorTorque;
    @JSONField(name = "NormalOpenMode")
    private boolean normalOpenMode;
    @JSONField(name = "DeployDefense")
    private boolean deployDefense;
    @JSONField(name = "HumanSensor")
    private boolean humanSensor;
    @JSONField(name = "FaceAlarmTone")
    private boolean faceAlarmTone;

    @JSONField(name = "RemoteLock")
    private boolean remoteLock;
    /**
     * Bound to the JSON key TmpPasswd rather than a key matching the field. Language, LockBody and
     * UserManage below likewise fill fields with other names, so the annotation, not the field
     * name, decides which key is read.
     */
    @JSONField(name = "TmpPasswd")
    private boolean tempPwd;
    /**
     * Only its TypeMsk and RtFaceNum are copied out by createDoorLockAbilityBean. When this is
     * null the result still gets a DlUserBean, just an empty one.
     */
    @JSONField(name = "UserManage")
    private DoorLockAbilityBean.DlUserBean userManager;
    @JSONField(name = "Upgrade")
    private boolean upgrade;
    @JSONField(name = "PirConfig")
    private boolean pirConfig;
    @JSONField(name = "DoorLockReset")
    private boolean doorLockReset;
    @JSONField(name = "Language")
    private boolean languageSet;
    @JSONField(name = "LockBackTime")
    private boolean lockBackTime;
    @JSONField(name = "ReverseTime")
    private boolean reverseTime;
    @JSONField(name = "LockBody")
    private boolean lockBodyChoose;
    /**
     * Holds one hex string per group of eight ability bits, with group 0 at index 0, and a 0x
     * prefix is accepted. When the array is non-null, the decoded bits for groups 0 to 2 overwrite
     * the named booleans above before conversion.
     */
    @JSONField(name = "DoorAbilityMask")
    private String[] doorLockAbilityMask;
    /**
     * Handed to the converted bean by reference. Nothing here checks its length or its values.
     */
    @JSONField(name = "TmpPwdRange")
    private int[] tmpPwdRange; //临时密码范围值


    /**
     * This flag and the others declared without a JSONField name are filled by mask decoding or
     * their setters. oneKeyDefense comes from group 1 bit 5 and normalOpenModeDate from group 2
     * bit 7.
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
     * Decoded from mask group 2 bit 6.
     */
    private boolean supportDeadbolt; //支持单锁梁

    public boolean isSupportDeadbolt() {
        return supportDeadbolt;
    }

    public void setSupportDeadbolt(boolean supportDeadbolt) {
        this.supportDeadbolt = supportDeadbolt;
    }

    public int[] getTmpPwdRange() {
        return tmpPwdRange;
    }

    public void setTmpPwdRange(int[] tmpPwdRange) {
        this.tmpPwdRange = tmpPwdRange;
    }

    /**
     * No mask bit sets this flag; it changes only through setSupportFinger and is copied into the
     * DlSetBean as it stands.
     */
    private boolean supportFinger; //支持指纹

    public boolean isSupportFinger() {
        return supportFinger;
    }

    public void setSupportFinger(boolean supportFinger) {
        this.supportFinger = supportFinger;
    }
    public String[] getDoorLockAbilityMask() {
        return doorLockAbilityMask;
    }

    public void setDoorLockAbilityMask(String[] doorLockAbilityMask) {
        this.doorLockAbilityMask = doorLockAbilityMask;
    }

    public boolean isPirConfig() {
        return pirConfig;
    }

    public void setPirConfig(boolean pirConfig) {
        this.pirConfig = pirConfig;
    }

    public boolean isUnlockDirection() {
        return unlockDirection;
    }

    public void setUnlockDirection(boolean unlockDirection) {
        this.unlockDirection = unlockDirection;
    }

    /**
     * Decoded from mask group 2 bit 5.
     */
    private boolean supportOpenDirectionSelfCheck; //开门方向自检

    public boolean isSupportOpenDirectionSelfCheck() {
        return supportOpenDirectionSelfCheck;
    }

    public void setSupportOpenDirectionSelfCheck(boolean supportOpenDirectionSelfCheck) {
        this.supportOpenDirectionSelfCheck = supportOpenDirectionSelfCheck;
    }


    public boolean isAutoLock() {
        return autoLock;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    public boolean isUnlockMode() {
        return unlockMode;
    }

    public void setUnlockMode(boolean unlockMode) {
        this.unlockMode = unlockMode;
    }

    public boolean isVolumeControl() {
        return volumeControl;
    }

    public void setVolumeControl(boolean volumeControl) {
        this.volumeControl = volumeControl;
    }


    public boolean isFaceAlarmTone() {
        return faceAlarmTone;
    }

    public void setFaceAlarmTone(boolean faceAlarmTone) {
        this.faceAlarmTone = faceAlarmTone;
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

    public boolean isMotorTorque() {
        return motorTorque;
    }

    public void setMotorTorque(boolean motorTorque) {
        this.motorTorque = motorTorque;
    }

    public boolean isNormalOpenMode() {
        return normalOpenMode;
    }

    public void setNormalOpenMode(boolean normalOpenMode) {
        this.normalOpenMode = normalOpenMode;
    }

    public boolean isDeployDefense() {
        return deployDefense;
    }

    public void setDeployDefense(boolean deployDefense) {
        this.deployDefense = deployDefense;
    }

    public boolean isHumanSensor() {
        return humanSensor;
    }

    public void setHumanSensor(boolean humanSensor) {
        this.humanSensor = humanSensor;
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

    public void setTempPwd(boolean tempPwd) {
        this.tempPwd = tempPwd;
    }

    public DoorLockAbilityBean.DlUserBean getUserManager() {
        return userManager;
    }

    public void setUserManager(DoorLockAbilityBean.DlUserBean userManager) {
        this.userManager = userManager;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Builds a new DoorLockAbilityBean from this bean's flags, changing this bean along the way.
     * The mask is decoded first because decoding writes into this object's fields and the copies
     * below read those fields. Moving the decode after the copies would send the pre-decode values
     * instead. The result's newDoorLockAbility flag is true exactly when a mask array was present.
     */
    public DoorLockAbilityBean createDoorLockAbilityBean() {
        DoorLockAbilityBean doorLockAbilityBean = new DoorLockAbilityBean();
        DoorLockAbilityBean.DlSetBean dlSetBean = new DoorLockAbilityBean.DlSetBean();
        // Created even when userManager is null, so the result never holds a null DlUserBean. An
        // empty one has a null TypeMsk, so its isShowUserManager returns false, and its RtFaceNum
        // is 0.
        DoorLockAbilityBean.DlUserBean dlUserBean = new DoorLockAbilityBean.DlUserBean();
        dlSetBean.setNewDoorLockAbility(parseAbilityFromMark());
        dlSetBean.setAutoLock(autoLock);
        dlSetBean.setDeployDefense(deployDefense);
        dlSetBean.setHumanSensor(humanSensor);
        dlSetBean.setMotorTorque(motorTorque);
        dlSetBean.setPirConfig(pirConfig);
        dlSetBean.setFaceAlarmTone(faceAlarmTone);
        dlSetBean.setNormalOpenMode(normalOpenMode);
        dlSetBean.setUnlockDirection(unlockDirection);
        dlSetBean.setUnlockMode(unlockMode);
        dlSetBean.setVolumeControl(volumeControl);

        dlSetBean.setLockBackTime(lockBackTime);
        dlSetBean.setLockBodyChoose(lockBodyChoose);
        dlSetBean.setDoorLockReset(doorLockReset);
        dlSetBean.setLanguageSet(languageSet);
        dlSetBean.setReverseTime(reverseTime);
        dlSetBean.setOneKeyDefense(oneKeyDefense);
        dlSetBean.setSupportDeadbolt(supportDeadbolt);
        dlSetBean.setSupportFinger(supportFinger);
        dlSetBean.setSupportOpenDirectionSelfCheck(supportOpenDirectionSelfCheck);
        dlSetBean.setNormalOpenModeDate(normalOpenModeDate);

        // Copies the two user values into the fresh DlUserBean rather than handing over the
        // userManager instance itself.
        if (userManager != null) {
            dlUserBean.setTypeMsk(userManager.getTypeMsk());
            dlUserBean.setRtFaceNum(userManager.getRtFaceNum());
        }
        // When the range is null the result's range stays null too. Otherwise both beans share the
        // same array.
        if (tmpPwdRange != null) {
            doorLockAbilityBean.setTmpPwdRange(tmpPwdRange);
        }
        doorLockAbilityBean.setDlSetBean(dlSetBean);
        doorLockAbilityBean.setDlUserBean(dlUserBean);
        doorLockAbilityBean.setUpgrade(upgrade);
        doorLockAbilityBean.setRemoteLock(remoteLock);
        doorLockAbilityBean.setTempPwd(tempPwd);


        return doorLockAbilityBean;
    }

    /**
     * Parses each mask string as hex and passes the int to parseMarkBit, with the string's array
     * index as the group number. It returns false only for a null array; an empty array decodes
     * nothing and still returns true. Example: {"0x12"} becomes "12", which is 18 or binary
     * 00010010. Group 0 then sets upgrade and autoLock to true and writes false to pirConfig,
     * unlockDirection, unlockMode, volumeControl and faceAlarmTone.
     */
    private boolean parseAbilityFromMark() {
        if (doorLockAbilityMask == null)
            return false;
        for (int i = 0; i < doorLockAbilityMask.length; i++) {
            String ability = doorLockAbilityMask[i];
            // Removes every occurrence of 0x so the hex converter sees bare digits. Strings
            // without the prefix pass through unchanged.
            if (ability.contains("0x")) {
                ability = ability.replace("0x", "");
            }
            int abilityInt = ConvertUtils.hexString2Int(ability);
            parseMarkBit(abilityInt, i);
        }
        return true;
    }

    /**
     * 按位解析第 maskNum 组能力掩码(每组 8 位)
     */
    private void parseMarkBit(int abilityInt, int maskNum) {
        // maskNum chooses which eight flags the bits map to. A group number with no case leaves
        // every flag unchanged.
        switch (maskNum) {
            case 0:
                for (int i = 0; i < 8; i++) {
                    // Tests bit i of the decoded value by shifting a one into place. For example,
                    // with 18 (binary 00010010) the test is true only at i 1 and i 4.
                    boolean ability = ((byte) ((byte) 0x01 << i) & abilityInt)
                            != 0;
                    // Bits 1 to 7 are written whether set or clear, so a 0 bit here clears a flag
                    // that its named JSON key had set to true.
                    switch (i) {
                        case 0:

                            break;
                        case 1:
                            // 固件升级
                            setUpgrade(ability);
                            break;
                        case 2:
                            // 人体感应开关 PIR
                            setPirConfig(ability);
                            break;
                        case 3:
                            // 开门方向
                            setUnlockDirection(ability);
                            break;
                        case 4:
                            // 自动上锁
                            setAutoLock(ability);
                            break;
                        case 5:
                            // Bit 5 of group 0 drives unlockMode.
                            setUnlockMode(ability);
                            break;
                        case 6:
                            // 音量控制
                            setVolumeControl(ability);
                            break;
                        case 7:
                            // 人脸提示音
                            setFaceAlarmTone(ability);
                            break;
                    }
                }

                break;
            case 1:
                // In group 1 every bit from 0 to 7 has a case, so one byte rewrites all eight
                // flags from motorTorque through lockBackTime.
                for (int i = 0; i < 8; i++) {
                    boolean ability = ((byte) ((byte) 0x01 << i) & abilityInt)
                            != 0;
                    switch (i) {
                        case 0: // 马达力矩
                            setMotorTorque(ability);
                            break;
                        case 1: // 常开模式
                            setNormalOpenMode(ability);
                            break;
                        case 2: // 布防设置
                            setDeployDefense(ability);
                            break;
                        case 3:// 人体感应开关
                            setHumanSensor(ability);
                            break;
                        case 4:// 语言设置
                            setLanguageSet(ability);
                            break;
                        case 5:// 一键布防
                            setOneKeyDefense(ability);
                            break;
                        case 6:// 门体选择
                            setLockBodyChoose(ability);
                            break;
                        case 7: // 回锁时间
                            setLockBackTime(ability);
                            break;
                    }
                }

                break;
            case 2:
                // Group 2 writes the reverse-time, reset, remote-lock, temporary-password and the
                // three unannotated flags from their labelled bits.
                for (int i = 0; i < 8; i++) {
                    boolean ability = ((byte) ((byte) 0x01 << i) & abilityInt)
                            != 0;

                    switch (i) {
                        case 0:// 反锁时间
                            setReverseTime(ability);
                            break;
                        case 1:
                            //关闭门锁(恢复出厂)
                            setDoorLockReset(ability);
                            break;
                        case 3:
                            //远程锁
                            setRemoteLock(ability);
                            break;
                        case 4:
                            //临时密码
                            setTempPwd(ability);
                            break;
                        case 5://开门方向自检设置
                            setSupportOpenDirectionSelfCheck(ability);
                            break;
                        case 6:
                            // 支持单锁梁
                            setSupportDeadbolt(ability);
                            break;
                        case 7://常开模式增加日计划模式
                            setNormalOpenModeDate(ability);
                            break;
                    }
                }
                break;
            case 3:
                // 第四组掩码的各位暂不解析
                for (int i = 0; i < 8; i++) {
                    boolean ability = ((byte) ((byte) 0x01 << i) & abilityInt)
                            != 0;
                }
                break;
        }
    }

}
