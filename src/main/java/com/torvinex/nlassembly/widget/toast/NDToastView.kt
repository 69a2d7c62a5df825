/*
 * Shows short, centred, custom-view toasts for errors, successes, warnings, plain tips and a
 * loading indicator. Every entry point shares one lastTime stamp, so a toast requested within 2000
 * ms of the last one shown is dropped, whatever kind it is. The three icon variants go through
 * showTextImage with different drawables, and the other two build their views inline.
 */
package com.torvinex.nlassembly.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.torvinex.nlassembly.R

class NDToastView {

    companion object {
        /**
         * This is updated only when a toast actually shows, so dropped calls don't extend the
         * window.
         */
        var lastTime: Long = 0

        @SuppressLint("WrongConstant")
        private fun showTextImage(context: Context, text: String, icon: Int) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: after a toast at 10000 ms, calls up to 11999 are ignored and a call at
            // 12000 shows.
            if (currentTimeMillis - lastTime < 2000)
                return

            lastTime = currentTimeMillis

            // With a null parent, the layout root's layout params are not applied.
            val view: View = LayoutInflater.from(context).inflate(R.layout.nd_layout_toast_text_image, null)
            view.findViewById<TextView>(R.id.tvToast).text = text
            // The icon is set as the ImageView's background, not as its image source.
            view.findViewById<ImageView>(R.id.iv_con).setBackgroundResource(icon)

            val toast = Toast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            // 2000 is not one of Toast's LENGTH_ constants, which is why WrongConstant is
            // suppressed.
            toast.duration = 2000
            toast.view = view
            toast.show()
        }

        fun showErrorTips(context: Context, text: String) {
            showTextImage(context, text, R.drawable.ic_fail)
        }

        @SuppressLint("WrongConstant")
        fun showLoading(context: Context) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime < 2000)
                return

            lastTime = currentTimeMillis

            val view: View = LayoutInflater.from(context).inflate(R.layout.nd_layout_loading, null)
            val toast = Toast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = 2000
            toast.view = view
            toast.show()
        }

        fun showSucceedTips(context: Context, text: String) {
            showTextImage(context, text, R.drawable.ic_success)
        }

        @SuppressLint("WrongConstant")
        fun showTips(context: Context, msg: String) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime < 2000)
                return

            lastTime = currentTimeMillis

            val view: View = LayoutInflater.from(context).inflate(R.layout.nd_layout_toast_text, null)
            view.findViewById<TextView>(R.id.tvToast).text = msg
            val toast = Toast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = 2000
            toast.view = view
            toast.show()
        }

        fun showWarningTips(context: Context, text: String) {
            showTextImage(context, text, R.drawable.ic_alert)
        }
    }


}
