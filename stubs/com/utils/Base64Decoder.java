// Stand-in for the camera maker's FunSDK (native, not served): Base64Decoder, decodes Base64 text (config values from the server).
package com.utils;

import java.nio.charset.StandardCharsets;

public class Base64Decoder {
    /** The UTF-8 text of a Base64 string; "" for null, empty or malformed input. */
    public static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        String text = encoded.replaceAll("\\s", "");
        try {
            return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notStandard) {
            try {
                return new String(java.util.Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return "";
            }
        }
    }
}
