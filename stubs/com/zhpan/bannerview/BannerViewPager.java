// Stand-in for BannerViewPager (com.zhpan.bannerview), not served by any Maven repository: a paging banner on a RecyclerView with auto play and a dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Pages are the adapter's items, one per screen width, swiped or advanced every 3 s when auto play
 * is on (the last page goes back to the first). Auto play pauses while touched, while detached and
 * while the registered lifecycle is paused. The indicator draws one slider per page at the bottom:
 * circles for style 0, bars half as high as wide otherwise; gravity 0 centres it, any other value is
 * taken as an android.view.Gravity horizontal value. The checked slider moves page by page
 * (slide mode 0 is the only one drawn). Call the setters, then create(), then refreshData().
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long INTERVAL_MS = 3000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable advance = this::showNextPage;

    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean lifecyclePaused;
    private boolean touching;
    private boolean looping;
    private int scrollDuration = 500;
    private int currentPage;

    private int indicatorVisibility = VISIBLE;
    private int indicatorStyle;
    private int indicatorGravity;
    private int indicatorSlideMode;
    private int sliderGap;
    private int normalSliderWidth;
    private int checkedSliderWidth;
    private int normalSliderColor = 0x80FFFFFF;
    private int checkedSliderColor = Color.WHITE;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        sliderGap = (int) (4 * density);
        normalSliderWidth = checkedSliderWidth = (int) (6 * density);

        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View page = snapHelper.findSnapView(layoutManager);
                if (page != null) setCurrentPage(layoutManager.getPosition(page));
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorView = new IndicatorView(context);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        applyIndicatorLayout(0, 0, 0, 0);
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int style) {
        this.indicatorStyle = style;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalSliderWidth = normalWidth;
        this.checkedSliderWidth = checkedWidth;
        updateIndicator();
        return this;
    }

    /** Time in ms an auto-play page change takes. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** Auto play stops while this lifecycle is paused and for good once it is destroyed. */
    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    lifecyclePaused = true;
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    lifecyclePaused = false;
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecyclePaused = true;
                    lifecycle.removeObserver(this);
                }
                updateLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        applyIndicatorLayout(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalSliderColor = normalColor;
        this.checkedSliderColor = checkedColor;
        updateIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        applyIndicatorLayout(left, top, right, bottom);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        updateLoop();
        return this;
    }

    /** Puts the adapter in place; call after the setters. */
    public void create() {
        if (adapter == null) throw new IllegalStateException("BannerViewPager: setAdapter() must be called before create()");
        adapter.pageClickListener = pageClickListener;
        recyclerView.setAdapter(adapter);
        setCurrentPage(0);
        updateLoop();
    }

    /** Shows these pages, starting from the first. */
    public void refreshData(List<? extends T> list) {
        if (adapter == null) throw new IllegalStateException("BannerViewPager: create() must be called before refreshData()");
        adapter.setData(list);
        recyclerView.scrollToPosition(0);
        setCurrentPage(0);
        updateLoop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            updateLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            updateLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateLoop();
    }

    private int pageCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void setCurrentPage(int page) {
        currentPage = page;
        updateIndicator();
    }

    private void updateLoop() {
        boolean shouldLoop = autoPlay && pageCount() > 1 && isAttachedToWindow() && !lifecyclePaused && !touching;
        if (shouldLoop == looping) return;
        looping = shouldLoop;
        handler.removeCallbacks(advance);
        if (shouldLoop) handler.postDelayed(advance, INTERVAL_MS);
    }

    private void showNextPage() {
        int count = pageCount();
        if (count > 1) {
            int next = (currentPage + 1) % count;
            // The wrap from the last page to the first is a jump with no scroll animation; the
            // library, which loops by default, scrolls on to the first page as if it came after
            // the last.
            if (next == 0) {
                recyclerView.scrollToPosition(0);
                setCurrentPage(0);
            } else {
                View page = snapHelper.findSnapView(layoutManager);
                int offset = page != null ? page.getLeft() : 0;
                recyclerView.smoothScrollBy(offset + recyclerView.getWidth(), 0, null, scrollDuration);
            }
        }
        if (looping) handler.postDelayed(advance, INTERVAL_MS);
    }

    private void applyIndicatorLayout(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        int horizontal = indicatorGravity == 0 ? Gravity.CENTER_HORIZONTAL : indicatorGravity;
        lp.gravity = Gravity.BOTTOM | horizontal;
        lp.setMargins(left, top, right, bottom);
        indicatorView.setLayoutParams(lp);
    }

    private void updateIndicator() {
        indicatorView.setVisibility(pageCount() > 1 ? indicatorVisibility : GONE);
        indicatorView.requestLayout();
        indicatorView.invalidate();
    }

    private class IndicatorView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        IndicatorView(Context context) {
            super(context);
        }

        private int sliderHeight() {
            int width = Math.min(normalSliderWidth, checkedSliderWidth);
            return indicatorStyle == 0 ? width : Math.max(1, width / 2);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = pageCount();
            int width = count == 0 ? 0 : (count - 1) * (normalSliderWidth + sliderGap) + checkedSliderWidth;
            int height = indicatorStyle == 0 ? Math.max(normalSliderWidth, checkedSliderWidth) : sliderHeight();
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = pageCount();
            float x = 0;
            for (int i = 0; i < count; i++) {
                boolean checked = i == currentPage;
                int width = checked ? checkedSliderWidth : normalSliderWidth;
                paint.setColor(checked ? checkedSliderColor : normalSliderColor);
                if (indicatorStyle == 0) {
                    canvas.drawCircle(x + width / 2f, getHeight() / 2f, width / 2f, paint);
                } else {
                    float height = sliderHeight();
                    float top = (getHeight() - height) / 2f;
                    rect.set(x, top, x + width, top + height);
                    canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
                }
                x += width + sliderGap;
            }
        }
    }
}
