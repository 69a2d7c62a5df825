/*
 * Shows the user's nickname and a set of tappable rows that open other screens, web pages or a
 * phone-call dialog. initView sets the order row's visibility from a decoded config flag and wires
 * the click handlers. It then fills the name from the cached user and keeps it in step with
 * UserInfoManager's live data. Resuming the fragment and hiding it both ask the login view model
 * to query the user info again. Order and chat links and the support phone number are built when a
 * row is tapped, from the config and user present at that moment.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.FragmentMineBinding
import com.zalnonex.jinshiyun.ext.CALL_PHONE_PERMISSION
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.utils.Base64Decoder

class MineFragment : BaseDataBindingFragment<FragmentMineBinding>() {

    /**
     * Shared live data from UserInfoManager, observed in initView so that the name label follows
     * each value posted to it.
     */
    private val user: MutableLiveData<User> by lazy { UserInfoManager.userLiveData }
    /**
     * Read once on first access and then kept by lazy, so the order and chat links use the user as
     * it was then, not later updates.
     */
    private val userInfo: User? by lazy { UserInfoManager.userInfo }
    private val mViewModel: LoginViewModel by viewModels()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The order row is shown only when the decoded IsOpenOrderEntrance equals "10"; a missing
        // config or any other value hides it.
        if (Base64Decoder.decode(ConfigManager.configInfo?.IsOpenOrderEntrance) == "10") {
            mBinding?.clMineOrder?.visible()
        } else {
            mBinding?.clMineOrder?.gone()
        }
        addOnClick()
        // Filled right away so the label has text before the observer fires; a null user or
        // nickname falls back to the not-logged-in string.
        mBinding?.tvMineName?.text = userInfo?.userInfo?.nickName ?: strings(R.string.mine_no_login)
        // Using the fragment itself as lifecycle owner ties this callback to the fragment's
        // lifecycle rather than to its view's.
        user.observe(this) {
            mBinding?.tvMineName?.text = it?.userInfo?.nickName ?: strings(R.string.mine_no_login)
        }
    }

    override fun onResume() {
        super.onResume()
        //获取个人信息
        mViewModel.queryUserInfo {}
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A query runs only when hidden becomes true; becoming visible again starts none here.
        if (hidden) {
            //获取个人信息
            mViewModel.queryUserInfo {}
        }
    }

    private fun addOnClick() {
        mBinding?.run {
            clMineHead.onClick {
                ARouter.getInstance().build("/account/activity/account").navigation()
            }
            clAboutUs.onClick {
                ARouter.getInstance().build("/about/activity/about_us").navigation()
            }
            clPermissionSetting.onClick {
                ARouter.getInstance().build("/limits/activity/limits").navigation()
            }
            //我的订单
            clMineOrder.onClick {
                // The address is the decoded OrderEntrancePath with "&userId=" and the id
                // appended; a null user makes the string template append the text "null".
                WebViewActivity.start(
                    requireContext(),
                    "${Base64Decoder.decode(ConfigManager.configInfo?.OrderEntrancePath)}&userId=${userInfo?.userInfo?.userId}",
                    strings(R.string.mine_my_order)
                )
            }
            //分享
            clMineShare.onClick {
                ARouter.getInstance().build("/share/activity/share_manager").navigation()
            }
            //在线客服
            clChat.onClick {
                // Built the same way as the order link, but the base comes from a string resource
                // and is not decoded.
                WebViewActivity.start(
                    requireContext(),
                    "${strings(R.string.account_chat)}&userId=${userInfo?.userInfo?.userId}",
                    strings(R.string.mine_chat)
                )
            }
            //联系客服
            clPhone.onClick {
                val customerServiceTel =
                    ConfigManager.configInfo?.customerServiceTel ?: ""
                // Decoded once per tap; the same text is both the dialog message and the number
                // dialed.
                val customerServiceTelNumber: String =
                    Base64Decoder.decode(customerServiceTel)
                NDDialog.Builder(childFragmentManager)
                    .NDDialogType(0)
                    .title(strings(R.string.account_phone_service))
                    .message(customerServiceTelNumber)
                    .negativeButton(strings(R.string.input_dialog_cancel)) { _, dialog ->
                        dialog.dismissDialog()
                    }
                    .positiveButton(strings(R.string.account_phone_call)) { _, dialog ->
                        requestPermission(this@MineFragment, CALL_PHONE_PERMISSION) {
                            // The callback gets whether the call permission was granted; the call
                            // starts only if it was, and any exception from starting it is
                            // printed, not rethrown.
                            try {
                                if (it)  //已经获取权限成功
                                {
                                    val intent =
                                        Intent(
                                            Intent.ACTION_CALL,
                                            Uri.parse("tel:$customerServiceTelNumber")
                                        )
                                    activity!!.startActivity(intent)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Runs after every permission result, so the dialog closes whether or
                            // not the call was placed.
                            dialog.dismissDialog()
                        }
                    }
                    .positiveTextColor(colors(R.color.colorPrimary))
                    .create()
                    .show()
            }
        }
    }

}
