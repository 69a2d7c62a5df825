/*
 * Shows a dialog anchored to the bottom and stretched to full width, listing CommonSelectBean
 * options under a title. onCreate inflates the layout, adjusts the window and then calls initView,
 * which wires up the list adapter and the cancel button. When a row is tapped, the dialog
 * dismisses itself and then hands the chosen item and its index to the callback set through
 * addOnItemClickListener.
 */
package com.zalnonex.jinshiyun.ui.dialong

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.model.common.CommonSelectBean
import com.zalnonex.jinshiyun.ui.adapter.CommonSelectAdapter

class CommonBottomDialog(mContext: Context, var title: String, var mSelectList:  ArrayList<CommonSelectBean>, var outSideCancel :Boolean) : Dialog(mContext, R.style.BottomListDialog) {

    private var tvTitle: TextView? = null
    /**
     * Optional; if it is still null when a row is tapped, the dialog just closes and no result is
     * delivered.
     */
    var onItemClickListener: ((pickResult: CommonSelectBean, pos: Int) -> Unit)? = null
    fun addOnItemClickListener(onItemClickListener: (pickResult: CommonSelectBean, pos: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_common_select_list, null)
        setContentView(inflate)
        window?.let {
            //背景窗口更改
            it.decorView.setPadding(0, 0, 0, 0)

            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // The attributes are assigned back to the window so the width and gravity changes take
            // effect.
            it.attributes = attributes
        }

        initView(inflate)
        // Whether a tap outside the panel closes it; newInstance defaults this to true.
        setCanceledOnTouchOutside(outSideCancel)
    }

    fun initView(rootView: View){
        tvTitle = rootView.findViewById(R.id.tvTitle)
        tvTitle?.text = title

        val adapter = CommonSelectAdapter(mSelectList)
        rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter.setOnItemClickListener{
                _,_,pos ->
            dismiss()
            // The row position indexes mSelectList directly, so the list must stay the same one
            // the adapter was built with.
            onItemClickListener?.invoke(mSelectList[pos],pos)
        }

        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    companion object {

        fun newInstance(
            mContext: Context,
            title: String,
            mSelectList:  ArrayList<CommonSelectBean>,
            outSideCancel: Boolean=true
        ): CommonBottomDialog {
            return CommonBottomDialog(mContext,title, mSelectList,outSideCancel)
        }
    }
}
