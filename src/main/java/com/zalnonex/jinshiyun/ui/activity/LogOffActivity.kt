/*
 * Screen for closing the user's account. It fills the second hint view with a tip from the view
 * model. The log-off button opens a confirmation dialog; confirming sends the log-off request, and
 * when that succeeds the stored info is cleared through cleanInfoAndOut. Two LiveEventBus
 * subscriptions, tied to this activity's lifecycle, handle results from the one-tap phone login: a
 * posted number is passed to getCurrentPhoneNumber, whose callback routes home, and the back event
 * closes the screen.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.text.Html
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityLogOffBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.torvinex.nlassembly.widget.dialog.NDDialog

@Route(path = "/device/activity/device_control_logout")
class LogOffActivity: BaseDataBindingActivity<ActivityLogOffBinding>() {

    private val mViewModel by viewModels<LoginViewModel>()

    override fun getTitleText(): String {
        return strings(R.string.account_off)
    }

    override fun initView() {
        PhoneNumberAuthUtils.setUIConfig(this)
        mViewModel.logOffTip {
            // The tip is parsed as HTML, so any markup in it shows as styling and not as literal
            // tags.
            mBinding.tvLogOffHint2.text = Html.fromHtml(it)
        }
        mBinding.btnLogOff.onClick {
            NDDialog.Builder(supportFragmentManager)
                .NDDialogType(1)
                .message(strings(R.string.account_logoff_dialog_hint))
                .negativeButton(strings(R.string.input_dialog_cancel))
                .positiveTextColor(colors(R.color.color_ED3434))
                .positiveButton(strings(R.string.input_dialog_sure),{_, dialog->
                    dialog.dismissDialog()
                    // The dialog is dismissed before the request is sent, and cleanInfoAndOut runs
                    // only from the logOff success callback.
                    mViewModel.logOff {
                        mViewModel.cleanInfoAndOut(this@LogOffActivity)
                    }
                })
                .create().show()


        }
        //监听获取到的一键登陆的手机号
        LiveEventBus.get<Any>("event_phone_auth_login").observe(this){
            // The key is typed Any, so anyone posting on it must send a String or this cast
            // throws.
            val num = it as String
            mViewModel.getCurrentPhoneNumber(num){
                ARouter.getInstance().build("/main/activity/home").navigation()
                ActivityManager.finishOtherActivity(MainActivity::class.java)
            }
        }
        // This closes only this screen and does nothing else with the auth flow.
        LiveEventBus.get<Any>("event_phone_auth_back").observe(this){
            finish()
        }
    }
}
