/*
 * Callback contract for reacting when a view's pressed or enabled state changes.
 */
package com.torvinex.nlassembly.alpha

import android.view.View

interface NDAlphaViewInflater {
    fun onPressedChanged(view: View, pressed: Boolean)

    fun onEnabledChanged(view: View, pressed: Boolean)
}
