package com.zalnonex.jinshiyun.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/**
 * Holds a device's picture config (e.g. "Camera.Param") as read from the device and edits its
 * mirror and flip switches in place, so that a save sends back every other value unchanged.
 *
 * onParse accepts the reply with the values nested under the config name, for a channel as
 * "Camera.Param.[0]" ({"Name":"Camera.Param","Camera.Param.[0]":{"PictureFlip":"0x00000000",
 * "PictureMirror":"0x00000001",...},"SessionID":...}), under the bare name, as a one-element
 * array, or as the bare values object; key order is kept. The device writes the switches as
 * hexadecimal strings ("0x00000001" on, "0x00000000" off); numbers and booleans are read as
 * well, and a changed switch is written back in the form it was read (hexadecimal string by
 * default).
 */
public class DevCameraConfig {

    private static final String KEY_MIRROR = "PictureMirror";
    private static final String KEY_FLIP = "PictureFlip";

    private final String configName;
    /** The whole parsed reply, sent back by getSendMsg. */
    private Object root = new JSONObject();
    /** The object holding the values inside root. */
    private JSONObject values = (JSONObject) root;

    /**
     * Cached from the last parse or setter call; a missing or unreadable key reads as off.
     */
    private boolean mPictureMirror;
    private boolean mPictureFlip;

    public DevCameraConfig(String configName) {
        this.configName = configName;
    }

    /**
     * Reads the reply; null, empty or unparsable text leaves the last state unchanged.
     */
    public void onParse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        Object parsed;
        try {
            // OrderedField keeps the device's key order, which getSendMsg then sends back.
            parsed = JSON.parse(json, Feature.OrderedField);
        } catch (Exception e) {
            // Any parse failure leaves root, values and both switches as they were.
            return;
        }
        JSONObject found = findValues(parsed);
        if (found == null) {
            return;
        }
        // root and values are replaced only together, so values always lies inside root and setter
        // edits show up in getSendMsg.
        root = parsed;
        values = found;
        mPictureMirror = readSwitch(values.get(KEY_MIRROR));
        mPictureFlip = readSwitch(values.get(KEY_FLIP));
    }

    public boolean ismPictureMirror() {
        return mPictureMirror;
    }

    public void setmPictureMirror(boolean mirror) {
        mPictureMirror = mirror;
        // Before the first successful parse this writes into the empty starting object, so
        // getSendMsg then holds only the switches set so far.
        values.put(KEY_MIRROR, writeSwitch(values.get(KEY_MIRROR), mirror));
    }

    public boolean ismPictureFlip() {
        return mPictureFlip;
    }

    public void setmPictureFlip(boolean flip) {
        mPictureFlip = flip;
        values.put(KEY_FLIP, writeSwitch(values.get(KEY_FLIP), flip));
    }

    /**
     * The config to save: the reply as read, with the current switch values.
     */
    public String getSendMsg() {
        return JSON.toJSONString(root);
    }

    private JSONObject findValues(Object parsed) {
        if (parsed instanceof JSONArray) {
            JSONArray array = (JSONArray) parsed;
            // Only the first element is searched; an empty array gives null and the reply is
            // ignored.
            return array.isEmpty() ? null : findValues(array.get(0));
        }
        if (!(parsed instanceof JSONObject)) {
            return null;
        }
        JSONObject object = (JSONObject) parsed;
        for (String key : object.keySet()) {
            // "Camera.Param" and "Camera.Param.[0]" match, "Camera.ParamEx" does not. The first
            // matching key that holds an object wins; keys holding anything else are skipped.
            if (key.equals(configName) || key.startsWith(configName + ".[")) {
                Object inner = object.get(key);
                if (inner instanceof JSONArray) {
                    JSONArray array = (JSONArray) inner;
                    inner = array.isEmpty() ? null : array.get(0);
                }
                if (inner instanceof JSONObject) {
                    return (JSONObject) inner;
                }
            }
        }
        // With no match the object itself is taken as the values, so a reply without the nested
        // part still parses, and both switches read off unless present at the top level.
        return object;
    }

    private static boolean readSwitch(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // e.g. 1 is on and 0 is off; 0.5 truncates to 0 and is off.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                if (text.startsWith("0x") || text.startsWith("0X")) {
                    // e.g. "0x00000001" is on and "0x00000000" is off; "0x" alone or a bad digit
                    // falls through to parseBoolean.
                    return Long.parseLong(text.substring(2), 16) != 0;
                }
                return Long.parseLong(text) != 0;
            } catch (NumberFormatException e) {
                // Only "true", in any case, reads as on.
                return Boolean.parseBoolean(text);
            }
        }
        // Null, a missing key or any other type reads as off.
        return false;
    }

    private static Object writeSwitch(Object old, boolean on) {
        if (old instanceof Boolean) {
            return on;
        }
        if (old instanceof Number) {
            return on ? 1 : 0;
        }
        // An absent key or a string value gets the hexadecimal string form.
        return on ? "0x00000001" : "0x00000000";
    }
}
