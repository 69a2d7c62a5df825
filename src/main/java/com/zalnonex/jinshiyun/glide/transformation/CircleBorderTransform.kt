/*
 * Extends Glide's CircleCrop by stroking a ring over the cropped result. The border paint is set
 * up once from borderWidth and borderColor. transform lets CircleCrop produce the circular bitmap
 * and then draws the ring on it. equals, hashCode and updateDiskCacheKey use the same two values,
 * so borders that differ in width or colour are cached separately.
 */
package com.zalnonex.jinshiyun.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import java.security.MessageDigest

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class CircleBorderTransform(private val borderWidth: Float ,private val borderColor: Int) : CircleCrop() {

    private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // 圆形边框的画笔
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val transform = super.transform(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(transform)
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // ring inside the bitmap; for example, 200x200 with width 8 gives radius 96, and the
        // stroke spans 92 to 100.
        val radius = (transform.width / 2).toFloat().coerceAtMost((transform.height / 2).toFloat()) - borderWidth / 2
        // 画圆形边框， 大小刚好约等于 Glide 圆形裁剪的尺寸，如果想再大一些的话，调整该 borderWidth / 2 即可
        canvas.drawCircle((transform.width / 2).toFloat(), (transform.height / 2).toFloat(), radius, borderPaint)
        // This detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null)
        return transform
    }

    override fun equals(other: Any?): Boolean =
        other is CircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int =
        (CircleBorderTransform::class.java.name.hashCode() * 31 + borderWidth.hashCode()) * 31 + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "${CircleBorderTransform::class.java.name}($borderWidth,$borderColor)".toByteArray(Charsets.UTF_8)
        )
    }

}
