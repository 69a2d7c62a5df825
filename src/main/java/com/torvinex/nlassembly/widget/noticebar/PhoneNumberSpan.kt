/*
 * Makes a matched phone number clickable, and a tap opens the dialer with that number filled in.
 */
package com.torvinex.nlassembly.widget.noticebar

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import java.util.regex.Matcher

/**
 *
 * 電話號碼點擊span，注入自动匹配电话号码，点击直接启动拨打电话intent
 *
 */
class PhoneNumberSpan(private val matcher: Matcher,private val bar: NDNoticeBar,private val text: CharSequence) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // The range is read from the matcher's current match at tap time, and dashes are dropped,
        // so 555-0100 becomes tel:5550100.
        val phone = text.subSequence(matcher.start(), matcher.end()).toString().replace("-", "")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"));
        bar.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}
