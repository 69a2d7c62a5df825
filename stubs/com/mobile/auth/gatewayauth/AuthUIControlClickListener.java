// Stand-in for Aliyun one-click carrier sign-in (com.mobile.auth.gatewayauth), a vendor sign-in SDK that is not served (local AARs with native code): clicks on the sign-in page (code, context, JSON details).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
