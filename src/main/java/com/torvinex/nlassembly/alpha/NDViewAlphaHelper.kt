/*
 * Holds a view's pressed alpha, read once from the theme attribute nd_alpha_pressed when the
 * helper is constructed.
 */
package com.torvinex.nlassembly.alpha

import android.view.View
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.kotlin.getAttrFloatValue
import java.lang.ref.WeakReference

class NDViewAlphaHelper(target: WeakReference<View>) : NDAlphaViewInflater {

    /**
     * getAttrFloatValue gives 0f when the theme does not define the attribute.
     */
    private var mPressedAlpha: Float = target.get()?.getAttrFloatValue(R.attr.nd_alpha_pressed)!!

    override fun onPressedChanged(view: View, pressed: Boolean) {

    }

    override fun onEnabledChanged(view: View, pressed: Boolean) {

    }
}
