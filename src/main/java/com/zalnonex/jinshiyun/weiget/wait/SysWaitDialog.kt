/*
 * Shows one shared loading dialog from anywhere through the companion. show reuses a dialog
 * already on screen and only changes its text; otherwise it builds a ProgressBar controller,
 * embeds it in a SysLoadingDialog and shows it. updateContent acts only while the dialog is
 * showing, and dismiss keeps the stored reference.
 */
package com.zalnonex.jinshiyun.weiget.wait

import android.content.Context
import android.widget.ProgressBar
import com.zalnonex.jinshiyun.R
import com.xm.ui.widget.dialog.IAnimController

class SysWaitDialog {
    companion object {
        private var waitDialog: SysLoadingDialog? = null
        fun show(context: Context, content: String? = "", isCancel: Boolean? = true) {
            if (waitDialog != null && waitDialog!!.isShowing) {
                waitDialog!!.show(content);
                return
            }
            try { //xm_ui库
                val controller: IAnimController<ProgressBar> = SysWaitController()
                val progressBar = ProgressBar(context)
                controller.createAnim(progressBar)
                waitDialog = SysLoadingDialog.getInstance(context)
                waitDialog?.setPromptTextColor(context.resources.getColor(R.color.black))
                waitDialog?.embedAnimation(controller)
                //设置是否可以被取消
                waitDialog?.setCancelable(isCancel ?: true)
                waitDialog?.show(content)
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            }
        }
        fun updateContent(content: String? = "") {
            if (waitDialog != null && waitDialog!!.isShowing) {
                waitDialog!!.setPromptText(content)
            }
        }

        fun dismiss() {
            waitDialog?.dismiss()
        }

    }
}
