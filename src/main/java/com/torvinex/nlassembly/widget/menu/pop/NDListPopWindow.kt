/*
 * Shows a single-level menu list in a popup window with cancel and confirm buttons. init inflates
 * the layout and attaches a DropMenuListAdapter to the RecyclerView on a white background. It also
 * sets the window to wrap its content, take focus and close on outside touches. A tapped list item
 * is passed straight to resultCallback. Either button passes null and closes the window, and only
 * cancel first clears isSelected on every item in the adapter.
 */
package com.torvinex.nlassembly.widget.menu.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.menu.DropMenuListBackgroundHelper
import com.torvinex.nlassembly.widget.menu.adapter.DropMenuListAdapter

import ui.kit.base.widget.menu.MenuItem

class NDListPopWindow(mContext: Context):PopupWindow(), View.OnClickListener {

    lateinit var listAdapter: DropMenuListAdapter

    private lateinit var mPopRecycleView:RecyclerView
    private var menuCustomBtnLayout:ConstraintLayout
    private lateinit var cancelBtn: Button
    private lateinit var sureBtn: Button
    /**
     * Receives the tapped MenuItem from the list, or null when a button ends the menu.
     */
    var resultCallback:((MenuItem?)->Unit)?=null

    init {

        val view= LayoutInflater.from(mContext).inflate(R.layout.nd_layout_drop_down_list,null,false)
        contentView=view
        listAdapter = DropMenuListAdapter(mContext, false, DropMenuListBackgroundHelper(mContext))
        mPopRecycleView= view.findViewById(R.id.menu_list)
        menuCustomBtnLayout=view.findViewById(R.id.menu_custom_btn_layout)
        cancelBtn= view.findViewById<Button>(R.id.custom_cancel)
        sureBtn= view.findViewById<Button>(R.id.custom_sure)
        val cl=view.findViewById<ConstraintLayout>(R.id.cl_menu)
        cl.setOnClickListener {
            dismiss()
        }
        cancelBtn.setOnClickListener(this)
        sureBtn.setOnClickListener(this)

        mPopRecycleView.adapter=listAdapter
        mPopRecycleView.background=ColorDrawable(Color.WHITE)
        animationStyle = R.style.animate_dropdown
        setBackgroundDrawable(ColorDrawable(0))
        width=ViewGroup.LayoutParams.WRAP_CONTENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable=true
        isFocusable=true

        listAdapter.setOnItemListener {
            resultCallback?.invoke(it)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Both buttons come here. A view other than custom_cancel skips the reset, so confirm keeps
     * the current selection flags and still reports null before closing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.custom_cancel ->{
                listAdapter.dataList.forEach{
                    it.isSelected=false
                }
                listAdapter.notifyDataSetChanged()
            }
        }

        resultCallback?.invoke(null)
        super.dismiss()

    }



}
