// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: a popup is a full-window view laid over the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * show() adds this view over the whole window of the popup's activity, with the content in a
 * container placed by the popup kind (centre, bottom, next to a view). onCreate() runs once, on the
 * first show, after the content is inflated and attached; onShow() after every show; onDismiss()
 * after the popup has been removed. The popup is its own LifecycleOwner: RESUMED while shown,
 * CREATED after dismiss, DESTROYED when its activity is destroyed.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout of a popup that lays itself out (plain BasePopupView subclasses). */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout of the content of a centre, bottom, attach or image viewer popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in pixels; 0 means no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The inflated content layout (null before the first show). */
    public View getPopupImplView() {
        return implView;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return this;
        if (contentContainer == null) {
            contentContainer = new ContentContainer(getContext());
            implView = createContentView(contentContainer);
            addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setBackgroundColor(shadowColor());
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
        placeContent(lp);
        contentContainer.setLayoutParams(lp);
        showing = true;
        requestFocus();
        if (!created) {
            created = true;
            watchHost(activity);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // onShow() runs at once, with no animation; XPopup calls it only after its show animation
        // has ended.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        // No dismiss animation in this stub: the popup leaves the window and onDismiss() runs at
        // once, while XPopup first plays its dismiss animation.
        doAfterDismiss();
    }

    /** Removes the popup from the window, then calls onDismiss(). */
    protected void doAfterDismiss() {
        removeFromWindow();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        onDismiss();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Builds the content inside the container and returns the content view. */
    protected View createContentView(ViewGroup container) {
        int layoutId = getInnerLayoutId() != 0 ? getInnerLayoutId() : getImplLayoutId();
        if (layoutId == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        container.addView(view);
        return view;
    }

    /** Where the content container sits in the window; centred here. */
    void placeContent(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    /** Colour laid over the activity behind the content. */
    int shadowColor() {
        return 0x80000000;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no content view took: outside the content it may close the popup. The popup
        // always keeps the touch, so nothing under it reacts while it is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && !insideContent(event)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean insideContent(MotionEvent event) {
        if (contentContainer == null) return false;
        Rect rect = new Rect();
        contentContainer.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private void removeFromWindow() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    private void watchHost(Activity activity) {
        if (!(activity instanceof LifecycleOwner)) return;
        final Lifecycle hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
        hostLifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                hostLifecycle.removeObserver(this);
                showing = false;
                removeFromWindow();
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        });
    }

    /** Holds the content and keeps it within getMaxWidth(). */
    private class ContentContainer extends FrameLayout {
        ContentContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int max = BasePopupView.this.getMaxWidth();
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || max < width)) width = max;
            if (mode != MeasureSpec.UNSPECIFIED || max > 0) {
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                boolean fill = child != null && child.getLayoutParams() != null
                        && child.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
