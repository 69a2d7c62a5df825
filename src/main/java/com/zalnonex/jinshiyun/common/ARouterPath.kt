/*
 * Declares one route path string per screen, each shaped as /group/.../name. Callers route by
 * these constants rather than by literals, so changing a value here moves that screen's address
 * for every caller at once. Each value must stay unique, because two screens on one path could not
 * be told apart.
 */
package com.zalnonex.jinshiyun.common

const val MAIN_ACTIVITY_HOME = "/main/activity/home"
const val MAIN_ACTIVITY_ADD_DEVICE = "/main/activity/addDevice"
const val ACCOUNT_ACTIVITY = "/account/activity/account"
const val LIMITS_ACTIVITY = "/limits/activity/limits"

const val DEVICE_CONTROL_ACTIVITY = "/device/activity/device_control"
const val DEVICE_CONTROL_REVERSE_ACTIVITY = "/device/activity/device_control_reverse"
const val DEVICE_CONTROL_PLAYBACK_ACTIVITY = "/device/activity/device_control_playback"

const val DEVICE_CONTROL_ALBUM_ACTIVITY = "/device/activity/device_control_album"
const val DEVICE_CONTROL_LOCATION_ACTIVITY = "/device/activity/device_control_location"

/**
 * This logout screen's path sits under the /device/ group, not /account/. The path value, not the
 * constant's name, decides which group it joins.
 */
const val LOG_OFF_ACTIVITY = "/device/activity/device_control_logout"
const val VIDEO_PLAY_ACTIVITY = "/device/activity/video_play"
const val SHARE_MANAGER_ACTIVITY = "/share/activity/share_manager"
const val SHARE_MANAGER_DETAIL_ACTIVITY = "/share/activity/share_manager_detail"

const val LOGIN_ACTIVITY_LOGIN = "/login/activity/login"
const val Login_ACTIVITY_POLICY = "/login/activity/policy"
const val BIND_PHONE_ACTIVITY = "/login/activity/bindPhone"
const val GROUP_MAIN_ACTIVITY = "/group/activity/group_main"
const val GROUP_EDIT_ACTIVITY = "/group/activity/group_edit"
const val GROUP_MOVE_ACTIVITY = "/group/activity/group_move"

/**
 * 设置
 */
const val DEVICE_SETTING_ACTIVITY = "/device/activity/device_setting"
/**
 * 设置-基本
 */
const val DEVICE_SETTING_BASIC_ACTIVITY = "/device/activity/device_setting_basic"
/**
 * 设置-报警
 */
const val DEVICE_SETTING_ALARM_ACTIVITY = "/device/activity/device_setting_alarm"
const val DEVICE_SETTING_ALARM_ACTIVITY_LOW_POWER = "/device/activity/device_setting_alarm_low_power"
const val DEVICE_SETTING_ALARM_WAY_ACTIVITY = "/device/activity/device_setting_alarm_way"
/**
 * Unlike its constant name and its neighbours, this path has no "setting" segment. It must
 * therefore be taken from this constant and cannot be built by following the pattern of the other
 * paths.
 */
const val DEVICE_SETTING_ALARM_CUSTOM_VOICE_ACTIVITY = "/device/activity/device_alarm_custom_voice"

/**
 * 设置-录制
 */
const val DEVICE_SETTING_RECORD_ACTIVITY = "/device/activity/device_setting_record"

/**
 * 设置-存储
 */
const val DEVICE_SETTING_STORAGE_ACTIVITY = "/device/activity/device_setting_storage"

/**
 * 更多-关于
 */
const val DEVICE_SETTING_ABOUT_ACTIVITY = "/device/activity/device_setting_about"

/**
 * 设备共享，暂无权限时-分享二维码
 */
const val DEVICE_SHARE_QR_CODE_ACTIVITY = "/device/activity/device_share_qr_code"

/**
 * 设备共享，有权限时
 */
const val DEVICE_SHARE_ACTIVITY = "/device/activity/device_share"
/**
 * 更换手机号码
 */
const val CHANGE_PHONE_ACTIVITY = "/change/activity/change_phone"
/**
 * 账户共享
 */
const val ACCOUNT_SHARE_ACTIVITY = "/account/activity/account_share"

/**
 * 关于我们
 */
const val ABOUT_US_ACTIVITY = "/about/activity/about_us"
