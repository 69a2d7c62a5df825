/*
 * Turns an ImageView into a matrix-driven zoom and drag surface, with a ColorDrawable background
 * whose alpha follows the image state. Touch events go from onTouch into a GestureDetector and a
 * ScaleGestureDetector. The GestureDetector handles double-tap auto zoom, vertical drag-to-dismiss
 * through onScroll, and single tap to close. The ScaleGestureDetector handles pinch. Remaining
 * events go to moveAction for panning, and on release to a horizontal fling and to moveUp. Every
 * path edits the shared mScaleMatrix, clamps it against the view bounds and assigns it back as
 * imageMatrix. The first global layout places the image, so setCenter and setImageLocalRectF must
 * be called before it. onFinish and onStart fill the start and end TransformRect values that
 * doAnimator interpolates frame by frame through updateTransform.
 */
package com.zalnonex.jinshiyun.weiget.imagePreview.view

import android.animation.Animator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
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
import androidx.core.view.ViewCompat
import com.torvinex.nlassembly.kotlin.dp2px
import java.lang.ref.WeakReference

/**
 * 缩放拖拽功能实现类
 */
class NDZoomViewImpl(private val mView: ImageView, private val mContext: Context) :
    ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener,
    ScaleGestureDetector.OnScaleGestureListener,
    NDZoomHelper {

    /**
     * 缩放动画数值模型
     * @param scale 缩放比例
     * @param alpha 背景透明度
     * @param left 图片偏移x坐标
     * @param top 图片偏移y坐标
     */
    data class TransformRect(
        var left: Float = 0f,
        var top: Float = 0f,
        var scale: Float = 0f,
        var alpha: Int = 0
    )

    //矩阵
    private var mScaleMatrix = Matrix()

    //是否是第一次进入
    private var mOnce: Boolean = false

    //放大的最大倍数
    private var mMaxScale: Float = 0f

    //小图的初始化大小
    private var mInitScale: Float = 0f

    //双击放大图片的倍数
    private var mMidScale: Float = 1.5f

    //多点触控的缩放事件
    private var mScaleGestureDetector: ScaleGestureDetector? = null

    //双击的手势事件
    private var mGestureDetector: GestureDetector? = null

    //移动阈值
    private var mTouchSlop: Int = ViewConfiguration.get(mContext).scaledTouchSlop

    //最后x y坐标
    private var mLastX: Float = 0f
    /**
     * Together with mLastX, holds the previous pointer position. ACTION_DOWN seeds it and
     * moveAction overwrites it after each move, so dx and dy are per-event deltas rather than
     * distances from the down point.
     */
    private var mLastY: Float = 0f

    //是否正在自动缩放
    private var isAutoScale: Boolean = false

    /**
     * Latches to true once a single move exceeds mTouchSlop and is never set back to false in this
     * class, so later small moves still pan.
     */
    private var isCanDrag: Boolean = false

    /**
     * Set by moveAction to tell checkBorderWhenTranslate which axes to clamp. An axis is left
     * unchecked when the image is narrower or shorter than the view, because that axis was not
     * moved.
     */
    private var isCheckLeftAndRight: Boolean = false
    private var isCheckTopAndBottom: Boolean = false

    /**
     * True while a vertical drag-to-dismiss is active. onScroll sets it when canZoom allows. While
     * it is set, moveAction stops panning and canZoom passes without further checks; moveUp clears
     * it only when the image springs back.
     */
    private var isDrop: Boolean = false

    /**
     * Minimum absolute vertical scroll distance, in pixels, that canZoom requires before a dismiss
     * drag may start.
     */
    private val thresholdY = 5

    /**
     * The view is held weakly so this helper does not keep it alive; every access goes through
     * get().
     */
    private val mTargetView = WeakReference<ImageView>(mView)

    //View fling
    private var mMinFlingVelocity: Int = 0
    /**
     * Fling limits taken from ViewConfiguration in initView. Before that call both are zero.
     */
    private var mMaxFlingVelocity: Int = 0

    /**
     * Length in milliseconds of the exit animation that onFinish runs.
     */
    private val transformOutDuration = 300L
    /**
     * moveUp compares the accumulated transformY against this distance. A larger drag in either
     * direction closes the preview; a shorter one animates the image back.
     */
    private val dropOfferY = dp2px(80)
    /**
     * Current background alpha, from 0 to 255. It is mirrored onto mBackground and reported by
     * getAlpha.
     */
    private var mAlpha: Int = 0x00
    /**
     * One drawable is reused for every update: its alpha is changed in place and it is reassigned
     * to the view after each change.
     */
    private val mBackground = ColorDrawable(0xFF000000.toInt()).apply {
        alpha = mAlpha
    }

    /**
     * Reused start and end states for doAnimator. onFinish and onStart overwrite every field
     * before each animation.
     */
    private val startTransRect = TransformRect()
    private val endTransRect = TransformRect()


    /**
     * Optional on-screen rectangle of the source image. When set, entry starts from it and exit
     * shrinks back to it.
     */
    private var mImageLocal: RectF? = null
    /**
     * Sum of the vertical offsets applied during a dismiss drag. moveUp resets it to 0 on every
     * release.
     */
    private var transformY: Float = 0f

    /**
     * Notified through transformOut when the exit animation ends.
     */
    private var mIZoomView: IZoomView? = null

    /**
     * When true, onGlobalLayout places the image over mImageLocal with a transparent background
     * and then runs the entry animation.
     */
    private var isCenter = false

    /**
     * Must run before any touch arrives, because onTouch unwraps both detectors with !! and
     * initDetector creates them here. The MATRIX scale type makes mScaleMatrix the only thing that
     * positions the drawable.
     */
    override fun initView() {
        mTargetView.get()?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(this)
            it.background = mBackground
            it.setOnTouchListener(this)
            it.scaleType = ImageView.ScaleType.MATRIX
        }
        initDetector()
        val viewConfiguration = ViewConfiguration.get(mContext)
        mTouchSlop = viewConfiguration.scaledTouchSlop
        mMinFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        mMaxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
    }

    /**
     * Registers the layout listener again. mOnce keeps any repeated callback from redoing the
     * first placement.
     */
    override fun onAttached() {
        mTargetView.get()?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(this)
        }
    }

    override fun onDetached() {
        mTargetView.get()?.let {
            it.viewTreeObserver?.removeGlobalOnLayoutListener(this)
        }
    }

    /**
     * Both detectors receive this object's context. The scale detector reports to the onScale
     * methods of this class.
     */
    private fun initDetector() {
        mScaleGestureDetector = ScaleGestureDetector(mContext, this)
        mGestureDetector = GestureDetector(mContext,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Taps are ignored while an AutoScaleRunnable is still stepping, so two zoom
                    // animations never edit the matrix at the same time.
                    if (isAutoScale) return true

                    val x = e.x
                    val y = e.y
                    // Below mMaxScale the target is the current scale times mMidScale; otherwise
                    // it is mInitScale. Example with mInitScale 1.0 and mMaxScale 2.0: the first
                    // double tap targets 1.5, the second 2.25, and the third returns to 1.0.
                    if (getScale() < mMaxScale) {
                        val targetScale: Float = getScale() * mMidScale
                        mTargetView.get()?.postDelayed(
                            AutoScaleRunnable(targetScale, x, y),
                            16
                        )
                    } else {
                        mTargetView.get()?.postDelayed(
                            AutoScaleRunnable(mInitScale, x, y),
                            10
                        )
                    }
                    // Set after posting. The runnable clears it when it reaches its target.
                    isAutoScale = true
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {

                    // A dismiss drag starts only for a vertical movement on an image that fits
                    // inside the view. Once isDrop is set, every later scroll in the gesture feeds
                    // onTransScale.
                    val canZoom = canZoom(distanceX, distanceY)
                    if (canZoom) {
                        isDrop = true
                        val parent = mTargetView.get()?.parent
                        // Scroll distances are previous position minus current position, so they
                        // are negated to move the image with the finger.
                        onTransScale(-distanceX, -distanceY)
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    // Returning false lets onTouch continue to its own ACTION_MOVE handling for
                    // the same event.
                    return false
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A confirmed single tap starts the exit animation.
                    onFinish()
                    return super.onSingleTapConfirmed(e)
                }
            })
    }

    override fun onGlobalLayout() {
        if (!mOnce) {
            // Placement happens once, on the first layout that has a drawable. Without a drawable
            // the method returns before mOnce is set, so later layout passes try again.
            val viewSize = getViewSize()
            val width = viewSize.width()
            val height = viewSize.height()

            // 得到当前图片的drawable
            val drawable = mTargetView.get()?.drawable ?: return

            // 控制不再回调
            mOnce = true
            val bitmapWidth: Int
            val bitmapHeight: Int
            // Only the intrinsic size is used. For drawables that are neither BitmapDrawable nor
            // ColorDrawable, a bitmap of that intrinsic size is created just to read the same
            // width and height back.
            if (drawable is BitmapDrawable) {
                bitmapWidth = drawable.bitmap.width
                bitmapHeight = drawable.bitmap.height
            } else if (drawable is ColorDrawable) {
                bitmapWidth = drawable.intrinsicWidth
                bitmapHeight = drawable.intrinsicHeight
            } else {
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.RGB_565
                )
                bitmapWidth = bitmap.width
                bitmapHeight = bitmap.height
            }

            val mImageLocal = mImageLocal

            // Entry mode puts the image exactly over mImageLocal, or centres it at natural size
            // when that rectangle is absent, and keeps the background transparent. mInitScale and
            // mMaxScale are set later by onStart.
            if (isCenter) {
                val dx = mImageLocal?.left ?: (width / 2 - bitmapWidth / 2)
                val dy = mImageLocal?.top ?: (height / 2 - bitmapHeight / 2)

                val imgWidth = mImageLocal?.width() ?: bitmapWidth.toFloat()
                val imgHeight = mImageLocal?.height() ?: bitmapHeight.toFloat()
                mAlpha = 0x00
                val scale = getScaleOfView(
                    bitmapWidth, bitmapHeight,
                    imgWidth, imgHeight
                )
                mScaleMatrix.postScale(scale, scale)
                mScaleMatrix.postTranslate(dx, dy)
            } else {
                // Fit mode centres the bitmap, then scales about the view centre so the fitted
                // image stays centred. Example: a 400x200 bitmap in a 1080x1920 view gets scale
                // min(2.7, 9.6) = 2.7, so mInitScale is 2.7 and mMaxScale is 5.4.
                val centerX = width / 2f
                val centerY = height / 2f
                val dx = centerX - bitmapWidth / 2
                val dy = centerY - bitmapHeight / 2
                val scale =
                    getScaleOfView(bitmapWidth, bitmapHeight, width, height)
                mInitScale = scale
                mMaxScale = mInitScale * 2
                mScaleMatrix.postTranslate(dx, dy)
                mScaleMatrix.postScale(scale, scale, centerX, centerY)
                mAlpha = 0xFF
            }

            mBackground.alpha = mAlpha
            mTargetView.get()?.let { imageView ->
                imageView.imageMatrix = mScaleMatrix
                imageView.background = mBackground
                // The drawable starts fully opaque because updateTransform later fades its alpha
                // when mImageLocal is null.
                imageView.drawable?.let { drawable -> drawable.alpha = 0xFF }
            }
            // The entry animation starts only after the matrix is on the view, so onStart measures
            // the placed rectangle.
            if (isCenter) {
                onStart(200)
            }
        }
    }

    /**
     * Pinch zoom is applied only toward a limit: growing while below mMaxScale, shrinking while
     * above mInitScale. A shrink that would pass mInitScale is cut so it lands exactly on it; for
     * example, scale 1.2 with factor 0.5 becomes factor 1.0/1.2 when mInitScale is 1.0. A grow
     * step is not capped.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = getScale()
        var scaleFactor = detector.scaleFactor

        if (mTargetView.get()?.drawable == null) return true
        if ((scale < mMaxScale && scaleFactor > 1.0f)
            || (scale > mInitScale && scaleFactor < 1.0f)
        ) {
            if (scale * scaleFactor < mInitScale) {
                scaleFactor = mInitScale / scale
            }
            mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            // Re-clamps after every step, so the focus-point scale cannot leave gaps at the edges
            // or an off-centre small image.
            checkBorderAndCenterWhenScale()
            mTargetView.get()?.imageMatrix = mScaleMatrix
        }
        return true
    }

    /**
     * Returning true lets the detector keep delivering onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
    }

    /**
     * Obtained once for the life of this object and cleared after each release.
     */
    private val mVelocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Order matters. The GestureDetector sees each event first, and when it consumes one, the
     * scale detector and the drag logic skip that event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        //如果双击操作，则屏蔽掉触摸事件
        if (mGestureDetector!!.onTouchEvent(event)) {
            return true
        }
        mScaleGestureDetector!!.onTouchEvent(event)

        //多指操作时禁止父View拦截事件
        if (event.pointerCount > 1) {
            // Any multi-finger contact stops the parent from intercepting, so a pinch is not taken
            // over by a scrolling container.
            v.parent?.requestDisallowInterceptTouchEvent(true)
        }

        mVelocityTracker.addMovement(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                event.getPointerId(0)
                // Seeds the drag origin that moveAction measures from.
                mLastX = event.x
                mLastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                moveAction(v, event)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity is measured in pixels per second. Below the minimum it becomes 0;
                // otherwise it is clamped into plus or minus mMaxFlingVelocity, so 30000 with a
                // maximum of 24000 becomes 24000.
                mVelocityTracker.computeCurrentVelocity(1000)
                val vX = mVelocityTracker.getXVelocity(event.getPointerId(0)).let { velocity ->
                    if (Math.abs(velocity) < mMinFlingVelocity) {
                        0
                    } else {
                        val max = mMaxFlingVelocity
                        (-max).coerceAtLeast(velocity.toInt().coerceAtMost(max))
                    }
                }
                // Only horizontal velocity is flung. ViewFlinger stops at the first frame where an
                // edge reaches the view border.
                if (vX != 0) {
                    mViewFlinger.fling(vX)
                }
                mVelocityTracker.clear()
                // Runs after the fling is posted and decides whether a dismiss drag closes the
                // preview or springs back.
                moveUp()
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Cases are checked in order and later ones override earlier ones. An image larger on one axis
     * only fits that axis; an image larger or smaller on both axes takes the smaller ratio, so it
     * fits fully. Example: 2000x1000 in a 1000x1500 view matches the width case and gets scale
     * 0.5.
     */
    private fun getScaleOfView(
        btW: Int, btH: Int,
        width: Float, height: Float
    ): Float {

        var scale = 1.0f
        // 如果图片的宽或者高大于屏幕，则缩放至屏幕的宽或者高
        if (btH.toFloat() >= height && btW.toFloat() <= width) {
            scale = height * 1.0f / btH.toFloat()
        } else if (btW.toFloat() >= width && btH.toFloat() <= height) {
            scale = width * 1.0f / btW.toFloat()
        }
        // 如果图片的宽或者高都大于屏幕，则让其按按比例适应屏幕大小
        if (btW.toFloat() >= width && btH.toFloat() >= height) {
            scale = Math.min(width * 1.0f / btW.toFloat(), height * 1.0f / btH.toFloat())
        }
        // 如果图片的宽或者高都小于屏幕，则让其按按比例适应屏幕大小
        if (btW.toFloat() <= width && btH.toFloat() <= height) {
            scale = Math.min(width * 1.0f / btW.toFloat(), height * 1.0f / btH.toFloat())
        }
        return scale
    }

    /**
     * 缩放后的边界检测和居中
     */
    private fun checkBorderAndCenterWhenScale() {

        // An axis at least as large as the view is pulled back so no gap shows at either edge. An
        // axis smaller than the view is centred; for example, a 500-wide image at left 100 in a
        // 1000-wide view gets deltaX 500 - 600 + 250 = 150, which moves left to 250.
        val matrixRectF = getMatrixRectF()
        var deltaX = 0f
        var deltaY = 0f

        val viewSize = getViewSize()
        val width = viewSize.width()
        val height = viewSize.height()


        // 如果宽或高大于屏幕，则控制范围
        if (matrixRectF.width() >= width) {
            if (matrixRectF.left > 0) {
                deltaX = -matrixRectF.left
            }
            if (matrixRectF.right < width) {
                deltaX = width - matrixRectF.right
            }
        }
        if (matrixRectF.height() >= height) {
            if (matrixRectF.top > 0) {
                deltaY = -matrixRectF.top
            }
            if (matrixRectF.bottom < height) {
                deltaY = height - matrixRectF.bottom
            }
        }
        // 如果宽或高小于屏幕，则让其居中
        if (matrixRectF.width() < width) {
            deltaX = width / 2f - matrixRectF.right + matrixRectF.width() / 2f
        }
        if (matrixRectF.height() < height) {
            deltaY = height / 2f - matrixRectF.bottom + matrixRectF.height() / 2f
        }

        // 平移
        mScaleMatrix.postTranslate(deltaX, deltaY)


    }

    private fun checkBorderWhenTranslate() {
        // Unlike checkBorderAndCenterWhenScale, this never centres. It only closes gaps on the
        // axes that moveAction flagged, and when both edges of an axis show gaps, the bottom or
        // right check wins because it runs last.
        val matrixRectF = getMatrixRectF()
        var deltaX = 0f
        var deltaY = 0f

        val viewSize = getViewSize()

        // 判断移动或缩放完毕之后，图片显示是否超出屏幕边界
        if (matrixRectF.top > 0f && isCheckTopAndBottom) {
            deltaY = -matrixRectF.top
        }
        if (matrixRectF.bottom < viewSize.height() && isCheckTopAndBottom) {
            deltaY = viewSize.height() - matrixRectF.bottom
        }
        if (matrixRectF.left > 0f && isCheckLeftAndRight) {
            deltaX = -matrixRectF.left
        }
        if (matrixRectF.right < viewSize.width() && isCheckLeftAndRight) {
            deltaX = viewSize.width() - matrixRectF.right
        }
        mScaleMatrix.postTranslate(deltaX, deltaY)

    }

    /**
     * 移动放大图
     */
    override fun moveAction(view: View, event: MotionEvent) {
        // width and height are the view's own size, while matrixRectF is the image before this
        // move.
        val parent = view.parent
        val width = view.width
        val height = view.height
        val matrixRectF = getMatrixRectF()
        var dx = event.x - mLastX
        var dy = event.y - mLastY

        // Dragging begins only after one move beyond the touch slop, and panning is skipped
        // entirely during a dismiss drag.
        if (!isCanDrag) {
            isCanDrag = isMoveAction(dx, dy)
        }
        if (isCanDrag && !isDrop) {
            val view = mTargetView.get()
            if (view?.drawable != null) {
                isCheckTopAndBottom = true
                isCheckLeftAndRight = true
                // 如果宽度小于控件宽度，不允许横向移动
                if (matrixRectF.width() < width) {
                    dx = 0f
                    isCheckLeftAndRight = false
                }

                // 如果高度小于控件高度，不允许纵向移动
                if (matrixRectF.height() < height) {
                    dy = 0f
                    isCheckTopAndBottom = false

                }

                mScaleMatrix.postTranslate(dx, dy)
                checkBorderWhenTranslate()
                mTargetView.get()?.imageMatrix = mScaleMatrix

            }
        }

        // The previous position is updated on every move, even when nothing was panned, so the
        // next delta does not jump.
        mLastX = event.x
        mLastY = event.y

        // 当子View的边界与父View边界不相邻或相邻但不完全相邻时
        if ((matrixRectF.width().toInt() > width)
            && matrixRectF.right.toInt() != width
            && matrixRectF.left != 0f
        ) {
            // Stops parent interception while the image is wider than the view and neither edge
            // sits flush with it. The test uses the rectangle measured before this move's
            // translation.
            parent.requestDisallowInterceptTouchEvent(true)
            return
        }
    }

    /**
     * 移动返回
     */
    override fun moveUp() {
        // A dismiss drag longer than dropOfferY in either direction closes the preview. A shorter
        // one animates back to the width-fitted layout in 70 ms and ends the drop state. Without a
        // dismiss drag, only transformY is reset.
        if (isDrop && Math.abs(transformY) > dropOfferY) {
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
    /**
     * 设置图片居中和放大动画
     */
    override fun setCenter(center: Boolean) {
        // Read only in onGlobalLayout, so it has to be set before the first layout.
        isCenter = center
    }
    /**
     * 是否移动
     */
    private fun isMoveAction(dx: Float, dy: Float): Boolean {
        // Compares straight-line distance with the system touch slop; for example, dx 3 and dy 4
        // give 5.
        return Math.sqrt((dx * dx + dy * dy).toDouble()) > mTouchSlop
    }

    /**
     * Moves the image by the given offsets and scales it by 1 - dy/(3*height) about its centre.
     * For example, dy 30 on a 900-high image gives about 0.989, and dragging up enlarges it. Alpha
     * comes from the pre-step width ratio to the view, mirrored above 1, so ratios of 0.8 and 1.2
     * both give 204.
     */
    override fun onTransScale(scaleX: Float, scaleY: Float) {
        transformY += scaleY
        val matrix = getMatrixRectF()
        val viewMatrix = getViewSize()
        val scale = 1 - (scaleY) / (matrix.height() * 3)
        val dScale = matrix.width() / viewMatrix.width()
        val dependentVal = if (dScale > 1) {
            2 - dScale
        } else {
            dScale
        }
        mAlpha = (dependentVal * 255).toInt()
        mBackground.alpha = mAlpha
        mScaleMatrix.postTranslate(scaleX, scaleY)
        mScaleMatrix.postScale(scale, scale, matrix.centerX(), matrix.centerY())
        mTargetView.get()?.let {
            it.imageMatrix = mScaleMatrix
            it.background = mBackground
        }
    }

    override fun onFinish() {
        // With mImageLocal, the image shrinks by the ratio of that rectangle's width to the
        // current width and moves to its corner; for example, scale 2 at width 1000 going to a
        // 250-wide rectangle ends at scale 0.5. Without it, the image fades out in place.
        // transformOut runs when the animator ends.
        val matrixRectF = getMatrixRectF()
        val scale: Float = mImageLocal?.let {
            getScale() * it.width() / matrixRectF.width()
        } ?: getScale()
        startTransRect.run {
            this.scale = getScale()
            alpha = mAlpha
            left = matrixRectF.left
            top = matrixRectF.top
        }
        endTransRect.run {
            this.scale = scale
            alpha = 0x00
            left = mImageLocal?.left ?: matrixRectF.left
            top = mImageLocal?.top ?: matrixRectF.top
        }
        doAnimator(transformOutDuration) {
            mIZoomView?.transformOut()
        }

    }

    private fun onStart(duration: Long) {
        // Animates to a fit-to-width layout that is centred vertically. For example, a 300-wide
        // rectangle at scale 0.5 in a 1080-wide view ends at scale 1.8. mInitScale and mMaxScale
        // are reset from that scale, replacing the values onGlobalLayout computed.
        val matrixRectF = getMatrixRectF()
        val viewSize = getViewSize()

        val scale: Float = viewSize.width() * getScale() / matrixRectF.width()
        val matH = matrixRectF.height() * viewSize.width() / matrixRectF.width()

        mInitScale = scale
        mMaxScale = mInitScale * 2
        startTransRect.run {
            this.scale = getScale()
            alpha = mAlpha
            left = matrixRectF.left
            top = matrixRectF.top
        }
        endTransRect.run {
            this.scale = scale
            alpha = 0xFF
            left = 0f
            top = viewSize.height() / 2f - matH / 2f
        }
        doAnimator(duration) {
        }
    }

    /**
     * startTransRect and endTransRect are read when the animator is built. The property names only
     * key getAnimatedValue; no object property is animated. The callback runs from onAnimationEnd.
     */
    private fun doAnimator(duration: Long, doAnim: () -> Unit) {
        val animator = ValueAnimator()
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.setValues(
            PropertyValuesHolder.ofFloat(
                "animScale",
                startTransRect.scale,
                endTransRect.scale
            ),
            PropertyValuesHolder.ofInt("animAlpha", startTransRect.alpha, endTransRect.alpha),
            PropertyValuesHolder.ofFloat("animLeft", startTransRect.left, endTransRect.left),
            PropertyValuesHolder.ofFloat("animTop", startTransRect.top, endTransRect.top)
        )
        animator.addUpdateListener {
            val alpha = it.getAnimatedValue("animAlpha") as Int
            val scale = it.getAnimatedValue("animScale") as Float
            val left = it.getAnimatedValue("animLeft") as Float
            val top = it.getAnimatedValue("animTop") as Float
            updateTransform(scale, left, top, alpha)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                doAnim()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        animator.start()
    }

    /**
     * Turns absolute animated values into relative matrix edits. It first scales by target over
     * current about the current centre, so an animated 1.5 at current scale 1.0 posts 1.5. It then
     * translates by the difference between left/top and the corner measured before that scale. The
     * drawable is faded only when mImageLocal is null.
     */
    private fun updateTransform(scale: Float, left: Float, top: Float, alpha: Int) {
        val matrixRectF = getMatrixRectF()
        val currentScale = scale / getScale()

        mScaleMatrix.postScale(currentScale, currentScale, matrixRectF.centerX(), matrixRectF.centerY())
        mScaleMatrix.postTranslate(left - matrixRectF.left, top - matrixRectF.top)
        mAlpha = alpha
        mBackground.alpha = alpha
        mTargetView.get()
            ?.let {
                it.imageMatrix = mScaleMatrix
                it.background = mBackground
                if (mImageLocal == null)
                    it.drawable?.alpha = alpha
            }
    }

    /**
     * 获取当前的缩放比例
     */
    override fun getScale(): Float {
        // Reads only the X scale entry. This works as the zoom level because every scale applied
        // in this class is uniform and nothing rotates the matrix.
        val floatArray = FloatArray(9)
        mScaleMatrix.getValues(floatArray)
        return floatArray[Matrix.MSCALE_X]
    }

    override fun setImageLocalRectF(imgLocal: RectF?) {
        // Read by onGlobalLayout and onFinish, so a later change affects only the exit animation.
        mImageLocal = imgLocal
    }

    override fun getParent(): ViewParent? {
        return mTargetView.get()?.parent
    }

    override fun getMatrix(): Matrix {
        // Returns the live matrix, so any edit by a caller is seen by every later calculation
        // here.
        return mScaleMatrix
    }

    override fun setOnTransformListener(iZoomView: IZoomView) {
        mIZoomView = iZoomView
    }

    override fun canZoom(dx: Float, dy: Float): Boolean {
        val matrixRectF = getMatrixRectF()
        val viewSize = getViewSize()
        // Once a dismiss drag is active, every scroll continues it. Otherwise the image must fit
        // within the view on both axes (sizes truncated to whole pixels), the vertical distance
        // must reach thresholdY, and a drawable must be present.
        if (isDrop) {
            return true
        }
        if (matrixRectF.width().toInt() <= viewSize.width()
            && matrixRectF.height().toInt() <= viewSize.height()
            && Math.abs(dy) >= thresholdY
        ) {
            val drawable = mTargetView.get()?.drawable

            if (drawable != null) {
                return true
            }
        }
        return false
    }

    //获取放大后的图片模型
    private fun getMatrixRectF(): RectF {
        // Maps the drawable's intrinsic bounds through mScaleMatrix into view coordinates. With no
        // drawable it returns an empty rectangle at the origin.
        val matrix = mScaleMatrix
        val rectF = RectF()
        val d = mTargetView.get()?.drawable
        d?.run {
            rectF.set(0f, 0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
            matrix.mapRect(rectF)
        }
        return rectF
    }

    override fun getViewSize(): RectF {
        // The view must still be reachable, because width and height are unwrapped with !!.
        val width = mTargetView.get()?.width
        val height = mTargetView.get()?.height
        val viewSize = RectF()
        viewSize.set(0f, 0f, width!!.toFloat(), height!!.toFloat())
        return viewSize
    }

    private val mViewFlinger = ViewFlinger()
    /**
     * Drives a horizontal fling frame by frame. OverScroller produces positions starting from 0,
     * run turns them into per-frame deltas and applies them to mScaleMatrix, and the fling stops
     * once an edge reaches the view border.
     */
    inner class ViewFlinger : Runnable {
        // Quintic ease-out, (t-1)^5 + 1; for example, t 0.5 gives 0.96875, so most of the distance
        // is covered early.
        private val sQuinticInterpolator = Interpolator {
            it.let {
                var t = it
                t -= 1.0f
                t * t * t * t * t + 1.0f
            }
        }
        private var mLastFlingX = 0
        private val mScroller = OverScroller(mContext, sQuinticInterpolator)
        override fun run() {
            if (mScroller.computeScrollOffset()) {
                val currX = mScroller.currX
                // Scroller positions are cumulative, so subtracting the last position gives this
                // frame's step.
                var dx = currX - mLastFlingX
                mLastFlingX = currX
                val rect = getMatrixRectF()
                val viewW = getViewSize().width()

                var isStop = false

                // Clamps the step so the left edge stops at 0 or the right edge stops at the view
                // width; for example, left -10 with dx 25 becomes dx 10. Either clamp ends the
                // fling after this frame.
                if (rect.left + dx >= 0f) {
                    isStop = true
                    dx = 0 - rect.left.toInt()
                }
                if (rect.right + dx <= viewW) {
                    isStop = true
                    dx = 0 - (rect.right - viewW).toInt()
                }
                // If an edge already touches or passes the border, the image is not moved and the
                // fling ends.
                if (rect.left >= 0f || rect.right <= viewW) {
                    mScroller.abortAnimation()
                } else {
                    mScaleMatrix.postTranslate(dx.toFloat(), 0f)
                    mTargetView.get()?.imageMatrix = mScaleMatrix
                    if (isStop) {
                        mScroller.abortAnimation()
                    } else {
                        postOnAnimation()
                    }
                }
            }
        }

        fun fling(velocityX: Int) {
            // The start position is 0 with unbounded limits, so only relative offsets matter; the
            // edges are enforced in run.
            mLastFlingX = 0
            mScroller.fling(
                0,
                0,
                velocityX,
                0,
                Int.MIN_VALUE,
                Int.MAX_VALUE,
                Int.MIN_VALUE,
                Int.MAX_VALUE
            )
            postOnAnimation()
        }

        private fun postOnAnimation() {
            // Requires the view to still be reachable, because get() is unwrapped with !!.
            ViewCompat.postOnAnimation(mTargetView.get()!!, this)
        }
    }

    /**
     * Steps the zoom by 7% per frame toward mTargetScale around the tap point, re-clamping after
     * each step. Once it reaches or passes the target, it applies the exact remaining ratio and
     * clears isAutoScale. For example, going from 1.0 to 1.5 takes six steps to about 1.50073,
     * then multiplies by 1.5/1.50073.
     */
    inner class AutoScaleRunnable(private val mTargetScale: Float, private val x: Float, private val y: Float) :
        Runnable {
        private val BIGGER = 1.07f
        private val SMALL = 0.93f
        private var tmpScale = 0f


        init {
            // The direction is chosen once, from the scale when the runnable is created.
            if (getScale() < mTargetScale) {
                tmpScale = BIGGER
            }
            if (getScale() > mTargetScale) {
                tmpScale = SMALL
            }
        }

        override fun run() {
            //缩放
            mScaleMatrix.postScale(tmpScale, tmpScale, x, y)
            checkBorderAndCenterWhenScale()
            mTargetView.get()?.imageMatrix = mScaleMatrix

            val currentScale = getScale()
            // The runnable reposts itself about every 16 ms until the scale crosses the target in
            // the chosen direction.
            if ((tmpScale > 1f && currentScale < mTargetScale) || (tmpScale < 1f && currentScale > mTargetScale)) {
                mTargetView.get()?.postDelayed(this, 16)
            } else {
                val deltaScale = mTargetScale / currentScale
                mScaleMatrix.postScale(deltaScale, deltaScale, x, y)
                checkBorderAndCenterWhenScale()
                mTargetView.get()?.imageMatrix = mScaleMatrix
                isAutoScale = false
            }

        }
    }
}
