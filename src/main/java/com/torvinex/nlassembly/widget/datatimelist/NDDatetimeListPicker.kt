/*
 * A FrameLayout with a single TabLayout child that shows date entries as tabs. The tab layout is
 * created and added in init. onAttachedToWindow registers a listener that, on each selection,
 * calls TabLayout's non-public dispatchTabUnselected through reflection, so the selected listeners
 * get onTabUnselected for the same tab. f(), from the implemented interface, removes every tab.
 * CustomTabItem inflates one item layout and fills its title and detail text from a
 * DatetimeListItemModel.
 */
package com.torvinex.nlassembly.widget.datatimelist

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import assembly.ui.kit.helper.ColorResources
import assembly.ui.kit.model.datetime.DatetimeListItemModel
import com.google.android.material.tabs.TabLayout
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import q.a.h.g_2

/**
 * 仿照Tab，设计的日期选择控件。
 */

class NDDatetimeListPicker protected constructor(context: Context) : FrameLayout(context), g_2 {

    /**
     * Built and added as the child in init, before onAttachedToWindow or f() read it.
     */
    private lateinit var mDateTimeListTab : TabLayout

    init {
        mDateTimeListTab = TabLayout(context)
        addView(mDateTimeListTab)
    }

    /**
     * 通过反射调用 TabLayout 的 dispatchTabUnselected，将指定 tab 设为未选中。
     *
     * @param tab Tab
     */
    private fun setUnSelect(tab: TabLayout.Tab) {
        // Any reflection failure is caught and only printed: a missing class or method, denied
        // access, or an exception thrown inside the call. In that case no unselect is dispatched.
        try {
            val mTabLayout =  Class.forName("com.google.android.material.tabs.TabLayout")
            val method = mTabLayout.getDeclaredMethod(
                "dispatchTabUnselected",
                TabLayout.Tab::class.java
            )
            // getDeclaredMethod can return a non-public method, which invoke would reject with
            // IllegalAccessException unless access checks are lifted first.
            method.isAccessible = true
            method.invoke(mDateTimeListTab, tab)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds one model and its inflated view. Assigning a new model changes nothing on screen until
     * update() is called again.
     */
    internal inner class CustomTabItem(var model: DatetimeListItemModel) {
        private var mContent: View
        private var mTitle: TextView
        private var mDetail: TextView

        init {
            val item = View.inflate(context, R.layout.nd_datetime_list_item, null)
            mContent = item
            mTitle = item.findViewById(R.id.date_list_title)
            mDetail = item.findViewById(R.id.date_list_detail)
            update()
        }

        fun getView(): View {
            return mContent
        }

        fun update() {
            mTitle?.text = model?.leftTitle
            // Joins rightTitle and rightDetail with a slash, so "Mon" and "3" give "Mon/3". A null
            // part shows as the literal text "null".
            mDetail?.text = "${model?.rightTitle}/${model?.rightDetail}"
        }
    }

    override fun f() {
        mDateTimeListTab.removeAllTabs()
    }

    companion object{
        const val defaultPosition = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        mDateTimeListTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection goes straight to the reflective unselect for that same tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                setUnSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setCurrentSchedule(position: Int) {
    }

    private fun getFirstText(): TabLayout.Tab {
        // Throws NullPointerException when position 0 has no tab, for example right after f() has
        // cleared all tabs.
        return mDateTimeListTab.getTabAt(defaultPosition)!!
    }

    private fun getColorHelper(): ColorResources {
        return NDColorResourcesImpl(context)
    }

}
