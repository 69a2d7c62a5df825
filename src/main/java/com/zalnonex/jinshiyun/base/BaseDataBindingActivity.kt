/*
 * Activity base that builds its content from the ViewBinding class named by the subclass's type
 * argument, found by reflection, instead of inflating layoutId, so layoutId returns 0.
 */
package com.zalnonex.jinshiyun.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.almevio.framework.ext.saveAsUnChecked
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindingActivity<DB : ViewBinding> : BaseActivity() {

    override val layoutId: Int
        get() = 0
    lateinit var mBinding: DB
    override fun setContentLayout() {
        // 通过泛型参数反射调用 ViewBinding 的 inflate
        val type = javaClass.genericSuperclass
        // Works only when the concrete class directly extends this one with a binding type;
        // otherwise the cast to ParameterizedType fails.
        val dbClazz = (type!! as ParameterizedType).actualTypeArguments[0]
        val method = (dbClazz as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        // inflate is static, so the receiver passed to invoke is ignored.
        val inflate = method.invoke(this, layoutInflater)
        mBinding = inflate!!.saveAsUnChecked()
        hintView.setContentView(mBinding.root)
    }

}
