/*
 * Serializable record of one saved device location point, with its name, code, owner, device and
 * picture.
 */
package com.zalnonex.jinshiyun.model;

import com.zalnonex.jinshiyun.utils.AppUtils;

import java.io.Serializable;

public class DeviceLocationBean implements Serializable {

    public int id;
    public String pointName;
    public int pointCode;
    public int userId;
    public String deviceId;
    public String deleteFlag;
    public String createTime;
    public String pictureUrl;
    public boolean addItem;

    /**
     * Builds a bare item whose addItem flag marks it apart from real location entries; all other
     * fields keep their defaults.
     */
    public DeviceLocationBean(boolean addItem){
        this.addItem = addItem;
    }

    /**
     * Returns pointName passed through AppUtils.subStringLength with a limit of 10.
     */
    public String getShortName() {
     return    AppUtils.subStringLength(pointName,10,false);
    }
}
