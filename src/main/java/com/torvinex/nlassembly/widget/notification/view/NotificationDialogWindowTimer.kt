/*
 * A CountDownTimer tied to a NotificationDialogWindow: ticks do nothing, and when the time runs
 * out onFinish throws a NullPointerException.
 */
package com.torvinex.nlassembly.widget.notification.view

import android.os.CountDownTimer

/**
 * 类介绍：dialog_window定时器
 */
class NotificationDialogWindowTimer(private val dialogWindow: NotificationDialogWindow, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        throw NullPointerException()
    }
}
