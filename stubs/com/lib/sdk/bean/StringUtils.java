// Stand-in for the camera maker's FunSDK (native, not served): StringUtils.
package com.lib.sdk.bean;

public class StringUtils {
    /** True for null or an empty string. */
    public static boolean isStringNULL(String s) {
        return s == null || s.isEmpty();
    }
}
