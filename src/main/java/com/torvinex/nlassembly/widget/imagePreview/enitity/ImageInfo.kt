/*
 * Carries an image URL and the on-screen rectangle of the ImageView that showed it, and passes
 * both through a Parcel so another screen can receive them. Bounds stay null until setBounds runs.
 * writeToParcel and the Parcel constructor use the same order, URL then bounds, and must stay in
 * step.
 */
package com.torvinex.nlassembly.widget.imagePreview.enitity

import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

class ImageInfo(private var mUrl: String? = null) : Parcelable {

    private var mBounds: RectF? = null

    constructor(parcel: Parcel) : this() {
        mUrl = parcel.readString()
        mBounds = parcel.readParcelable(Rect::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }


    fun getUrl(): String? {
        return mUrl
    }

    fun getBounds(): RectF? {
        return mBounds
    }

    fun setBounds(imageView: ImageView) {
        val rect = Rect()
        imageView.getGlobalVisibleRect(rect)
        // getGlobalVisibleRect fills the rect with the visible part of the view in root-view
        // coordinates, then the rect is converted to floats.
        mBounds = RectF(rect)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mUrl)
        parcel.writeParcelable(mBounds, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
