// Stand-in for CalendarView (com.haibin.calendarview), not served by any Maven repository: a month grid with paging, day selection and marked (scheme) days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the shown month as a week-day header and a 6 x 7 grid of day numbers (weeks start on
 * Sunday). The selected day gets a filled circle, scheme days a dot in their scheme colour. It
 * opens on the current month with today selected. Tapping a day selects it and reports
 * onCalendarSelect(day, true); paging to another month reports onMonthChange and selects that
 * month's first day (today in the current month), reported as onCalendarSelect(day, false).
 * curYear / curMonth are the month shown. This stand-in reads no XML attributes.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range; the library calls it when a day
         * outside its set range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;
    private static final int ACCENT = 0xFF4889D1;

    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float weekBarHeight;
    private final float rowHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        weekBarHeight = dp(32);
        rowHeight = dp(44);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        weekPaint.setColor(0xFF999999);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = day(shownYear, shownMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public int getCurYear() {
        return shownYear;
    }

    public int getCurMonth() {
        return shownMonth;
    }

    public Calendar getSelectedCalendar() {
        return day(selected.getYear(), selected.getMonth(), selected.getDay());
    }

    /**
     * Switches at once, with no paging animation and no range limit, unlike the library's pager.
     */
    public void scrollToPre() {
        showMonth(shownYear, shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownYear, shownMonth + 1);
    }

    /** Marks the days in the map's values; replaces the earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) schemes.put(calendar.toString(), calendar);
        }
        invalidate();
    }

    private void showMonth(int year, int month) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        shownYear = year;
        shownMonth = month;
        java.util.Calendar now = java.util.Calendar.getInstance();
        boolean currentMonth = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month;
        selected = day(year, month, currentMonth ? now.get(java.util.Calendar.DAY_OF_MONTH) : 1);
        invalidate();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        if (selectListener != null) selectListener.onCalendarSelect(getSelectedCalendar(), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (weekBarHeight + ROWS * rowHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float gridRowHeight = (getHeight() - weekBarHeight) / ROWS;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cellWidth * i + cellWidth / 2, centreBaseline(weekPaint, weekBarHeight / 2), weekPaint);
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        float radius = Math.min(cellWidth, gridRowHeight) * 0.38f;
        int offset = firstDayOffset();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float cx = (index % 7) * cellWidth + cellWidth / 2;
            float cy = weekBarHeight + (index / 7) * gridRowHeight + gridRowHeight / 2;
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == d;
            boolean isToday = now.get(java.util.Calendar.YEAR) == shownYear
                    && now.get(java.util.Calendar.MONTH) + 1 == shownMonth
                    && now.get(java.util.Calendar.DAY_OF_MONTH) == d;
            if (isSelected) {
                circlePaint.setColor(ACCENT);
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
            dayPaint.setColor(isSelected ? Color.WHITE : isToday ? ACCENT : 0xFF333333);
            canvas.drawText(String.valueOf(d), cx, centreBaseline(dayPaint, cy), dayPaint);
            Calendar scheme = schemes.get(day(shownYear, shownMonth, d).toString());
            if (scheme != null) {
                circlePaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0xFF9F9F9F);
                canvas.drawCircle(cx, cy + radius * 0.72f, dp(2), circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int d = dayAt(event.getX(), event.getY());
            if (d > 0) {
                selected = day(shownYear, shownMonth, d);
                invalidate();
                performClick();
                if (selectListener != null) selectListener.onCalendarSelect(getSelectedCalendar(), true);
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int dayAt(float x, float y) {
        if (y < weekBarHeight || getWidth() == 0) return -1;
        float cellWidth = getWidth() / 7f;
        float gridRowHeight = (getHeight() - weekBarHeight) / ROWS;
        int col = Math.min(6, (int) (x / cellWidth));
        int row = (int) ((y - weekBarHeight) / gridRowHeight);
        int d = row * 7 + col - firstDayOffset() + 1;
        return d >= 1 && d <= daysInMonth() ? d : -1;
    }

    /** Cells before the 1st in the first row (0 when the month starts on Sunday). */
    private int firstDayOffset() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static float centreBaseline(Paint paint, float centreY) {
        return centreY - (paint.descent() + paint.ascent()) / 2;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
