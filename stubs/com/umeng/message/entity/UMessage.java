// Stand-in for Umeng U-Push (com.umeng.message): the served push 6.0.1 lacks the API the app uses and ships native code. A push message parsed from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads a U-Push message: top-level "display_type" and "extra" (string map), and "title", "text",
 * "ticker", "builder_id", "url", "activity" from the "body" object.
 */
public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String display_type;
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    public String url;
    public String activity;

    private final JSONObject raw;
    private final Map<String, String> extra;

    public UMessage(JSONObject json) {
        this.raw = json;
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = new JSONObject();
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        builder_id = body.optInt("builder_id");
        url = body.optString("url");
        activity = body.optString("activity");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson == null) {
            extra = null;
        } else {
            extra = new HashMap<>();
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    /** The "extra" fields, or null when the message has none. */
    public Map<String, String> getExtra() {
        return extra;
    }
}
