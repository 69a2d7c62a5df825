/*
 * A TabLayout subclass that reads its styled attributes once, then builds every tab from an
 * inflated custom layout whose text colour, text size, background and padding depend on a tab type
 * integer. Tabs from setTabData and from any other addTab call pass through the overridden addTab,
 * which rebuilds the tab with getNDTab and then sets its spacing with updateTabPadding. Colours
 * come from attributes or from a lazily created skin helper. Attribute fields must be set before
 * any tab is built, because every builder reads them.
 */
package com.torvinex.nlassembly.widget.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import com.torvinex.nlassembly.color.NDResourcesHelper
import com.torvinex.nlassembly.kotlin.getDp

class NDTabView : TabLayout {
    private var tabTexts: Array<String>? = null
    private var paddingHorizontal = 0
    private var paddingCapsuleHorizontalnd = 0
    private var paddingLineCapsuleHorizontalnd = 0
    private var marginLineCapsuleHorizontalnd = 0
    private var tabViewSelectColor = 0
    private var mSelectColorId = 0
    private var tabViewUnSelectColor = 0
    private var tabViewSelectColorDefault = 0
    private var tavViewSize = 0f
    private var ndLineCapsuleBorderUnselectColor = 0
    private var ndLineCapsuleBorderSelectColor = 0
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var ndLineCapsuleWidth = 0
    private var ndLineCapsuleHeight = 0
    private var ndTabType = 0
    private var ndRadius = 0
    private val colorHelper: NDResourcesHelper by lazy {
        NDColorResourcesImpl(mContext)
    }
    private var mCustomTabLayout = R.layout.nd_layout_tabview

    private val mContext: Context
    private val defStyleAttr: Int

    /**
     * Delegating first means mContext and defStyleAttr are assigned before this body runs, so
     * obtainStyledAttributes can use defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, R.style.NDTheme_NDTabView
    ) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NDTabView, defStyleAttr, R.style.NDTheme_NDTabView)
        // With nd_weighty true, or absent, tabs share the width (MODE_FIXED). With false they
        // scroll.
        val weighty: Int = if (a.getBoolean(R.styleable.NDTabView_nd_weighty, true)) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        paddingHorizontal = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_padding_horizontal, 0)
        paddingCapsuleHorizontalnd = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_padding_capsule_horizontal, 0)
        paddingLineCapsuleHorizontalnd = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_padding_line_capsule_horizontal, 0)
        marginLineCapsuleHorizontalnd = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_margin_line_capsule_horizontal, 0)
        // A colour attribute that is not set leaves Int.MIN_VALUE. That value then goes unchanged
        // into the colour state lists and backgrounds.
        tabViewSelectColor = a.getColor(R.styleable.NDTabView_nd_tab_view_text_select_color, Int.MIN_VALUE)
        mSelectColorId = a.getResourceId(R.styleable.NDTabView_nd_tab_view_text_select_color, Int.MIN_VALUE)
        tabViewUnSelectColor = a.getColor(R.styleable.NDTabView_nd_tab_view_text_unselect_color, Int.MIN_VALUE)
        tabViewSelectColorDefault = a.getColor(R.styleable.NDTabView_nd_tab_view_text_select_default, Int.MIN_VALUE)
        tavViewSize = a.getDimension(R.styleable.NDTabView_nd_tab_view_text_size, 0f)
        ndLineCapsuleBorderUnselectColor = a.getColor(R.styleable.NDTabView_nd_tab_view_capsule_border_unselect_color, Int.MIN_VALUE)
        ndLineCapsuleBorderSelectColor = a.getColor(R.styleable.NDTabView_nd_tab_view_capsule_border_select_color, Int.MIN_VALUE)
        indicatorWidth = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_indicator_width, 0)
        indicatorHeight = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_indicator_height, 0)
        ndLineCapsuleWidth = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_capsule_width, 0)
        ndLineCapsuleHeight = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_capsule_height, 0)
        // The tab type defaults to the line style, value 0, and every builder below branches on
        // it.
        ndTabType = a.getInt(R.styleable.NDTabView_nd_tab_view_type, NDTabType.NDTabViewLine.value)
        ndRadius = a.getDimensionPixelSize(R.styleable.NDTabView_nd_tab_view_radius, 0)
        a.recycle()
        // The tab mode is set before any tab is built, because getNDTab checks for MODE_FIXED.
        tabMode = weighty
        setBackground(createBackground())
        setSelectedTabIndicatorColor(tabViewSelectColor)
        // The type integer also serves as TabLayout's indicator gravity, so line (0) draws at the
        // bottom and capsule (3) stretches.
        setSelectedTabIndicatorGravity(ndTabType)
        minimumWidth = 0
        tabRippleColor = null
        // Children may draw outside their own bounds; getNDTab turns the same off on each tab view
        // and its parent.
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mContext = context
        this.defStyleAttr = defStyleAttr
    }

    /**
     * Existing tabs are cleared first, then one tab per string is added in array order. An empty
     * array leaves the layout with no tabs.
     */
    fun setTabData(data: Array<String>) {
        removeAllTabs()
        tabTexts = data
        for ((index, text) in data.withIndex()) {
            val tab = getNDTab(text, index)
            addTab(tab)
            updateTabPadding(tab, index)
        }
    }

