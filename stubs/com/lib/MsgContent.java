// Stand-in for the camera maker's FunSDK (native, not served): MsgContent, the payload of an SDK answer.
package com.lib;

import com.basic.G;

public class MsgContent {
    /** Byte payload: struct bytes or NUL-terminated JSON. */
    public byte[] pData;
    /** String payload, e.g. cloud JSON or a file path. */
    public String str;
    /** The caller's sequence number. */
    public int seq;

    @Override
    public String toString() {
        return "MsgContent{seq=" + seq + ", str=" + str + ", pData=" + (pData == null ? "null" : pData.length + " bytes: " + G.ToString(pData)) + "}";
    }
}
