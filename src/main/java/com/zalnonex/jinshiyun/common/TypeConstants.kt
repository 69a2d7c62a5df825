package com.zalnonex.jinshiyun.common

import androidx.annotation.IntDef
import androidx.annotation.LongDef
import androidx.annotation.StringDef

object TypeConstants {
    const val REFRESH_DEVICE_STATUS = "refresh_device_status"

    const val KEY_DEV_TYPE = "key_dev_type"

    //环境类型
    @LongDef(DevType.TEST, DevType.PRE, DevType.PRODUCT, DevType.LOCAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DevType {
        /**
         * Environment ids run from 0 to 3 as Long, so they are stored and compared as Long. An Int
         * variable must be converted with toLong() before it can be passed where one of these is
         * expected.
         */
        companion object {
            const val TEST: Long = 0
            const val PRE: Long = 1
            const val PRODUCT: Long = 2
            const val LOCAL:Long= 3
        }
    }

    //新接口环境
    const val KEY_USE_NEW_URL = "useNewUrl"

    /**
     * Unlike the other keys here, this one ends with an underscore, so it reads as a prefix to
     * which a suffix is appended to form a full key.
     */
    const val KEY_PLAY_BACK_CLOUD_TAB_SELECT = "cloud_tab_select_"
    const val KEY_HOME_TAB_GROUP_ID = "home_tab_group_id"
    const val KEY_TO_MOVE_FROM_TYPE = "from_type"
    /**
     * This key and the two below all equal "group_id". A value put under one is read back under
     * the others, and a single map or extras bundle keeps only the last one written.
     */
    const val KEY_TO_EDIT_GROUP_ID = "group_id"
    const val KEY_TO_MOVE_GROUP_ID = "group_id"
    const val KEY_ADD_DEVICE_GROUP_ID= "group_id"
    @IntDef(
        GroupListType.GROUP, GroupListType.DEVICE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class GroupListType() {
        /**
         * Values start at 1, so 0, the default of an unset Int, is not a valid list type.
         */
        companion object {
            const val GROUP = 1
            const val DEVICE = 2
        }
    }
    @IntDef(
        MoveGroupFromType.MAIN, MoveGroupFromType.EDIT_DEVICE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class MoveGroupFromType() {
        /**
         * Unlike the other int sets here, this one starts at 0, so MAIN is also what an unset Int
         * reads as.
         */
        companion object {
            const val MAIN = 0
            const val EDIT_DEVICE = 1
        }
    }

    //首页广告类型
    @IntDef(
        HomeAdvType.HOME_BANNER,
        HomeAdvType.FLOAT_1,
        HomeAdvType.BIND_NOTIFY,
        HomeAdvType.COMMON_DIALOG
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class HomeAdvType() {
        companion object {
            const val HOME_BANNER = 1
            const val FLOAT_1 = 2
            const val BIND_NOTIFY = 3
            const val COMMON_DIALOG = 4
        }
    }
    //推送消息类型
    @StringDef(
        NotifyType.TYPE_1,
        NotifyType.TYPE_2,
        NotifyType.TYPE_3,
        NotifyType.TYPE_4
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class NotifyType() {
        /**
         * Push types are the strings "1" to "4" and must be compared as strings. An Int 1, or a
         * string such as "01", never equals TYPE_1.
         */
        companion object {
            const val TYPE_1 = "1"
            const val TYPE_2 = "2"
            const val TYPE_3 = "3"
            const val TYPE_4 = "4"
        }
    }
    @IntDef(
        CloudStorageType.NORMAL,
        CloudStorageType.NOT_OPEN,
        CloudStorageType.OVERDUE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloudStorageType() {
        /**
         * NORMAL is 0, so an unset Int reads as normal storage rather than as not opened.
         */
        companion object {
            //正常
            const val NORMAL = 0
            //未开通
            const val NOT_OPEN = 1
            //超期
            const val OVERDUE = 2
        }
    }
    @IntDef(
        DateType.PLAY_BACK,
        DateType.MESSAGE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DateType() {
        companion object {
            //回放
            const val PLAY_BACK = 1
            //消息
            const val MESSAGE = 2
        }
    }

    //友盟事件类型
    @StringDef(
        UmEventType.PAY_DIALOG_SHOW,
        UmEventType.PAY_DIALOG_CLICK,
        UmEventType.PAY_DIALOG_CLICK_AD,

        UmEventType.HOME_FLOAT_SHOW,
        UmEventType.HOME_FLOAT_CLICK,

        UmEventType.HOME_BANNER_SHOW,
        UmEventType.HOME_BANNER_CLICK,

        UmEventType.HOME_COMMON_DIALOG_CLICK,
        UmEventType.HOME_COMMON_DIALOG_SHOW,

        UmEventType.HOME_COUPON_DIALOG_SHOW,
        UmEventType.HOME_COUPON_DIALOG_CLICK_ACCEPT
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class UmEventType() {
        /**
         * These eleven names carry an um_ prefix and a _num suffix. ServiceEventType below reuses
         * names such as PAY_DIALOG_SHOW with different values, so a reference must keep its class
         * qualifier to send the intended string.
         */
        companion object {
            //开通套餐对话框-展示
            const val PAY_DIALOG_SHOW = "um_pay_dialog_show_num"
            //开通套餐对话框-去支付
            const val PAY_DIALOG_CLICK = "um_pay_dialog_click_pay_num"
            //开通套餐对话框-广告开通
            const val PAY_DIALOG_CLICK_AD = "um_pay_dialog_click_ad_num"
            //首页浮窗广告展示和点击次数的统计
            const val HOME_FLOAT_SHOW = "um_home_float_show_num"
            const val HOME_FLOAT_CLICK = "um_home_float_click_num"
            //首页顶部banner
            const val HOME_BANNER_SHOW = "um_home_banner_show_num"
            const val HOME_BANNER_CLICK = "um_home_banner_click_num"
            //首页通用弹窗
            const val HOME_COMMON_DIALOG_SHOW = "um_home_common_dialog_show_num"
            const val HOME_COMMON_DIALOG_CLICK = "um_home_common_dialog_click_num"
            //首页红包弹窗
            const val HOME_COUPON_DIALOG_SHOW = "um_home_coupon_dialog_show_num"
            const val HOME_COUPON_DIALOG_CLICK_ACCEPT = "um_home_coupon_dialog_click_accept_num"
        }
    }

    //服务统计字段
    @StringDef(
        ServiceEventType.PLAY_BACK_SHOW,
        ServiceEventType.SD_CARD_STORAGE_TAB_CLICK,
        ServiceEventType.SD_CARD_STORAGE_VIDEO_CLICK,
        ServiceEventType.CLOUD_STORAGE_TAB_CLICK,
        ServiceEventType.CLOUD_STORAGE_VIDEO_CLICK,
        ServiceEventType.COUPON_DIALOG_SHOW,
        ServiceEventType.COUPON_DIALOG_CLICK,
        ServiceEventType.OPEN_BIND_DEVICE,
        ServiceEventType.PAY_DIALOG_SHOW,
        ServiceEventType.PAY_DIALOG_CLICK,
        ServiceEventType.PAY_DIALOG_CLICK_AD,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ServiceEventType() {
        companion object {
            //开通套餐对话框-展示
            const val PAY_DIALOG_SHOW = "guide_pay_dialog_show"
            //开通套餐对话框-去支付
            const val PAY_DIALOG_CLICK = "guide_pay_dialog_go_pay_click"

            //开通套餐对话框-广告开通
            const val PAY_DIALOG_CLICK_AD = "guide_pay_dialog_watch_ad_click"

            //首页红包弹窗
            const val COUPON_DIALOG_SHOW = "coupon_dialog_show"
            const val COUPON_DIALOG_CLICK = "coupon_dialog_click"

            //回放界面
            const val PLAY_BACK_SHOW = "playback_show"

            /**
             * The playback screen's two storage tabs each log a tab click and a video play, as
             * pairs sharing the playback_ prefix.
             */
            const val SD_CARD_STORAGE_TAB_CLICK = "playback_sd_card_btn_click"
            const val SD_CARD_STORAGE_VIDEO_CLICK = "playback_sd_card_video_play"

            const val CLOUD_STORAGE_TAB_CLICK = "playback_icloud_btn_click"
            const val CLOUD_STORAGE_VIDEO_CLICK = "playback_icloud_video_play"

            const val OPEN_BIND_DEVICE = "open_guide_bind_device"

        }
    }
}
