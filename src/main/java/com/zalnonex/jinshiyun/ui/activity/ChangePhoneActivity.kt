/*
 * Screen for changing the account phone number in two steps: the first button press reveals the
 * SMS code section, and the second sends the phone and code through LoginViewModel. The submit
 * button's label is the only step marker, and both the click handler and updateLoginState read it.
 * Debounced text changes on both fields re-run the enable check. The screen also listens for
 * one-tap auth login and back events on LiveEventBus.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActiviityChangePhoneBinding
import com.zalnonex.jinshiyun.ext.countDownCoroutines
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.textChangeFlow
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.zalnonex.jinshiyun.utils.SysToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

//更换手机号
@Route(path = "/change/activity/change_phone")
class ChangePhoneActivity : BaseDataBindingActivity<ActiviityChangePhoneBinding>() {

    /**
     * Shared view model used for sending the code, changing the phone, and resolving the one-tap
     * auth token.
     */
    private val mViewModel: LoginViewModel by viewModels()

    override fun initView() {
        initListener()
        initEvent()
    }

    private fun initListener() {
        mBinding.etChangePhone.setEditTextChange()
        mBinding.etChangePhoneCode.setEditTextChange()
    }

    override fun getTitleText(): String = ""

    private fun initEvent() {

        mBinding.tbSubmit.onClick {
            // Comparing against the "next" label tells whether this is the first press. Once the
            // label changes, updateLoginState also requires a 4-character code, so the button
            // stays disabled until one is typed.
            if (mBinding.tbSubmit.text == string(R.string.change_phone_next)) {
                mBinding.clChangePhoneCode.visible()
                mBinding.tbSubmit.text = string(R.string.change_phone_new_phone_sure)
                updateLoginState()
            } else {
                submit()
            }
        }
        mBinding.tvChangePhoneGetCode.onClick {
            val phone = mBinding.etChangePhone.text.toString()
            if (phone.isEmpty()) {
                SysToast.showShort(string(R.string.login_phone_error_empty))
                return@onClick
            }
            // Only the length is checked, not the characters, so any 11-character input is
            // accepted.
            if (phone.length != 11) {
                SysToast.showShort(string(R.string.login_phone_error))
                return@onClick
            }

            mViewModel.sendCode(phone)

            //倒计时
            mBinding.tvChangePhoneGetCode.apply {
                // The button stays disabled during the 60-tick countdown so the code cannot be
                // re-sent. onFinish re-enables it and restores the original label.
                isEnabled = false
                countDownCoroutines(60, lifecycleScope, {
                    text =
                        java.lang.String.format(string(R.string.login_code_get_again), "$it")
                }, onFinish = {
                    isEnabled = true
                    text = string(R.string.login_code_get)
                })
            }

        }

        //初始化UI
        PhoneNumberAuthUtils.setUIConfig(this)
        // The payload is cast to String and passed to getCurrentPhoneNumber. On its callback the
        // app routes to the home screen and then asks ActivityManager to finish other activities,
        // passing MainActivity.
        LiveEventBus.get<Any>("event_phone_auth_login").observe(this) {
            mViewModel.getCurrentPhoneNumber(it as String) {
                ARouter.getInstance()
                    .build("/main/activity/home")
                    .navigation()
                ActivityManager.finishOtherActivity(MainActivity::class.java)

            }
        }
        //一键登录返回
        LiveEventBus.get<Any>("event_phone_auth_back").observe(this) {
            // Backing out of one-tap auth closes this screen as well.
            finish()

        }
    }

    /**
     * These checks repeat the rules in updateLoginState: the phone must be 11 characters and the
     * code exactly 4. On success the user sees a toast and cleanInfoAndOut is called.
     */
    private fun submit() {
        val phone = mBinding.etChangePhone.text.toString()
        if (phone.isEmpty()) {
            SysToast.showShort(string(R.string.login_phone_error_empty))
            return
        }
        if (phone.length != 11) {
            SysToast.showShort(string(R.string.login_phone_error))
            return
        }
        val smsCode = mBinding.etChangePhoneCode.text.toString()
        if (smsCode.isEmpty()) {
            SysToast.showShort(string(R.string.login_code_get_error))
            return
        }
        if (smsCode.length != 4) {
            SysToast.showShort(string(R.string.login_code_error))
            return
        }
        mViewModel.changePhone(phone, smsCode) {
            SysToast.showShort(string(R.string.change_phone_new_phone_success))
            mViewModel.cleanInfoAndOut(this)
        }
    }


    /**
     * A 300 ms debounce means a burst of keystrokes triggers only one recheck after typing pauses.
     * The flow runs in lifecycleScope, so it stops with the activity.
     */
    private fun EditText.setEditTextChange() {
        this.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateLoginState()
            }
            .launchIn(lifecycleScope)
    }



    /**
     * Example: with an 11-digit phone and a 3-digit code, step one enables the button, but step
     * two keeps it disabled.
     */
    private fun updateLoginState() {
        val phoneCheck = mBinding.etChangePhone.text.toString().let {
            it.isNotEmpty() && it.length == 11
        }
        val smsCodeCheck = mBinding.etChangePhoneCode.text.toString().let {
            it.isNotEmpty() && it.length == 4
        }
        if (mBinding.tbSubmit.text == string(R.string.change_phone_next)) {
            mBinding.tbSubmit.isEnabled = phoneCheck
        } else {
            mBinding.tbSubmit.isEnabled = smsCodeCheck && phoneCheck
        }
    }


}
