/*
 * Attached menu with two entries that reports the chosen one to onClickCall and then closes.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.PopupDevAddBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.lxj.xpopup.core.AttachPopupView

class DevAddPopup(
    context: Context,
    private val onClickCall: (Int) -> Unit
) :
    AttachPopupView(context) {

    private var mBinding: PopupDevAddBinding? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupDevAddBinding.bind(popupImplView)
        mBinding?.apply {
            // Scan reports 0 and add-device reports 1, and the callback runs before dismiss is
            // called.
            tvScan.onClick {
                onClickCall(0)
                dismiss()
            }
            tvAddDev.onClick {
                onClickCall(1)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_dev_add
}
