/*
 * A base PopupWindow that inflates the layout a subclass returns from getLayoutId and sets it up
 * as a full-width, wrap-height, focusable popup that closes on outside touch. The show methods
 * toggle: a call while showing dismisses instead.
 */
package com.zalnonex.jinshiyun.weiget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes

import com.zalnonex.jinshiyun.R

abstract class BasePopWindow : PopupWindow {
    val activity: Context

    constructor(activity: Context) : super() {
        this.activity = activity
        // getLayoutId runs during superclass construction, before subclass fields are initialized,
        // so it must not rely on subclass state.
        val inflateView: View = View.inflate(activity, getLayoutId(), null)
        initView(inflateView)
    }

    /**
     * The layout from getLayoutId is still inflated first and then replaced by contentView, so
     * getLayoutId must return a valid layout here too.
     */
    constructor(activity: Activity, contentView: View) : this(activity as Context) {
        initView(contentView)
    }

    fun initView(view: View) {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = R.style.device_config_pop
        update()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * Offsets are in pixels relative to the anchor's bottom-left corner.
     */
    fun showPopupWindow(parent: View?, xOffset: Int, yOffset: Int) {
        if (!this.isShowing) {
            showAsDropDown(parent, xOffset, yOffset)
        } else {
            dismiss()
        }
    }

    fun showPopupWindowNoofset(parent: View?) {
        if (!this.isShowing) {
            showAsDropDown(parent)
        } else {
            dismiss()
        }
    }

}
