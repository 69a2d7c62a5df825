package com.zalnonex.jinshiyun.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zalnonex.jinshiyun.R;

/**
 * An on/off switch: a rounded track (primary colour when on, grey when off) with a white round
 * thumb at the right when on and at the left when off. A tap toggles it and reports the new state
 * to the listener set with setOnSwitchChangeListener; setChecked changes the state without
 * reporting it. Written in Java so Kotlin callers can use both {@code isChecked = x} and
 * {@code setChecked(x)}.
 */
public class VISwitch extends View {

    /**
     * Told about every change the user makes by tapping.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called after the state has flipped, so isChecked holds the new value.
         */
        void onCheckedChanged(VISwitch view, boolean isChecked);
    }

    /**
     * Used when the parent leaves the size open. resolveSize honours an exact spec and caps this
     * at an AT_MOST limit.
     */
    private static final int DEFAULT_WIDTH_DP = 44;
    private static final int DEFAULT_HEIGHT_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    /**
     * Gap between the thumb and the track edge.
     */
    private final float thumbInset;

    private boolean checked;
    @Nullable
    private OnCheckedChangeListener listener;

    public VISwitch(Context context) {
        this(context, null);
    }

    public VISwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VISwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onColor = ContextCompat.getColor(context, R.color.colorPrimary);
        offColor = ContextCompat.getColor(context, R.color.color_C0C0C0);
        thumbInset = dp(2);
        // Without this, taps never reach performClick.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setChecked(boolean checked) {
        // An unchanged value skips the redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public void setOnSwitchChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A tap (or an accessibility click) on an enabled switch toggles it and calls the listener.
     */
    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so it reports the new value. There is no
        // enabled check here, so calling performClick from code toggles a disabled switch too.
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        // The superclass runs any OnClickListener and sends the accessibility click event.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the default is 88 × 48 px.
        int width = resolveSize((int) dp(DEFAULT_WIDTH_DP), widthMeasureSpec);
        int height = resolveSize((int) dp(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding as large as the view leaves no track. Drawing then would give a zero or negative
        // radius, so nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        track.set(left, top, right, bottom);
        // Half the height makes the ends semicircles. With a 48 px track, corner is 24 and the
        // thumb radius is 24 − 4 = 20 at density 2.
        float corner = track.height() / 2f;
        paint.setColor(checked ? onColor : offColor);
        // setColor also resets the alpha to the colour's own, so the dimming must be applied after
        // it. That is why it is repeated for the thumb.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(track, corner, corner, paint);

        float thumbRadius = corner - thumbInset;
        // The centre sits one corner radius in from the end, so the thumb is concentric with the
        // rounded end.
        float cx = checked ? right - corner : left + corner;
        paint.setColor(Color.WHITE);
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }

    private float dp(int value) {
        // Returns a float. The int casts in onMeasure truncate it.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
