/*
 * Receives WeChat SDK results for this app. onCreate hands the launching intent to an IWXAPI,
 * which calls onReq or onResp. For responses of type 1, denial, cancel, unsupported and other
 * error codes just close the screen. Success reads the auth code and uses its state to choose
 * between logging in and binding a WeChat account.
 */
package com.zalnonex.jinshiyun.wxapi

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

//--------------------第三方登录 start----------------------
class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler {

    private val mViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "app_id", false)
        try {
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(req: BaseReq) {
        req.type
    }
    //微信登录会这里里面获取回调
    override fun onResp(resp: BaseResp) {
        Logger.d("type:" + resp.type + " errStr:" + resp.errStr)
        // The ERR_OK branch below treats these responses as SendAuth.Resp.
        if (resp.type == 1) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    finish()
                }
                BaseResp.ErrCode.ERR_OK -> {
                    val response: SendAuth.Resp = resp as SendAuth.Resp
                    val code = response.code
                    Logger.d(code)
                    // The state string is echoed back from the auth request. "wechat_login" means
                    // a sign-in, and anything else means a bind.
                    if ("wechat_login" == response.state) {
                        //登录
                        mViewModel.loginByWechat(code) {
                            finish()
                        }
                    } else {
                        //绑定微信
                        LiveEventBus.get<String>("event_wx_auth_bind").post(code)
                        finish()
                    }
                }
                else -> {
                    finish()
                }
            }
        }
    }

}
