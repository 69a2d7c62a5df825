package com.zalnonex.jinshiyun.weiget.wait

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.xm.ui.widget.dialog.IAnimController

/**
 * A small centred wait dialog: the loading view of the embedded animation controller above an
 * optional prompt text, on a white rounded card. Built in code, so it needs no layout. The
 * controller's animation runs while the dialog is shown.
 */
class SysLoadingDialog(context: Context) : Dialog(context) {

    /**
     * The dp values are converted at the current density and truncated to whole pixels.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        val padding = dp(20)
        setPadding(padding, padding, padding, padding)
        minimumWidth = dp(120)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = dp(8).toFloat()
        }
    }
    private val promptView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Stays hidden until setPromptText gets a non-empty text.
        visibility = View.GONE
    }
    private var controller: IAnimController<ProgressBar>? = null

    init {
        // This must run before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        container.addView(
            promptView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp(12)
            }
        )
        setContentView(container)
        // A transparent window background leaves only the rounded card visible, without the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setPromptTextColor(color: Int) {
        promptView.setTextColor(color)
    }

    /**
     * Puts the controller's loading view at the top of the dialog, replacing one embedded before.
     */
    fun embedAnimation(controller: IAnimController<ProgressBar>) {
        // The previous controller's view is removed first, so two loading views never stack.
        this.controller?.getLoadingView()?.let { container.removeView(it) }
        this.controller = controller
        controller.getLoadingView()?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            // Index 0 puts it above the prompt, at a fixed 40 × 40 dp.
            container.addView(view, 0, LinearLayout.LayoutParams(dp(40), dp(40)))
        }
    }

    /**
     * An empty or null text hides the prompt line.
     */
    fun setPromptText(text: String?) {
        promptView.text = text
        promptView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Called while already showing, this only updates the text and calls startAnim again.
     */
    fun show(text: String?) {
        setPromptText(text)
        if (!isShowing) {
            show()
        }
        controller?.startAnim()
    }

    override fun dismiss() {
        // The animation is stopped before the dialog goes, so it does not keep running for a
        // hidden view.
        controller?.stopAnim()
        super.dismiss()
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    companion object {
        // Returns a new dialog on every call; nothing is shared between callers.
        fun getInstance(context: Context): SysLoadingDialog = SysLoadingDialog(context)
    }
}
