/*
 * A horizontal header bar built from custom_header, with a title, back and close buttons and two
 * right-side buttons (text and image). Until setBackAction replaces it, the back button finishes
 * the hosting Activity. The other buttons get their behaviour only from the setters.
 * setCloseAction also makes the close button visible.
 */
package com.zalnonex.jinshiyun.weiget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.visible

class ActionbarFrameLayout(context: Context) : LinearLayout(context, null) {
    private var titleTextView: TextView
    private var backButton: ImageView
    private var closeButton: ImageView

    private var rightButton: TextView
    private var rightImgButton: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_header, this, true)
        orientation = HORIZONTAL
        setGravity(Gravity.CENTER_VERTICAL)
        titleTextView = findViewById(R.id.titleText)
        backButton = findViewById(R.id.backButton)
        closeButton = findViewById(R.id.closeButton)
        rightButton = findViewById(R.id.rightButton)
        rightImgButton = findViewById(R.id.rightButton2)

        // If the context is not an Activity, the safe cast gives null and the tap does nothing.
        backButton.setOnClickListener{
            (context as? Activity)?.finish()
        }
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    /**
     * A null text or a colour of 0 keeps the current value, so a colour whose int value is 0
     * cannot be applied here.
     */
    fun setRightButton(text: String? = null, @ColorInt color: Int = 0, onClickListener: (() -> Unit)? = null ) {
        if (text != null) rightButton.text = text
        if (color != 0) rightButton.setTextColor(color)
        // The listener is always replaced, so calling with no callback leaves a button that does
        // nothing when tapped.
        rightButton.setOnClickListener{
            onClickListener?.invoke()
        }
    }

    fun setRightImgButton(icon: Drawable? = null, onClickListener: (() -> Unit)? = null )  {
        if (icon != null) rightImgButton.setImageDrawable(icon)
        rightImgButton.setOnClickListener{
            onClickListener?.invoke()
        }
    }

    /**
     * This replaces the default finish-on-back, and a null callback leaves back with no effect.
     */
    fun setBackAction(onClickListener: (() -> Unit)? = null) {
        backButton.setOnClickListener{
            onClickListener?.invoke()
        }
    }

    fun setCloseAction(onClickListener: (() -> Unit)? = null) {
        closeButton.visible()
        closeButton.setOnClickListener{
            onClickListener?.invoke()
        }
    }
}
