/*
 * A FrameLayout holding one TabLayout, where each DropdownMenuItem becomes a tab with a custom
 * label view. setMenuItemList rebuilds tabs and labels together, so tab position i corresponds to
 * menuItems[i] and labels[i]. Once the view is attached, selecting or reselecting a tab marks only
 * that item selected and refreshes every label. It then reports the position to the item-change
 * listener. Labels tint their text and image with state lists from DropMenuListBackgroundHelper,
 * so the tint follows each item's selected flag.
 */
package com.torvinex.nlassembly.widget.menu

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import assembly.ui.kit.model.menu.DropdownMenuItem
import assembly.ui.kit.model.menu.DropdownMenuOption
import assembly.ui.kit.state.ColorStates
import com.google.android.material.tabs.TabLayout
import com.torvinex.nlassembly.R

class NDDropdownMenu protected constructor(context: Context) : FrameLayout(context){

    private lateinit var mTabView: TabLayout
    var menuItems: List<DropdownMenuItem> = emptyList()
    /**
     * onTabPicked passes the tab position as the first argument and always null as the second.
     */
    private var onItemChangeListener: ((m: Int, List<DropdownMenuOption?>?) -> Unit)? = null

    var labels : List<DropCustomLabel> = emptyList()

    init {
        mTabView = TabLayout(context)
        addView(mTabView)
    }

    /**
     * Old tabs are removed before the new ones are added. data is then mapped in order, so labels,
     * menuItems and tabs share indices. The items are kept by reference, and onTabPicked later
     * rewrites their selected flags.
     */
    fun setMenuItemList(data: List<DropdownMenuItem>) {
        menuItems = emptyList()
        labels =  emptyList()
        mTabView.removeAllTabs()
        menuItems = data
        labels = data.map { item ->
            val label = DropCustomLabel(this@NDDropdownMenu.context, item)
            mTabView.addTab(mTabView.newTab().setCustomView(label))
            label
        }
    }

    /**
     * A tab's custom view. Its text and image take their selected state from model.selected, not
     * from the tab's own selection.
     */
    inner class DropCustomLabel(private val mContext: Context, private val model: DropdownMenuItem) : FrameLayout(mContext) {

        private val mView: View
        private val mTextView: TextView?
        private val mImageView: ImageView?

        init {
            mView = LayoutInflater.from(context)
                .inflate(R.layout.nd_layout_dropdown_label_item, this, false)
            mTextView = mView.findViewById(R.id.label_text)
            mImageView = mView.findViewById(R.id.label_img)

            if (mTextView != null) {
                mTextView.text = model.title
                mTextView.isSelected = model.selected
                // Each call builds a fresh DropMenuListBackgroundHelper, so labels do not share
                // color resources.
                mTextView.setTextColor(getBackgroundHelper().getTextColors())
            }

            if (mImageView != null) {
                mImageView.isSelected = model.selected
                val imageColor =  getBackgroundHelper()

                val states = arrayOfNulls<IntArray?>(2)
                val colors = IntArray(2)
                // Selected tints the image nd_colorTopic and normal tints it nd_colorTextGray.
                // Selected is listed first because the first matching state wins.
                states[0] = ColorStates.STATE_SELECTED
                states[1] = ColorStates.STATE_NORMAL

                colors[0] = imageColor.getColorHelper().getColor( R.color.nd_colorTopic)
                colors[1] = imageColor.getColorHelper().getColor( R.color.nd_colorTextGray)

                mImageView.setImageTintList(ColorStateList (states, colors))
            }
            addView(mView)
        }

        @SuppressLint("SetTextI18n")
        fun notifySetChanged() {
            if (mTextView != null) {
                mTextView.isSelected = model.selected
                // After a refresh the label shows the title, a space and the unit, so "Price" and
                // "kg" become "Price kg". The initial text in init shows only the title.
                mTextView.text = model.title +" "+  model.unit
            }
            if (mImageView != null) {
                mImageView.isSelected = model.selected
            }
        }

        override fun setSelected(selected: Boolean) {
            // Always forwards false, so the TabLayout's selection calls never mark the label
            // selected. Its children get their selected state only from the model.
            super.setSelected(false)
        }

    }

    // Background helper:
    private fun  getBackgroundHelper (): DropMenuListBackgroundHelper {
        // Returns a new helper on every call instead of caching one.
        return DropMenuListBackgroundHelper(this@NDDropdownMenu.context)
    }

    private fun getSelectItem() {
        var list: List<DropdownMenuItem> = emptyList()

        //  Selection at first if not find.
        val selectItem = menuItems.get(0)
        selectItem.selected = true
    }

    fun getTabView(): TabLayout {
        return mTabView
    }

    fun setOnItemChangeListener(block: (m:Int,List<DropdownMenuOption?>?)-> Unit) {
        onItemChangeListener = block
    }

    private fun onTabPicked(tab: TabLayout.Tab?){
        // Needs a non-null tab whose position is valid in both menuItems and labels.
        // setMenuItemList keeps those two lists the same length.
        val get = menuItems.get(tab?.position!!)
        val tablabel = labels[tab.position]
        // Marks only the picked item selected and clears the others.
        menuItems.forEachIndexed { index, item ->
            item.selected = index == tab.position
        }
        // Every label is refreshed, so the previously highlighted one clears. For example, picking
        // tab 2 of three leaves the selected flags as false, false, true.
        labels.forEach { it.notifySetChanged() }
        // The listener is optional; with none set, selection only updates the labels.
        onItemChangeListener?.invoke(tab.position,null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        mTabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabPicked(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting is handled like selecting, so tapping the current tab refreshes the
            // labels and notifies the listener again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                onTabPicked(tab)
            }
        })
    }
}
