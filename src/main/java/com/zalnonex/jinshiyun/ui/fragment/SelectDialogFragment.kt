/*
 * Shows a bottom-sheet list of titled, optionally coloured options and reports the tapped one.
 * newInstance packs the list into the fragment arguments, and initView reads it back lazily into
 * MySelectAdapter. A tap dismisses the dialog before calling the registered listener with the item
 * and its position.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.DialogSelectListBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import java.io.Serializable

class SelectDialogFragment : BaseDeviceControlDialog<DialogSelectListBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogDk)
    }

    companion object {
        fun newInstance(selectList: ArrayList<MySelectBean>): SelectDialogFragment {
            val fragment = SelectDialogFragment()
            val args = Bundle()
            args.putSerializable("selectList", selectList)
            fragment.arguments = args
            return fragment
        }
    }

    private val mSelectList by lazy {
        // Requires creation through newInstance; without those arguments the cast of null fails on
        // first access in initView.
        arguments?.getSerializable("selectList") as ArrayList<MySelectBean>
    }

    override fun initView() {
        mBinding?.apply {
            recyclerView.adapter = MySelectAdapter(mSelectList).apply {
                setOnItemClickListener { adapter, view, position ->
                    dismiss()
                    // The adapter holds a copy in the same order, so position picks the same bean
                    // from mSelectList.
                    onItemClickListener?.invoke(mSelectList[position], position)
                }
            }
        }
    }

    var onItemClickListener: ((MySelectBean, Int) -> Unit)? = null

    fun addOnItemClickListener(onItemClickListener: (MySelectBean, Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    class MySelectAdapter(list: List<MySelectBean>)  : BaseQuickAdapter<MySelectBean, BaseViewHolder>(R.layout.item_action_sheet_list,list.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: MySelectBean) {
            holder.setText(R.id.item_title, item.title)
            // A null color falls back to black.
            holder.setTextColor(R.id.item_title, item.color ?: colors(R.color.black))
        }

    }

    data class MySelectBean(
        val title: String,
        val color: Int? = null
    ) : Serializable
}
