/*
 * Runs the app's account, update, push-token, ad and coupon requests, each wrapped in launchFlow
 * with a success block and sometimes an error handler or loading flag. The login paths (SMS code,
 * WeChat, WeChat binding, phone-number token) end in saveUserInfo, which stores a User holding
 * only the token and then queries the profile through queryUserInfo. Ad results go into
 * advConfigResult, which shareInfo and commonDialogInfo read by type; if the ad list comes back
 * null or empty, the coupon query runs instead and posts to getCouponResult. cleanInfoAndOut
 * clears local state and returns to login.
 */
package com.zalnonex.jinshiyun.ui.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseViewModel
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.http.api.response.UpdateInfo
import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.http.callback.ApiErrorImpl
import com.zalnonex.jinshiyun.http.manager.ApiManager
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean
import com.zalnonex.jinshiyun.model.common.CouponDialogBean
import com.zalnonex.jinshiyun.push.DevPushService
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.manager.push.XMPushManager
import com.orhanobut.logger.Logger

class LoginViewModel : BaseViewModel() {


    /**
     * 发送验证码
     */
    fun sendCode(phone: String) = launchFlow(
            requestCall = { sendCodeRequest(phone) },
            successBlock = SendCodeCallback
    )

    /**
     * 登录
     */
    fun login(phone: String, code: String, block: () -> Unit) =
            launchFlow(
                    requestCall = { login(phone, code) },
                    showLoading = true
            ) {
                Logger.d("登录成功 token:" + (it.data ?: "null"))
                // A response without a token still goes through saveUserInfo, with an empty string
                // stored as the token.
                saveUserInfo(it.data ?: "", LoginBlock(block))
            }


    /**
     * 切换手机号
     */
    fun changePhone(phone: String, code: String, block: () -> Unit) =
            launchFlow(
                    requestCall = { ChangePhoneCall(phone, code)() },
                    showLoading = true,
                    successBlock = ChangePhoneSuccessHandler(block)
            )


    /**
     *  查询用户个人信息
     */
    fun queryUserInfo(block: (userInfo: UserInfoRep) -> Unit) =
            launchFlow(
                    requestCall = { fetchUserByToken() },
                    successBlock = UserInfoQueryCallback(block)
            )


    /**
     * 注销账号
     */
    fun logOff(block: () -> Unit) = launchFlow(
            requestCall = { logOff() },
            showLoading = true,
            successBlock = LogOffSuccessCallback(block)
    )


    /**
     * 注销提示
     */
    fun logOffTip(block: (desc: String) -> Unit) = launchFlow(
            requestCall = { logOffTip() },
            successBlock = LogOffTipCallback(block)
    )


    /**
     * 更新昵称
     */
    fun updateNickName(nickName: String, block: () -> Unit) = launchFlow(
            requestCall = { updateNickNameRequest(nickName) },
            showLoading = true,
            successBlock = UpdateNickNameCallback(block)
    )


    /**
     * 获取一些配置
     */
    fun getConfig(block: (isSuccess: Boolean, code: Int) -> Unit) {
        // The first positional argument is the error handler, and the caller's block is given to
        // both it and the success handler, so the caller hears back on both paths.
        launchFlow(GetConfigErrorHandler(block), {
            GetConfigCall()()
        }, successBlock = GetConfigSuccessHandler(block))
    }


    /**
     * 自动检查更新
     */
    fun checkUpdate(block: (updateInfo: UpdateInfo?) -> Unit) {
        // The error handler is built without the caller's block, so the block is given only to the
        // success handler.
        launchFlow(CheckUpdateErrorHandler(), {
            CheckUpdateCall()()
        }, successBlock = CheckUpdateSuccessHandler(block))
    }

    /**
     * 忽略这次更新
     * @param reminderFrequency 提醒频率
     * @param ignoreAppVersion 忽略的AppVersion
     */
    fun ignoreThisUpdate(reminderFrequency: Int, ignoreAppVersion: String) {
        // The package-level function is fully qualified because an unqualified call with these
        // arguments would resolve to this member method and call itself.
        launchFlow(
                requestCall = { com.zalnonex.jinshiyun.ui.viewmodel.ignoreThisUpdate(reminderFrequency, ignoreAppVersion) },
                successBlock = IgnoreThisUpdateCallback
        )
    }


    /**
     * 上传U盟的 Token
     */
    fun acceptUpushToken(token: String) {
        // A failed upload is only logged; no result reaches the caller.
        launchFlow(object : ApiErrorImpl() {
            override fun onError(code: Int?, error: String?) {
                Logger.d("接收失败")
            }
        }, {
            // The map's numeric values are sent exactly as written, alongside the token.
            ApiManager.currentApi.acceptUpushToken(
                    hashMapOf(
                            "token" to token,
                            "appSystem" to 1,
                            "pushChannel" to 2
                    )
            )
        }) {
            Logger.d("友盟token发送成功")
        }
    }


    /**
     * 微信登录
     * @param code 微信返回的code
     * @param block 登录成功回调
     */
    fun loginByWechat(code: String, block: () -> Unit) {
        launchFlow(
                requestCall = { loginByWechat(code) }
        ) {
            // flag picks the path. If true, the returned token is saved and the profile is loaded.
            // If false, the same WeChat code is passed to the bind-phone screen so that the
            // binding can finish there.
            if (it.flag) {
                saveUserInfo(it.data ?: "", LoginByWechatNavigation(block))
            } else {
                // 未绑定手机号，跳转绑定
                ARouter.getInstance().build("/login/activity/bindPhone").withString("code", code).navigation()
                // In this branch block runs as soon as navigation has been requested, without any
                // profile query.
                block()
            }
        }
    }


