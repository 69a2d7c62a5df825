/*
 * Builds a BottomSheetDialog from options gathered in a chained Builder, whose build() wraps
 * itself in an NDActionSheet and calls createDialog. createDialog inflates one of two layouts by
 * style, gives it a white background with rounded top corners, and fills RecyclerViews with the
 * Builder's ActionSheetItem list. Tapping an item dismisses the dialog and then runs its ModelItem
 * action with the tapped position. The cancel views also dismiss the dialog and then call the
 * handle's onCancel. One flag, canceledOnTouchOutside, governs both outside taps and general
 * cancelability.
 */
package com.torvinex.nlassembly.widget.actionsheet

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.color.NDColorResourcesImpl
import lib.common.util.ext.dp
import lib.ui.core.widget.sheet.ActionSheetItem
import lib.ui.core.widget.sheet.ActionSheetListAdapter
import lib.ui.core.widget.sheet.ActionSheetShareAdapter

/**
 * Holds the Builder whose fields createDialog reads; the Builder is not copied, so its values are
 * read at build time.
 */
class NDActionSheet (val builder: Builder){

    /**
     * Collects options through setters that each return this so calls can chain; the style
     * defaults to Style_List when omitted.
     */
    class Builder(val context: Context,val style:ActionSheetStyle = ActionSheetStyle.Style_List) {
        var textLabel: String? = null
        var detailTextLabel: String? = null
        var dataList: List<ActionSheetItem<ModelItem>>? = null
        var didSelectedHandle: DidSelectedHandle? = null
        /**
         * Read only by the list style, which adds its cancel footer when this is true; the share
         * layout always wires its own tv_cancel.
         */
        var cancelOption = false
        var canceledOnTouchOutside = true

        fun setText(text: String?): Builder {
            textLabel = text
            return this
        }

        fun setDetailText(detailText: String?): Builder {
            detailTextLabel = detailText
            return this
        }

        fun setData(dataList: List<ActionSheetItem<ModelItem>>?): Builder {
            this.dataList = dataList
            return this
        }

        fun setSelectHandle(didSelectedHandle: DidSelectedHandle?): Builder {
            this.didSelectedHandle = didSelectedHandle
            return this
        }

        fun cancelAble(option: Boolean): Builder {
            cancelOption = option
            return this
        }

        fun setCancelOutSide(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * Each call makes a new NDActionSheet and a new dialog, so one Builder can produce several
         * independent dialogs.
         */
        fun build(): BottomSheetDialog {
            val sheet = NDActionSheet(this)
            return sheet.createDialog()
        }
    }

    /**
     * Created on first access, which here happens in createBackground before any adapter receives
     * it.
     */
    val colorHelper by lazy { NDColorResourcesImpl(builder.context) }

    fun createDialog(): BottomSheetDialog {
        val dialog = BottomSheetDialog(builder.context, R.style.BottomSheetDialog)
        // Sets the behavior to expanded so the sheet opens at full content height rather than a
        // peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (builder.style == ActionSheetStyle.Style_List) {

            val view = LayoutInflater.from(builder.context).inflate(R.layout.nd_layout_action_sheet_list,null)

            view.background = createBackground()

            dialog.setContentView(view)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

            recyclerView.layoutManager = LinearLayoutManager(builder.context)

            val adapter = ActionSheetListAdapter(builder.dataList,colorHelper)
            // The tapped item must be an ActionSheetItem; if its model is not a ModelItem, no
            // action runs, but the dialog has already been dismissed.
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val item = adapter.getItem(position)
                    if ( item is ActionSheetItem<*>){

                        dialog.dismiss()
//                        如果返回真也关闭sheet
                        var dismiss = false
                        if (item.getModel() is ModelItem) {
                            val model = item.getModel() as ModelItem
                            dismiss = model.action.invoke(position)

                        }
                        if (dismiss) {
                            dialog.dismiss()
                        }
                    }
                }
            }
            recyclerView.adapter = adapter


