/*
 * Opens WeChat mini programs, starts WeChat login and shares local files through one WeChat API
 * handle that is created and registered when the object is first used. Each WeChat action first
 * checks that the client is installed. Mini program IDs and paths are read from the server config
 * and Base64-decoded on every call. shareFile works without WeChat and hands a content URI to the
 * system share chooser.
 */
package com.zalnonex.jinshiyun.utils

import android.app.Activity
import android.content.Intent

import androidx.core.content.FileProvider

import com.zalnonex.jinshiyun.VistaHelper
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.utils.Base64Decoder

import java.io.File

object ShareUtil {
    private const val KEY_WX_APP_ID = "YOUR_WX_APP_ID"

    val api: IWXAPI = WXAPIFactory.createWXAPI(VistaHelper.getApplication(), KEY_WX_APP_ID, true)

    /**
     * Runs after the api property is set, since initializers run in order, so the handle is
     * registered before any sendReq.
     */
    init {
        api.registerApp(KEY_WX_APP_ID)
    }

    //检查是否安装了微信客户端
    private fun checkWxInstalled(): Boolean {
        // On false the toast is the only feedback, because every caller just returns.
        return if (!api.isWXAppInstalled) {
            SysToast.showShort("您还未安装微信客户端")
            false
        } else true
    }

    //去往微信小程序商店
    fun toWxStore() {
        if (!checkWxInstalled()) return
        val req = WXLaunchMiniProgram.Req()
        req.userName = Base64Decoder.decode(ConfigManager.getConfigInfo()?.jsyMallWechatGhId)
        //原始ID
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        //启动微信小程序的类型。0-正式版 1-测试版 2-体验版
        api.sendReq(req)
    }

    //去往微信小程序商店购买sd卡界面
    fun toWxStoreBuySdCard() {
        if (!checkWxInstalled()) return
        val req = WXLaunchMiniProgram.Req()
        req.userName = Base64Decoder.decode(ConfigManager.getConfigInfo()?.jsyMallWechatGhId)
        //原始ID
        req.path = Base64Decoder.decode(ConfigManager.getConfigInfo()?.SDCardBuyDetail)
        //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        //启动微信小程序的类型。0-正式版 1-测试版 2-体验版
        api.sendReq(req)
    }

    fun wxLogin(state: String) {
        if (!checkWxInstalled()) return
        val req = SendAuth.Req();
        req.scope = "snsapi_userinfo"
        // WeChat returns state with the auth response, so callers can match it to this request.
        req.state = state
        api.sendReq(req);
    }


    fun shareFile(activity: Activity, path: String) {
        val file = File(path)
        // The authority must match a provider declared as packageName plus ".fileprovider".
        var uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = getTypeFormFile(path)
        intent.setDataAndType(uri, getTypeFormFile(path))
        // Lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "Share"))
    }

    private fun getTypeFormFile(path: String): String {
        return if (path.contains(".jpg")) "image/*"
        else "video/*"
    }
}
