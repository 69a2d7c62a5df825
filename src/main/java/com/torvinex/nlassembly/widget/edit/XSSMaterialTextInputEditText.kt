/*
 * Applies the same tag-stripping TextWatcher as XSSEditText, on a skinnable Material
 * TextInputEditText base. After any change whose text matches mRegex, all matches are removed and
 * the cursor moves to the end.
 */
package com.torvinex.nlassembly.widget.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import java.util.regex.Pattern
import skin.support.design.widget.SkinMaterialTextInputEditText

class XSSMaterialTextInputEditText: SkinMaterialTextInputEditText {
    var mRegex = "(?i)<.*/>|<.*/.*>"

    constructor(context: Context, attrs : AttributeSet):super(context, attrs){
        this.addTextChangedListener (object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The pattern is recompiled from mRegex on every change, so reassigning mRegex takes
            // effect on the next edit.
            override fun afterTextChanged(editable: Editable?) {
                val pattern = Pattern.compile(mRegex)
                val matcher = pattern.matcher(editable.toString())
                // Text with no match is left untouched, which avoids an extra setText and a cursor
                // jump.
                if (matcher.find()) {
                    val trim = editable.toString().replace(mRegex.toRegex(), "")
                    // Setting the text re-enters this watcher, and the nested call checks the
                    // stripped text again.
                    this@XSSMaterialTextInputEditText.setText(trim)
                    this@XSSMaterialTextInputEditText.setSelection(trim.length)
                }
            }
        })


    }
}
