/*
 * Lays out and draws a vertical list of NDStepView nodes, each with a state icon, a line to the
 * next node and a title of at most two lines. measure fills mTextHeightAdded with the extra height
 * each title needs beyond one line, and drawSteps reads the same entries to space the rows, so
 * measure has to run for the current node list before drawSteps. Rows stack down from the top
 * padding or up from the bottom padding, depending on mDirection. applyTint recolors the state
 * icons from the view's colors.
 */
package com.torvinex.nlassembly.widget.stepview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.util.valueIterator
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import com.torvinex.nlassembly.R
import common.ui.kit.widget.step.Node
import common.ui.kit.widget.step.StepViewHelper
import common.util.view.ext.dp
import common.util.view.ext.drawMultiLineText
import common.util.view.ext.fontHeight
import kotlin.math.ceil

internal class VerticalStepViewHelper(private val stepView: NDStepView) : StepViewHelper {

    companion object {

        /**
         * Height of one row whose title fits on one line; extra title lines add to it.
         */
        private val stepHeight = 66.dp
    }

    /**
     * The state icons may be null if lookup fails; drawSteps then draws no icon for that state,
     * and applyTint skips it.
     */
    private var undoIcon = ContextCompat.getDrawable(stepView.context, R.drawable.ic_undo)
    private var doingIcon = ContextCompat.getDrawable(stepView.context, R.drawable.ic_doing)
    private var doneIcon = ContextCompat.getDrawable(stepView.context, R.drawable.ic_done)
    private var warnIcon = ContextCompat.getDrawable(stepView.context, R.drawable.ic_warn)

    /**
     * Extra height per node index beyond a single title line, written by measure and summed or
     * looked up by drawSteps.
     */
    private val mTextHeightAdded = SparseArray<Float>()
    private val textLineCounts = SparseIntArray()

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {

        // Cleared first so entries left from an earlier, longer node list don't add to the sum.
        mTextHeightAdded.clear()

        val height: Int = when {
            // With no nodes the view still asks for one row's height.
            stepView.mNodes.isEmpty() -> View.resolveSize(stepHeight, heightMeasureSpec)
            else -> {

                // 整体高度
                // 由于文本是不确定行的所以整体高度的计算也是不确定的
                var height = stepHeight * stepView.mNodes.size

                // 计算有效子项的最大宽度
                val width = (View.MeasureSpec.getSize(widthMeasureSpec)
                        // 左边距
                        - stepView.paddingLeft
                        // 右边距
                        - stepView.paddingRight
                        // 图标启始位置到文本启始位置的距离
                        - stepView.mIconRadius * 2 - stepView.mIcon2TextPadding)

                // The line count is the title's full width divided by the text width, rounded up:
                // a 450px title in 200px gives ceil(2.25) = 3, capped to 2, which adds one
                // fontHeight.
                stepView.mNodes.forEachIndexed { index: Int, node: Node ->

                    var textSize = ceil(stepView.mTitlePaint.measureText(node.name) / width).toInt()

                    // The cap matches lines = 2 passed to drawMultiLineText.
                    if (textSize > 2) textSize = 2
                    textLineCounts.put(index, textSize)

                    // 标题占用的行数少了1行所以需要在这里进行减去1行
                    val textHeight = (textSize - 1) * stepView.mTitlePaint.fontHeight

                    mTextHeightAdded.put(index, textHeight)
                }

                // resolveSize keeps the summed height within what the parent's spec allows.
                View.resolveSize(height + mTextHeightAdded.valueIterator().asSequence().sum().toInt(), heightMeasureSpec)
            }
        }

        // The width spec is passed back unchanged.
        return widthMeasureSpec to height
    }

