/*
 * Shows one permission row: a title, a hint, and a status line. The status text switches between
 * the permission_notification_open and permission_notification_close strings, and its color
 * between color_666666 and color_E53333. The first values come from XML attributes, and
 * setLabelStatus changes the status later using the same mapping.
 */
package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.string

class LimitsLabelLayout: FrameLayout {

    private lateinit var mLabelTitle: TextView
    private lateinit var mLabelStatus: TextView
    private lateinit var mLabelHint: TextView

    /**
     * Only this constructor inflates the layout. The shorter constructors delegate here first so
     * initParams finds the bound views.
     */
    constructor(context:Context, attrs: AttributeSet?,defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(
            R.layout.layout_limits_label,
            this,
            true
        )
        mLabelTitle = findViewById(R.id.label_limits_name)
        mLabelStatus = findViewById(R.id.label_limits_status)
        mLabelHint = findViewById(R.id.label_limits_hint)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initParams(context,attrs)
    }

    constructor(context: Context) : this(context, null) {
        initParams(context, null)
    }


    private fun initParams(context: Context, attrs: AttributeSet?) {
        // Every value is copied out before recycle, so the TypedArray is not touched after it is
        // returned.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LimitsLabelLayout)
        val labelTitle = ta.getString(R.styleable.LimitsLabelLayout_label_title)
        // A missing label_status attribute counts as false, so the row starts with the close
        // string in color_E53333.
        val labelStatus = ta.getBoolean(R.styleable.LimitsLabelLayout_label_status,false)
        val labelHint = ta.getString(R.styleable.LimitsLabelLayout_label_hint)
        ta.recycle()
        // A missing title or hint attribute yields null, which leaves that TextView empty.
        mLabelTitle.text = labelTitle
        mLabelStatus.text = mLabelStatus.string(
            if(labelStatus) R.string.permission_notification_open
            else R.string.permission_notification_close )
        mLabelStatus.setTextColor(mLabelStatus.color(
            if(labelStatus) R.color.color_666666
            else R.color.color_E53333))
        mLabelHint.text = labelHint
    }

    fun setLabelStatus(status:Boolean) {
        mLabelStatus.text = mLabelStatus.string(
            if(status) R.string.permission_notification_open
            else R.string.permission_notification_close )
        mLabelStatus.setTextColor(mLabelStatus.color(
            if(status) R.color.color_666666
            else R.color.color_E53333))
    }
}
