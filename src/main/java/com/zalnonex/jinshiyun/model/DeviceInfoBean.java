/*
 * Serializable record of one device as returned to the user: owner and share state, message and
 * status flags, validity fields, and the content of an optional dialog to show for it.
 * NewDialogDTO carries that dialog's type, text and the labels of its two buttons, as in the
 * sample below.
 */
package com.zalnonex.jinshiyun.model;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {

    public int id;
    public int userId;
    public String deviceId;
    public String addTime;
    public int acceptMessage;
    public boolean status;
    public String deviceName;
    public int ownType; //0 我的   1 分享的
    public String expirationDays;
    public String iccid;
    public int shareStatus;//是否为分享设备 分享消息通知设置 0 默认 1 分享 2 被移除
    public boolean showDialog;
    public boolean forceUpdate;
    public String dialogMsg;
    public int deadline;
    public NewDialogDTO newDialog;

    /**
     * Nested dialog content; a null newDialog means the payload carried no such object.
     */
    public static class NewDialogDTO implements Serializable {
        /**
         * type : 2
         * msg : 您的设备流量已到期，续费享受更多服务吧~
         * buttonUp : 续费
         * buttonDown : 取消
         */

        public int type;  //1 旧弹窗提示    2  弹出type1旧弹窗提示   3 弹出type2旧弹窗提示
        public String msg;
        public String buttonUp;
        public String buttonDown;
    }

    private int code;
    private String msg;



}
