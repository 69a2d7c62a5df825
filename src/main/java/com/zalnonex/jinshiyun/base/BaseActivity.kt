/*
 * Base screen that wraps each subclass layout in a HintViewFramelayout with its own action bar.
 * onCreate sets that wrapper as the content view, shows or hides the action bar from getTitleText,
 * then calls setContentLayout and initView in that order, so initView runs after the layout is
 * attached. When saved state is present it restarts at SplashActivity instead. onPostCreate makes
 * the status bar white with dark icons and makes the first content child fit system windows.
 */
package com.zalnonex.jinshiyun.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ui.user.SplashActivity
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.weiget.HintViewFramelayout

abstract class BaseActivity : AppCompatActivity() {
    /**
     * 以当前类名作为日志 TAG
     */
    protected var mTag: String = this::class.simpleName ?: "TAG"

    /**
     * Created on first access; onCreate touches it first through setContentView.
     */
    val hintView: HintViewFramelayout by lazy { HintViewFramelayout(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(hintView)
        // Any non-null saved state relaunches SplashActivity in a fresh task and finishes this
        // activity, skipping setContentLayout and initView.
        if (savedInstanceState != null) {
            val intent = Intent(applicationContext, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
            return
        }
        // getTitleText is called twice, so overrides should return the same value each time.
        if (getTitleText() != null) {
            hintView.actionBar.setTitle(getTitleText()!!)
        } else {
            hintView.hideActionBar()
        }
        setContentLayout()
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setColor(this, color(R.color.white))
        StatusBarUtils.changeStatusBarTextIconColor(this, true)
        val mContentView = findViewById<ViewGroup>(android.R.id.content)
        // Child 0 is the hintView set in onCreate; the cast requires it to be a ViewGroup.
        val mContentChild = mContentView.getChildAt(0) as ViewGroup
        mContentChild.fitsSystemWindows = true

    }
    /**
     * 初始化布局
     */
    abstract val layoutId: Int

    /**
     * 设置标题名称，null 不显示 actionbar
     */
    open fun getTitleText(): String? = null

    /**
     * Overridable so subclasses can attach a view other than a layoutId inflation, as
     * BaseDataBindingActivity does.
     */
    open fun setContentLayout() {
        hintView.setContentView(layoutId)
    }
    /**
     * 初始化view
     */
    abstract fun initView()

    open fun getColorBase(id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    /**
     * 设置actionbar 标题
     */
    fun setHintBarTitle(title: String) {
        hintView.actionBar.setTitle(title)
    }

    /**
     * 设置actionbar 返回按钮触发方法
     */
    fun setBackAction(onClickListener: (() -> Unit)? = null) = hintView.actionBar.setBackAction(onClickListener)

    /**
     * 设置actionbar 关闭按钮触发方法
     */
    fun setCloseAction(onClickListener: (() -> Unit)? = null) = hintView.actionBar.setCloseAction(onClickListener)


}
