/*
 * Centered action menu for one device: it fills a HomeDeviceActionAdapter with five fixed actions
 * and reports the clicked position to onClickCall before closing. The flow entry carries extra
 * text and a type derived from the device status, and the notice entry's show flag depends on
 * acceptMessage.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.PopupActionHomeSmallBinding
import com.zalnonex.jinshiyun.ext.dp2px
import com.zalnonex.jinshiyun.model.DeviceActionBean
import com.zalnonex.jinshiyun.model.DeviceBean
import com.zalnonex.jinshiyun.ui.adapter.HomeDeviceActionAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class HomeActionSmallPopup(
    private val context: Context,
    private val model: DeviceBean,
    private val onClickCall: (Int) -> Unit
) : CenterPopupView(context) {

    /**
     * The width is capped at the app width minus 40dp converted to pixels.
     */
    override fun getMaxWidth() = (XPopupUtils.getAppWidth(context) - dp2px(40f)).toInt()

    private var mBinding: PopupActionHomeSmallBinding? = null

    override fun onCreate() {
        super.onCreate()

        mBinding = PopupActionHomeSmallBinding.bind(popupImplView)
        val adapter = HomeDeviceActionAdapter()
        mBinding?.rvDeviceAction?.adapter = adapter

        // s and i follow three cases: status false gives expirationDays with type 0, status true
        // with showDialog gives expirationDays with type 1, and status true without showDialog
        // gives an empty string with type 2.
        val s = if (!model.device.status) {
            model.device.expirationDays
        } else {
            if (model.device.showDialog) {
                model.device.expirationDays
            } else {
                ""
            }
        }
        val i = if (!model.device.status) {
            0
        } else {
            if (model.device.showDialog) {
                1
            } else {
                2
            }
        }
        adapter.setList(
            mutableListOf(
                DeviceActionBean(
                    strRes = R.string.main_action_btn_share,
                    img = R.mipmap.ic_home_share,
                    show = true
                ),
                DeviceActionBean(
                    strRes = R.string.main_action_btn_chat,
                    img = R.mipmap.ic_home_message,
                    show = true
                ),
                DeviceActionBean(
                    strRes = R.string.main_action_btn_flow,
                    img = R.mipmap.ic_home_flow,
                    txt = s,
                    type = i,
                    show = true
                ),
                DeviceActionBean(
                    strRes = R.string.main_action_btn_notice,
                    img = R.drawable.ic_home_notice_select,
                    show = (model.device.acceptMessage != null && model.device.acceptMessage!! == 1)
                ),
                DeviceActionBean(
                    strRes = R.string.main_action_btn_setting,
                    img = R.mipmap.ic_home_setting,
                    show = true
                )
            )
        )

        // The callback receives the adapter position, so callers must match it to this list's
        // order: share, chat, flow, notice, setting.
        adapter.setOnItemClickListener { _, _, position ->
            onClickCall(position)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_action_home_small


}
