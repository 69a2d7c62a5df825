/*
 * Builds one row of a device settings screen: a title, an optional hint, and one trailing control
 * chosen by DeviceSettingLabelType, which can be an arrow with an image, a text value, a switch,
 * or a seek bar with left and right captions. The three-argument constructor inflates and binds
 * the views. The shorter constructors then read the XML attributes and push them through the same
 * public setters that callers use later. Each time the switch changes, and each time the user
 * finishes a seek bar drag, the event goes to a single stored callback.
 */
package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.setDefaultThumb
import com.zalnonex.jinshiyun.ext.visible

class DeviceSettingLabelLayout : FrameLayout {

    private lateinit var mLabelTitle: TextView
    private lateinit var mLabelTitleHint: TextView
    private lateinit var mLabelImg: ImageView
    private lateinit var mLabelTextView: TextView
    private lateinit var mLabelSwitch: VISwitch
    private lateinit var mLabelSeekBar: ConstraintLayout
    private lateinit var mLabelNextImg: ImageView
    private lateinit var mSeekBar: SeekBar
    private lateinit var mSeekBarText: TextView
    private lateinit var mSeekBarLeftText: TextView

    private var mSwitchListener: ((Boolean) -> Unit)? = null
    private var mSeekBarListener: ((Int) -> Unit)? = null

    private var mLabelType = DeviceSettingLabelType.DEFAULT
    /**
     * Appended to the progress number in the right caption, so progress 40 with unit "%" shows
     * "40%".
     */
    private var mSeekBarUnit = ""
    private var mSeekBarRightText: String? = null//最右侧显示的值 优先级高于 mSeekBar的值
    /**
     * Kept in pixels. initParams falls back to 15 raw pixels, not 15dp, when the attribute is
     * absent.
     */
    private var mSeekBarRightMargin: Int = 0


    /**
     * Only this constructor inflates and binds the views, so the other two must delegate here
     * before initParams writes to them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing attachToRoot as true makes this FrameLayout the parent of the inflated tree,
        // which is why findViewById on this works right after.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_device_setting_label, this, true)
        mLabelTitle = findViewById(R.id.tv_device_setting)
        mLabelTitleHint = findViewById(R.id.tv_device_setting_hint)
        mLabelImg = findViewById(R.id.iv_device_setting)
        mLabelTextView = findViewById(R.id.tv_device_setting_type_text)
        mLabelSwitch = findViewById(R.id.tv_device_setting_type_switch)
        mLabelSeekBar = findViewById(R.id.ll_device_setting_type_seekbar)
        mLabelNextImg = findViewById(R.id.iv_device_next)

        mSeekBar = findViewById(R.id.seekbar_device_setting_type)
        mSeekBarText = findViewById(R.id.tv_device_setting_type_seekbar)
        mSeekBarLeftText = findViewById(R.id.seekbar_device_setting_left)
        mLabelSwitch.setOnSwitchChangeListener(object : VISwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(view: VISwitch, isChecked: Boolean) {
                mSwitchListener?.invoke(isChecked)
            }
        })
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While a non-empty right text is set, progress moves leave the caption alone. A
                // null or empty right text lets the caption track progress.
                if (mSeekBarRightText.isNullOrEmpty())
                    mSeekBarText.text =
                        "${progress}${mSeekBarUnit}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Fires once when the user lets go, not on every step and not from setSeekBarProgress.
            // A null seekBar reports 0.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mSeekBarListener?.invoke(seekBar?.progress ?: 0)
            }

        })
        mSeekBar.setDefaultThumb()
    }

    /**
     * Replaces rather than adds: a second call drops the first listener, and the same holds for
     * the seek bar listener below.
     */
    fun addOnSwitchChangeListener(switchListener: (Boolean) -> Unit) {
        mSwitchListener = switchListener
    }

    fun addOnSeekBarChangeListener(seekBarListener: (Int) -> Unit) {
        mSeekBarListener = seekBarListener
    }

