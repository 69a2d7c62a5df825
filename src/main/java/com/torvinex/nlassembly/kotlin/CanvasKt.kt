package com.torvinex.nlassembly.kotlin

import android.graphics.Canvas
import android.graphics.Paint

/**
 * 绘制多行文字
 *
 * @param x left of text.
 * @param y baseline of text.
 * @param paint Paint instance.
 * @param text text
 * @param maxLine 最多行数
 * @param maxWidth 宽度限制
 */
fun Canvas.drawMultilineText(
    x: Float, y: Float, paint: Paint,
    text: String, maxLine: Int, maxWidth: Float
) {
    //已绘制的文字长度,即下一行开始绘制的index
    var charIdx = 0
    // At most maxLine lines; text beyond the last drawn line is cut off without an ellipsis.
    for (i in 0 until maxLine) {
        if (charIdx >= text.length) break
        //本行能显示的最大容量
        val endIdx = paint.breakText(
            text, charIdx, text.length,
            true, maxWidth, floatArrayOf(0f)
        ) + charIdx
        // Each line sits one full font height below the previous baseline.
        val y2 = y + paint.fontLineHeight * i
        drawText(text.substring(charIdx, endIdx), x, y2, paint)
        charIdx = endIdx
    }
}
