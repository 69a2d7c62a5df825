/*
 * Shows second-level dropdown rows. Each row has a name text, a tinted selection image and a
 * divider between rows. The list can be replaced through setDataList, which refreshes every row.
 * On each bind, the item's selected flag is mirrored on the text and the image. Clicks go to a
 * SecondItemClickListener built from this adapter and the row position.
 */
package com.torvinex.nlassembly.widget.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.DropMenuListBackgroundHelper
import common.ui.core.widget.menu.MenuItem
import common.ui.core.widget.menu.listener.SecondItemClickListener

class DropSecondMenuListAdapter(private val mContext: Context , private var secondList : List<MenuItem> = emptyList()) :
    RecyclerView.Adapter<DropSecondMenuListAdapter.VH>() {

    /**
     * Built on first use from this adapter's own context. It is separate from any helper another
     * adapter creates.
     */
    private val backgroundHelper by lazy {
        DropMenuListBackgroundHelper(mContext)
    }

    /**
     * Swaps the whole list and calls notifyDataSetChanged with no diffing, so every visible row
     * rebinds and gets a listener with its new position.
     */
    fun setDataList(data: List<MenuItem>) {
        this.secondList = data
        notifyDataSetChanged()
    }

    /**
     * Public so code outside the adapter can set it; this class only declares it.
     */
    var onItemSelected : ((MenuItem) -> Unit)? = null

    override fun getItemCount(): Int = secondList.size

    override fun onBindViewHolder(holder: VH, position: Int) {

        //set text
        holder.name.run {
            setText(secondList[position].name)

            isSelected = secondList[position].selected

            setTextColor(backgroundHelper.textColors)
        }


        //set image
        holder.image.run {
            isSelected = secondList[position].selected

            // The tint uses selectedTextColors, so the image colour follows the selected state set
            // on the line above.
            imageTintList = backgroundHelper.selectedTextColors

        }


        //steup listener
        holder.layout.setOnClickListener(SecondItemClickListener(this@DropSecondMenuListAdapter , position))

        // Hides the divider only on the last row. With four items, position 3 gets GONE.
        holder.divider.visibility = if (position == secondList.size - 1) View.GONE else View.VISIBLE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.nd_layout_dropdown_second_menu , parent , false)

        return VH(view)
    }




    /**
     * Looks up the row views once per holder, so binds reuse them.
     */
    class VH(view : View) : RecyclerView.ViewHolder(view){

        val name = view.findViewById<TextView>(R.id.menu_item_second_name)

        val image = view.findViewById<ImageView>(R.id.menu_item_second_img)

        val layout = view.findViewById<ConstraintLayout>(R.id.menu_item_second_layout)

        val divider = view.findViewById<View>(R.id.second_divider)

    }

}
