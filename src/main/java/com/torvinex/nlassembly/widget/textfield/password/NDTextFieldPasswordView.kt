/*
 * Wraps a PasswordEditText inflated from a layout and configures its cell style, cell count and
 * masking once at construction, from styled attributes. Callers can later switch masking with
 * setHidePwd, which also redraws the field.
 */
package com.torvinex.nlassembly.widget.textfield.password

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.torvinex.nlassembly.R

class NDTextFieldPasswordView(
        context: Context
) : FrameLayout(context, null, 0) {

    val passwordEditText: PasswordEditText

    init {
        View.inflate(context, R.layout.nd_layout_text_field_password, this)
        passwordEditText = findViewById(R.id.pwd)

        // No AttributeSet is passed, so the values come from the context theme or fall back to the
        // defaults below: Line style (0), six cells, masked input.
        val typedArray = context.obtainStyledAttributes(null, R.styleable.NDTextFieldPasswordView)

        val style = typedArray.getInt(R.styleable.NDTextFieldPasswordView_nd_text_field_password_style, 0)
        passwordEditText.setStyle(PasswordEditText.Style.getStyle(style))

        val cipherTextLength = typedArray.getInt(R.styleable.NDTextFieldPasswordView_nd_text_field_password_length, 6)
        passwordEditText.setMaxLength(cipherTextLength)

        val isHide = typedArray.getBoolean(R.styleable.NDTextFieldPasswordView_nd_text_field_password_hide, true)
        passwordEditText.setHidePwd(isHide)

        typedArray.recycle()
    }

    fun setHidePwd(hide: Boolean) {
        passwordEditText.setHidePwd(hide)
        // The inner setter only stores the flag, so this invalidate is what makes the cells
        // repaint.
        passwordEditText.invalidate()
    }

}
