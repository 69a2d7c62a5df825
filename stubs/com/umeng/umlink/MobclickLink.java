// Stand-in for Umeng U-Link (com.umeng.umlink), not served: reads the path and query parameters of the deep link itself instead of asking Umeng's link service.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {

    /**
     * Reports the link's path and query parameters through onLink on the main thread; a missing or
     * opaque uri (e.g. "mailto:x") is reported through onError.
     */
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (uri == null || uri.isOpaque()) {
                listener.onError("not a link uri: " + uri);
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
            listener.onLink(uri.getPath(), params);
        });
    }
}
