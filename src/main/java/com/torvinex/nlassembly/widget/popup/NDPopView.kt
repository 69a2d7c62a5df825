/*
 * Builds a PopupWindow whose content is inflated from nd_layout_popview. The constructor reads the
 * type and style choices from the NDPopView styleable, with NDTheme_NDPopView as the default
 * style. It gives the window a transparent background and attaches a vertical LinearLayoutManager
 * to the pop_list RecyclerView. The nested enums name the arrow corners, the light and dark types,
 * the vertical and horizontal styles, and the text and image-text content types by integer value.
 */
package com.torvinex.nlassembly.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R

class NDPopView : PopupWindow {

    private val attrs: AttributeSet ?= null
    private val defStyle = 0;
    private val context: Context
    private var recyclerView: RecyclerView ?= null
    private var listData = emptyList<String>()
    /**
     * A mutable x/y pair that starts at 0,0.
     */
    private var shap: Shap = Shap()
    private var locationModel = LocationMoDel.BOTTOM_LEFT
    /**
     * These fields hold the enums' integer values rather than the enum constants.
     */
    private var popTypeValue = PopType.NDPopTypeLight.value
    private var popStyleValue = PopStyle.NDPopStyleVertical.value
    private var contentTypeValue = PopContentType.NDPopContentTypeText.value

    class Shap(var x: Int = 0, var y: Int = 0) {}

    constructor(context: Context): super(context, null, 0) {
        this.context = context

        var array = context.obtainStyledAttributes(
            attrs,
            R.styleable.NDPopView, defStyle,
            R.style.NDTheme_NDPopView
        )
         var shadowSize = array.getDimension(R.styleable.NDPopView_nd_pop_shadow_size, 0f)
         // Attribute value 0 maps to Light and 1 maps to Dark. Any other integer falls back to
         // Light, like the 0 default.
         var popType: PopType = when(array.getInt(R.styleable.NDPopView_nd_pop_type, 0)) {
            0 -> { PopType.NDPopTypeLight }
            1 -> { PopType.NDPopTypeDark }
            else -> { PopType.NDPopTypeLight}
        }
        // The same mapping as the type: 1 selects Horizontal, and everything else selects
        // Vertical.
        val popStyle: PopStyle = when(array.getInt(R.styleable.NDPopView_nd_pop_style, 0)) {
            0 -> { PopStyle.NDPopStyleVertical }
            1 -> { PopStyle.NDPopStyleHorizontal }
            else -> {
                PopStyle.NDPopStyleVertical
            }
        }

        val backgroundColor = array.getColor(R.styleable.NDPopView_nd_pop_light_color, 0)
        val cellTextColor = array.getColor(R.styleable.NDPopView_nd_pop_dark_color, 0)

        // A transparent drawable, so the window adds no fill of its own behind the inflated
        // layout.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        array.recycle()
        // The layout must contain both pop_list and background, or the findViewById results used
        // below will not find their views.
        val inflate = LayoutInflater.from(context).inflate(R.layout.nd_layout_popview, null, false)
        contentView = inflate
        recyclerView = inflate.findViewById(R.id.pop_list)
        val mBackgroundIv: NDPopBackgroundVIew = inflate.findViewById(R.id.background)
        val recyManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = recyManager

        // With both flags set, PopupWindow dismisses itself on a touch outside the window and
        // receives key events.
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * TOP                TOP
     *   ---------          ---------
     *   |       |          |       |
     *   |       |          |       |
     *   |       |          |       |
     *   ---------          ---------
     * LEFT              RIGHT
     */
    enum class LocationMoDel(value: Int) {
        TOP_LEFT(0),
        TOP_RIGHT(1),
        BOTTOM_LEFT(2),
        BOTTOM_RIGHT(3);
    }

    enum class PopType(val value: Int) {
        NDPopTypeLight(0),
        NDPopTypeDark(1)
    }

    enum class PopStyle(val value: Int) {
        NDPopStyleVertical(0),
        NDPopStyleHorizontal(1)
    }

    enum class PopContentType(val value: Int) {
        NDPopContentTypeText(0),
        NDPopContentTypeImageText(1)
    }

}
