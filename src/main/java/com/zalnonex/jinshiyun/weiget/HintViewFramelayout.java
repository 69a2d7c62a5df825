/*
 * A FrameLayout that switches between a content view and loading, empty and error placeholder
 * views by detaching and re-adding them as children, with an optional title bar at the top. The
 * placeholders are built once in every constructor, and the content view comes from the first XML
 * child or from setContentView. Each show method detaches the competing views and then calls
 * addViewInternal, which pushes the added view below the title bar with a top margin unless
 * overlay mode is on. Showing or hiding the title bar rewrites the layout params of the content,
 * empty and loading views that are attached at that moment.
 */
package com.zalnonex.jinshiyun.weiget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonex.jinshiyun.R;

public class HintViewFramelayout extends FrameLayout implements HintView {
    MainLoadingView mLoadingView;
    View mErrorView;
    View mEmptyView;
    View mContentView;

    private long lastShowTime; //上次加载视图显示的时间

    ActionbarFrameLayout mActionbarView;
    /**
     * Pixel height used both as the title bar's layout height and as the top margin of views
     * placed below it; a new value from setActionBarHeight reaches the bar only when
     * ensureActionbarView re-adds it.
     */
    int mActionBarHeight;

    private boolean isBottomActionbar = false;


    public HintViewFramelayout(Context context) {
        super(context);
        init();
    }

    public HintViewFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HintViewFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HintViewFramelayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 设置内容视图
     */
    public void setMainContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * 内容视图
     *
     * @return
     */
    public View getContentView() {
        return this.mContentView;
    }

    /**
     * 获得空页面的视图
     *
     * @return
     */
    public View getEmptyView() {
        return this.mEmptyView;
    }

    /**
     * 设置错误页面的视图
     */
    public void setErrorView(View mErrorView) {
        this.mErrorView = mErrorView;
    }

