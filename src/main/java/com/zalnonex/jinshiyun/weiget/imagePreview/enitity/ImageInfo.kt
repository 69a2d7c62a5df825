/*
 * Holds one preview image's url and, after setBounds, the screen rectangle it was shown in, which
 * is the start position for zooming. It is Parcelable, so the parcel constructor must read fields
 * in the same order writeToParcel writes them: url, then bounds.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview.enitity

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

/*
* 图片实体类
 */
class ImageInfo : Parcelable {
    var url: String? = null
        private set
    var bounds: RectF? = null
        private set   // 缩放的起始坐标位置

    constructor(parcel: Parcel) {
        url = parcel.readString()
        bounds = parcel.readParcelable(Rect::class.java.classLoader)
    }

    constructor(mUrl : String? = null) {
        this.url = mUrl
    }

    /**
     * Stores the view's visible area in global coordinates. Call it before parcelling, or bounds
     * stays null.
     */
    fun setBounds(imageView: ImageView) {
        val rect = Rect()
        imageView.getGlobalVisibleRect(rect)// 获取起始位置
        bounds = RectF(rect)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(bounds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
