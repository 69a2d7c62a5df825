/*
 * Popup that shows the device type selection layout using the base popup settings.
 */
package com.zalnonex.jinshiyun.weiget.dialog

import android.content.Context

import com.zalnonex.jinshiyun.R

class DeviceSelectPop(context: Context) : BasePopWindow(context) {

    override fun getLayoutId(): Int {
        return R.layout.layout_device_type_check_pop
    }

}
