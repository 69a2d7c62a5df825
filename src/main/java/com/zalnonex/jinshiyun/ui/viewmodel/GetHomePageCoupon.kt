/*
 * Fetches the home page coupon from whichever API is current.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import com.zalnonex.jinshiyun.http.manager.ApiManager

internal suspend fun getHomePageCoupon() =
    ApiManager.currentApi.getHomePageCoupon()
