/*
 * Activity bound to ActivityScanBinding that sets up no views; it only exposes REQUEST_IMAGE,
 * equal to 100.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityScanBinding

class ScanActivity : BaseDataBindingActivity<ActivityScanBinding>() {

    companion object {
        const val REQUEST_IMAGE = 100
    }

    override fun initView() {

    }
}
