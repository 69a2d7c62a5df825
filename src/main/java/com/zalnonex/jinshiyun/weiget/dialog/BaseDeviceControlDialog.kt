/*
 * A base bottom-sheet dialog fragment whose content view is the ViewBinding named by the
 * subclass's type argument. onCreateView inflates that binding by reflection and then calls
 * initView, so subclasses can use mBinding there. onViewCreated applies an optional height and
 * routes the dialog's dismiss to a stored callback, and onStart expands the sheet. setPeekHeight
 * must be called before the view is created to have any effect.
 */
package com.zalnonex.jinshiyun.weiget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ui.fragment.OnDialogListener
import com.almevio.framework.ext.saveAsUnChecked

import java.lang.reflect.ParameterizedType

abstract class BaseDeviceControlDialog<DB: ViewBinding> :BottomSheetDialogFragment(), OnDialogListener{

    /**
     * Null until onCreateView runs.
     */
    var mBinding: DB? = null

    var behavior: BottomSheetBehavior<FrameLayout>? = null

    var mDismissListener: (() -> Unit)? = null

    /**
     * Applied as the root view's layout height, not as the behavior's peek height.
     */
    var mPeekHeight: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the binding class given as this class's type argument through its static inflate(LayoutInflater)
        mBinding = ((javaClass.genericSuperclass!! as ParameterizedType).actualTypeArguments[0] as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(this,layoutInflater)!!.saveAsUnChecked()
        initView()
        return mBinding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPeekHeight?.apply {
            mBinding?.root?.apply {
                val layoutParams = this.layoutParams
                layoutParams.height = mPeekHeight!!
                this.layoutParams = layoutParams
            }
        }
        dialog?.apply {
            // The lambda reads mDismissListener when the dismiss happens, so the callback may be
            // set any time before then.
            setOnDismissListener {
                super@BaseDeviceControlDialog.dismiss()
                mDismissListener?.invoke()
            }
        }
    }

    /**
     * 初始化
     */
    abstract fun initView()

    /**
     * 设置当dialog dismiss时的回调方法
     */
    fun setOnDismissListener(listener: () -> Unit){
        mDismissListener = listener
    }

    /**
     * 设置dialog 默认展开高度
     */
    override fun setPeekHeight(height: Int) {
        mPeekHeight = height
    }

    /**
     * 展示dialog
     */
    override fun showDialog(manager: FragmentManager, tag: String) {
        show(manager,tag)
    }

    /**
     * 设置弹出方式
     * */
    override fun onStart() {
        super.onStart()
        // The !! throws if there is no dialog or the sheet container is missing; the sheet is
        // forced expanded on every start.
        behavior = BottomSheetBehavior.from(dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


}
