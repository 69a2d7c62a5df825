/*
 * Drives an ImageView's image matrix for a full-screen image preview: it fits the drawable on
 * first layout and handles pinch zoom, double-tap zoom, panning with edge clamping, horizontal
 * fling, and a pull-down drag that shrinks the image while fading a black background. initView
 * must run before any touch arrives, because it registers the layout and touch listeners and
 * builds the gesture detectors that onTouch uses. Each touch event goes first to the
 * GestureDetector and, if that does not consume it, to the ScaleGestureDetector, a VelocityTracker
 * and moveAction. All of these paths edit the one shared mScaleMatrix and write it back to the
 * view. Enter and exit transitions interpolate scale, position and alpha between two TransformRect
 * keyframes, and mImageLocal decides whether they start from, or end at, a given rectangle.
 */
package com.torvinex.nlassembly.widget.imagePreview.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.OverScroller
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import com.torvinex.nlassembly.kotlin.dp2px
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Most operations reach the view through mTargetView.get() and skip their view updates when it
 * returns null.
 */
class NDZoomViewImpl(
    private val mView: ImageView,
    private val mContext: Context
) : ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener,
    NDZoomHelper {

    /**
     * 初始化完成
     */
    private var mOnce: Boolean = false

    /**
     * 初始化的缩放值
     */
    private var mInitScale: Float = 0f

    /**
     * 放大的最大缩放值
     */
    private var mMaxScale: Float = 0F

    /**
     * A double tap below mMaxScale multiplies the current scale by this factor, so a tap at scale
     * 1.0 targets 1.5.
     */
    private var mMidScale: Float = 1.5f

    /**
     * 放手势结束时的自动缩放
     */
    private var isAutoScale: Boolean = false

    private lateinit var mScaleGestureDetector: ScaleGestureDetector //缩放

    private lateinit var mGestureDetector: GestureDetector //监听用户手势

    /**
     * The single transform applied to the drawable. Scale is read from its MSCALE_X entry, and the
     * on-screen rectangle comes from mapping the drawable bounds through it. Every change must
     * therefore be posted here and then reassigned to imageMatrix.
     */
    private var mScaleMatrix: Matrix = Matrix()

    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * Set once onScroll accepts a pull-down drag. While it is true, moveAction does not pan and
     * canZoom accepts every scroll. moveUp clears it when the drag springs back.
     */
    private var isDrop = false

    /**
     * 移动时
     */
    private var isCanDrag = false
    /**
     * When true, the first layout places the image on mImageLocal, or centered at natural size,
     * with a transparent background, and then animates it to full width through onStart.
     */
    private var isCenter = false
    /**
     * Tell checkBorderWhenTranslate which axes to clamp. moveAction turns an axis off when the
     * image is smaller than the view on that axis, so the image stays where centering put it.
     */
    private var isCheckLeftAndRight = false
    private var isCheckTopAndBottom = false

    /**
     * 移动距离超过这个值才算拖动
     * 系统常量
     */
    private var mTouchSlop: Int = ViewConfiguration.get(mContext).scaledTouchSlop

    /**
     * 下拉缩放时 y 轴的最小滑动阈值
     */
    private val thresholdY = 5

    /**
     * 图片原始显示位置的矩形
     */
    private var mImageLocal: RectF? = null

    /**
     * 目标 ImageView 的弱引用
     */
    private var mTargetView = WeakReference(mView)

    /**
     * Filled from ViewConfiguration in initView and used to drop or clamp the release velocity
     * before a fling.
     */
    private var mMinFlingVelocity = 0
    private var mMaxFlingVelocity = 0
    /**
     * Accumulated vertical offset of the current pull-down drag. moveUp compares its absolute
     * value with dropOfferY and then resets it.
     */
    private var transformY = 0f
    /**
     * Duration in milliseconds of the exit animation started by onFinish.
     */
    private var transformOutDuration: Long = 300

    //下拉手势的偏移阈值，超过则关闭
    private val dropOfferY = dp2px(80)

    /**
     * Receives transformOut once the exit animation ends.
     */
    private var mIZoomView: IZoomView? = null

    /**
     * Background alpha from 0 to 255. onTransScale lowers it as the image shrinks, and the
     * animations interpolate it.
     */
    private var mAlpha = 0
    private var mBackground: ColorDrawable = ColorDrawable(Color.BLACK).apply {
        this.alpha = mAlpha
    }

    /**
     * Keyframes for doAnimator. onStart and onFinish refill both before each animation, so the
     * same two objects are reused.
     */
    private val startTransRect = TransformRect()
    private val endTransRect = TransformRect()

    private val mViewFlinger = ViewFlinger()
    /**
     * Obtained once in init and cleared after each gesture.
     */
    private val mVelocityTracker: VelocityTracker

    /**
     * Switching the view to MATRIX scale type is what makes imageMatrix take effect. The lateinit
     * detectors created here are used by onTouch, so this must run before the first touch.
     */
    override fun initView() {
        mTargetView.get()?.let { view ->
            view.viewTreeObserver?.addOnGlobalLayoutListener(this)
            view.background = mBackground
            view.setOnTouchListener(this)
            view.scaleType = ImageView.ScaleType.MATRIX
        }
        initDetector()
        val configuration = ViewConfiguration.get(mContext)
        mTouchSlop = configuration.scaledTouchSlop
        mMinFlingVelocity = configuration.scaledMinimumFlingVelocity
        mMaxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }

    /**
     * Registers the layout listener again after reattachment, so the one-time setup in
     * onGlobalLayout can still run if it has not yet succeeded.
     */
    override fun onAttached() {
        mTargetView.get()?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onDetached() {
        mTargetView.get()?.viewTreeObserver?.removeGlobalOnLayoutListener(this)
    }

    /**
     * 初始化缩放手势和双击、滑动、单击手势的监听
     */
    private fun initDetector() {
        mScaleGestureDetector = ScaleGestureDetector(mContext, this)
        mGestureDetector = GestureDetector(

            mContext,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {

                    // A second auto-scale is not started while an AutoScaleRunnable is still
                    // stepping.
                    if (isAutoScale) return true

                    val x = e.x
                    val y = e.y
                    // Below mMaxScale the target is the current scale times mMidScale, and at or
                    // above it the image returns to mInitScale. The target is not clamped to
                    // mMaxScale: at 1.8 with a maximum of 2.0 it becomes 2.7.
                    if (getScale() < mMaxScale) {
                        val view = mTargetView.get()
                        view?.postDelayed(
                            AutoScaleRunnable(getScale() * mMidScale, x, y),
                            16
                        )
                    } else {
                        val view = mTargetView.get()
                        view?.postDelayed(AutoScaleRunnable(mInitScale, x, y), 10)
                    }
                    // AutoScaleRunnable clears this flag once it lands on its target.
                    isAutoScale = true

                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {

                    // A vertical scroll at fit size becomes a pull-down drag. The distances are
                    // negated because GestureDetector reports the previous position minus the
                    // current one, while onTransScale expects the movement itself.
                    if (canZoom(distanceX, distanceY)) {

                        isDrop = true
                        val view = mTargetView.get()
                        val parent = view?.parent
                        onTransScale(-distanceX, -distanceY)

                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    // Returning false keeps onTouch from returning early, so the same event still
                    // reaches the scale detector and moveAction.
                    return false
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    // A confirmed single tap plays the exit animation.
                    onFinish()
                    return super.onSingleTapConfirmed(e)
                }
            }
        )

    }

    /**
     * layout完成时调用
     * 1. 完成图片大小的适配
     * 2. 设置动画
     */
    override fun onGlobalLayout() {
        // Setup runs only once, after the view has a size and a drawable. With no drawable it
        // returns before setting mOnce, so a later layout retries.
        if (!mOnce) {
            val viewSize = getViewSize()
            val width = viewSize.width()
            val height = viewSize.height()

            val view = mTargetView.get()
            val drawable = view?.drawable ?: return
            mOnce = true
            //具体的算法

            val bitmapWidth: Int
            val bitmapHeight: Int
            // Each branch yields the unscaled width and height that the matrix will scale.
            if (drawable is BitmapDrawable) {
                val bitmap = (drawable as BitmapDrawable).bitmap
                bitmapWidth = bitmap.width
                bitmapHeight = bitmap.height
            } else if (drawable is ColorDrawable) {
                bitmapWidth = drawable.intrinsicWidth
                bitmapHeight = drawable.intrinsicHeight
            } else {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.RGB_565
                )
                bitmapWidth = bitmap.width
                bitmapHeight = bitmap.height
            }
            val rectF = mImageLocal
            // Scaling first and then translating places the image's top-left exactly at
            // mImageLocal's left and top. For example, a 1200x800 bitmap on a 300x200 rectangle
            // gets scale 0.25. Without a rectangle, getScaleOfView receives equal sizes and
            // returns 1. mInitScale and mMaxScale are set later, by onStart.
            if (isCenter) {//显示中心
                //把点击的rect传进去
                val btW = if (rectF != null) rectF.left else width / 2 - bitmapWidth / 2
                val btH = if (rectF != null) rectF.top else height / 2 - bitmapHeight / 2
                val scale = if (rectF != null) rectF.width() else bitmapWidth.toFloat()
                mAlpha = 0
                val scaleOfView = getScaleOfView(bitmapWidth, bitmapHeight, scale, if (rectF != null) rectF.height() else bitmapHeight.toFloat())
                mScaleMatrix.postScale(scaleOfView, scaleOfView)
                mScaleMatrix.postTranslate(btW.toFloat(), btH.toFloat())

            } else {//默认全屏显示
                // The image is centered first and then scaled about the view center. Take a
                // 2000x1000 bitmap in a 1000x2000 view: it moves by (-500, 500), then scales by
                // 0.5 around (500, 1000), ending at x 0..1000 and y 750..1250.
                val dx = width / 2 - bitmapWidth / 2
                val dy = height / 2 - bitmapHeight / 2
                val scaleOfView = getScaleOfView(bitmapWidth, bitmapHeight, width.toFloat(), height.toFloat())
                mInitScale = scaleOfView
                mMaxScale = scaleOfView * 2
                mScaleMatrix.postTranslate(dx.toFloat(), dy.toFloat())
                mScaleMatrix.postScale(scaleOfView, scaleOfView, width / 2f, height / 2f)
                mAlpha = 255
            }

            mBackground.alpha = mAlpha
            mTargetView.get()?.let { currentView ->
                currentView.imageMatrix = mScaleMatrix
                currentView.background = mBackground
                // Resets the drawable to opaque, because updateTransform may have faded the
                // drawable itself.
                if (currentView.drawable != null) {
                    currentView.drawable.alpha = 255
                }
            }

            // Plays a 200 ms enter animation from the placed rectangle to full view width.
            if (isCenter) {
                //显示缩放动画
                onStart(200)
            }
        }
    }

    /**
     * Applies a factor only when it moves toward the allowed range: zooming in below mMaxScale, or
     * out above mInitScale. A shrink that would pass mInitScale is cut to land on it, so scale 1.1
     * with factor 0.8 and mInitScale 1.0 becomes factor 1/1.1 ≈ 0.909. A zoom-in step is not
     * capped and can pass mMaxScale.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = getScale()
        var scaleFactor = detector.scaleFactor

        val view = mTargetView.get()
        if (view?.drawable == null) {
            return true
        }
        if ((scale < mMaxScale && scaleFactor > 1.0f || scale > mInitScale && scaleFactor < 1.0f)) {
            //不小于初始缩放值
            if (scale * scaleFactor < mInitScale) {
                scaleFactor = mInitScale / scale
            }
            //缩放比例设置给Matrix
            mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)

            //图片的中心位置会偏移，所以要去把中心位置还原
            //检测边界，防止出现白边
            checkBorderAndCenterWhenScale()

            //设置给ImageView
            val currentView = mTargetView.get()
            currentView?.imageMatrix = mScaleMatrix
        }
        // Returning true makes the detector measure the next factor relative to this event instead
        // of to the gesture start.
        return true
    }

    /**
     * Returning true lets the detector keep delivering onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }
    override fun onScaleEnd(detector: ScaleGestureDetector?) {}


    /**
     * 触摸事件
     * 用于 ScaleGestureDetector 和 GestureDetector
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        //解决冲突
        if (mGestureDetector.onTouchEvent(event)) {
            // A consumed event, such as a double tap, stops here. The scale detector, velocity
            // tracker and moveAction do not see it.
            return true
        } else {
            mScaleGestureDetector.onTouchEvent(event)

            //如果大于 1 个手指，就让父类不处理Touch事件，保证缩放过程中Drawable位置不变
            if (event.pointerCount > 1) {
                val parent: ViewParent? = v.parent
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            mVelocityTracker.addMovement(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the point that moveAction measures its first delta from.
                    val pointerId = event.getPointerId(0)
                    mLastX = event.x
                    mLastY = event.y
                }
                MotionEvent.ACTION_MOVE -> moveAction(v, event)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // Velocity is in pixels per second. Speeds below the minimum are dropped, and
                    // the rest are clamped to plus or minus mMaxFlingVelocity, so 20000 with a
                    // maximum of 8000 flings at 8000.
                    mVelocityTracker.computeCurrentVelocity(1000)
                    val velocityX = mVelocityTracker.getXVelocity(event.getPointerId(0))
                    val flingVelocityX: Float
                    flingVelocityX =
                        if (Math.abs(velocityX) < mMinFlingVelocity) {
                            0.0f
                        } else {
                            (-mMaxFlingVelocity).coerceAtLeast(velocityX.toInt().coerceAtMost(mMaxFlingVelocity)).toFloat()
                        }
                    if (flingVelocityX != 0.0f) {
                        mViewFlinger.fling(flingVelocityX.toInt())
                    }
                    // The tracker is cleared at the end of every gesture and is obtained only
                    // once, in init.
                    mVelocityTracker.clear()
                    // moveUp then decides whether a pull-down drag finishes or springs back.
                    moveUp()
                }
            }
            return true
        }
    }

    /**
     * 获取ImageView刚加载的时候的缩放算法.
     */
    private fun getScaleOfView(btW: Int, btH: Int, width: Float, height: Float): Float {
        var scale = 1.0f
        //图片的宽度 >= 控件的宽度 图片的高度 <= 控件的高度 --> 缩小
        if (btW >= width && btH <= height) {
            scale = width * 1.0f / btW
        }
        if (btH >= height && btW <= width) {
            scale = height * 1.0f / btH
        }
        //图片的宽高都 >= 控件的宽高，按较小的比例缩小
        if (btW >= width && btH >= height) {
            scale = Math.min(width* 1.0f / btW, height * 1.0f / btH)
        }

        //图片的宽高都 <= 控件的宽高，按较小的比例放大
        if (btW <= width && btH <= height) {
            scale = Math.min(width * 1.0f / btW, height * 1.0f / btH)
        }
        return scale
    }

    /**
     * 检测边界和居中 在缩放的时候
     */
    private fun checkBorderAndCenterWhenScale() {
        //获取 缩放之前 或者 缩放之后的矩形
        val rectF = getMatrixRectF()
        val viewSize = getViewSize()
        val width = viewSize.width()
        val height = viewSize.height()

        //处理边界，防止缩放时看到白边。
        var deltaX = 0f
        var deltaY = 0f

        //1. 如果宽度上大于控件宽度，则左右边界移动到边界
        if (rectF.width() >= width) {
            //图片左边有留白
            if (rectF.left > 0) {
                deltaX = -rectF.left
            }
            //图片右边有留白
            if (rectF.right < width) {
                deltaX = width - rectF.right
            }
        }

        //2. 如果高度上大于控件高度，则上下边界移动到边界
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom
            }
        }

        //图片小于控件时居中
        if (rectF.width() < width) {
            deltaX = width / 2f - rectF.right + rectF.width() / 2f
        }
        if (rectF.height() < height) {
            deltaY = height / 2f - rectF.bottom + rectF.height() / 2f
        }
        mScaleMatrix.postTranslate(deltaX, deltaY)

    }

    /**
     * 拖动的时候检测边界
     */
    private fun checkBorderWhenTranslate() {
        // Clamps only the axes enabled by moveAction. Because the right and bottom gaps are
        // checked after the left and top ones, they win when both sides show a gap.
        val rectF = getMatrixRectF()
        val viewSize = getViewSize()

        //处理边界，防止拖动时看到白边。
        var deltaX = 0f
        var deltaY = 0f

        if (rectF.top > 0 && isCheckTopAndBottom) {
            deltaY = -rectF.top
        }
        if (rectF.bottom < viewSize.height() && isCheckTopAndBottom) {
            deltaY = viewSize.height() - rectF.bottom
        }

        if (rectF.left > 0 && isCheckLeftAndRight) {
            deltaX = -rectF.left
        }
        if (rectF.right < viewSize.width() && isCheckLeftAndRight) {
            deltaX = viewSize.width() - rectF.right
        }

        mScaleMatrix.postTranslate(deltaX, deltaY)
    }

    /**
     * 移动时 x , y 轴的偏移量
     */
    override fun moveAction(view: View, event: MotionEvent) {

        val parent = view.parent
        val vW = view.width
        val vH = view.height
        val rectF = getMatrixRectF()

        var moveX = event.x - mLastX
        var moveY = event.y - mLastY

        //没有滑动过才进行判断
        if (!isCanDrag)
            isCanDrag = isMoveAction(moveX, moveY)

        if (isCanDrag && !isDrop) {
            val currentView = mTargetView.get()
            if (currentView?.drawable != null) {
                isCheckLeftAndRight = true
                isCheckTopAndBottom = true

                if (rectF.width() < vW) {
                    moveX = 0f
                    isCheckLeftAndRight = false
                }

                if (rectF.height() < vH) {
                    moveY = 0f
                    isCheckTopAndBottom = false
                }

                mScaleMatrix.postTranslate(moveX, moveY)

                //防止右滑出现留白,检测边界
                checkBorderWhenTranslate()
                val imageView = mTargetView.get()
                imageView?.imageMatrix = mScaleMatrix
            }
        }
        // Updated on every move, so each delta is relative to the previous event, even before
        // dragging starts.
        mLastX = event.x
        mLastY = event.y


        //防止父View劫持
        if (rectF.width().toInt() > vW && rectF.right.toInt() != vW && rectF.left != 0f) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * A pull-down drag whose accumulated offset exceeds dropOfferY finishes the preview. A shorter
     * drag plays a 70 ms animation back to full width and leaves drag mode.
     */
    override fun moveUp() {
        if (isDrop && abs(transformY) > dropOfferY) {
            onFinish()
        } else if (isDrop) {
            onStart(70)
            isDrop = false
        }

        transformY = 0f
    }

    override fun getAlpha(): Int {
        return mAlpha
    }

    override fun setCenter(center: Boolean) {
        isCenter = center
    }

    /**
     * 是否能够缩放
     */
    override fun canZoom(dx: Float, dy: Float): Boolean {
        val rectF = getMatrixRectF()
        val viewSize = getViewSize()
        if (isDrop) {
            return true
        }
        if (rectF.width().toInt() > viewSize.width() || rectF.height().toInt() > viewSize.height() || abs(dy) < thresholdY) {
            return false
        }
        val view = mTargetView.get()

        if (view == null || view.drawable == null) {
            return false
        }
        return true
    }

    /**
     * 判断是否是移动, 移动距离大于 mTouchSlop 才算移动
     */
    private fun isMoveAction(moveX: Float, moveY: Float): Boolean {
        // Straight-line distance: a move of (6, 8) counts as 10 pixels.
        return sqrt((moveX * moveX + moveY * moveY).toDouble()) > mTouchSlop
    }

    override fun setImageLocalRectF(imgLocal: RectF?) {
        mImageLocal = imgLocal
    }

    override fun setOnTransformListener(iZoomView: IZoomView) {
        mIZoomView = iZoomView
    }

    override fun getMatrix(): Matrix {
        return mScaleMatrix
    }

    /**
     * 获取当前的缩放比例
     */
    override fun getScale(): Float {
        // Every postScale in this class uses the same factor on both axes, so the X scale stands
        // for both.
        val values = FloatArray(9)
        mScaleMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix into view coordinates. With no
     * drawable, it returns an empty rect at the origin.
     */
    private fun getMatrixRectF(): RectF {
        val matrix = mScaleMatrix
        val rectF = RectF()
        val d = mTargetView.get()?.drawable
        if (d != null) {
            rectF[0f, 0f, d.intrinsicWidth.toFloat()] = d.intrinsicHeight.toFloat()
            matrix.mapRect(rectF)
        }

        return rectF
    }

    override fun getParent(): ViewParent? {
        return mTargetView.get()?.parent
    }

    /**
     * The !! assumes the view is still reachable through the weak reference.
     */
    override fun getViewSize(): RectF {
        val width = mTargetView.get()?.width
        val height = mTargetView.get()?.height
        val rect = RectF()

        rect[0f, 0f, width!!.toFloat()] = height!!.toFloat()
        return rect
    }

    /**
     * Applies one pull-down step. It moves the image by the drag, then scales it around its center
     * from before the move by 1 - distanceY / (3 * height). Dragging 60 px down on a 600 px-tall
     * image scales by about 0.967, and dragging up enlarges it. Alpha follows the width-to-view
     * ratio folded around 1, so ratios of 0.8 and 1.2 both give 204.
     */
    override fun onTransScale(distanceX: Float, distanceY: Float) {
        transformY += distanceY
        val rectF = getMatrixRectF()
        val viewSize = getViewSize()

        val scale = 1 - distanceY / (rectF.height() * 3)
        val scaleA = rectF.width() / viewSize.width()
        val a = if (scaleA > 1) 2 - scaleA else scaleA
        mAlpha = (a * 255).toInt()
        mBackground.alpha = mAlpha
        mScaleMatrix.postTranslate(distanceX, distanceY)
        mScaleMatrix.postScale(scale, scale, rectF.centerX(), rectF.centerY())
        val view = mTargetView.get()
        view?.imageMatrix = mScaleMatrix
        view?.background = mBackground
    }

    /**
     * 显示结束动画
     */
    override fun onFinish() {
        // With mImageLocal, the image shrinks to that rectangle's width and top-left. Otherwise
        // scale and position stay and only alpha fades to 0. endScale turns the width ratio into a
        // matrix scale: scale 0.5 with a 1000 px image and a 200 px target gives 0.1.
        val rectF = getMatrixRectF()
        val endScale = if (mImageLocal != null) mImageLocal!!.width() * getScale() / rectF.width() else getScale()
        startTransRect.scale = getScale()
        startTransRect.alpha = mAlpha
        startTransRect.left = rectF.left
        startTransRect.top = rectF.top

        endTransRect.scale = endScale
        endTransRect.alpha = 0
        endTransRect.left = if (mImageLocal != null) mImageLocal!!.left else rectF.left
        endTransRect.top = if (mImageLocal != null) mImageLocal!!.top else rectF.top
        doAnimator(transformOutDuration) {
            mIZoomView?.transformOut()
        }
    }

    /**
     * 显示开始动画
     */
    private fun onStart(duration: Long) {
        // Animates to full view width, vertically centered and opaque. The scale reached becomes
        // the new mInitScale, and twice it becomes mMaxScale. A 300x200 image at scale 0.25 in a
        // 1080x1920 view ends at scale 0.9, height 720 and top 600.
        val rectF = getMatrixRectF()
        val viewSize = getViewSize()

        val endScale = viewSize.width() * getScale() / rectF.width()
        val endH = rectF.height() * viewSize.width() / rectF.width()

        mInitScale = endScale
        mMaxScale = endScale * 2
        startTransRect.scale = getScale()
        startTransRect.alpha = mAlpha
        startTransRect.left = rectF.left
        startTransRect.top = rectF.top

        endTransRect.scale = endScale
        endTransRect.alpha = 255
        endTransRect.left = 0f
        endTransRect.top = viewSize.height() / 2f - endH / 2f

        doAnimator(duration) {}
    }

    /**
     * Animates all four values together with ease-in-out timing, applying each frame through
     * updateTransform. block runs when the animator ends. The start and end values are copied when
     * the holders are built, so later edits to the keyframes do not change a running animation.
     */
    private fun doAnimator(time: Long, block: () -> Unit) {
        val valueAnimator = ValueAnimator()
        valueAnimator.duration = time
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.setValues(
            PropertyValuesHolder.ofFloat("animScale", startTransRect.scale, endTransRect.scale),
            PropertyValuesHolder.ofInt("animAlpha", startTransRect.alpha, endTransRect.alpha),
            PropertyValuesHolder.ofFloat("animLeft", startTransRect.left, endTransRect.left),
            PropertyValuesHolder.ofFloat("animTop", startTransRect.top, endTransRect.top)
        )
        valueAnimator.addUpdateListener { animation ->
            val animAlpha = animation.getAnimatedValue("animAlpha") as Int
            val animScale = animation.getAnimatedValue("animScale") as Float
            val animLeft = animation.getAnimatedValue("animLeft") as Float
            val animTop = animation.getAnimatedValue("animTop") as Float
            updateTransform(animScale, animLeft, animTop, animAlpha)
        }
        valueAnimator.doOnEnd {
            block()
        }
        valueAnimator.start()
    }

    /**
     * Turns an absolute animated scale into a relative postScale about the current center, then
     * translates so the top-left lands exactly on (left, top). An animated 0.6 at a current scale
     * of 0.5 posts 1.2. The drawable itself fades only when there is no mImageLocal to return to.
     */
    private fun updateTransform(animScale: Float, left: Float, top: Float, alpha: Int) {
        val rectF = getMatrixRectF()
        val scale = animScale / getScale()
        mScaleMatrix.postScale(scale, scale, rectF.centerX(), rectF.centerY())
        mScaleMatrix.postTranslate(left - rectF.left, top - rectF.top)
        mAlpha = alpha
        mBackground.alpha = alpha

        val view = mTargetView.get()
        view?.imageMatrix = mScaleMatrix
        view?.background = mBackground
        if (mImageLocal == null && view?.drawable != null) {
            view.drawable.alpha = alpha
        }
    }

    init {
        mVelocityTracker = VelocityTracker.obtain()
    }

    /**
     * 自动缩放的任务
     */
    inner class AutoScaleRunnable
    /**
     * 传入目标缩放值，根据目标值与当前值，判断应该放大还是缩小
     *
     * @param mTargetScale
     */
    (
        private val mTargetScale: Float, x: Float, y: Float
    ) : Runnable {

        //缩放的中心点
        private var x: Float = 0f
        private var y: Float = 0f

        //放大缩小的梯度
        private val BIGGER = 1.07f
        private val SMALL = 0.93f

        private var tmpScale = 0f

        // Picks the step direction once. Going from 1.0 to 1.5 takes six 1.07 steps and reaches
        // 1.5007, which run then corrects down to 1.5.
        init {
            this.x = x
            this.y = y

            if (getScale() < mTargetScale) {
                tmpScale = BIGGER
            }
            if (getScale() > mTargetScale) {
                tmpScale = SMALL
            }
        }

        // Each frame scales about the tap point and re-clamps the borders. Once the scale reaches
        // or passes the target, a final factor lands exactly on mTargetScale, and isAutoScale is
        // cleared so double taps work again.
        override fun run() {
            //进行缩放
            mScaleMatrix.postScale(tmpScale, tmpScale, x, y)
            checkBorderAndCenterWhenScale()
            val view = mTargetView.get()
            view?.imageMatrix = mScaleMatrix

            val currentScale = getScale()

            //如果值在合法范围内，继续缩放
            if (tmpScale > 1f && currentScale < mTargetScale || tmpScale < 1f && currentScale > mTargetScale) {
                val currentView = mTargetView.get()
                currentView?.postDelayed(this, 16)
            } else {//设置为目标的缩放比例
                val deltaScale = mTargetScale / currentScale
                mScaleMatrix.postScale(deltaScale, deltaScale, x, y)
                checkBorderAndCenterWhenScale()

                val currentView = mTargetView.get()
                currentView?.imageMatrix = mScaleMatrix
                isAutoScale = false
            }
        }
    }

    /**
     * Turns the release velocity into horizontal panning. OverScroller produces positions from 0,
     * and each frame applies only the change since the previous frame.
     */
    inner class ViewFlinger : Runnable {

        private var mLastFlingX = 0

        private val mScroller: OverScroller

        /**
         * Quintic ease-out, f(t) = (t - 1)^5 + 1, so f(0.5) ≈ 0.97 and most of the distance is
         * covered early.
         */
        private val sQuinticInterpolator = Interpolator { t ->
            var t = t
            t -= 1.0f
            t * t * t * t * t + 1.0f
        }

        override fun run() {
            val scroller = mScroller
            if (scroller.computeScrollOffset()) {

                val x = scroller.currX
                val dx = x - mLastFlingX
                mLastFlingX = x

                val rectF = getMatrixRectF()
                val viewWidth = getViewSize().width()
                var isFinish = false

                var newDx = dx
                //防止左右漏白
                if (rectF.left + newDx >= 0) {
                    newDx = -rectF.left.toInt()
                    isFinish = true
                }

                if (rectF.right + newDx <= viewWidth) {
                    newDx = -(rectF.right - viewWidth).toInt()
                    isFinish = true
                }
                // Only an image overhanging both sides is moved. Otherwise the scroller stops at
                // once.
                if (rectF.left < 0 && rectF.right > viewWidth) {
                    mScaleMatrix.postTranslate(newDx.toFloat(), 0f)
                    val view = mTargetView.get()
                    view?.imageMatrix = mScaleMatrix
                    if (isFinish) {
                        scroller.abortAnimation()
                    } else {
                        postOnAnimation()
                    }
                } else {
                    scroller.abortAnimation()
                }
            }
        }

        fun fling(velocityX: Int) {
            mLastFlingX = 0
            // Starts at 0 with unbounded limits, because run enforces the bounds frame by frame.
            mScroller.fling(0, 0, velocityX, 0, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
            postOnAnimation()
        }

        private fun postOnAnimation() {
            // Schedules run for the next animation frame on the view.
            val view = mTargetView.get()!!
            ViewCompat.postOnAnimation(view, this)
        }

        init {
            mScroller = OverScroller(mContext, sQuinticInterpolator)
        }
    }

    /**
     * One animation keyframe: top-left position in view pixels, matrix scale, and background alpha
     * from 0 to 255.
     */
    data class TransformRect(
        var left: Float = 0f,
        var top: Float = 0f,
        var scale: Float = 0f,
        var alpha: Int = 0
    )
}
