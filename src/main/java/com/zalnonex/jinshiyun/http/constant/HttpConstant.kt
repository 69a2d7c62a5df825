/*
 * Holds the server base URL for each environment and the endpoint paths the HTTP layer uses. Every
 * base URL ends with a slash and no endpoint key starts with one, so joining one base with one key
 * gives exactly one separator. Most keys are a single path segment; a few carry a sub-path.
 */
package com.zalnonex.jinshiyun.http.constant

/**
 * The environment bases differ only in host. The shared path suffix must stay the same in all of
 * them, because the same relative keys are appended to each.
 */
const val BASE_URL_PRE = "https://pre.backend.example/renren-fast/iot/app/"

const val BASE_URL_HG = "https://regression.tunnel.example/renren-fast/iot/app/" // 回归域名

const val BASE_URL_TEST = "https://test-api.backend.example/renren-fast/iot/app/"

const val BASE_URL_RELEASE = "https://online-api.backend.example/renren-fast/iot/app/"// 发布服
const val BASE_URL_RELEASE_NEW = "https://online-api.newbackend.example/renren-fast/iot/app/"// 发布服

/**
 * Backup release base with the same path suffix, so every endpoint key below works against it
 * unchanged.
 */
const val BASE_URL_ERROR = "https://online-api2.backend.example/renren-fast/iot/app/"// 发布服备用地址
const val KEY_TOKEN = "token"

const val KEY_LANGUAGE = "lang"

const val KEY_COMMIT_EVENT = "saveAppEvent"

const val KEY_GET_CURRENT_PHONE_NUMBER = "getCurrentPhoneNumber"

const val KEY_LOGIN_BT_WECHAT = "loginByWechat"

const val KEY_SAVE_SEND_CODE = "sendCode"

const val KEY_SAVE_USER_LOGIN = "login"

const val KEY_SAVE_CHANGE_PHONE = "changePhone"

const val KEY_QUERY_USER_INFO = "getUserByPhone"

const val KEY_SAVE_BIND_DEVICE = "bindDevice"

/**
 * This key contains a slash, so it resolves one level deeper under the base than single-segment
 * keys do.
 */
const val KEY_LIST_MY_DEVICE = "list/myDevice"

const val KEY_SHARE_DEVICE = "shareDeviceTo"

const val KEY_QUERY_SHARE = "list/share"

const val KEY_USER_LOG_OFF = "deleteUser"

const val KEY_CHECK_UPDATE = "checkAppVersion"

const val KEY_IGNORE_THIS_UPDATE = "ignoreThisUpdate"

const val KEY_USER_LOG_OUT = "logout"

const val KEY_QUERY_USER_INFO_BY_TOKEN = "getUserByToken"

const val KEY_SHARE_DEVICE_URL = "getDeviceShareCode"

const val KEY_CHANGE_DEVICE_NAME = "changeDeviceName"

const val KEY_DELETE_DEVICE_TEXT = "deleteDeviceText"

const val KEY_LOG_OFF_DELETE_TEXT = "deleteText"

const val KEY_UNBINDING_DEVICE = "unbindingDevice"

const val KEY_ADD_DEVICE_GROUP = "addDeviceGroup"

const val KEY_LIST_DEVICE_GROUP = "getDeviceGroupList"

const val KEY_DELETE_DEVICE_GROUP = "deleteDeviceGroup"

const val KEY_MOVE_DEVICE_GROUP = "moveDeviceGroup"

/**
 * The value reaches the server, not the constant name: this key sends updateDeviceGroup.
 */
const val KEY_CHANGE_GROUP_NAME = "updateDeviceGroup"

const val KEY_SAVE_APP_OPEN_EVENT = "saveAppOpenEvent"

const val KEY_OPEN_VIDEO_RECORDS = "openVideoRecords"

const val KEY_GET_MESSAGE_TYPE = "getMessageType"

const val KEY_CHANGE_MESSAGE_STATUS = "changeAcceptMessageStatus"

const val KEY_CHANGE_SHARE_STATUS = "changeAcceptShareDeviceStatus"

const val KEY_BIND_WX_CHAT = "bindWechat"

const val KEY_UN_BIND_WX_CHAT = "unbindWechat"

const val KEY_ACCEPT_UPUSH_TOKEN = "acceptUpushToken"

const val KEY_CHANGE_MESSAGE_TYPE = "changeMessageType"

const val KEY_GET_HOME_ADV_CONFIG = "getHomePageAdConfig"

const val KEY_CHECK_FIRMWARE_VERSION = "checkFirmwareVersion"

/**
 * The four preset keys share the cameraPoint/ prefix and differ only in the trailing action
 * segment.
 */
const val KEY_ADD_PRESET = "cameraPoint/save"
const val KEY_DELETE_PRESET = "cameraPoint/delete"
const val KEY_PRESET_LIST = "cameraPoint/list"
const val KEY_UPDATE_PRESET = "cameraPoint/update"
const val KEY_GET_HOME_PAGE_COUPON = "getHomePageCouponDialog"
const val KEY_AFTER_WATCH_AD = "afterWatchAd"
const val KEY_GET_PLATFORM_PARAM = "getJieFengPlatformConfig"
const val KEY_CHANGE_NICK_NAME = "changeNickName"//修改nick name
const val KEY_GET_DEVICE_CLOUD_STAGE_STATUS = "getDeviceCloudStageStatus"
const val KEY_CONFIRM_DEVICE_BIND_NOTIFY = "confirmDeviceBindNotify"
const val KEY_GET_DEVICE_INFO_BY_SN = "getDeviceInfoBySn"
/**
 * The path value is bindWechatToUser and does not match the constant name, so trace calls by the
 * value.
 */
const val KEY_BIND_PHONE = "bindWechatToUser"
