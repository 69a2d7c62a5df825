/*
 * Collects picker settings through a chained builder, and build hands the builder itself to the
 * view, which later reads the builder's context and fields.
 */
package com.torvinex.nlassembly.widget.picker

import android.content.Context
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import nd.assembly.ui.widget.picker.PickerSelectHandler

class NDPickerView(val builder: NDPickerView.Builder) {

    class Builder(val context: Context) {
        var didSelectedHandle: PickerSelectHandler? = null
        var titleLabel: String? = null

        fun setTitleLabelText(title: String?): Builder {
            titleLabel = title
            return this
        }

        fun setSelectHandle(handle: PickerSelectHandler?): Builder {
            didSelectedHandle = handle
            return this
        }

        fun build(): NDPickerView {
            return NDPickerView(this)
        }
    }


    /**
     * Lazy, so NDColorResourcesImpl is created once, on first access, and never during
     * construction.
     */
    val colorHelper by lazy {
        NDColorResourcesImpl(builder.context)
    }

}
