/*
 * A CountDownTimer that ignores intermediate ticks and only dismisses its NotificationView once
 * millisInFuture has elapsed.
 */
package com.torvinex.nlassembly.widget.notification.view

import android.os.CountDownTimer

/**
 * 类介绍：NotificationView定时器
 */
class NotificationViewTimer(private val notificationView: NotificationView, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        notificationView.dismiss()
    }
}
