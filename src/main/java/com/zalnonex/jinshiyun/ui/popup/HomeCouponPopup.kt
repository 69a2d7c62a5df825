/*
 * Shows a full-width coupon popup whose button wobbles once when the popup is created. Tapping the
 * button passes 1 to onClickCall, and tapping close passes 0. Either tap then dismisses the popup.
 * A "main_coupon_animator_start" bus event replays the wobble while the popup is observing.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 首页优惠券弹窗
 */

class HomeCouponPopup(
    private val context: Context,
    private val onClickCall:(isOpen:Int)->Unit
):BasePopupView(context){

    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun getInnerLayoutId(): Int = R.layout.popup_home_coupon
    override fun onCreate() {
        super.onCreate()
        val ivBtn = findViewById<View>(R.id.ivBtn)
        val ivClose = findViewById<ImageView>(R.id.ivClose)

        val animatorSet = AnimatorSet()
        // The eleven keyframes give ten 150 ms segments across the 1500 ms set. They swing to +10°
        // three times and to −10° twice, ending at 0°.
        val rotate = ObjectAnimator.ofFloat(ivBtn, "rotation", 0f, 10f,0f,-10f,0f,10f,0f,-10f,0f,10f,0f)
        animatorSet.duration = 1500
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(rotate)
        animatorSet.start()

        ivBtn.setOnClickListener {
            onClickCall.invoke(1)
            dismiss()
        }
        ivClose.setOnClickListener {
            onClickCall.invoke(0)
            dismiss()
        }

        // The empty listener makes the root clickable, so taps on it are consumed here.
        findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {  }

        LiveEventBus.get<String>("main_coupon_animator_start").observe(this as LifecycleOwner){
            // Cancelling first makes a running wobble restart from 0° rather than continue.
            if (animatorSet.isStarted)
                animatorSet.cancel()
            animatorSet.start()
        }
    }
}
