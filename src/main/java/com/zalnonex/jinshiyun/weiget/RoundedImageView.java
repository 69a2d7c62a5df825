/*
 * An ImageView that clips what it draws to a rounded rectangle covering the whole view, with
 * corner radii read from XML attributes in the three-argument constructor. The one-argument
 * constructor keeps all radii at zero, which gives square corners.
 */
package com.zalnonex.jinshiyun.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnonex.jinshiyun.R;

public class RoundedImageView extends AppCompatImageView {


    /**
     * Eight values, an x and a y radius per corner, ordered top-left, top-right, bottom-right,
     * bottom-left as Path.addRoundRect expects.
     */
    private float[] mRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private float mLeftTopCornerRadius = 0;
    private float mRightTopCornerRadius = 0;
    private float mLeftBottomCornerRadius = 0;
    private float mRightBottomCornerRadius = 0;

    private float cornerRadius = 0;
    
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by their position in the styleable array; getDimensionPixelSize
        // converts to whole pixels and returns 0 for any attribute that is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyle, 0);

        mLeftTopCornerRadius = a.getDimensionPixelSize(5, 0);
        mRightTopCornerRadius = a.getDimensionPixelSize(8, 0);
        mLeftBottomCornerRadius = a.getDimensionPixelSize(4, 0);
        mRightBottomCornerRadius = a.getDimensionPixelSize(7, 0);
        cornerRadius = a.getDimensionPixelSize(1, 0);
        // 统一圆角优先，否则按四个角分别设置
        if (cornerRadius != 0) {
            // For example, a uniform radius of 12 px sets all eight entries to 12 and ignores the
            // per-corner values.
            mRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else {
            mRadii = new float[]{mLeftTopCornerRadius, mLeftTopCornerRadius, mRightTopCornerRadius, mRightTopCornerRadius,
                    mRightBottomCornerRadius, mRightBottomCornerRadius,
                    mLeftBottomCornerRadius, mLeftBottomCornerRadius
            };
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, so a resize needs no extra step;
        // the background is drawn before onDraw and is not clipped.
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        RectF rect = new RectF(0, 0, w, h);
        path.addRoundRect(rect, mRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