            // A header is added only when at least one label is non-empty; each TextView is then
            // hidden on its own when its label is null or empty.
            if (!builder.textLabel.isNullOrEmpty() || !builder.detailTextLabel.isNullOrEmpty()){
                val headerView = LayoutInflater.from(builder.context).inflate(R.layout.nd_layout_action_sheet_header,null)
                val title = headerView.findViewById<TextView>(R.id.tv_title)
                title.text = builder.textLabel
                title.visibility = if (builder.textLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                val desc = headerView.findViewById<TextView>(R.id.tv_desc)
                desc.text = builder.detailTextLabel
                desc.visibility = if (builder.detailTextLabel.isNullOrEmpty()) View.GONE else View.VISIBLE

                val line = headerView.findViewById<View>(R.id.view_line)
                // The divider is hidden when both title and detail are shown, and visible when
                // only one of them is present.
                line.visibility = if ( !builder.textLabel.isNullOrEmpty() && !builder.detailTextLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.addHeaderView(headerView)

            }

            // Appends two footers in order: an 8dp tinted spacer, then a centered cancel row with
            // 14dp vertical padding.
            if (builder.cancelOption) {

                val spaceView = View(builder.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8.dp)
                    setBackgroundColor(colorHelper.getColor(R.color.nd_F7F8FA))
                }
                adapter.addFooterView(spaceView)

                val footView = TextView(builder.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    this.setPadding(0,14.dp,0,14.dp)
                    setTextColor(colorHelper.getColor(R.color.nd_colorTextAssist))
                    text = "取消"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    gravity = Gravity.CENTER
                    // Dismisses first, then notifies the handle, so onCancel runs with the sheet
                    // already closing.
                    setOnClickListener { dialog.dismiss() ; builder.didSelectedHandle?.onCancel() }
                }
                adapter.addFooterView(footView)
            }

        }else if(builder.style == ActionSheetStyle.Style_Share) {

            val view = LayoutInflater.from(builder.context).inflate(R.layout.nd_layout_action_sheet_share,null)

            view.background = createBackground()

            dialog.setContentView(view)

            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            // This cancel view is wired regardless of cancelOption, because the share layout
            // always contains it.
            cancelView.setOnClickListener {  dialog.dismiss();builder.didSelectedHandle?.onCancel()}


            val recyclerView1 = view.findViewById<RecyclerView>(R.id.recyclerView1)
            val recyclerView2 = view.findViewById<RecyclerView>(R.id.recyclerView2)
            // Both rows scroll horizontally; the second row is filled only when there are more
            // than five items.
            recyclerView1.layoutManager = LinearLayoutManager(builder.context,RecyclerView.HORIZONTAL,false)
            recyclerView2.layoutManager = LinearLayoutManager(builder.context,RecyclerView.HORIZONTAL,false)

            // A null list counts as zero items and takes the single-row branch; more than five
            // items are split, e.g. 7 items put indices 0–4 in row one and 5–6 in row two.
            if ( (builder.dataList?.size ?: 0) > 5){

                val dataList1 = mutableListOf<ActionSheetItem<ModelItem>>()
                val dataList2 = mutableListOf<ActionSheetItem<ModelItem>>()

                builder.dataList?.forEachIndexed { index, item ->
                    if (index < 5) dataList1.add(item) else dataList2.add(item)
                }
                val adapter1 = ActionSheetShareAdapter(dataList1)
                val adapter2 = ActionSheetShareAdapter(dataList2)
                // The position passed to the action is relative to this row's adapter, so its
                // values run from 0 to 4.
                adapter1.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    if ( item is ActionSheetItem<*> && item.getModel() is ModelItem){

                        dialog.dismiss()
//                        如果返回真也关闭sheet
                        var dismiss = false
                        dismiss = (item.getModel() as ModelItem).action.invoke(position)
                        if (dismiss) {
                            dialog.dismiss()
                        }

                    }
                }

                // Positions here restart at 0, e.g. with 7 items, tapping the seventh passes
                // position 1, not 6.
                adapter2.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    if ( item is ActionSheetItem<*> && item.getModel() is ModelItem){

                        dialog.dismiss()
//                        如果返回真也关闭sheet
                        var dismiss = false
                        dismiss =  (item.getModel() as ModelItem).action.invoke(position)
                        if (dismiss) {
                            dialog.dismiss()
                        }

                    }
                }
                recyclerView1.adapter = adapter1
                recyclerView2.adapter = adapter2

            }else{

                recyclerView2.visibility = View.GONE

                // The list is cast to MutableList to satisfy the adapter's parameter type.
                val adapter = ActionSheetShareAdapter(builder.dataList as MutableList<ActionSheetItem<ModelItem>>?)
                adapter.setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    if ( item is ActionSheetItem<*>){

                        dialog.dismiss()
//                        如果返回真也关闭sheet
                        var dismiss = false
                        if (item.getModel() is ModelItem) {
                            dismiss =  (item.getModel() as ModelItem).action.invoke(position)

                        }
                        if (dismiss) {
                            dialog.dismiss()
                        }
                    }
                }
                recyclerView1.adapter = adapter
            }
        }
        // Both calls take canceledOnTouchOutside, so setting it false also stops back-key cancel,
        // not just outside taps.
        dialog.setCancelable(builder.canceledOnTouchOutside)
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)

        return dialog
    }


    fun createBackground(): GradientDrawable {
        val drawableCommit = GradientDrawable()
        drawableCommit.shape = GradientDrawable.RECTANGLE
        drawableCommit.setColor(colorHelper.getColor(R.color.nd_white))
        // Takes four x/y radius pairs, clockwise from top-left, so the first four values round the
        // two top corners by 10dp.
        drawableCommit.cornerRadii = floatArrayOf(
            10.dp.toFloat(),10.dp.toFloat(),10.dp.toFloat(),10.dp.toFloat(), // 上左,上右
            0f,0f,0f,0f // 下右,下左
        )
        return drawableCommit
    }

}
