/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. The bitmap is wrapped in an input
 * Allocation, and a second Allocation of the same type receives the blurred pixels. Those pixels
 * are copied back into the bitmap, which is also returned. Each RenderScript object is held in a
 * nullable local so that the finally block can destroy whichever ones were created, even if
 * creation fails partway. The function declares RSRuntimeException, which BlurTransformation
 * catches to fall back to FastBlur.
 */
package com.zalnonex.jinshiyun.glide.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object RSBlur {

    /**
     * 使用 RenderScript 对图片进行高斯模糊，结果直接写回传入的 [bitmap]。
     * 结束后释放 RenderScript 及 Allocation 等资源。
     */
    @Throws(RSRuntimeException::class)
    fun blur(context: Context?, bitmap: Bitmap, radius: Int): Bitmap {
        // These are declared before the try so the finally block can reach them; the safe calls
        // there skip any that are still null because creation never got that far.
        var renderScript: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        return try {
            renderScript = RenderScript.create(context)
            renderScript.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            // Output reuses the input's Type, so it has the same size and element layout, and
            // copyTo can write it straight back into the same bitmap.
            output = Allocation.createTyped(renderScript, input.type)
            // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 bitmaps that
            // BlurTransformation passes in.
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            // The intrinsic accepts a radius above 0 and at most 25, so BlurTransformation's
            // default of 25 sits at that limit.
            blur?.setInput(input)
            // Set the blur radius
            blur?.setRadius(radius.toFloat())
            // Perform the Renderscript
            blur?.forEach(output)
            // Copy the output to the blurred bitmap
            output?.copyTo(bitmap)
            bitmap
        } finally {
            renderScript?.let {
                // From API 23 on, this releases every RenderScript context the process created;
                // older versions destroy only this context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts()
                } else {
                    it.destroy()
                }
            }
            // Each of these destroy calls is skipped when its object was never created.
            input?.destroy()
            output?.destroy()
            blur?.destroy()
        }
    }

}
