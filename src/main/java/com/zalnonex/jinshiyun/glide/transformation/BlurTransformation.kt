/*
 * Downsamples a bitmap and blurs it as a Glide transformation. transform draws the source onto a
 * pooled ARGB_8888 bitmap shrunk by the sampling factor. It then blurs that smaller copy with
 * RSBlur, and uses FastBlur instead if RenderScript throws RSRuntimeException; the bitmap returned
 * is the smaller one. equals, hashCode and updateDiskCacheKey are all derived from radius and
 * sampling, so two transformations with the same pair map to the same cache entry.
 */
package com.zalnonex.jinshiyun.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.zalnonex.jinshiyun.glide.blur.FastBlur
import com.zalnonex.jinshiyun.glide.blur.RSBlur

import java.security.MessageDigest

/**
 * 说明：高斯模糊
 *
 */
class BlurTransformation @JvmOverloads constructor(private val radius: Int = MAX_RADIUS, private val sampling: Int = 1) :
    BitmapTransformation() {

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Integer division rounds down, so sampling 3 on a 100x50 source gives 33x16; sampling
        // must be at least 1, because 0 divides by zero.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        val bitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]
        setCanvasBitmapDensity(toTransform, bitmap)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling draws the full-size source into the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return try {
            // The blur works on the downsampled copy rather than on the source, so a larger
            // sampling means fewer pixels to process.
            RSBlur.blur(context, bitmap, radius)
        } catch (e: RSRuntimeException){
            FastBlur.blur(bitmap, radius, true)
        }
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    override fun equals(other: Any?): Boolean {
        if (other is BlurTransformation) {
            return other.radius == radius
                    && other.sampling == sampling
        }
        return false
    }

    override fun hashCode(): Int {
        // Radius and sampling are weighted differently so that common pairs hash apart; for
        // example, radius 25 with sampling 1 adds 25010 to the constant.
        return -480668970 + radius * 1000 + sampling * 10
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text is ID followed by radius and sampling, so radius 25 with sampling 1 appends
        // "251".
        messageDigest.update((ID + radius + sampling).toByteArray(CHARSET))
    }

    companion object {

        private const val ID = "com.js.jinshiyun.glide.transformation.BlurTransformation.1"
        private const val VERSION = 1

        private const val MAX_RADIUS = 25
        private const val DEFAULT_DOWN_SAMPLING = 1
    }
}
