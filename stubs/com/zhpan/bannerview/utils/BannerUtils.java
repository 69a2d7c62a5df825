// Stand-in for BannerViewPager (com.zhpan.bannerview), not served by any Maven repository: unit helper the app uses.
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public class BannerUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
