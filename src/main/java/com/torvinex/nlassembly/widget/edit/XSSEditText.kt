/*
 * An EditText that, after each text change, removes every substring matching mRegex and moves the
 * cursor to the end. The pattern targets tag-like text such as <b/> or <a>x</a>.
 */
package com.torvinex.nlassembly.widget.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import java.util.regex.Pattern
import skin.support.widget.SkinCompatEditText

class XSSEditText : SkinCompatEditText {
    var mRegex = "(?i)<.*/>|<.*/.*>"


    constructor(context: Context, attrs : AttributeSet):super(context, attrs){
        this.addTextChangedListener (object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val pattern = Pattern.compile(mRegex)
                val matcher = pattern.matcher(editable.toString())
                if (matcher.find()) {
                    val trim = editable.toString().replace(mRegex.toRegex(), "")
                    // setText runs afterTextChanged again, so the check repeats on the stripped
                    // text. The following setSelection puts the cursor after the last character.
                    this@XSSEditText.setText(trim)
                    this@XSSEditText.setSelection(trim.length)
                }
            }
        })


    }
}
