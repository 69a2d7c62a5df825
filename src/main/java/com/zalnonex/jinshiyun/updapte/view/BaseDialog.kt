package com.zalnonex.jinshiyun.updapte.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Base of the update dialogs: inflates the data-binding layout from setLayoutId() into mBinding
 * and shows it without a title on a transparent window, so the layout's own shape is the dialog.
 * mBinding is set from onCreateView until onDestroyView.
 */
abstract class BaseDialog<VB : ViewDataBinding> : DialogFragment() {

    var mBinding: VB? = null

    @LayoutRes
    abstract fun setLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        mBinding = DataBindingUtil.inflate<VB>(inflater, setLayoutId(), container, false)
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