    /**
     * 已存在用户绑定
     */
    fun bindWechatToUser(phone: String, smsCode: String, wechatCode: String, block: () -> Unit) {
        // No error handler or loading flag is passed, so failures get launchFlow's default
        // handling.
        launchFlow(
                requestCall = { BindWechatToUserCall(phone, smsCode, wechatCode)() }
        ) {
            //绑定成功 直接返回token，登录操作
            saveUserInfo(it.data ?: "", BindWechatToUserRunner(block))
        }
    }


    /**
     * 用户绑定微信
     */
    fun bindWechat(code: String) {
        launchFlow(
                requestCall = { BindWechatCall(code)() }
        ) {
            SysToast.showShort(strings(R.string.account_wx__bind_toast))
            // The profile is queried again after binding so that the cached user data includes the
            // new WeChat state.
            queryUserInfo(BindWechatUserInfoHandler)
        }
    }


    /**
     * 用户解绑微信
     */
    fun unbindWechat() {
        launchFlow(
                requestCall = { unbindWechatRequest() }
        ) {
            SysToast.showShort(strings(R.string.account_wx_un_bind_toast))
            // Same refresh as after binding, run after the unbind succeeds.
            queryUserInfo(UnbindWechatUserInfoCallback)
        }
    }


    /**
     * 获取号码
     */
    fun getCurrentPhoneNumber(token: String, success: () -> Unit) {
        launchFlow(
                requestCall = { getCurrentPhoneNumber(token) }
        ) {
            // The token comes from the response's token field, not from data as in the other login
            // paths.
            saveUserInfo(it.token, CurrentPhoneNumberBlock(success))
        }
    }


    /**
     * App打开事件
     */
    fun saveAppOpenEvent() {
        launchFlow(
                requestCall = { saveAppOpenEventRequest() },
                successBlock = AppOpenEventCallback
        )
    }


    /**
     * 用户登录成功后保存用户数据
     */
    private fun saveUserInfo(token: String, block: () -> Unit) {
        // The User is created from the token alone. The rest of the profile is filled in by the
        // query that follows, so the token is always stored before that request is made.
        UserInfoManager.saveUserInfo(User(token))
        queryUserInfo(SaveUserInfoCallback(block))
    }

    /**
     * 用户退出登录
     */
    fun userLogOut(block: (isSuccess: String) -> Unit) {
        launchFlow(
                requestCall = { userLogOutRequest() },
                showLoading = true
        ) {
            // A null data field reaches the caller as an empty string.
            block(it.data ?: "")
        }
    }

    // 广告配置
    var advConfigResult = MutableLiveData<List<HomeAdvBean>?>()

    // 首页优惠 券
    var getCouponResult = MutableLiveData<CouponDialogBean?>()


    /**
     * 首页广告配置
     */
    fun getMainAdvConfig() = launchFlow(
            requestCall = { com.zalnonex.jinshiyun.ui.viewmodel.getMainAdvConfig() },
            showLoading = true
    ) {
        // The if/else is used as an expression, but its value is not used. Only its side effects
        // matter.
        LogUtils.d("查询首页广告配置信息")
        (if (it.data.isNullOrEmpty()) {
            // When the ad list is null or empty, advConfigResult keeps its previous value and the
            // coupon query runs instead.
            getHomePageCoupon()
            LogUtils.d("配置信息为空，直接查询优惠券")
        } else {
            // The non-null assertion holds because isNullOrEmpty returned false. In this branch
            // the coupon query is not started here.
            advConfigResult.value = it.data!!
        })
    }


    /**
     * 首页优惠券
     */
    fun getHomePageCoupon() = launchFlow(
            requestCall = { com.zalnonex.jinshiyun.ui.viewmodel.getHomePageCoupon() },
            showLoading = false
    ) {
        LogUtils.d("查询是否有优惠券")
        // Observers get a value in both cases: a CouponDialogBean when the dialog should show,
        // otherwise null.
        if (it.showCouponDialog) {
            // A missing data or deviceId becomes an empty string instead of skipping the dialog.
            getCouponResult.value = CouponDialogBean(it.data ?: "", it.deviceId ?: "")
        } else {
            getCouponResult.value = null
        }
    }


    /**
     * 确认消息绑定
     */
    fun confirmBindNotify() {
        // Runs without a loading indicator, and its result is handled entirely by the shared
        // success handler.
        launchFlow(
                requestCall = { ConfirmBindNotifyCall()() },
                showLoading = false,
                successBlock = ConfirmBindNotifySuccessHandler
        )
    }


    /**
     * 分享页面信息
     */
    val shareInfo: HomeAdvBean? get() {
        // Returns the first loaded ad entry whose type is 3. It is null when no config has been
        // posted or when no entry matches.
        return advConfigResult.value?.firstOrNull { it.type == 3 }
    }


    /**
     * 公共弹窗信息
     */
    val commonDialogInfo: HomeAdvBean? get() {
        // Same lookup as shareInfo, but for the first entry of type 4.
        return advConfigResult.value?.firstOrNull { it.type == 4 }
    }


    /**
     * 清除数据
     */
    fun cleanInfoAndOut(activity: FragmentActivity) {
        //清除用户缓存数据
        UserInfoManager.clearUserInfo()
        //清除用户首页选择的分组，默认显示全部
        MMKVUtil.putString("home_tab_group_id", "")
        // 关闭推流
        activity.stopService(Intent(activity, DevPushService::class.java))
        //清除用户推送的所有消息的设备信息
        XMPushManager().unLinkAllAlarm()
        //跳转到登录页面
        ActivityManager.finishOtherActivity(activity.javaClass)
        // Every activity except the current one's class has already been finished, so the login
        // screen is opened from the remaining activity.
        PhoneNumberAuthUtils.gotoLogin(activity)
    }

}
