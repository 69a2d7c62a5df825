/*
 * Fragment base that inflates the binding named by the subclass's type argument, puts its root
 * inside hintView and returns hintView as the fragment view. mBinding is cleared in onDestroyView,
 * so it is non-null only between view creation and view destruction.
 */
package com.zalnonex.jinshiyun.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.almevio.framework.ext.saveAsUnChecked
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingFragment<DB : ViewBinding> : BaseFragment() {

    var mBinding: DB? = null

    override val layoutResId: Int
        get() = 0

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        // 通过泛型参数反射调用 ViewBinding 的 inflate
        val type = javaClass.genericSuperclass
        val dbClazz = (type!! as ParameterizedType).actualTypeArguments[0]
        // getDeclaredMethod looks only at methods declared on the binding class itself.
        val method = (dbClazz as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java)
        // Uses the fragment's own layoutInflater rather than the inflater argument; the
        // one-argument inflate does not attach to container.
        val inflate = method.invoke(this, layoutInflater)
        mBinding = inflate!!.saveAsUnChecked()
        hintView.setContentView(mBinding?.root)
        return hintView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

}
