/*
 * Registers a back-press callback tied to the fragment's lifecycle that either runs the given
 * callback or finishes the host activity.
 */
package com.torvinex.nlassembly.kotlin

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * 设置返回键点击后事件
 *
 * @param intercept 是否拦截；true处理；
 * @param callback  拦截后，若需自己处理的回调
 */
fun Fragment.setOnHandleBackPressed(intercept: Boolean = true, callback: (() -> Unit)? = null) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When intercepting with a null callback, back presses do nothing.
            if (intercept) {
                callback?.invoke()
            } else {
                requireActivity().finish()
            }
        }
    })
}
