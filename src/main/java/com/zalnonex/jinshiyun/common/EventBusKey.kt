/*
 * Names the string keys that event-bus posts and their subscribers share. A message reaches only
 * subscribers registered under the identical string, so each value here must stay distinct.
 * Changing a value breaks the link for any side that wrote the string as a literal instead of
 * using the constant.
 */
package com.zalnonex.jinshiyun.common

const val NOTIFY_J_PUSH_TO_MAIN = "notify_j_push_to_main"
const val DEVICE_CONTAINER_ACTIVITY = "device_container_activity"
const val DEVICE_CONTAINER_MEDIATION_REWARD = "device_container_mediation_reward"
const val DEVICE_DEV_PHONE_OPEN = "device_dev_phone_open"
const val DEVICE_DEV_PHONE_CLOSE = "device_dev_phone_close"
const val EVENT_PHONE_AUTH_LOGIN = "event_phone_auth_login" //一键登录
const val EVENT_PHONE_AUTH_BACK = "event_phone_auth_back" //一键登录 返回关闭
/**
 * The key string is refresh_home_group_info, not refresh_home_info. Subscribers match on the
 * string, so a literal written from the constant's name would not match.
 */
const val REFRESH_HOME_INFO = "refresh_home_group_info" //刷新首页
/**
 * Four separate home-refresh keys exist, so a post on one of them reaches only the subscribers of
 * that key, not every home refresher.
 */
const val REFRESH_HOME_DEVICE_ALL_ITEM = "refresh_home_device_all_item" //刷新首页
const val REFRESH_HOME_TAB_TEXT = "refresh_home_tab_text" //刷新首页
const val REFRESH_HOME_GROUP_DEVICE_FRAGMENT = "refresh_home_group_device_fragment" //刷新首页
const val REFRESH_GROUP_MAIN_INFO = "refresh_group_main_info" //刷新分组管理
const val REFRESH_EDIT_GROUP_INFO = "refresh_edit_group_info" //刷新分组编辑
const val EVENT_WX_AUTH_BIND = "event_wx_auth_bind" //微信授权
const val EVENT_IS_TALKING = "event_is_talking" //是否正在通话
const val EVENT_IS_TALKING_RECEIVER = "event_is_talking_receiver"
const val EVENT_SNAP_IMAGE = "event_snap_image" //播放截图
const val EVENT_SNAP_VIDEO = "event_snap_video" //视频录制
const val MAIN_COMMON_DIALOG_DISMISS_DIALOG = "main_common_dialog_dismiss_dialog" //关闭弹窗
const val MAIN_COUPON_ANIMATOR_START = "main_coupon_animator_start" //红包弹窗-开始动画
const val EVENT_DEVICE_UPDATE = "event_device_update" //设备信息更新
const val EVENT_DEVICE_UPDATE_NAME = "event_device_update_name" //设备名称更新
const val EVENT_DEVICE_BINDING_SUCCESSFUL= "event_device_binding_successful" //设备帮顶成功
const val EVENT_IS_LOGIN_DEV = "event_is_login_dev"//设备是否登录成功
const val EVENT_DEV_PLAYBACK = "event_dev_playback"//进入回放
const val EVENT_DEV_PLAY_CALL = "event_dev_play_call"//语音呼叫
const val EVENT_WX_AUTH ="event_wx_auth"
const val PLAY_BACK_GET_DATA_RESPONSE = "play_back_get_data_response"
const val PLAY_BACK_GET_DATA_DAY = "play_back_get_data_day"
const val CHANGE_HOME_DEVICE_ITEM = "change_home_device_item"
