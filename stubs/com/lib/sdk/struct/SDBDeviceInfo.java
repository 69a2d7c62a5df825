// Stand-in for the camera maker's FunSDK (native, not served): SDBDeviceInfo, a device entry added to the data centre.
package com.lib.sdk.struct;

public class SDBDeviceInfo {
    /** Device id (serial number). */
    public byte[] st_0_Devmac = new byte[64];
    public byte[] st_4_loginName = new byte[64];
    public byte[] st_5_loginPsw = new byte[64];
    /** Device type; 21 is a low-power (battery) device. */
    public int st_7_nType;
}
