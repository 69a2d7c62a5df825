/*
 * Shows the sub-items of a custom menu entry as fixed-size text chips inside a flex grid. Chips
 * are plain TextViews built in code and styled once when created, with the helper's background,
 * small font size, text colours and centred text. Binding then sets only the text, the selected
 * state, the layout params and a click listener. The caller passes the helper in, so the chips
 * share the parent list's styling.
 */
package com.torvinex.nlassembly.widget.menu.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.DropMenuListBackgroundHelper
import common.util.view.ext.DimensionUtils
import common.ui.core.widget.menu.MenuItem
import common.ui.core.widget.menu.listener.CustomItemClickListener

class DropMenuCustomListAdapter constructor(
    private val mContent: Context, private var dataList: List<MenuItem>,
    private val backgroundHelper: DropMenuListBackgroundHelper
) : RecyclerView.Adapter<DropMenuCustomListAdapter.VH>() {


    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: VH, position: Int) {

        // Every chip is 72 by 32 dp with a 16 dp left margin, so the flex layout wraps chips into
        // rows by width. A new params object is made on each bind.
        val params = FlexboxLayoutManager.LayoutParams(
            DimensionUtils.dpToPx(72),
            DimensionUtils.dpToPx(32)
        ).apply {
            leftMargin = DimensionUtils.dpToPx(16)
        }

        holder.view.run {
            text = dataList[position].name
            isSelected = dataList[position].selected

            layoutParams = params

            // The listener gets this adapter, the bound position and the same params instance that
            // was just set on the view.
            setOnClickListener(CustomItemClickListener(this@DropMenuCustomListAdapter,position,params))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {

        // Styling goes here and not in bind because it is the same for every chip; no XML layout
        // is inflated.
        val view = TextView(mContent).apply {

            //设置背景
            background = backgroundHelper.customListBackground()


            //设置字体大小
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                backgroundHelper.colorHelper.getDimension(R.dimen.nd_fontTextSmall)
            )

            //设置字体颜色
            setTextColor(
                backgroundHelper.textColors
            )
            gravity = Gravity.CENTER
        }


        return VH(view)
    }


    /**
     * The holder's root view is the chip itself, so binding sets properties directly on it.
     */
    class VH(val view: TextView) : RecyclerView.ViewHolder(view)

}
