/*
 * Holds platform configuration strings from a server response and lets them pass between Android
 * components as a Parcel, or through Java serialization. writeToParcel writes all 27 fields in
 * declaration order, and the CREATOR companion reads them back by position in that same order. The
 * two lists must stay aligned, because parcelled strings carry no field names. The first 21 fields
 * are non-null; the last six are nullable and default to empty strings.
 */
package com.zalnonex.jinshiyun.http.api.response

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * On/off settings such as jsyMallIsOpen are kept as strings, so callers compare text rather than
 * booleans.
 */
data class PlatformConfigRep(
    val APP_UUID: String,
    val AppKey: String,
    val AppSecret: String,
    val alarmEventUrl: String,
    val cameraRechargeLink: String,
    val customerServiceTel: String,
    val jsyGromoreAndroidAppId: String,
    val jsyGromoreAndroidIsOpen: String,
    val jsyGromoreAndroidSplashId: String,
    val jsyGromoreAndroidSplashIsOpen: String,
    val jsyGromoreAndroidUnlockVideoId: String,
    val jsyGromoreIosAppId: String,
    val jsyGromoreIosIsOpen: String,
    val jsyGromoreIosSplashId: String,
    val jsyGromoreIosSplashIsOpen: String,
    val jsyGromoreIosUnlockVideoId: String,
    val keFuLieBiaoUrl: String,
    val moveCard: String,
    val jsyMallIsOpen: String,
    val jsyMallWechatGhId: String,
    val videoStopTime: String,
    val jsyDeviceNoCardTip: String? = "",
    val SDCardBuyDetail: String? = "", //SD卡购买详情页地址
    val IsOpenOrderEntrance: String? = "", //是否开启订单入口
    val OrderEntrancePath: String? = "", //订单入口地址
    val IsOpenICloudBtn: String? = "",    //是否展示ICloud按钮
    val ICloudBuyPath: String? = ""     //ICloud购买地址
) : Parcelable, Serializable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<PlatformConfigRep> {
        /**
         * Reads 27 strings in writeToParcel's order. A null among the first 21 fails the !! check
         * with a NullPointerException. A null in the last six is passed on as is, which overrides
         * the empty-string default, so those fields can come back null.
         */
        override fun createFromParcel(parcel: Parcel): PlatformConfigRep {
            return PlatformConfigRep(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                (parcel.readString()),
                (parcel.readString()),
                (parcel.readString()),
                (parcel.readString()),
                (parcel.readString())
            )
        }

        /**
         * Gives Parcel a null-filled array of the requested size to fill when it unparcels arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<PlatformConfigRep?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; flags are not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(APP_UUID)
        dest.writeString(AppKey)
        dest.writeString(AppSecret)
        dest.writeString(alarmEventUrl)
        dest.writeString(cameraRechargeLink)
        dest.writeString(customerServiceTel)
        dest.writeString(jsyGromoreAndroidAppId)
        dest.writeString(jsyGromoreAndroidIsOpen)
        dest.writeString(jsyGromoreAndroidSplashId)
        dest.writeString(jsyGromoreAndroidSplashIsOpen)
        dest.writeString(jsyGromoreAndroidUnlockVideoId)
        dest.writeString(jsyGromoreIosAppId)
        dest.writeString(jsyGromoreIosIsOpen)
        dest.writeString(jsyGromoreIosSplashId)
        dest.writeString(jsyGromoreIosSplashIsOpen)
        dest.writeString(jsyGromoreIosUnlockVideoId)
        dest.writeString(keFuLieBiaoUrl)
        dest.writeString(moveCard)
        dest.writeString(jsyMallIsOpen)
        dest.writeString(jsyMallWechatGhId)
        dest.writeString(videoStopTime)
        // From here on the fields are nullable, and a null written here is read back as null.
        dest.writeString(jsyDeviceNoCardTip)
        dest.writeString(SDCardBuyDetail)
        dest.writeString(IsOpenOrderEntrance)
        dest.writeString(OrderEntrancePath)
        dest.writeString(IsOpenICloudBtn)
        dest.writeString(ICloudBuyPath)
    }

}
