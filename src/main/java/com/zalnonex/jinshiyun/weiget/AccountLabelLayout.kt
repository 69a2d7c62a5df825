/*
 * A list row that inflates layout_account_label and fills its title, value, action arrow and logo
 * from AccountLabel styled attributes. The three-argument constructor only inflates the layout and
 * finds the child views. The one- and two-argument constructors then call initParams, so
 * attributes are applied only when one of those two is used. After that the public setters drive
 * the views, and the value view's visibility follows whether the value text is empty.
 */
package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.color

/**
 *
 * 账号管理中的item
 */
class AccountLabelLayout : FrameLayout {
    private var mLabelTitle: TextView
    private var mLabelValue: TextView
    private var mLabelAction: ImageView
    private val mLabelLogo: ImageView

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_account_label, this, true)

        mLabelTitle = findViewById(R.id.tv_account_label)
        mLabelValue = findViewById(R.id.tv_account_value)
        mLabelAction = findViewById(R.id.label_next)
        mLabelLogo = findViewById(R.id.iv_account_logo)
    }

    private fun initParams(context: Context, attrs: AttributeSet?) {

        // Passing null attrs is allowed, and every read below then falls back to its default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountLabel)
        try {
            // indices into R.styleable.AccountLabel
            val title = typedArray.getString(1)
            val logo = typedArray.getDrawable(0)
            val titleColor =
                typedArray.getColor(2, color(R.color.color_787878))
            val value = typedArray.getString(3)
            // The action arrow and the value row both default to shown when the attribute is
            // absent.
            val action = typedArray.getBoolean(4, true)
            val showValue = typedArray.getBoolean(5, true)

            setLabelTitle(title ?: "")
            setLabelTitleColor(titleColor)
            setLabelValue(value ?: "")
            if (logo != null) {
                setLabelLogo(logo)
            }
            showLabelAction(action)
            // This runs after setLabelValue, so it overrides that visibility: the value is shown
            // only if the flag is true and the text is non-empty.
            showLabelValue(showValue && !value.isNullOrEmpty())

        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            typedArray.recycle()
        }

    }

    constructor(context: Context) : this(context, null) {
        initParams(context = context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initParams(context, attrs)
    }

    fun setLabelTitle(title: String) {
        mLabelTitle.text = title
    }

    fun setLabelTitleColor(color: Int) {
        mLabelTitle.setTextColor(color)
    }

    fun setLabelValue(value: CharSequence) {
        mLabelValue.text = value
        // An empty value hides the value view with GONE, so the row collapses instead of leaving a
        // blank gap.
        showLabelValue(value.isNotEmpty())
    }

    fun getLabelValue(): String {
        return mLabelValue.text.toString()
    }

    /**
     * The JvmName renames keep these accessors from clashing on the JVM with the explicit
     * getLabelValue and setLabelValue functions.
     */
    var labelValue: CharSequence
        @JvmName("labelValueGet") get() = getLabelValue()
        @JvmName("labelValueSet") set(value) = setLabelValue(value)

    fun setLabelLogo(logo: Drawable) {
        mLabelLogo.setImageDrawable(logo)
        // With no logo set, the logo view keeps whatever visibility the layout gives it.
        mLabelLogo.visibility = View.VISIBLE
    }

    fun showLabelValue(value: Boolean) {
        mLabelValue.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun showLabelAction(action: Boolean) {
        mLabelAction.visibility = if (action) View.VISIBLE else View.GONE
    }
}
