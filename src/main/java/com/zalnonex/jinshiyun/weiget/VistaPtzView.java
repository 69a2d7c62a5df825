/*
 * A round pan-tilt joystick drawn over a background image. A filled circle, the knob, follows the
 * finger inside a limited radius, and the background switches to one of four highlighted images
 * once the knob leaves the center. onLayout sets the center, the knob radius and the travel limit
 * from the square background size, so layout must run before touch handling or drawing use them.
 * Touch down and move clamp the knob, pick a direction and report it with isStop false. Touch up
 * or cancel recenters the knob, restores the normal image and reports the last direction again
 * with isStop true.
 */
package com.zalnonex.jinshiyun.weiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnonex.jinshiyun.R;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;
import com.xm.ui.widget.drawgeometry.utils.GeometryUtils;

/**
 *  ptz圆心按钮
 */
public class VistaPtzView extends AppCompatImageView {

    /**
     * 上下左右左上左下右上右下
     */
    private static final int TILT_UP = 0x0;
    /**
     * Direction codes passed to OnPtzViewListener.onPtzDirection.
     */
    private static final int TILT_DOWN = 0x1;
    private static final int PAN_LEFT = 0x2;
    private static final int PAN_RIGHT = 0x3;
    private static final int PAN_LEFTTOP = 0x4;
    private static final int PAN_LEFTDOWN = 0x5;
    private static final int PAN_RIGTHTOP = 0x6;
    private static final int PAN_RIGTHDOWN = 0x7;
    private static final int ZOOM_OUT = 0x8;
    private static final int ZOOM_IN = 0x9;
    private static final int FOCUS_FAR = 0xa;
    private static final int FOCUS_NEAR = 0xb;
    private static final int IRIS_OPEN = 0xc;
    private static final int IRIS_CLOSE = 0xd;

    /**
     * Receives every raw MotionEvent before this view does its own direction handling.
     */
    private OnPtzViewTouchListener ptzViewTouchListener;

    public void setPtzViewTouchListener(OnPtzViewTouchListener ptzViewTouchListener) {
        this.ptzViewTouchListener = ptzViewTouchListener;
    }

    /**
     * 背景图默认宽高
     */
    private int bgWidth;
    /**
     * Hold the natural pixel size of the normal background bitmap at first. onLayout overwrites
     * both with the shorter side of the view when the view is not square.
     */
    private int bgHeight;
    /**
     * 正常状态下的背景图
     */
    private int normalBgSrcId;
    /**
     * 选中向左移动背景图
     */
    private int selectedLeftBgSrcId;
    /**
     * 选中向上移动背景图
     */
    private int selectedUpBgSrcId;
    /**
     * 选中向下移动背景图
     */
    private int selectedDownBgSrcId;
    /**
     * 选中向右移动背景图
     */
    private int selectedRightBgSrcId;
    /**
     * 中心点半径
     */
    private int centerPointRadius;
    /**
     * 受限范围
     */
    private int maxDistance;
    /**
     * 中心点的颜色
     */
    private int centerPointColorId;
    /**
     * 中心移动点圆心
     */
    private GeometryPoints circlePoints;

    /**
     * The fixed center of the view, reset on every layout. All knob distances and angles are
     * measured from this point.
     */
    private GeometryPoints centerPoints;
    /**
     * 画笔，用于画中心点
     */
    private Paint paint;
    /**
     * 是否只允许水平方向 / 只允许垂直方向
     */
    private boolean isOnlyHorizontal;
    private boolean isOnlyVertically;

    /**
     * Kept so that onLayout can re-run measureWidth and measureHeight with the same specs after it
     * shrinks the background size.
     */
    private int widthMeasureSpec;
    private int heightMeasureSpec;
    private OnPtzViewListener ptzViewListener;
    /**
     * The last direction chosen. Release reports this value again as the stop, so it must still
     * hold the direction that was active.
     */
    private int ptzDirection;

    public VistaPtzView(Context context) {
        this(context, null);
    }

