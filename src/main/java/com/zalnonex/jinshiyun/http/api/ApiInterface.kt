/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, so every call must be made from
 * a coroutine. Each annotation gives a path relative to the Retrofit base URL, and Retrofit
 * generates the implementation. That implementation sends the request and converts the reply into
 * a BaseResponse that wraps the typed payload. Request bodies are either typed request classes or
 * HashMaps, which are serialized by the converter the Retrofit instance was built with. The
 * endpoints cover login and account, device binding and sharing, device groups, preset points,
 * version checks, and ad and app events.
 */
package com.zalnonex.jinshiyun.http.api

import com.zalnonex.jinshiyun.http.api.request.BindDeviceReq
import com.zalnonex.jinshiyun.http.api.request.DeviceIdReq
import com.zalnonex.jinshiyun.http.api.request.LoginReq
import com.zalnonex.jinshiyun.http.api.request.SendCodeReq
import com.zalnonex.jinshiyun.http.api.request.ShareDeviceReq
import com.zalnonex.jinshiyun.http.api.request.UnBindDeviceReq
import com.zalnonex.jinshiyun.http.api.request.UpdatePresetReq
import com.zalnonex.jinshiyun.http.api.request.UserInfoReq
import com.zalnonex.jinshiyun.http.api.response.DeviceCloudStatusBean
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.http.api.response.DeviceMoveBean
import com.zalnonex.jinshiyun.http.api.response.PlatformConfigRep
import com.zalnonex.jinshiyun.http.api.response.ShareInfoRep
import com.zalnonex.jinshiyun.http.api.response.ShareQrCodeRep
import com.zalnonex.jinshiyun.http.api.response.UpdateInfo
import com.zalnonex.jinshiyun.http.api.response.UserInfoRep
import com.zalnonex.jinshiyun.http.response.BaseResponse
import com.zalnonex.jinshiyun.http.response.GroupListBean
import com.zalnonex.jinshiyun.model.DeviceInfoBean
import com.zalnonex.jinshiyun.model.DeviceLocationBean
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiInterface {

    /**
     * 发送验证码
     */
    @POST("sendCode")
    suspend fun sendCode(@Body body: SendCodeReq): BaseResponse<String>

    /**
     * 登录
     */
    @POST("login")
    suspend fun login(@Body body: LoginReq): BaseResponse<String>

    /**
     * 根据口令，获取用户信息
     */
    @POST("getUserByToken")
    suspend fun getUserByToken(): BaseResponse<UserInfoRep>


    /**
     * 获取推流平台地址
     */
    @GET("getJieFengPlatformConfig")
    suspend fun getPlatformParam(): BaseResponse<PlatformConfigRep>


    /**
     * 添加设备
     */
    @POST("bindDevice")
    suspend fun bindCamera(@Body body: BindDeviceReq):BaseResponse<String>

    /**
     * 更新设备别名
     */
    @POST("changeDeviceName")
    suspend fun updateDeviceName(@Body body: BindDeviceReq):BaseResponse<String>

    /**
     * 查询已绑定的摄像头列表
     */
    @POST("list/myDevice")
    suspend fun queryBindCamera(@Body body: HashMap<String,Any>):BaseResponse<List<DeviceInfo>>

    /**
     * 删除/解绑设备
     */
    @POST("unbindingDevice")
    suspend fun deleteDevice(@Body body: UnBindDeviceReq):BaseResponse<String>

    /**
     * 获取分享邀请的摄像头列表
     */
    @POST("list/share")
    suspend fun queryShare():BaseResponse<ShareInfoRep>

    /**
     * 更新分享码的状态
     */
    @POST("changeAcceptShareDeviceStatus")
    suspend fun updateShareStatus(@Body body: HashMap<String,Any>):BaseResponse<String>

    /**
     * 分享设备
     */
    @POST("shareDeviceTo")
    suspend fun shareDevice(@Body body: ShareDeviceReq):BaseResponse<String>

    /**
     * 获取邀请码的图片
     */
    @POST("getDeviceShareCode")
    suspend fun getShareDeviceUrl(@Body body: ShareDeviceReq):BaseResponse<ShareQrCodeRep>

    /**
     * 修改昵称
     */
    @POST("changeNickName")
    suspend fun updateNickName(@Body body: HashMap<String,String>):BaseResponse<String>

    /**
     * 修改消息类型
     */
    @POST("changeMessageType")
    suspend fun changeMessageType(@Body body: HashMap<String,Any>):BaseResponse<Any>

    /**
     * 获取消息类型
     */
    @POST("getMessageType")
    suspend fun getMessageType(@Body body: HashMap<String,Any>):BaseResponse<Int>

    /**
     * 确认设备绑定通知
     */
    @POST("confirmDeviceBindNotify")
    suspend fun confirmBindNotify(): BaseResponse<Any>

    /**
     * 退出登录
     */
    @POST("logout")
    suspend fun userLogOut(): BaseResponse<String>

    /**
     * 绑定微信
     */
    @POST("bindWechat")
    suspend fun bindWechat(@Body body: HashMap<String,Any>):BaseResponse<Any>

    /**
     * 解绑微信
     */
    @POST("unbindWechat")
    suspend fun unbindWechat(): BaseResponse<Any>


    /**
     * 微信登录
     */
    @POST("loginByWechat")
    suspend fun loginByWechat(@Body body: HashMap<String,Any>):BaseResponse<String>

    /**
     * 上报uToken
     */
    @POST("acceptUpushToken")
    suspend fun acceptUpushToken(@Body body: HashMap<String,Any>):BaseResponse<Any>

    /**
     * 绑定微信到登录用户
     */
    @POST("bindWechatToUser")
    suspend fun bindWechatToUser(@Body body: HashMap<String,Any>):BaseResponse<String>

    /**
     * 更新接收消息状态
     */
    @POST("changeAcceptMessageStatus")
    suspend fun updateMessageStatus(@Body body: HashMap<String,Any>):BaseResponse<String>

    /**
     * 删除账户文案
     */
    @POST("deleteText")
    suspend fun queryLogOffText():BaseResponse<String>

    /**
     * 注销用户
     */
    @POST("deleteUser")
    suspend fun logOff():BaseResponse<String>

    /**
     * 查询登录用户
     */
    @POST("getUserByPhone")
    suspend fun queryUserInfo(@Body body: UserInfoReq):BaseResponse<UserInfoRep>

    /**
     * 删除设备文案
     */
    @POST("deleteDeviceText")
    suspend fun deleteDeviceText(@Body body: HashMap<String,Any>):BaseResponse<String>

    /**
     * 换绑手机号
     */
    @POST("changePhone")
    suspend fun changePhone(@Body body: LoginReq):BaseResponse<String>

    /**
     * 忽略版本
     */
    @POST("ignoreThisUpdate")
    suspend fun ignoreThisUpdate(@Body body: HashMap<String,Any>):BaseResponse<Any>

    /**
     * 检查版本
     */
    @POST("checkAppVersion")
    suspend fun checkUpdate(@Body updateReq: HashMap<String, Any>): BaseResponse<UpdateInfo>

    /**
     * 检查设备版本
     */
    @POST("checkFirmwareVersion")
    suspend fun checkFirmwareVersion(@Body updateReq: HashMap<String, Any>): BaseResponse<Boolean>

    /**
     * 添加设备分组
     */
    @POST("addDeviceGroup")
    suspend fun addDeviceGroup(@Body body: HashMap<String,Any>): BaseResponse<Long>

    /**
     * 查询设备分组
     */
    @POST("getDeviceGroupList")
    suspend fun queryDeviceGroup(): BaseResponse<List<GroupListBean>>

    /**
     * 删除设备分组
     */
    @POST("deleteDeviceGroup")
    suspend fun deleteDeviceGroup(@Body body: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 更新分组名称
     */
    @POST("updateDeviceGroup")
    suspend fun changeGroupName(@Body body: HashMap<String, Any>): BaseResponse<Any>

    /**
     * 移动设备至分组
     */
    @POST("moveDeviceGroup")
    suspend fun moveGroup(@Body body: List<DeviceMoveBean>): BaseResponse<Any>

    /**
     * 获取云存状态
     */
    @POST("getDeviceCloudStageStatus")
    suspend fun getDeviceCloudStageStatus(@Body body: HashMap<String,Any>): BaseResponse<DeviceCloudStatusBean>

    /**
     * 根据sn查找设备绑定状态
     */
    @POST("getDeviceInfoBySn")
    suspend fun getDeviceInfoBySn(@Body body: HashMap<String,Any>): BaseResponse<DeviceInfoBean>



    /**
     * 添加云台预设点
     */
    @Multipart
    @POST("cameraPoint/save")
    suspend fun addPreset(@Part data: List<MultipartBody.Part>): BaseResponse<Int>

    /**
     * 编辑云台预设点
     */
    @POST("cameraPoint/update")
    suspend fun updatePreset(@Body body:UpdatePresetReq): BaseResponse<String>

    /**
     * 删除云台预设点
     */
    @POST("cameraPoint/delete")
    suspend fun deletePreset(@Body body:UpdatePresetReq): BaseResponse<String>

    /**
     * 查询云台预设点
     */
    @POST("cameraPoint/list")
    suspend fun queryPresetList(@Body body:DeviceIdReq): BaseResponse<List<DeviceLocationBean>>

    /**
     * 获取当前手机号码
     */
    @POST("getCurrentPhoneNumber")
    suspend fun getCurrentPhoneNumber(@Body body:HashMap<String,Any>): BaseResponse<String>

    /**
     * 保存用户首页广告事件
     */
    @POST("saveAppEvent")
    suspend fun commitEvent(@Body body:HashMap<String,Any>): BaseResponse<Any>

    /**
     * 首页弹窗
     */
    @POST("getHomePageCouponDialog")
    suspend fun getHomePageCoupon(): BaseResponse<String>

    /**
     * 首页滚动广告
     */
    @POST("getHomePageAdConfig")
    suspend fun getMainAdvConfig(): BaseResponse<List<HomeAdvBean>>

    /**
     * 是否可以看视频回放
     */
    @POST("openVideoRecords")
    suspend fun setOpenVideoRecords(@Body body:HashMap<String,Any>): BaseResponse<Any>

    /**
     * 保存App开屏
     */
    @POST("saveAppOpenEvent")
    suspend fun saveAppOpenEvent(@Body body:HashMap<String,Any>): BaseResponse<Any>

    /**
     * 保存观看广告
     */
    @POST("afterWatchAd")
    suspend fun setAfterWatchAd(@Body body:HashMap<String,Any>): BaseResponse<Any>
}
