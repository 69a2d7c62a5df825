// Stand-in for Aliyun one-click carrier sign-in (com.mobile.auth.gatewayauth), a vendor sign-in SDK that is not served (local AARs with native code): gets the custom view added to the sign-in page once it is created.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
