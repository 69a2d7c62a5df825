package com.zalnonex.jinshiyun.utils

import android.view.View
import android.view.ViewGroup

/**
 * removeFromParent does nothing for a null view, a view with no parent, or a parent that is not a
 * ViewGroup.
 */
object UIUtils {

    /**
     * Detaches the view from its parent, if it has one, so it can be added elsewhere.
     */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
