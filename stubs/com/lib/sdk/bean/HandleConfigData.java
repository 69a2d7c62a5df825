// Stand-in for the camera maker's FunSDK (native, not served): HandleConfigData, builds device config/command messages.
package com.lib.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HandleConfigData {
    /** {"Name":name,"SessionID":sessionId,name:body} */
    public static String getSendData(String name, String sessionId, Object body) {
        JSONObject msg = new JSONObject(true);
        msg.put("Name", name);
        msg.put("SessionID", sessionId);
        msg.put(name, body instanceof String ? JSON.parse((String) body) : JSON.toJSON(body));
        return msg.toJSONString();
    }
}
