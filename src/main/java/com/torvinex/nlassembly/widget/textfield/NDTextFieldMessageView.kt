/*
 * Provides a length-capped text input with a send button and a resend countdown label, inflated
 * from nd_layout_text_field_message. Each edit is forwarded to a caller block through TextWatcher.
 * A send click first asks the optional listener whether to proceed, then disables both views and
 * counts down once per second in the context's lifecycleScope. When the count ends, the views are
 * re-enabled, the countdown is hidden and the button shows the resend string.
 */
package com.torvinex.nlassembly.widget.textfield

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import design.resources.api.style.ColorHelper
import design.resources.api.state.ColorStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import theme.support.widget.ThemeAware

/**
 * 自定义属性 nd_text_field_message_second 设置倒计时秒数，nd_text_field_message_length 设置输入的最大长度
 * 读取 com.torvinex.nlassembly.R.styleable.NDTextFieldMessageView
 */
class NDTextFieldMessageView(context: Context): FrameLayout(context, null, 0), ThemeAware, TextWatcher {

    private val editText: EditText
    private val sendView: TextView
    private val secondView: TextView

    private val colorHelper: ColorHelper by lazy { NDColorResourcesImpl(context) }
    /**
     * Rebuilt on every read so current colors are fetched. ColorStateList uses the first matching
     * entry, so selected views get nd_colorTextGray, and EMPTY_STATE_SET, which matches any state,
     * gives nd_colorTopic to the rest.
     */
    private val textColor: ColorStateList
        get() {
            val states = arrayOf(ColorStates.selected, View.EMPTY_STATE_SET)
            val colors = intArrayOf(colorHelper.color(R.color.nd_colorTextGray), colorHelper.color(R.color.nd_colorTopic))
            return ColorStateList(states, colors)
        }

    private var textDidChangeBlock: ((String) -> Unit)? = null
    /**
     * Returning false vetoes the countdown, and while it is null every click starts it.
     */
    private var onSendClickListener: (() -> Boolean)? = null

    /**
     * These are declared before init, so the defaults already exist when init reads the attributes
     * and serve as fallbacks when an attribute is absent.
     */
    private var resendSeconds: Int = 60
    private var maxLength: Int = 6

    override fun refreshColors() {
        sendView.setTextColor(this.textColor)
    }

    /**
     * Passes the whole current text, not just the changed range, on every edit.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textDidChangeBlock?.let {
            val text = s.toString()
            it.invoke(text)
        }
    }

    val inputContent: String
        get() = editText.text.toString()

    fun setHint(hintText: String) {
        editText.hint = hintText
    }
    fun setSendTitle(sendText: String) {
        sendView.text = sendText
    }

    fun setTextDidChangeEditing(block: (String) -> Unit) {
        textDidChangeBlock = block
    }
    fun setOnSendClickListener(block: () -> Boolean) {
        this.onSendClickListener = block
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }



    init {
        val attributeset = context.obtainStyledAttributes(null, R.styleable.NDTextFieldMessageView)
        resendSeconds = attributeset.getInt(R.styleable.NDTextFieldMessageView_nd_text_field_message_second, resendSeconds)
        maxLength = attributeset.getInt(R.styleable.NDTextFieldMessageView_nd_text_field_message_length, maxLength)
        attributeset.recycle()
        LayoutInflater.from(context).inflate(R.layout.nd_layout_text_field_message, this)
        editText = findViewById(R.id.nd_text_field_message_et)
        // Caps the input length, so with the default of 6 a seventh typed character is dropped.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.addTextChangedListener(this)
        sendView = findViewById(R.id.nd_text_field_message_send)
        secondView = findViewById(R.id.nd_text_field_message_second)

        sendView.setTextColor(this.textColor)
        secondView.setTextColor(this.textColor)
        sendView.setOnClickListener {
            // A set listener that returns false leaves the button enabled and starts no countdown.
            if (onSendClickListener != null && !onSendClickListener!!.invoke())return@setOnClickListener
            val tv = it as TextView
            secondView.isEnabled = false
            tv.isEnabled = false
            val lifecycleOwner = this@NDTextFieldMessageView.context as? LifecycleOwner
            lifecycleOwner?.lifecycleScope?.launch {
                val flow = flow {
                    // With the default of 60 this emits 60 down to 1 about a second apart, so
                    // completion runs roughly 60 seconds after the click. A value of 0 or less
                    // emits nothing and completes at once.
                    for (second in resendSeconds downTo 1) {
                        emit(second)
                        delay(1000)
                    }
                }
                // Only emission and delays run on Default. onCompletion and collect come after
                // flowOn, so they run in lifecycleScope's main-thread context, where view updates
                // are allowed. onCompletion also runs if the scope is cancelled.
                flow.flowOn(Dispatchers.Default).onCompletion {
                    secondView.visibility = GONE
                    secondView.isEnabled = true
                    tv.isEnabled = true
                    tv.text = this@NDTextFieldMessageView.context.getString(R.string.resend)
                }.collect {
                    secondView.visibility = VISIBLE
                    secondView.text = "($it"
                    tv.text = resources.getString(R.string.resend_after_seconds)
                }
            }
        }
    }
}