    public VistaPtzView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VistaPtzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read by index within R.styleable.VistaPtzView, so these indices must match
     * the attribute order declared in that styleable.
     */
    private void init(Context context, AttributeSet attr) {
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.VistaPtzView);
        if (typedArray != null) {
            normalBgSrcId = typedArray.getResourceId(1, 0);
            selectedUpBgSrcId = typedArray.getResourceId(7, 0);
            selectedDownBgSrcId = typedArray.getResourceId(4, 0);
            selectedLeftBgSrcId = typedArray.getResourceId(5, 0);
            selectedRightBgSrcId = typedArray.getResourceId(6, 0);
            centerPointColorId = typedArray.getColor(0, getResources().getColor(R.color.color_theme));
            isOnlyHorizontal = typedArray.getBoolean(2, false);
            isOnlyVertically = typedArray.getBoolean(3, false);
            typedArray.recycle();
            // The bitmap is decoded only to learn its pixel size and is then recycled; the view
            // shows the image through setImageResource. With no normal image, bgWidth and bgHeight
            // stay 0, so wrap_content measures to the padding alone.
            if (this.normalBgSrcId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.normalBgSrcId);
                if (bitmap != null) {
                    bgWidth = bitmap.getWidth();
                    bgHeight = bitmap.getHeight();
                    bitmap.recycle();
                }
                setImageResource(this.normalBgSrcId);
            }
            paint = new Paint();
            paint.setColor(centerPointColorId);
            paint.setAntiAlias(true);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // circlePoints is first assigned in onLayout, so drawing depends on a layout pass having
        // run.
        canvas.drawCircle(circlePoints.x, circlePoints.y, centerPointRadius, paint);
    }

    /**
     * 记录测量规格，并按背景图尺寸（加内边距）设置宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and its result is then replaced with the background-based
        // size below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 宽高不一致时，把背景尺寸收缩为较短的一边，再重新测量
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Shrinks the background to a square on the shorter side. For example, a 600 by 400 view
        // sets bgWidth and bgHeight to 400; a square view keeps the bitmap size.
        if (changed && getWidth() > 0 && getHeight() > 0) {
            if (getWidth() > getHeight()) {
                this.bgWidth = getHeight();
                this.bgHeight = getHeight();
                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            } else if (getWidth() < getHeight()) {
                this.bgWidth = getWidth();
                this.bgHeight = getWidth();
                setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
            }
        }
        // With bgWidth 400 this gives a knob radius of 50 and a travel limit of 150, so the knob's
        // edge stays within the 200-pixel half-width.
        centerPointRadius = bgWidth / 8;
        maxDistance = bgWidth / 2 - centerPointRadius;
        // The knob starts at, and is reset to, the view center on every layout, which discards any
        // knob offset from before.
        circlePoints = new GeometryPoints(getWidth() / 2, getHeight() / 2);
        centerPoints = new GeometryPoints(getWidth() / 2, getHeight() / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("WrongConstant")
    private int measureWidth(int measureSpec) {
        int result;
        @SuppressLint("WrongConstant") int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // In the AT_MOST case, for example, bgWidth 300 with padding 10 and 10 asks for 320, and a
        // parent limit of 250 caps the result at 250.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                //match_parent 或者具体尺寸情况，直接取sizeSpec的值
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                //wrap_content情况，size为父布局最大可用尺寸，bgWidth是自身宽度
                result = bgWidth + getPaddingLeft() + getPaddingRight();
                //result最大只能是size
                result = Math.min(result, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = bgWidth + getPaddingLeft() + getPaddingRight();
                break;
            default:
                result = bgWidth + getPaddingLeft() + getPaddingRight();
        }

        return result;
    }

    @SuppressLint("WrongConstant")
    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Mirrors measureWidth, using the vertical padding and bgHeight.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                //match_parent 或者具体尺寸情况，直接取sizeSpec的值
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                //wrap_content情况，size为父布局最大可用尺寸，bgHeight是自身高度
                result = bgHeight + getPaddingTop() + getPaddingBottom();
                //result最大只能是size
                result = Math.min(result, size);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = bgHeight + getPaddingTop() + getPaddingBottom();
                break;
            default:
                result = bgHeight + getPaddingTop() + getPaddingBottom();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ptzViewTouchListener != null) {
            ptzViewTouchListener.onTouch(event);
        }
        // getAction is compared without masking, so secondary-pointer down and up events match no
        // case and change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dealWithFinger(new GeometryPoints(event.getX(), event.getY()));
                dealWithPointDirection(circlePoints);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Moving the knob to the center recenters it without choosing a new direction.
                dealWithFinger(new GeometryPoints(getWidth() / 2, getHeight() / 2));
                setImageResource(normalBgSrcId);
                if (ptzViewListener != null) {
                    ptzViewListener.onPtzDirection(ptzDirection, true);
                }
                break;
        }
        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true;
    }

    private void dealWithFinger(GeometryPoints touchGeo) {
        if (touchGeo == null) return;
        try {
            // The distance is truncated to an int before it is compared with maxDistance.
            int distance = (int) Math.sqrt(Math.pow((touchGeo.x - centerPoints.x), 2) + Math.pow((touchGeo.y - centerPoints.y), 2));
            float angle = (float) GeometryUtils.getAngle(touchGeo.x - centerPoints.x, touchGeo.y - centerPoints.y);
            // Outside the travel limit, the knob is placed on the limit circle at the same angle
            // as the finger. For example, a finger 200 pixels out with a limit of 150 puts the
            // knob 150 pixels out in the same direction.
            if (distance > maxDistance) {//根据最大的可移动区域，设置区域外显示的中心点位置
                circlePoints = GeometryUtils.getSameAngleDifferRadius(angle, maxDistance, centerPoints);
            } else {
                // The touch point is cloned so that circlePoints does not share the touch object.
                circlePoints = touchGeo.clone();
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手指的移动位置来确定云台方向
     */
    private void dealWithPointDirection(GeometryPoints point) {
        if (point != null) {
            int distance = (int) Math.sqrt(Math.pow((point.x - centerPoints.x), 2) + Math.pow((point.y - centerPoints.y), 2));
            // Inside the knob radius no direction is chosen and nothing is reported, which gives a
            // dead zone around the center.
            if (distance > centerPointRadius) {
                //确定方向，需要按照逆时针旋转45度
                float angle = (float) GeometryUtils.getAngle(point.x - centerPoints.x, point.y - centerPoints.y) - 45;
                // Java's % keeps the sign of the operand, so a negative angle stays negative. For
                // example, 10 minus 45 gives -35, not 325.
                angle = angle % 360;
                float radius = (float) Math.hypot((point.x - centerPoints.x), (point.y - centerPoints.y));
                GeometryPoints tempPoint = GeometryUtils.getSameAngleDifferRadius(angle, radius, centerPoints);
                float xX = tempPoint.x - centerPoints.x;
                float yY = tempPoint.y - centerPoints.y;
                //向下
                if (xX >= 0 && yY >= 0) {
                    // Up and down are skipped only when horizontal-only is set without
                    // vertical-only. In that case ptzDirection keeps its earlier value, and the
                    // listener below still receives it.
                    if (!isOnlyHorizontal || isOnlyVertically) {
                        ptzDirection = TILT_DOWN;
                        setImageResource(selectedDownBgSrcId);
                    }
                }
                //向右
                else if (xX >= 0 && yY < 0) {
                    if (!isOnlyVertically || isOnlyHorizontal) {
                        ptzDirection = PAN_RIGHT;
                        setImageResource(selectedRightBgSrcId);
                    }
                }
                //向上
                else if (xX < 0 && yY < 0) {
                    if (!isOnlyHorizontal || isOnlyVertically) {
                        ptzDirection = TILT_UP;
                        setImageResource(selectedUpBgSrcId);
                    }
                }
                //向左
                else if (xX < 0 && yY >= 0) {
                    if (!isOnlyVertically || isOnlyHorizontal) {
                        ptzDirection = PAN_LEFT;
                        setImageResource(selectedLeftBgSrcId);
                    }
                }

                // Reported on every down and move that lands outside the dead zone, even when the
                // direction has not changed.
                if (ptzViewListener != null) {
                    ptzViewListener.onPtzDirection(ptzDirection, false);
                }
            }
        }

    }

    public void setOnlyHorizontal(boolean onlyHorizontal) {
        this.isOnlyHorizontal = onlyHorizontal;
    }

    public void setOnlyVertically(boolean onlyVertically) {
        this.isOnlyVertically = onlyVertically;
    }

    public void setSelectedDownBgSrcId(int selectedDownBgSrcId) {
        this.selectedDownBgSrcId = selectedDownBgSrcId;
    }

    public void setSelectedUpBgSrcId(int selectedUpBgSrcId) {
        this.selectedUpBgSrcId = selectedUpBgSrcId;
    }


    public void setSelectedLeftBgSrcId(int selectedLeftBgSrcId) {
        this.selectedLeftBgSrcId = selectedLeftBgSrcId;
    }

    public void setSelectedRightBgSrcId(int selectedRightBgSrcId) {
        this.selectedRightBgSrcId = selectedRightBgSrcId;
    }

    public void setNormalBgSrcId(int normalBgSrcId) {
        // Also shows the new image immediately and is restored on each release.
        this.normalBgSrcId = normalBgSrcId;
        setImageResource(normalBgSrcId);
    }

    public void setOnPtzViewListener(OnPtzViewListener ptzViewListener) {
        this.ptzViewListener = ptzViewListener;
    }

    /**
     * isStop is false while a direction is being held and true once when the finger lifts or the
     * gesture is cancelled.
     */
    public interface OnPtzViewListener {
        void onPtzDirection(int direction, boolean isStop);
    }

    public interface OnPtzViewTouchListener {
        void onTouch(MotionEvent event);
    }
}
