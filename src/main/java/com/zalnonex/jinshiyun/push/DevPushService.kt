/*
 * Sets up vendor push when the service is created. onCreate builds an XMPushManager around the
 * listener object. If a push token exists, it then fills an SMCInitInfo with an empty user and
 * password, the token, and an app type taken from the configured alarm event URL, and calls
 * initFunSDKPush with a manufacturer-based push type. The listener only logs: it reports init,
 * link and unlink results, counting an errorId of zero or more as success, and prints the payload
 * of alarm messages. Its other callbacks do nothing, and the service cannot be bound.
 */
package com.zalnonex.jinshiyun.push

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Message
import com.basic.G
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.lib.MsgContent
import com.lib.Mps.SMCInitInfo
import com.lib.sdk.bean.StringUtils
import com.manager.push.XMPushManager
import com.orhanobut.logger.Logger
import com.utils.Base64Decoder
import com.utils.XUtils

class DevPushService: Service() {


    private var xmPushManager: XMPushManager? = null

    private val xmPushLinkResult = object : XMPushManager.OnXMPushLinkListener {
        override fun onAlarmInfo(pushType: Int, devId: String, message: Message, msgContent: MsgContent) {
            Logger.d("接收到报警消息:" + G.ToString(msgContent.pData))
        }

        override fun onAllUnLinkResult(result: Boolean) {

        }

        override fun onFunSDKResult(message: Message, msgContent: MsgContent) {

        }

        override fun onIsPushLinkedFromServer(pushType: Int, devId: String, isLinked: Boolean) {

        }

        override fun onLinkDisconnect(pushType: Int, devId: String) {

        }

        override fun onPushInit(pushType: Int, errorId: Int) {
            if(errorId >= 0) {
                Logger.d("推送初始化成功:$pushType")
            } else {
                Logger.d("推送初始化失败:$errorId")
            }
        }

        override fun onPushLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
            if(errorId >= 0) {
                Logger.d("推送订阅成功:$devId")
            } else {
                Logger.d("推送订阅失败:$devId:$errorId")
            }
        }

        override fun onPushUnLink(pushType: Int, devId: String, seq: Int, errorId: Int) {
            if(errorId >= 0) {
                Logger.d("取消订阅成功:$devId")
            } else {
                Logger.d("取消订阅失败:$devId:$errorId")
            }
        }

        override fun onThirdPushState(info: String, pushType: Int, state: Int, errorId: Int) {

        }

        override fun onWeChatState(devId: String, state: Int, errorId: Int) {

        }

    }


    override fun onCreate() {
        super.onCreate()
        initPushByUrl()
    }

    /**
     * The manager is created before the token check, so xmPushManager is set even when init is
     * skipped for a missing token.
     */
    private fun initPushByUrl() {
        xmPushManager = XMPushManager(xmPushLinkResult)
        var token = XUtils.getPushToken(this);
        if (StringUtils.isStringNULL(token)) return
        val smermInfo = SMCInitInfo()
        G.SetValue(smermInfo.st_0_user, "")
        G.SetValue(smermInfo.st_1_password, "")
        // The token field holds the push token with the package name appended, e.g. token "abc" in
        // package "p.q" gives "abcp.q".
        G.SetValue(smermInfo.st_2_token, token + packageName)
        var configInfo = ConfigManager.getConfigInfo()
        // configInfo may be null, in which case null is passed to the decoder; the app type is
        // "Third:" followed by the decoded result.
        G.SetValue(smermInfo.st_5_appType, "Third:" + Base64Decoder.decode(configInfo?.alarmEventUrl))
        var pushType = getPushType()
        xmPushManager!!.initFunSDKPush(this, smermInfo, pushType)
    }

    // Push channel type chosen by device manufacturer
    private fun getPushType(): Int {
        // Matching on Build.MANUFACTURER is exact and case-sensitive, so e.g. "vivo" in lower case
        // falls to else and yields 1.
        return when (Build.MANUFACTURER) {
            "Xiaomi" -> 1
            "HUAWEI" -> 3
            "VIVO" -> 8
            "OPPO" -> 9
            else -> 1
        }
    }


    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
