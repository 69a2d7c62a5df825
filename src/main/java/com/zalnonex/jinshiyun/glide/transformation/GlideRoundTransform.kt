/*
 * Rounds a bitmap's corners at full size as a Glide transformation. roundCrop takes a bitmap of
 * the source's size from the pool, or creates one if the pool returns null. It then fills a
 * rounded rectangle covering the whole area through a BitmapShader of the source. The disk cache
 * key combines the class name and the radius.
 */
package com.zalnonex.jinshiyun.glide.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.zalnonex.jinshiyun.ext.dp2pxF

import java.security.MessageDigest

@Suppress("unused")
class GlideRoundTransform(dp:Float = 4f) : BitmapTransformation() {

    /**
     * The corner radius is the result of dp2pxF(dp) and is used for both the x and y radius of
     * each corner.
     */
    private var radius = dp2pxF(dp)


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // toTransform is never null, so roundCrop always returns a bitmap here.
        return roundCrop(pool, toTransform)!!
    }

    private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // The pool result is checked for null, and createBitmap with the same size and config
        // serves as the fallback.
        var bitmap: Bitmap? = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        // The rect matches the source size, so the shader maps source pixels one to one, and CLAMP
        // never has to extend the edges.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((javaClass.name + radius).toByteArray(Charsets.UTF_8))
    }

}
