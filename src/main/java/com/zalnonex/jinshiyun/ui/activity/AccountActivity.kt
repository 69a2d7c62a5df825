/*
 * Shows the signed-in user's nickname, phone and WeChat binding, and lets the user change them,
 * close the account or log out. initView fills the labels from the user held by UserInfoManager.
 * It then keeps them current by observing that manager's user LiveData. Taps on the labels either
 * open suspend dialogs in lifecycleScope or route to other screens through ARouter. WeChat
 * binding, one-tap phone login and the back action arrive later as LiveEventBus events, which are
 * observed with this activity as lifecycle owner.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityAccountBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.showInputDialog
import com.zalnonex.jinshiyun.ext.showSureDialog
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.wxapi.WXEntryActivity
import com.torvinex.nlassembly.widget.dialog.NDDialog
import kotlinx.coroutines.launch

/**
 * 账号信息页面
 */
@Route(path = "/account/activity/account")
class AccountActivity : BaseDataBindingActivity<ActivityAccountBinding>() {

    /**
     * Read once, on first access. Later edits through this reference change that same object,
     * which is then saved at the nickname update; the WeChat code re-reads UserInfoManager
     * instead.
     */
    private val userInfo by lazy { UserInfoManager.getUserInfo() }

    private val mViewModel: LoginViewModel by viewModels()

    override fun getTitleText(): String {
        return string(R.string.account_title)
    }

    override fun initView() {
        PhoneNumberAuthUtils.setUIConfig(this)
        // The callback is empty, so refreshed data can show here only if it reaches the user
        // LiveData observed below.
        mViewModel.queryUserInfo {
            //  do nothing
        }
        // A missing user or field becomes an empty string, so the label never shows the text
        // "null".
        mBinding.labelAccountName.labelValue = userInfo?.userInfo?.nickName ?: ""
        mBinding.labelAccountPhone.labelValue = userInfo?.userInfo?.phone ?: ""
        mBinding.labelAccountWx.labelValue =
            SpannedString(
                SpannableStringBuilder().apply {
                    UserInfoManager.getUserInfo()?.userInfo?.let { setWxLabel(it) }
                }
            )
        //用户信息变化时刷新显示
        UserInfoManager.getUserLiveData().observe(this) { rep: User? ->
            rep?.userInfo?.let {
                // Runs on each emission of the user LiveData. A null user or null inner info
                // leaves all three labels as they were.
                mBinding.labelAccountName.labelValue = it.nickName ?: ""
                mBinding.labelAccountPhone.labelValue = it.phone ?: ""
                setWxLabel(it)
            }
        }

        LiveEventBus.get<String>("event_wx_auth_bind").observe(this) {
            // Closes the WeChat callback activity first, then passes the event payload to
            // bindWechat.
            ActivityManager.finishActivity(WXEntryActivity::class.java)
            mViewModel.bindWechat(it)
        }

        mBinding.btnLogout.onClick {
            // Confirmation dialog for logout; the positive (confirm) button text is drawn in red.
            NDDialog.Builder(supportFragmentManager)
                .NDDialogType(1)
                .message(strings(R.string.account_logout_dialog_hint))
                .negativeButton(strings(R.string.input_dialog_cancel))
                .positiveTextColor(colors(R.color.color_ED3434))
                .positiveButton(strings(R.string.input_dialog_sure)) { _, dialog ->
                    mViewModel.userLogOut {
                        // Runs only after userLogOut calls back. The message is shown, the dialog
                        // is closed, and only then is local info cleared and the screen exited.
                        SysToast.showShort(it)
                        dialog.dismissDialog()
                        mViewModel.cleanInfoAndOut(this)
                    }
                }.create().show()
        }
        //账号注销
        mBinding.accountOff.onClick {
            ARouter.getInstance().build("/device/activity/device_control_logout").navigation()
        }

        //更换手机号
        mBinding.labelAccountPhone.onClick {
            ARouter.getInstance().build("/change/activity/change_phone").navigation()
        }

        //修改用户名
        mBinding.labelAccountName.onClick {
            lifecycleScope.launch {
                // Suspends until the input dialog closes; the coroutine is tied to this activity's
                // lifecycle.
                var name = showInputDialog(
                    manager = supportFragmentManager,
                    title = string(R.string.account_update_name),
                    default = if (mBinding.labelAccountName.labelValue.isBlank()) {
                        // When the current name is blank, the hint string is offered as the
                        // default text instead.
                        string(R.string.account_update_name_hint)
                    } else {
                        mBinding.labelAccountName.labelValue.toString()
                    },
                    hint = string(R.string.account_update_name_hint_1)
                )
                // A null result skips the update entirely.
                if (name != null) {
                    mViewModel.updateNickName(name) {
                        // Label and cached object change only inside the success callback.
                        // userInfo must be non-null here for the save below.
                        mBinding.labelAccountName.labelValue = name
                        userInfo?.userInfo?.nickName = name
                        //更新一下本地的用户信息缓存
                        UserInfoManager.saveUserInfo(userInfo!!)
                    }
                }
            }
        }

        //绑定/解绑微信
        mBinding.labelAccountWx.onClick {
            // Binding state is decided from a fresh read: a null or empty wxNickName counts as
            // unbound and starts WeChat authorization with the "wechat_bind" tag.
            val wxNickName = UserInfoManager.getUserInfo()?.userInfo?.wxNickName
            //未绑定 则去获取授权
            if (wxNickName.isNullOrEmpty()) ShareUtil.wxLogin("wechat_bind")
            else lifecycleScope.launch {//解绑
                // Suspends until the user answers; unbindWechat is called only on a true result.
                val dialog = showSureDialog(
                    manager = supportFragmentManager,
                    content = strings(R.string.account_wx_un_bind_message),
                    sure = strings(R.string.input_dialog_sure)
                )
                if (dialog) mViewModel.unbindWechat()
            }
        }

        //免登陆
        LiveEventBus.get<String>("event_phone_auth_login").observe(this) {
            //  获取当前手机号
            mViewModel.getCurrentPhoneNumber(it) {
                //  一键免登陆
                ARouter.getInstance().build("/main/activity/home").navigation()
                //关闭除MainActivity外的其他页面
                ActivityManager.finishOtherActivity(MainActivity::class.java)
            }
        }

        //返回
        LiveEventBus.get<Any>("event_phone_auth_back")
            .observe(this) {
                // Any payload of this event closes the screen.
                finish()
            }
    }

    private fun setWxLabel(rep: UserInfoRep) {
        // An unbound account shows the unbound text in grey. A bound one shows the WeChat nickname
        // with no span.
        mBinding.labelAccountWx.labelValue = SpannedString(
            SpannableStringBuilder().apply {
                if (rep.wxNickName.isNullOrEmpty()) {
                    // SPAN_INCLUSIVE_EXCLUSIVE would extend the grey colour to text inserted at
                    // the start, but not at the end.
                    append(
                        strings(R.string.account_wx_un_bind),
                        ForegroundColorSpan(colors(R.color.color_787878)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    append(rep.wxNickName)
                }
            }
        )
    }

}
