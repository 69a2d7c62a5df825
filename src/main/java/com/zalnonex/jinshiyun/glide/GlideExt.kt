package com.zalnonex.jinshiyun.glide

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.ObjectKey
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.ext.bindImageFromUrl
import com.zalnonex.jinshiyun.glide.transformation.GlideRoundTransform
import java.io.File

/**
 * Loads a network or local image, like the "imgUrl" binding adapter: a null or empty url leaves
 * the view as it is.
 */
fun ImageView.setUrl(url: String?) = bindImageFromUrl(this, url)

/**
 * Shows the device's last snapshot, VistaApplication.PATH_DEVICE_TEMP/<deviceId>.jpg, centre
 * cropped with rounded corners of [radius] dp. Without a snapshot (or without a device id) the
 * default device picture is shown. The file's modification time is part of the cache key, so a
 * newer snapshot replaces the cached one.
 */
fun ImageView.setUrlThumbnail(deviceId: String?, radius: Float) {
    val file = deviceThumbnail(deviceId)
    // Glide.with(context) ties the request to that context's lifecycle.
    Glide.with(context)
        .load(file)
        .signature(ObjectKey(file?.lastModified() ?: 0L))
        .transform(CenterCrop(), GlideRoundTransform(radius))
        .placeholder(R.mipmap.ic_device_default)
        .error(R.mipmap.ic_device_default)
        .into(this)
}

/**
 * Both functions compile to a static setUrlThumbnail(ImageView, String, float), so this one needs
 * its own JVM name.
 */
@JvmName("setUrlThumbnailOf")
fun setUrlThumbnail(imageView: ImageView, deviceId: String?, radius: Float) =
    imageView.setUrlThumbnail(deviceId, radius)

/**
 * [setUrlThumbnail] with the home list's corner radius of 8 dp.
 */
fun ImageView.setUrlThumbnailCorner(deviceId: String?) = setUrlThumbnail(deviceId, 8f)

private fun deviceThumbnail(deviceId: String?): File? {
    // A null or empty id never touches the file system.
    if (deviceId.isNullOrEmpty()) return null
    // A missing file becomes null, so the default picture is shown.
    return File(VistaApplication.PATH_DEVICE_TEMP, "$deviceId.jpg").takeIf { it.exists() }
}
