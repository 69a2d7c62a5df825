/*
 * Shows first-level dropdown rows from a list of MenuItem entries, each inflated from a layout
 * with a name text and a clickable container. On each bind, the item's selected flag is copied
 * onto both the text and the container, so selector colours and backgrounds from the shared helper
 * can reflect it. Clicks go to a FirstItemClickListener built from this adapter and the row
 * position. Nothing in this class reassigns the list after construction.
 */
package com.torvinex.nlassembly.widget.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.DropMenuListBackgroundHelper
import common.ui.core.widget.menu.MenuItem
import common.ui.core.widget.menu.listener.FirstItemClickListener

class DropFirstMenuListAdapter(private val mContext: Context , private var fristList : List<MenuItem> = emptyList()) :
    RecyclerView.Adapter<DropFirstMenuListAdapter.VH>() {

    /**
     * Built on the first bind and then reused for every row, so all rows share one helper for
     * colours and backgrounds.
     */
    private val backgroundHelper by lazy {
        DropMenuListBackgroundHelper(mContext)
    }


    /**
     * Public so code outside the adapter can set it; this class only declares it.
     */
    var onItemSelected : ((Int , List<MenuItem>) -> Unit )? = null

    override fun getItemCount(): Int = fristList.size

    override fun onBindViewHolder(holder: VH, position: Int) {

        //set text
        holder.name.run {
            setText(fristList[position].name)
            isSelected = fristList[position].selected
            setTextColor(backgroundHelper.textColors)
        }


        //steup events
        holder.layout.run {
            // The position is captured at bind time, so the listener refers to the index the row
            // had when it was last bound.
            setOnClickListener(FirstItemClickListener(this@DropFirstMenuListAdapter , position))
            isSelected = fristList[position].selected
            // The background is requested from the helper again on every bind, after the
            // container's selected state is set.
            background = backgroundHelper.firstMenuBackground()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.nd_layout_dropdown_first_menu ,parent,false)
        return VH(view)
    }



    class VH(view : View) : RecyclerView.ViewHolder(view){

        val name = view.findViewById<TextView>(R.id.drop_down_first_name)

        val layout = view.findViewById<ConstraintLayout>(R.id.drop_down_first_layout)

    }

}
