/*
 * Builds the main dropdown list in one of two modes fixed at construction. In plain mode, rows
 * show a text, a check image and a divider. In custom mode, each row shows a title above a nested
 * flex grid of chips. customMode alone decides getItemViewType, so every row in one adapter has
 * the same type, and onCreateViewHolder maps 0 to ListVH and anything else to CustomVH. Plain rows
 * get selection state and a ListItemClickListener. Custom rows get a DropMenuCustomListAdapter
 * over the item's subChildList. Assigning dataList does not notify the RecyclerView.
 */
package com.torvinex.nlassembly.widget.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.DropMenuListBackgroundHelper
import common.util.view.ext.DimensionUtils
import common.ui.core.widget.menu.MenuItem
import common.ui.core.widget.menu.listener.ListItemClickListener

class DropMenuListAdapter constructor(private val mContext: Context , private var customMode : Boolean = false ,private val backgroundHelper : DropMenuListBackgroundHelper)  : RecyclerView.Adapter<RecyclerView.ViewHolder>(){




    /**
     * A plain property with no custom setter, so replacing it does not refresh rows already on
     * screen.
     */
    var dataList : List<MenuItem> = emptyList()

    /**
     * Public so code outside the adapter can set it; this class only declares it.
     */
    var onItemClick: ((MenuItem) -> Unit)? = null


    override fun getItemCount(): Int = dataList.size

    /**
     * The result ignores position. For example, with customMode true every position returns 1, so
     * every holder is a CustomVH.
     */
    override fun getItemViewType(position: Int): Int {
        return if (customMode){
            1
        }else
            0
    }


    /**
     * The holder's type, set by onCreateViewHolder from the view type, picks which branch binds
     * it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder){

            is ListVH -> {
                holder.run {
                    //设置文本信息
                    textView.run {
                        text = dataList[position].name

                        isSelected = dataList[position].selected

                        setTextColor(backgroundHelper.textColors)
                    }

                    //设置图片
                    imageView.run {

                        isSelected = dataList[position].selected

                        // The image is tinted with selectedTextColors, while the text uses
                        // textColors. The tint follows the selected state set just above.
                        imageTintList = backgroundHelper.selectedTextColors
                    }


                    //设置点击事件
                    layout.setOnClickListener(ListItemClickListener(this@DropMenuListAdapter , position))

                    // Only the last row hides its divider. With three items, position 2 gets GONE
                    // and positions 0 and 1 stay VISIBLE.
                    divider.visibility = if (position == dataList.size - 1){
                        View.GONE
                    }else
                        View.VISIBLE
                }
            }
            is CustomVH -> {
                holder.run {
                    //setText
                    textView.text = dataList[position].name

                    //set layoutparams
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).also {
                        // Leaves a 12 dp gap between the row's title and its chip grid.
                        it.topMargin = DimensionUtils.dpToPx(12)
                    }

                    //set flexbox layoutmanager
                    customList.run {
                        // A new layout manager and nested adapter are set on each bind, so a
                        // recycled holder drops the grid it showed for its previous item.
                        layoutManager = FlexboxLayoutManager(this@DropMenuListAdapter.mContext)

                        layoutParams = params

                        // The nested adapter gets this item's subChildList and the same helper, so
                        // the chips match the parent's styling.
                        adapter = DropMenuCustomListAdapter(this@DropMenuListAdapter.mContext , dataList[position].subChildList , backgroundHelper)

                    }
                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 0 inflates the plain row layout; any other value inflates the custom
        // layout.
        return if (viewType == 0){
            val view = LayoutInflater.from(mContext).inflate(R.layout.nd_layout_menu_list_item,parent,false)
            ListVH(view)
        }else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.nd_layout_menu_custom_list_item,parent,false)
            CustomVH(view)
        }
    }


    /**
     * Looks up the four row views once per holder, so binds reuse them.
     */
    class ListVH(view : View) : RecyclerView.ViewHolder(view){

        val textView : TextView = view.findViewById(R.id.menu_item_name)

        val imageView : ImageView = view.findViewById(R.id.menu_item_img)

        val layout: ConstraintLayout = view.findViewById(R.id.menu_item_layout)

        val divider : View = view.findViewById(R.id.divider)

    }

    /**
     * Keeps the title and the nested RecyclerView that hosts the chip grid.
     */
    class CustomVH(view : View) : RecyclerView.ViewHolder(view){

        val textView : TextView = view.findViewById(R.id.menu_custom_item_name)

        val customList: RecyclerView = view.findViewById(R.id.menu_custom_item_list)

    }
}
