/*
 * Lets a user bind a phone number by entering it with a verification code, requesting that code,
 * and submitting both to LoginViewModel along with a code read from the launching intent. initView
 * first attaches debounced text watchers to both inputs, then the click handlers for requesting
 * and binding. Both handlers check the phone input the same way before doing anything. After
 * creation, the status bar is made transparent so the layout can draw beneath it.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityBindPhoneBinding
import com.zalnonex.jinshiyun.ext.textChangeFlow
import com.zalnonex.jinshiyun.ext.countDownCoroutines
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.SysToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = "/login/activity/bindPhone")
class BindPhoneActivity : BaseDataBindingActivity<ActivityBindPhoneBinding>() {

    private val mViewModel: LoginViewModel by viewModels()
    /**
     * Read lazily from the "code" intent extra on first access, which only happens once the bind
     * button has passed every input check.
     */
    private val wxCode: String? by lazy { intent.getStringExtra("code") }

    override fun initView() {

        initListener()
        initEvent()

    }

    private fun initListener() {
        setEditTextChange(mBinding.etBindCode)
        setEditTextChange(mBinding.etBindPhone)
    }

    /**
     * Changes are debounced by 300 ms, so typing "1388" quickly triggers one updateLoginState call
     * after the last keystroke instead of four. Collection runs in lifecycleScope.
     */
    private fun setEditTextChange(et: EditText) {
        et.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateLoginState()
            }.launchIn(lifecycleScope)
    }

    private fun initEvent() {

        mBinding.tvBindCodeGet.onClick {
            val phone = mBinding.etBindPhone.text.toString()
            // An empty field or any length other than 11 shows a toast and sends nothing; for
            // example, a 10-character number hits the second branch.
            when {
                phone.isEmpty() -> {
                    SysToast.showShort(string(R.string.login_phone_error_empty))
                }
                phone.length != 11 -> {
                    SysToast.showShort(string(R.string.login_phone_error))
                }
                else -> {
                    mViewModel.sendCode(phone)
                    mBinding.tvBindCodeGet.apply {
                        // The button is disabled before the 60-step countdown so repeated taps
                        // cannot send again. onTick writes the remaining count into the label, and
                        // onFinish re-enables the button and restores the original text.
                        isEnabled = false
                        countDownCoroutines(
                            60,
                            lifecycleScope,
                            onTick = {
                                text = String.format(string(R.string.login_code_get_again), "$it")
                            },
                            onFinish = {
                                isEnabled = true
                                text = string(R.string.login_code_get)
                            })
                    }
                }
            }

        }

        mBinding.tvBind.onClick {
            val phone = mBinding.etBindPhone.text.toString()
            when {
                phone.isEmpty() -> {
                    SysToast.showShort(string(R.string.login_phone_error_empty))
                }
                phone.length != 11 -> {
                    SysToast.showShort(string(R.string.login_phone_error))
                }
                else -> {
                    val code = mBinding.etBindCode.text.toString()
                    // Binding goes ahead only when the code is exactly four characters; entering
                    // "123" shows the code error toast instead.
                    when {
                        code.isEmpty() -> {
                            SysToast.showShort(string(R.string.login_code_get_error))
                        }
                        code.length != 4 -> {
                            SysToast.showShort(string(R.string.login_code_error))
                        }
                        else -> {

                            mViewModel.bindWechatToUser(phone, code, wxCode!!) {
                                // On success, the callback opens the home route and then calls
                                // ActivityManager.finishOtherActivity with MainActivity's class.
                                ARouter.getInstance().build("/main/activity/home").navigation()
                                ActivityManager.finishOtherActivity(MainActivity::class.java)
                            }

                        }
                    }
                }
            }

        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.changeStatusBarTextIconColor(this, true)
        val contentView = window.findViewById<ViewGroup>(android.R.id.content)
        // The first child of the window's content frame is the layout root. Turning off
        // fitsSystemWindows on it stops the system from padding it, so content sits under the
        // transparent status bar.
        val rootView = contentView.getChildAt(0) as ViewGroup
        rootView.fitsSystemWindows = false
    }

    private fun updateLoginState() {
    }

}