    private fun updateTabPadding(tab: Tab, index: Int) {
        // Line and capsule types use equal start and end padding, taken from their own attribute.
        var paddingStart = when {
            ndTabType == NDTabType.NDTabViewLine.value -> paddingHorizontal
            ndTabType == NDTabType.NDTabViewCapsule.value -> paddingCapsuleHorizontalnd
            else -> paddingHorizontal
        }
        // In line-capsule mode the first tab starts with the outer margin instead of the inner padding
        if(ndTabType == NDTabType.NDTabViewLineCapsule.value){
            // For example, with margin 20 and padding 8, tab 0 gets start 20 and end 8, and every
            // later tab gets 8 on both sides.
            paddingStart = when  {
                index == 0 -> marginLineCapsuleHorizontalnd
                else -> paddingLineCapsuleHorizontalnd
            }
        }
        val paddingEnd = if(ndTabType == NDTabType.NDTabViewLineCapsule.value) paddingLineCapsuleHorizontalnd else paddingStart
        ViewCompat.setPaddingRelative(tab.view, paddingStart, 0, paddingEnd, 0)
        // Clearing the minimum width lets a tab shrink to its text plus padding.
        tab.view.setMinimumWidth(0)
    }

    private fun getNDTab(tqxtText: String, index: Int): Tab {
        val tab = newTab()
        val custom_view = View.inflate(mContext, mCustomTabLayout, null)
        val text1 = custom_view.findViewById<TextView>(R.id.text1)
        text1.text = tqxtText
        text1.setTextColor(createTextColorStates())
        // The size is applied as raw pixels. The line-capsule type ignores the text size attribute
        // and uses the skin's small font dimension instead.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            if(ndTabType == NDTabType.NDTabViewLineCapsule.value) colorHelper.getSkinDimen(R.dimen.nd_fontTextSmall) else tavViewSize)
        if (tabMode == MODE_FIXED) {
            val text = text1
            // This cast requires the text view in the tab layout to sit inside a ConstraintLayout.
            val lp = text.layoutParams as ConstraintLayout.LayoutParams
            // In fixed mode, this pins the text's right edge to the parent.
            lp.rightToRight = ConstraintSet.PARENT_ID
            text.layoutParams = lp
        }
        // Both capsule-on-line types draw the text itself as a pill, with a fixed height, a
        // minimum width and 16dp side padding.
        if(ndTabType == NDTabType.NDTabViewLineCapsule.value || ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value){
            text1.background = createLineCapsuleBackground()
            text1.height = ndLineCapsuleHeight
            text1.minWidth = ndLineCapsuleWidth
            text1.setPadding(16.getDp(),0,16.getDp(),0)

        }
        // The text is also stored on the tab, because the addTab override rebuilds the tab from
        // it.
        tab.text = tqxtText
        tab.customView = custom_view
        // The parent can be null here, so the safe call skips it.
        tab.parent?.setClipChildren(false)
        tab.view.setClipChildren(false)
        return tab
    }