    /**
     * 初始化framelayout的布局
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) { //定义视图的时候传入内容视图
            // The XML child stays attached with the params it was inflated with, so no title bar
            // margin is applied to it here.
            mContentView = getChildAt(0);
        }
    }

    private void init() {
        this.createHintView();
        // Reads the default bar height after the placeholders exist; both happen before any XML
        // children are added.
        mActionBarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_48);
    }

    /**
     * 实例化
     */
    private void createHintView() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        this.mLoadingView = new MainLoadingView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mLoadingView.setLayoutParams(params);
        // A clickable loading view consumes touches, so the content left attached underneath
        // cannot be tapped while loading.
        mLoadingView.setClickable(true);
        // Inflating with this as root but without attaching gives the views FrameLayout params
        // from their XML while keeping them out of the child list, so getChildCount in
        // onFinishInflate counts only declared children.
        mEmptyView = inflater.inflate(R.layout.layout_empty, this, false);
        mErrorView = inflater.inflate(R.layout.layout_error_view, this, false);
    }

    /**
     * 产生views
     *
     * @param height
     * @return
     */
    protected LayoutParams generateLayoutParams(int height, int gravity) { //动态生成参数
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        return params;
    }

    /**
     * Detaches the view from whatever ViewGroup holds it, not only this one; null or unattached
     * views are ignored, so the show methods may call it on views that are not shown.
     */
    public void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 自动生成参数
     *
     * @return
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 添加
     *
     * @param view
     */
    private void addViewInternal(View view) {
        // Detaching first matters because addView throws IllegalStateException for a child that
        // already has a parent.
        removeFromParent(view);

            LayoutParams params;
            if (view.getLayoutParams() == null) {
                params = generateDefaultLayoutParams();
            } else {
                // The cast holds for views inflated against this layout or added earlier through
                // this method.
                params = (LayoutParams) view.getLayoutParams();
            }
            // The margin is only set here, never cleared, so a view keeps it until changeViewSize
            // rewrites its params.
            if (isShowActionbar() && !isActionBarOverlay) {
                params.topMargin = mActionBarHeight;
            }
            // Appended as the last child, so it draws above earlier children, the title bar
            // included, until the bar is brought to front again.
            addView(view, params);
    }

    /**
     * 显示空页面
     *
     * @param listener
     */
    public void showEmptyView(final View.OnClickListener listener) {
        removeFromParent(mErrorView);
        removeFromParent(mLoadingView);
        removeFromParent(mContentView);
        addViewInternal(mEmptyView);
        // Restores visibility in case showContentWithoutEmpty hid it while it stayed attached.
        mEmptyView.setVisibility(View.VISIBLE);
        // The listener must be non-null, because the wrapper calls it unchecked when the empty
        // view is clicked.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

    }

    /**
     * 重载 可以设置图片
     *
     * @param icon
     * @param hint
     * @param listener
     */
    public void showEmptyView(int icon, String hint, final View.OnClickListener listener) {
        showEmptyView(listener);

        // An icon of 0 or less keeps the image from the layout; findViewById searches this
        // layout's tree, which now holds the empty view.
        if (icon > 0) {
            ImageView imageView = (ImageView) findViewById(R.id.iv_empty_img);
            imageView.setImageResource(icon);
        }
        TextView view = (TextView) findViewById(R.id.tv_empty_hint);
        // Text set here stays on the shared empty view, so a later call without a hint still shows
        // the last one.
        if (hint != null) {
            view.setText(hint);
        }
    }

    /**
     * 重载 可以设置提示文字
     *
     * @param hint
     * @param listener
     */
    public void showEmptyView(String hint, final View.OnClickListener listener) {
        showEmptyView(listener);

        TextView view = (TextView) findViewById(R.id.tv_empty_hint);
        if (hint != null) {
            view.setText(hint);
        }
    }

    /**
     * 设置主界面view
     *
     * @param mContentView
     */
    public void setContentView(View mContentView) {
        this.mContentView = mContentView;
        // The previous content view is not detached here.
        addViewInternal(mContentView);
    }


    /**
     * 显示加载视图
     */
    @Override
    public void showLoadingView() {
        removeFromParent(mErrorView);
        removeFromParent(mEmptyView);
        // The content view stays attached beneath the loading view.
        addViewInternal(mLoadingView);
        lastShowTime = SystemClock.uptimeMillis();
    }

    /**
     * 隐藏
     */
    public void hideLoadingView() {
        // Keeps the loading view up a little longer when it was only just shown: hidden 300 ms
        // after showing, removal waits 500 ms more, landing at 800 ms; hidden at 1200 ms, it is
        // removed at once. The delayed removal runs even if showLoadingView was called again in
        // between.
        if ((SystemClock.uptimeMillis() - lastShowTime) >= 1000) {
            removeFromParent(mLoadingView);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeFromParent(mLoadingView);
                }
            }, 500);

        }
    }

    @Override
    public void showErrorView(View.OnClickListener listener) {
        removeFromParent(mEmptyView);
        removeFromParent(mLoadingView);
        // Unlike showEmptyView, the content view stays attached behind the error view.
        addViewInternal(mErrorView);

        mErrorView.setOnClickListener(listener);
    }

    /**
     * 隐藏空白页面，
     */
    public void showContentWithoutEmpty() {

        if (this.mEmptyView != null) {
            // Hides rather than detaches; a later showEmptyView makes it visible again.
            mEmptyView.setVisibility(View.GONE);
        }
        // Needs a content view, from XML or setContentView, before it is called.
        this.getContentView().setVisibility(VISIBLE);
        removeFromParent(mErrorView);
        removeFromParent(mLoadingView);
    }


    @Override
    public void showContent() {
        removeFromParent(mEmptyView);
        removeFromParent(mErrorView);
        removeFromParent(mLoadingView);
        // Re-adding puts the content view last, above the title bar.
        addViewInternal(mContentView);
    }

    public int getActionBarHeight() {
        return mActionBarHeight;
    }

    public void setActionBarHeight(int actionBarHeight) {
        mActionBarHeight = actionBarHeight;
    }

    protected LayoutParams generateLayoutParams(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        return params;
    }

    protected LayoutParams generateLayoutParamsWithMargin(int topMargin, int bottomMargin, int gravity) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        params.gravity = gravity;
        return params;
    }


    public ActionbarFrameLayout getActionBar() {
        // Creates, attaches and shows the bar as a side effect, so calling it alone turns the
        // title bar on.
        showActionbar();
        return mActionbarView;
    }

    /**
     * 是否显示actionBar
     *
     * @return
     */
    public boolean isShowActionbar() {
        return mActionbarView != null && mActionbarView.getVisibility() == View.VISIBLE && mActionbarView.getParent() != null;
    }

    /**
     * 设置布局
     *
     * @param id
     */
    public void setContentView(int id) {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        setContentView(inflater.inflate(id, this, false));
    }


    /**
     * 隐藏标题栏
     */
    public void hideActionBar() {
        // Hides the bar only when it is this layout's visible child, yet always resets the other
        // views' top margin to 0.
        if (mActionbarView != null && mActionbarView.getParent() == this && mActionbarView.getVisibility() == VISIBLE) {
            mActionbarView.setVisibility(GONE);
        }
        changeAllViewSize(true);
    }

    /**
     * 展示标题栏
     */
    public void showActionbar() {
        ensureActionbarView();
        if (mActionbarView.getVisibility() == GONE) {
            mActionbarView.setVisibility(VISIBLE);
        }

        // In non-overlay mode this gives attached views a top margin equal to the bar height.
        changeAllViewSize(isActionBarOverlay);
        // Needed because views added later draw over the bar, which was inserted at index 0.
        bringChildToFront(mActionbarView);
    }

    /**
     * 改变全部界面的大小
     *
     * @param b
     */
    private void changeAllViewSize(boolean b) {
        // The error view is not included, so its margin is set only when addViewInternal adds it.
        changeViewSize(mContentView,b);
        changeViewSize(mEmptyView,b);
        changeViewSize(mLoadingView,b);
    }

    /**
     * Set to true by setActionBarOverlay; nothing in this class sets it back to false.
     */
    boolean isActionBarOverlay;

    /**
     * 设置actionbar覆盖
     */
    public void setActionBarOverlay() {
        isActionBarOverlay = true;
        showActionbar();


    }

    /**
     * Replaces the params outright with MATCH_PARENT both ways, dropping any gravity, bottom
     * margin or the offset from changEmptyViewTop; the parameter shadows the field of the same
     * name.
     */
    public void changeViewSize(View contentView,boolean isActionBarOverlay) {
        if (contentView == null || contentView.getParent() == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (isActionBarOverlay) {
            params.topMargin = 0;
        } else {
            params.topMargin = mActionBarHeight;
        }
        contentView.setLayoutParams(params);
    }

    /**
     * 创建actionbar
     */
    private void ensureActionbarView() {
        // Inserted at index 0 with only a height and no gravity, so FrameLayout places it at the
        // top-left.
        if (mActionbarView == null) {
            mActionbarView = new ActionbarFrameLayout(getContext());

            LayoutParams params = generateLayoutParams(mActionBarHeight);
            this.addView(mActionbarView, 0, params);

        }

        // Re-attaches a bar that was created earlier but later detached, using the current bar
        // height.
        if (mActionbarView != null && mActionbarView.getParent() == null) {
            LayoutParams params = generateLayoutParams(mActionBarHeight);
            this.addView(mActionbarView, 0, params);

        }
    }


    public void bringActionBarToFront() {
        bringChildToFront(mActionbarView);
    }

    /**
     * 把空页面的顶部移到指定视图的下方
     *
     * @param belowView
     */

    public void changEmptyViewTop(final View belowView) {
        {
            // Posting defers the read until the next frame, after belowView has been laid out.
            // Example: bar height 144 px and belowView bottom 300 px give a top margin of 444, or
            // 300 in overlay mode; getBottom is measured from belowView's own parent.
            this.mEmptyView.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    int bottom = belowView.getBottom();
                    LayoutParams layoutParams = (LayoutParams) mEmptyView.getLayoutParams();
                    if (isShowActionbar() && !isActionBarOverlay) {
                        layoutParams.topMargin = mActionBarHeight + bottom;
                    } else {
                        layoutParams.topMargin = bottom;
                    }
                    mEmptyView.setLayoutParams(layoutParams);

                }
            });
        }
    }

}
