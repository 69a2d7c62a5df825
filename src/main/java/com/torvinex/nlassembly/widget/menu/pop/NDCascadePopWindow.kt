/*
 * Shows a two-level cascading menu in a popup window: a first list whose choice fills a second
 * list, and a second list whose choice is passed out. Everything is wired once in init. It
 * inflates the layout, attaches one adapter to each RecyclerView and sets the window to wrap its
 * content, take focus and close on outside touches. Picking a first-level entry stores its index
 * in selectedIndex and hands its sub-list to the second adapter. Picking a second-level entry
 * refreshes that list and reports the MenuItem through selectionListener.
 */
package com.torvinex.nlassembly.widget.menu.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.adapter.DropFirstMenuListAdapter
import com.torvinex.nlassembly.widget.menu.adapter.DropSecondMenuListAdapter

import ui.kit.base.widget.menu.MenuItem

class NDCascadePopWindow(mContext: Context) : PopupWindow() {
    private lateinit var mFirstList: RecyclerView
    private lateinit var mFirstAdapter: DropFirstMenuListAdapter
    private lateinit var mSecondList: RecyclerView
    private lateinit var mSecondAdapter: DropSecondMenuListAdapter
    /**
     * Index of the first-level entry whose sub-list is shown; it stays 0 until a first-level entry
     * is picked.
     */
    private var selectedIndex=0
    var selectionListener:((MenuItem)->Unit)?=null
    override fun dismiss() {
        super.dismiss()
    }
    init {
        val view= LayoutInflater.from(mContext).inflate(R.layout.nd_layout_drop_down_cascader,null,false)
        mFirstList=view.findViewById(R.id.drop_down_cascader_first_list)

        mFirstAdapter=DropFirstMenuListAdapter(mContext)
        mFirstList.adapter=(mFirstAdapter)

        mSecondList=view.findViewById(R.id.drop_down_cascader_second_list)
        val cl=view.findViewById<ConstraintLayout>(R.id.cl_menu)
        // Taps on the layout's cl_menu container close the window without reporting any selection.
        cl.setOnClickListener {
            dismiss()
        }
        mSecondAdapter=DropSecondMenuListAdapter(mContext)
        mSecondList.adapter=(mSecondAdapter)

        contentView=view

        // A colour of 0 is fully transparent, so the window adds no visible frame around the
        // inflated layout.
        setBackgroundDrawable(ColorDrawable(0))
        width=ViewGroup.LayoutParams.WRAP_CONTENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable=true
        isFocusable=true
        animationStyle = R.style.animate_dropdown

        mSecondAdapter.setOnItemSelected {
            // Runs for every entry of the first list; any index other than selectedIndex is skipped,
            // so a selection gets past this whatever the size of the first list.
            mFirstAdapter.dataList.mapIndexed { index, _ ->
                if (index != selectedIndex) return@mapIndexed
            }
            mSecondAdapter.notifyDataSetChanged()
            selectionListener?.invoke(it)
        }

        mFirstAdapter.setOnItemSelected{ index, list ->
            selectedIndex=index
            mSecondAdapter.setDataList(list)
        }
    }


}
