/*
 * Shows a step-by-step guide as a full-width, full-screen, non-cancelable dialog whose ViewPager2
 * pages each display one image resource. The class registers itself as the pager's page-change
 * callback, so onPageSelected relabels the buttons as pages advance. Builder holds the images, the
 * last-page button texts and the click callbacks, and build() constructs the guide, which builds
 * the dialog immediately in the constructor. The next button advances one page at a time. On the
 * last page it dismisses the dialog and runs the sure callback, while the optional cancel button
 * dismisses the dialog and runs the cancel callback.
 */
package com.torvinex.nlassembly.widget.novice

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvinex.nlassembly.R
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.torvinex.nlassembly.widget.dialog.NDDialogController

/**
 * 类介绍：新手引导
 */
@SuppressLint("SetTextI18n")
class NDNoviceGuidance(fragmentManager: FragmentManager, private val mModel: Builder): ViewPager2.OnPageChangeCallback() {

    /**
     * Held as fields so that onPageSelected can update them; they stay null until onBindView has
     * run.
     */
    private var nextButton: TextView? = null
    private var cancelButton: TextView? = null

    init {
        NDDialog.Builder(fragmentManager)
            .NDDialogType(3)
            .layoutRes(R.layout.nd_layout_novice_guidance)
            .setWidthPercent(100.0)
            .setFull(true)
            .setCancelable(false)
            .setOnBindViewListener(object : NDDialogController.OnBindViewListener {
                override fun onBindView(view: View, dialog: NDDialog) {
                    val page = view.findViewById<ViewPager2>(R.id.novice_view_page)

                    page.adapter = MyAdapter()

                    // Keeps every page alive at once. With empty data this passes 0, which
                    // ViewPager2 rejects with IllegalArgumentException.
                    page.offscreenPageLimit = mModel.mData.size

                    page.registerOnPageChangeCallback(this@NDNoviceGuidance)

                    page.overScrollMode = View.OVER_SCROLL_NEVER

                    page.orientation = ViewPager2.ORIENTATION_HORIZONTAL

                    // With swiping off, pages change only through the next button.
                    page.isUserInputEnabled = false //关闭左右滑动

                    cancelButton = view.findViewById(R.id.novice_btn_second)
                    cancelButton?.apply {
                        // At bind time currentItem is 0, so the cancel button starts visible only
                        // for a single-page guide with non-empty cancel text.
                        this.visibility = if (mModel.lastCancelBtnText.isNotEmpty() && page.currentItem == mModel.mData.size - 1) View.VISIBLE else View.GONE
                        this.text = mModel.lastCancelBtnText
                        this.setOnClickListener {
                            dialog.dismiss()
                            mModel.onCancelClick()
                        }
                    }

                    nextButton = view.findViewById(R.id.novice_btn_next)
                    nextButton?.apply {
                        // With three pages the initial label is "下一步 (1/3)". A single page uses
                        // lastSureBtnText as-is here, without the "完成" fallback that
                        // onPageSelected applies.
                        this.text = if (page.currentItem == mModel.mData.size - 1) mModel.lastSureBtnText else "下一步 (1/${mModel.mData.size})"
                        this.setOnClickListener {
                            if (page.currentItem != mModel.mData.size - 1) {
                                // Jumps without animation, and the page change reaches
                                // onPageSelected, which updates the labels.
                                page.setCurrentItem(page.currentItem + 1, false)
                            } else {
                                dialog.dismiss()
                                mModel.onSureClick()
                            }
                        }
                    }
                }
            }).create()
    }

    /**
     * Works on a mutable copy of mData, and each item is a drawable resource id set on the page's
     * image view.
     */
    inner class MyAdapter: BaseQuickAdapter<Int, BaseViewHolder>(R.layout.nd_item_novice_page, mModel.mData.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setImageResource(R.id.iv, item)
        }
    }

    /**
     * For three pages, positions 0 and 1 show "下一步 (1/3)" and "下一步 (2/3)", and position 2 shows
     * the sure text, or "完成" if it is empty. The cancel button is never hidden again here, since
     * pages only move forward.
     */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == mModel.mData.size - 1) {
            nextButton?.text = mModel.lastSureBtnText.ifEmpty { "完成" }
            cancelButton?.apply { this.visibility = if (mModel.lastCancelBtnText.isNotEmpty()) View.VISIBLE else View.GONE }
        } else {
            nextButton?.text = "下一步 (${position + 1}/${mModel.mData.size})"
        }
    }

    open class Builder {
        internal var mData: List<Int> = listOf()
        internal var lastSureBtnText: String = ""
        internal var lastCancelBtnText: String = ""
        internal var onSureClick: () -> Unit = {}
        internal var onCancelClick: () -> Unit = {}

        /**
         * 设置数据，数据为每一页的图片
         */
        fun setData(data: List<Int>): Builder {
            mData = data
            return this
        }

        fun setLastSureBtnText(text: String): Builder{
            lastSureBtnText = text
            return this
        }

        fun setLastCancelBtnText(text: String): Builder{
            lastCancelBtnText = text
            return this
        }

        fun setOnSureClick(click: () -> Unit): Builder {
            onSureClick = click
            return this
        }

        fun setOnCancelClick(click: () -> Unit): Builder {
            onCancelClick = click
            return this
        }
        /**
         * Constructing the guide builds the dialog at once, so every setter must be called before
         * this.
         */
        fun build(fragmentManager: FragmentManager) = NDNoviceGuidance(fragmentManager, this)
    }
}
