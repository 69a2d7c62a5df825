/*
 * Draws a scan-window overlay: everything outside a rectangle is dimmed with the shadow color, and
 * each corner of the rectangle gets a bitmap. The rectangle comes from the public
 * left/top/right/bottom fields, which callers such as RayView's layout write directly before
 * invalidating. The view starts invisible, loads its four corner bitmaps once in init, and can
 * recolor them through setCornerColor. Draw reuses one Paint for both the shadow strips and the
 * bitmaps, so the order of color and alpha changes inside draw matters.
 */
package com.example.custom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.example.custom.R

import graphics.util.bitmap.BitmapTinter

class FinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // 取景框左上角坐标
    @JvmField
    var left = 0
    @JvmField
    var top = 0

    // 取景框右下角坐标
    @JvmField
    var right = 0
    @JvmField
    var bottom = 0
    /**
     * ARGB color of the dimming strips. It comes from the scan_shadowColor attribute, with a
     * built-in fallback, when attributes are given; otherwise it stays 0 until setShadowColor is
     * called.
     */
    private var shadowColor = 0

    // 取景框四个角
    private var cornerLeftTop: Bitmap? = null
    private var cornerRightTop: Bitmap? = null
    private  var cornerLeftBottom: Bitmap? = null
    private  var cornerRightBottom: Bitmap? = null
    private var paint: Paint? = null
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        paint!!.color = shadowColor

        // 绘制四周暗色幕布
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            top.toFloat(),
            paint!!
        )
        // The strips tile without overlap. With width 1080, left 240, top 400, right 840 and
        // bottom 900, they cover y 0-400 at full width, x 0-240 and x 840-1080 between y 400 and
        // 900, and y 900 to the bottom, so a translucent color is not doubled at the seams.
        canvas.drawRect(
            0f,
            top.toFloat(),
            left.toFloat(),
            bottom.toFloat(),
            paint!!
        )
        canvas.drawRect(
            right.toFloat(),
            top.toFloat(),
            width.toFloat(),
            bottom.toFloat(),
            paint!!
        )
        canvas.drawRect(
            0f,
            bottom.toFloat(),
            width.toFloat(),
            height.toFloat(),
            paint!!
        )
        // The shadow color set at the start of draw carries its own alpha, and drawBitmap uses the
        // paint's alpha, so alpha is forced opaque here to keep the corners from fading; the next
        // draw resets the color anyway.
        paint!!.alpha = 255

        // 绘制取景框四周的角
        canvas.drawBitmap(
            cornerLeftTop!!,
            left.toFloat(),
            top.toFloat(),
            paint
        )
        // Right-hand and bottom corners are shifted back by their bitmap size so they sit inside
        // the frame: right 840 with a 40-pixel-wide bitmap draws at x 800.
        canvas.drawBitmap(
            cornerRightTop!!,
            (right - cornerRightTop!!.width).toFloat(),
            top.toFloat(),
            paint
        )
        canvas.drawBitmap(
            cornerLeftBottom!!,
            left.toFloat(),
            (bottom - cornerLeftBottom!!.height).toFloat(),
            paint
        )
        canvas.drawBitmap(
            cornerRightBottom!!,
            (right - cornerRightBottom!!.width).toFloat(),
            (bottom - cornerRightBottom!!.height).toFloat(),
            paint
        )
    }

    // 取景框四周的角的颜色
    fun setCornerColor(color: Int) {
        // 对bitmap进行着色
        cornerLeftTop = cornerLeftTop?.let { BitmapTinter.tint(it, color) }
        // Each call tints the current bitmaps and replaces them, and a null corner stays null;
        // nothing here requests a redraw, so new colors show on the next draw.
        cornerRightTop = cornerRightTop?.let { BitmapTinter.tint(it, color) }
        cornerLeftBottom = cornerLeftBottom?.let { BitmapTinter.tint(it, color) }
        cornerRightBottom = cornerRightBottom?.let { BitmapTinter.tint(it, color) }
    }

    // 取景框四周的着色
    fun setShadowColor(color: Int) {
        // Takes effect on the next draw, since no redraw is requested here.
        shadowColor = color
    }

    companion object {}

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.scan)
            // 设置四周着色
            shadowColor = ta.getColor(
                R.styleable.scan_shadowColor,
                -0x6a000000
            )
            // The attributes are released right after reading; the view then starts hidden, and
            // RayView's onLayout makes it visible once frame coordinates are known.
            ta.recycle()
        }
        // 设置不可见
        visibility = View.INVISIBLE

        // 加载四个角bitmap
        val resources = context.resources
        // The corners are decoded once here and dereferenced with !! in draw, so draw depends on
        // these resources decoding successfully.
        cornerLeftTop =
            BitmapFactory.decodeResource(resources, R.drawable.scan_window_corner_left_top)
        cornerRightTop =
            BitmapFactory.decodeResource(resources, R.drawable.scan_window_corner_right_top)
        cornerLeftBottom = BitmapFactory.decodeResource(
            resources,
            R.drawable.scan_window_corner_left_bottom
        )
        cornerRightBottom = BitmapFactory.decodeResource(
            resources,
            R.drawable.scan_window_corner_right_bottom
        )
        paint = Paint()
        paint!!.isAntiAlias = true
    }
}
