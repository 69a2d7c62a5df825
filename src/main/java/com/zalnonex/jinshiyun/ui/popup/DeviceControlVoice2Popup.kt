/*
 * Bottom sheet that hosts a new DeviceControlVoice2Fragment in its popup_fl container through the
 * FragmentManager it is given, and calls dismissCall once the sheet is dismissed.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ui.fragment.DeviceControlVoice2Fragment
import com.lxj.xpopup.core.BottomPopupView

class DeviceControlVoice2Popup(
    context: Context,
    private val manager: FragmentManager,
    private val dismissCall: () -> Unit
) :
    BottomPopupView(context) {


    override fun getImplLayoutId(): Int = R.layout.popup_device_control_voice2


    override fun onCreate() {
        super.onCreate()
        val mTransaction = manager.beginTransaction()
        // replace removes any fragment already in popup_fl, so reopening does not stack copies.
        mTransaction.replace(R.id.popup_fl, DeviceControlVoice2Fragment())
        mTransaction.commit()
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissCall()
    }


}
