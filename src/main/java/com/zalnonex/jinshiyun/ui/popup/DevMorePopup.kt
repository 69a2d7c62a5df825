/*
 * Attached menu offering group management and a switch between big and small device display,
 * reporting the choice to onClickCall as an action code plus a flag.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.PopupDevMoreBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.lxj.xpopup.core.AttachPopupView

class DevMorePopup(
    context: Context,
    private val isBig: Boolean,
    private val onClickCall: (Int, Boolean) -> Unit
) :
    AttachPopupView(context) {

    private var mBinding: PopupDevMoreBinding? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupDevMoreBinding.bind(popupImplView)
        mBinding?.apply {
            tvBigOrSmall.isChecked = isBig
            // The label names the other mode: when isBig is true it offers the small view,
            // otherwise the big one.
            if(isBig){
                tvBigOrSmall.text = strings(R.string.main_dev_is_small)
            }else{
                tvBigOrSmall.text = strings(R.string.main_dev_is_big)
            }
            tvGroupManage.onClick {
                onClickCall(0, true)
                dismiss()
            }
            tvBigOrSmall.onClick {
                // Passes the checked state as read at click time, while group management always
                // passes true.
                onClickCall(1, tvBigOrSmall.isChecked)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_dev_more
}