    override fun drawSteps(canvas: Canvas) {

        // Row height is derived from the real height: subtract padding and all extra text height,
        // then divide by mSize, e.g. (300 - 0 - 40) / 4 = 65.
        val stepHeight = (stepView.mTotalH - stepView.paddingTop - stepView.paddingBottom - mTextHeightAdded.valueIterator().asSequence().sum()) / stepView.mSize

        val startX = stepView.paddingLeft.toFloat() + stepView.mIconRadius

        val textStartX = startX + stepView.mIconRadius + stepView.mIcon2TextPadding
        // Drawn from the bottom, the first node goes in the lowest row, raised by its own extra
        // text height.
        var textStartY: Float = when (stepView.mDirection) {

            NDStepView.Direction.FromTop -> stepView.paddingTop.toFloat()
            else -> stepView.mTotalH - stepView.paddingBottom - stepHeight - mTextHeightAdded.get(0, 0f)
        }

        // tmpY is the icon's center: row top plus the icon diameter plus 5dp.
        stepView.mNodes.forEachIndexed { index: Int, node: Node ->

            val tmpY = textStartY + stepView.mIconRadius * 2 + 5.dp

            // 绘制竖线
            try {

                // After the last node this index is out of range; the catch below skips its line.
                val nextNode = stepView.mNodes[index + 1]

                val startY: Float
                val stopY: Float

                when (stepView.mDirection) {

                    NDStepView.Direction.FromTop -> {

                        // Going down, the line spans this row's height plus this node's extra
                        // height, both ends inset by mLine2IconPadding.
                        startY = tmpY + stepView.mLine2IconPadding
                        stopY = mTextHeightAdded.get(index) + stepHeight + tmpY - stepView.mLine2IconPadding
                    }
                    else -> {

                        // Going up, the line spans the next node's row, since that row sits above
                        // this one.
                        startY = tmpY - stepView.mLine2IconPadding
                        stopY = tmpY - (mTextHeightAdded.get(index + 1) + stepHeight) + stepView.mLine2IconPadding
                    }
                }

                stepView.mLinePaint.color = when {
                    // The line takes the done color only when this node is Done and the next one
                    // has started.
                    node.state == NDStepView.State.Done && nextNode.state != NDStepView.State.Undo -> stepView.mDoneColor
                    else -> stepView.mUndoColor
                }

                canvas.drawLine(startX, startY, startX, stopY, stepView.mLinePaint)

            } catch (ignored: Throwable) {
            }

            // 绘制图标
            val rect = Rect((startX - stepView.mIconRadius).toInt(), (tmpY - stepView.mIconRadius).toInt(), (startX + stepView.mIconRadius).toInt(), (tmpY + stepView.mIconRadius).toInt())

            val icon = when (node.state) {

                NDStepView.State.Undo -> undoIcon
                NDStepView.State.Doing -> doingIcon
                NDStepView.State.Done -> doneIcon
                NDStepView.State.Warn -> warnIcon
            }

            icon?.also {

                it.bounds = rect
                it.draw(canvas)
            }

            // 绘制文本
            stepView.mTitlePaint.textAlign = Paint.Align.LEFT
            // Only Undo titles use mTitleColor; every other state uses the main text color.
            stepView.mTitlePaint.color = when (node.state) {
                NDStepView.State.Undo -> stepView.mTitleColor
                else -> stepView.colorHelper.getColor(R.color.nd_colorTextMain)
            }

            // The first line is placed a quarter font height below the icon's center, and the text
            // width comes from mTotalW, not the measure spec.
            canvas.drawMultiLineText(textStartX,

                    tmpY + stepView.mTitlePaint.fontHeight / 4,

                    stepView.mTitlePaint,

                    node.name,

                    lines = 2,

                    fixedWidth = stepView.mTotalW - stepView.paddingLeft - stepView.paddingRight - stepView.mIconRadius * 2 - stepView.mIcon2TextPadding
            )

            // 更新下一个节点的起点坐标
            try {

                // Going up, the next row's top moves by the next node's extra height; for the last
                // node that entry is missing and the catch ignores the failure.
                when (stepView.mDirection) {

                    NDStepView.Direction.FromTop -> {

                        textStartY += mTextHeightAdded.get(index) + stepHeight
                    }
                    else -> {

                        textStartY -= mTextHeightAdded.get(index + 1) + stepHeight
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Doing and Warn icons share the done color.
     */
    override fun applyTint() {

        undoIcon.also { it?.setTint(stepView.mUndoColor) }
        doneIcon.also { it?.setTint(stepView.mDoneColor) }
        doingIcon.also { it?.setTint(stepView.mDoneColor) }
        warnIcon.also { it?.setTint(stepView.mDoneColor) }
    }
}
