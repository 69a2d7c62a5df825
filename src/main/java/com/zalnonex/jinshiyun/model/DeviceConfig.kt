/*
 * Holds per-device view settings and parcels them as three ints so they can pass between Android
 * components.
 */
package com.zalnonex.jinshiyun.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 设备视观配置
 */
class DeviceConfig(
    var shakeSpeed: Int = 1,//云台摇动速度
    var isReverse: Boolean = false,//视图是否反转
    var isLeftRightReverse: Boolean = false//视图是否左右反转
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0, and this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(shakeSpeed)
        dest.writeInt(if (isReverse) 1 else 0)
        dest.writeInt(if (isLeftRightReverse) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceConfig> =
            object : Parcelable.Creator<DeviceConfig> {
                // Reads shakeSpeed first, then treats any nonzero int as true, so 1 gives true and
                // 0 gives false.
                override fun createFromParcel(source: Parcel): DeviceConfig {
                    return DeviceConfig(
                        source.readInt(), source.readInt() != 0, source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<DeviceConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