    /**
     * Whatever custom view the incoming tab has is thrown away, and a fresh tab is built from its
     * text. A null text becomes the string "null".
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        val newTab = getNDTab(tab.text.toString(), position)
        super.addTab(newTab, position, setSelected)
        updateTabPadding(newTab, position)
    }

    /**
     * For the line type, the selected and unselected colours are the two text colour attributes.
     * For capsule types, the unselected colour is a skin text colour.
     */
    private fun createTextColorStates(): ColorStateList {
        val states: Array<IntArray?> = arrayOfNulls(2)
        val colors = IntArray(2)
        // ColorStateList takes the first state set that matches, and EMPTY_STATE_SET matches
        // everything, so the selected entry must come first.
        states[0] = SELECTED_STATE_SET
        colors[0] = if(ndTabType == NDTabType.NDTabViewLine.value) tabViewSelectColor else if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) tabViewSelectColor else tabViewSelectColorDefault
        states[1] = EMPTY_STATE_SET
        colors[1] = if(ndTabType == NDTabType.NDTabViewLine.value) tabViewUnSelectColor else if(ndTabType == NDTabType.NDTabViewCapsule.value) colorHelper.getSkinColorForInt(
            R.color.nd_colorTextMain) else if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) colorHelper.getSkinColorForInt(
            R.color.nd_colorTextMain) else if(ndTabType == NDTabType.NDTabViewLineCapsule.value) colorHelper.getSkinColorForInt(
            R.color.nd_colorTextDetail) else tabViewUnSelectColor
        return ColorStateList(states, colors)
    }

    /**
     * The whole tab strip is filled with the default-selected colour. Only the capsule type gets
     * rounded corners.
     */
    private fun createBackground(): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(tabViewSelectColorDefault)
        if(ndTabType == NDTabType.NDTabViewCapsule.value ){
            shape.cornerRadius = ndRadius.toFloat()
        }
        return shape
    }
    /**
     * Both the fill and the 1dp stroke are state lists, so the pill changes with tab selection
     * without any listener.
     */
    private fun createLineCapsuleBackground(): GradientDrawable{
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(createLineCapsuleBackgroundColor())
        shape.cornerRadius = ndRadius.toFloat()
        shape.setStroke(1.getDp(),createLineCapsuleBorderColor())
        return shape
    }

    private fun createLineCapsuleBorderColor(): ColorStateList {
        val states: Array<IntArray?> = arrayOfNulls(2)
        val colors = IntArray(2)
        states[0] = SELECTED_STATE_SET
        // Types other than the border type use the unselected text colour for the stroke in both
        // states.
        colors[0] = if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) ndLineCapsuleBorderSelectColor else tabViewUnSelectColor
        states[1] = EMPTY_STATE_SET
        colors[1] = if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) ndLineCapsuleBorderUnselectColor else tabViewUnSelectColor
        return ColorStateList(states, colors)
    }
    private fun createLineCapsuleBackgroundColor(): ColorStateList{
        val states: Array<IntArray?> = arrayOfNulls(2)
        val colors = IntArray(2)
        states[0] = SELECTED_STATE_SET
        // The border type keeps a white fill in both states, so only its stroke and text mark the
        // selection.
        colors[0] = if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) colorHelper.getSkinColorForInt(R.color.nd_white) else tabViewSelectColor
        states[1] = EMPTY_STATE_SET
        colors[1] = if(ndTabType == NDTabType.NDTabViewLineCapsuleBorder.value) colorHelper.getSkinColorForInt(R.color.nd_white) else tabViewSelectColorDefault
        return ColorStateList(states, colors)
    }

    /**
     * The values are not in declaration order. Attribute input and every comparison use value,
     * never ordinal.
     */
    enum class NDTabType(val value: Int) {
        NDTabViewLine(0), NDTabViewCapsule(3), NDTabViewLineCapsule(1), NDTabViewLineCapsuleBorder(2);
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The indicator is replaced on every attach. Only the line type gets the configured width;
        // every other type passes 0.
        setSelectedTabIndicator(IndicatorDrawable(if(ndTabType == NDTabType.NDTabViewLine.value) indicatorWidth else 0,
            indicatorHeight, ndRadius))
    }

}
