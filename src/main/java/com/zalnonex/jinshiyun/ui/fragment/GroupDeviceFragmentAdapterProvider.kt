/*
 * Singleton factory that builds a new HomeDeviceListAdapter on every call rather than sharing one.
 */
package com.zalnonex.jinshiyun.ui.fragment

import com.zalnonex.jinshiyun.ui.adapter.HomeDeviceListAdapter

object GroupDeviceFragmentAdapterProvider : () -> HomeDeviceListAdapter {
    override fun invoke(): HomeDeviceListAdapter = HomeDeviceListAdapter()
}
