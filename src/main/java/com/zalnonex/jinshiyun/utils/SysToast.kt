/*
 * Shows a short system toast through a static companion helper.
 */
package com.zalnonex.jinshiyun.utils

import android.widget.Toast
import com.zalnonex.jinshiyun.VistaHelper

class SysToast {
    companion object {

        fun showShort(string: String) {
            // Takes its context from VistaHelper, so callers pass only the message text.
            Toast.makeText(VistaHelper.application, string, Toast.LENGTH_SHORT).show()
        }
    }
}