    /**
     * Reads the XML attributes only after delegation, because the views they are written to exist
     * only once the three-argument constructor has inflated them.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initParams(context, attrs)
    }

    constructor(context: Context) : this(context, null) {
        initParams(context, null)
    }


    private fun initParams(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DeviceSettingLabel)
        try {
            val labelTitle = ta.getString(R.styleable.DeviceSettingLabel_title)
            val labelTitleHint = ta.getString(R.styleable.DeviceSettingLabel_titleHint)
            mSeekBarRightMargin = ta.getDimensionPixelSize(
                R.styleable.DeviceSettingLabel_seekBarEndMargin,
                15
            )
            mSeekBarUnit = ta.getString(R.styleable.DeviceSettingLabel_seekUnit) ?: ""
            val seekMax = ta.getInt(R.styleable.DeviceSettingLabel_seekMax, 100)
            val labelImg = ta.getDrawable(R.styleable.DeviceSettingLabel_img)
            // The XML integer is used as an index into the enum's declaration order, so 0 is
            // DEFAULT and 5 is TEXT_AND_NEXT_INPUT. Reordering the enum changes what existing
            // layouts mean.
            mLabelType =
                DeviceSettingLabelType.values()[ta.getInt(R.styleable.DeviceSettingLabel_Type, DeviceSettingLabelType.DEFAULT.ordinal)]
            val seekBarLeftText =
                ta.getString(R.styleable.DeviceSettingLabel_seekBarLeftText) ?: ""
            val seekBarRightText =
                ta.getString(R.styleable.DeviceSettingLabel_seekBarRightText) ?: ""
            setLabelTitle(labelTitle ?: "")
            setLabelTextHint(labelTitleHint ?: "")
            labelImg?.let {
                setLabelImg(it)
            }
            setSeekBarRightMargin(mSeekBarRightMargin)
            setSeekBarMax(seekMax)
            setSeekBarUnit(mSeekBarUnit)
            setLabelType(mLabelType)
            setSeekBarLeftText(seekBarLeftText)
            // Applied last with a default of "". This clears the caption and, because the value is
            // empty, lets later progress changes fill the caption in.
            setSeekBarRightText(seekBarRightText)

        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup or a setter
            // throws.
            ta.recycle()
        }

    }

    fun setLabelTitle(title: String) {
        mLabelTitle.text = title
    }

    fun setLabelSpanTitle(title: SpannableString) {
        mLabelTitle.text = title
    }

    fun setLabelTextHint(titleHint: String) {
        mLabelTitleHint.text = titleHint
        // An empty hint removes the hint view from the layout instead of leaving a blank gap.
        mLabelTitleHint.visibility = if (titleHint.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    fun setLabelImg(img: Drawable) {
        mLabelImg.setImageDrawable(img)
    }

    /**
     * Shows exactly one trailing control and hides the rest. The left image appears only for
     * DEFAULT, and both TEXT_AND_NEXT variants look the same here.
     */
    fun setLabelType(type: DeviceSettingLabelType) {
        when (type) {
            DeviceSettingLabelType.DEFAULT -> {
                visible(mLabelNextImg)
                gone(mLabelTextView)
                gone(mLabelSwitch)
                gone(mLabelSeekBar)
                visible(mLabelImg)
            }
            DeviceSettingLabelType.SWITCH -> {
                gone(mLabelNextImg)
                gone(mLabelTextView)
                visible(mLabelSwitch)
                gone(mLabelSeekBar)
                gone(mLabelImg)
            }
            DeviceSettingLabelType.TEXT -> {
                gone(mLabelNextImg)
                visible(mLabelTextView)
                gone(mLabelSwitch)
                gone(mLabelSeekBar)
                gone(mLabelImg)
            }
            DeviceSettingLabelType.TEXT_AND_NEXT, DeviceSettingLabelType.TEXT_AND_NEXT_INPUT -> {
                visible(mLabelNextImg)
                visible(mLabelTextView)
                gone(mLabelSwitch)
                gone(mLabelSeekBar)
                gone(mLabelImg)
            }
            DeviceSettingLabelType.PROGRESS -> {
                gone(mLabelNextImg)
                gone(mLabelTextView)
                gone(mLabelSwitch)
                visible(mLabelSeekBar)
                gone(mLabelImg)
            }
        }
    }

    fun setLabelText(text: CharSequence) {
        mLabelTextView.text = text
    }

    /**
     * Returns a plain String, so any spans set through setLabelText are dropped.
     */
    fun getLabelText() = mLabelTextView.text.toString()

    fun setSwitchStatus(isChecked: Boolean) {
        mLabelSwitch.isChecked = isChecked
    }

    /**
     * Rewrites the caption directly, using the same rule as onProgressChanged. For example,
     * progress 30 with unit "s" and no right text gives "30s".
     */
    fun setSeekBarProgress(progress: Int) {
        mSeekBar.progress = progress
        if (mSeekBarRightText.isNullOrEmpty())
            mSeekBarText.text =
                "${progress}${mSeekBarUnit}"
    }

    fun setSeekBarMax(max: Int) {
        mSeekBar.max = max
    }

    /**
     * Only stores the unit. The caption shows it from the next progress update on.
     */
    fun setSeekBarUnit(unit: String) {
        mSeekBarUnit = unit
    }

    fun setSeekBarLeftText(value: String) {
        mSeekBarLeftText.text = value
    }

    /**
     * A non-empty value pins the caption to this text and stops progress from overwriting it.
     * Passing "" hands the caption back to progress, but it stays empty until the next update.
     */
    fun setSeekBarRightText(value: String) {
        mSeekBarRightText = value
        mSeekBarText.text = value
    }

    fun setSeekBarRightMargin(margin: Int) {
        mSeekBarRightMargin = margin
        // The seek bar's layout params must be ConstraintLayout.LayoutParams, so its parent in the
        // inflated layout has to be a ConstraintLayout.
        mSeekBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = mSeekBarRightMargin
        }
    }


    /**
     * Selects which trailing control setLabelType shows. TEXT_AND_NEXT_INPUT is handled the same
     * as TEXT_AND_NEXT in this class.
     */
    enum class DeviceSettingLabelType {
        DEFAULT,
        SWITCH,
        TEXT,
        TEXT_AND_NEXT,
        PROGRESS,
        TEXT_AND_NEXT_INPUT
    }

}
