/*
 * Shows a centered renewal prompt with a message, a pay button and a secondary button. It also
 * nudges a hand image diagonally without stopping. Each button runs its own callback and then
 * dismisses the popup. When toType is 1, the secondary label is "取消" instead of hintMessage.
 */
package com.zalnonex.jinshiyun.ui.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.PopupRenewBinding
import com.lxj.xpopup.core.CenterPopupView

class RenewPopup(
    context: Context,
    private val message:String,
    private val buttonUpMessage:String,
    private val hintMessage:String,
    private val payCall:()->Unit,
    private val hintCall:()->Unit,
    private val toType:Int? = 0
) : CenterPopupView(context) {

    /**
     * This stays null until onCreate binds it to popupImplView.
     */
    private var mBinding:PopupRenewBinding? = null

    override fun getImplLayoutId(): Int = R.layout.popup_renew
    override fun onCreate() {
        super.onCreate()
        mBinding = PopupRenewBinding.bind(popupImplView)
        mBinding?.run {
            val animatorSet = AnimatorSet()
            // The X and Y animators share the same values and the 500 ms duration. This moves the
            // hand diagonally from (5, 5) to (−5, −5). REVERSE mode with INFINITE repeats then
            // swings it back and forth.
            val tranX = ObjectAnimator.ofFloat(ivHand, "translationX", 5f, 0f, -5f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val tranY = ObjectAnimator.ofFloat(ivHand, "translationY", 5f, 0f, -5f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            animatorSet.duration = 500
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.playTogether(tranX, tranY)
            animatorSet.start()
            tvRenewMessage.text = message

            ivPayGo.text = buttonUpMessage

            // toType defaults to 0, and null or any value other than 1 shows hintMessage.
            if (toType == 1){
                tvHintGo.text = "取消"
            }else{
                tvHintGo.text = hintMessage
            }

            ivPayGo.setOnClickListener {
                payCall.invoke()
                dismiss()
            }
            tvHintGo.setOnClickListener {
                hintCall.invoke()
                dismiss()
            }
        }
    }

    override fun getMaxWidth(): Int  = 0

}
