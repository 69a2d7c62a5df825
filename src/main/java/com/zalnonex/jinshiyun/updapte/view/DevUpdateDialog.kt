/*
 * Shows a device update as a dialog that moves through READY, UPDATING, UPDATE_SUCCESS and
 * UPDATE_FAULT, and redraws the same views for each state. Tapping sure switches to UPDATING,
 * posts true on the "dev_update" LiveEventBus channel and calls the sure listener. The caller then
 * drives the dialog with updateDevProgress and updateStatus. The success and fault buttons both
 * dismiss the dialog and call the finished listener. The force message is read only when READY is
 * drawn, so set it before the view is created; listeners are read at click time.
 */
package com.zalnonex.jinshiyun.updapte.view

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.databinding.LayoutDevUpdateDialogBinding
import com.zalnonex.jinshiyun.ext.dimenPx
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.weiget.ShapeTextView

class DevUpdateDialog : BaseDialog<LayoutDevUpdateDialogBinding>() {

    /**
     * Only one listener is kept, so a second addOnSureClickListener call replaces the first; it
     * runs after the dialog has entered UPDATING and the event has been posted.
     */
    private var onSureClickListener: (() -> Unit)? = null
    /**
     * Invoked after dismiss by both the success and the fault button, but not by cancel.
     */
    private var onFinishedListener: (() -> Unit)? = null
    /**
     * A non-empty value replaces the default ready text and hides the cancel button, which blocks
     * dismissal from the ready state.
     */
    private var forceUpdateMessage: String? = null
    /**
     * Stored even while mBinding is null, so a status set before the view exists is drawn by the
     * updateStatus() call in onViewCreated.
     */
    private var devUpdateStatus: DevUpdateStatus = DevUpdateStatus.READY

    enum class DevUpdateStatus {
        READY, UPDATING, UPDATE_SUCCESS, UPDATE_FAULT
    }

    override fun setLayoutId(): Int = R.layout.layout_dev_update_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.apply {

            devUpdateSuccessBtn.onClick {
                dismiss()
                onFinishedListener?.invoke()
            }
            devUpdateFaultBtn.onClick {
                dismiss()
                onFinishedListener?.invoke()
            }
            // Cancel only dismisses, so onFinishedListener is not called on this path.
            updateCancel.onClick {
                dismiss()
            }
            // The state switches first so the progress views are visible, then the label is reset
            // to 0, then the event is posted, and the listener runs last.
            updateSure.onClick {
                updateStatus(DevUpdateStatus.UPDATING)
                // The percent sign is appended outside the format string, so with progress 0 the
                // label ends in "0" followed by "%".
                devDialogProgressbarProgress.text =
                    String.format(strings(R.string.device_setting_about_updating_progress), 0) + "%"
                LiveEventBus.get<Boolean>("dev_update").post(true)
                onSureClickListener?.invoke()
            }
        }
        // Draws the initial state, READY unless updateStatus(status) ran earlier.
        updateStatus()
    }

    fun addOnSureClickListener(block: () -> Unit) {
        onSureClickListener = block
    }

    fun addOnFinishedListener(block: () -> Unit) {
        onFinishedListener = block

    }

    fun setForceUpdateMessage(message: String) {
        forceUpdateMessage = message
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        val params = window.attributes
        // Only the width is replaced, with the dp_281_5 dimension; the other window attributes are
        // written back unchanged.
        params.width = dimenPx(VistaHelper.application, R.dimen.dp_281_5)
        window.attributes = params
    }

    /**
     * Builds one local function per state and runs the one matching devUpdateStatus; nothing is
     * drawn while mBinding is null.
     */
    private fun updateStatus() {
        mBinding?.apply {
            fun updateReady() {
                updateBtn.isVisible(true)
                clDevDialogProgressbar.isVisible(false)
                devUpdateTitle.text = strings(R.string.device_setting_about_update_hint)
                if (forceUpdateMessage.isNullOrEmpty()) {
                    devUpdateContent.text = strings(R.string.device_setting_about_update_hint1)
                } else {
                    devUpdateContent.text = forceUpdateMessage
                    updateCancel.isVisible(false)
                }
            }

            fun updateLoading() {
                updateBtn.isVisible(false)
                clDevDialogProgressbar.isVisible(true)
                devUpdateTitle.text = strings(R.string.device_setting_about_updating)
                devUpdateContent.text = strings(R.string.device_setting_about_updating_hint)
            }

            fun updateSuccess() {
                updateBtn.isVisible(false)
                clDevDialogProgressbar.isVisible(false)
                devUpdateSuccessBtn.isVisible(true)
                devUpdateTitle.text = strings(R.string.device_setting_about_update_success)
                devUpdateContent.text = strings(R.string.device_setting_about_update_success_hint)
            }

            fun updateFault() {
                updateBtn.isVisible(false)
                clDevDialogProgressbar.isVisible(false)
                devUpdateSuccessBtn.isVisible(false)
                devUpdateFaultBtn.isVisible(true)
                devUpdateTitle.text = strings(R.string.device_setting_about_update_error)
                devUpdateContent.text = strings(R.string.device_setting_about_update_error_hint)
            }

            when (devUpdateStatus) {
                DevUpdateStatus.READY -> updateReady()
                DevUpdateStatus.UPDATING -> updateLoading()
                DevUpdateStatus.UPDATE_SUCCESS -> updateSuccess()
                DevUpdateStatus.UPDATE_FAULT -> updateFault()
            }

        }
    }

    fun updateStatus(status: DevUpdateStatus) {
        devUpdateStatus = status
        updateStatus()
    }

    /**
     * Every call re-enters UPDATING and redraws the loading view before the bar is set, so the
     * final state should be set only after the last progress call; for example, 42 sets the bar to
     * 42 and the label to the formatted 42 with "%".
     */
    fun updateDevProgress(progress: Int) {
        updateStatus(DevUpdateStatus.UPDATING)
        mBinding?.apply {
            devDialogProgressbar.progress = progress
            devDialogProgressbarProgress.text =
                String.format(strings(R.string.device_setting_about_updating_progress), progress) +
                        "%"
        }
    }
}
