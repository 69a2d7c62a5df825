/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns out to be mainly
 * horizontal, so a horizontally scrolling child keeps it. The down event records the start point
 * and clears the flag. A move that goes past the touch slop horizontally, and further horizontally
 * than vertically, sets the flag and returns false for the rest of that gesture. Other moves fall
 * through to the normal refresh interception.
 */
package com.zalnonex.jinshiyun.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float startX;    // ACTION_DOWN时的X坐标
    private float startY;    // ACTION_DOWN时的Y坐标
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, it is never handed back to the
                // pull-to-refresh handling before the next down.
                if (mIsVpDragger) {
                    return false;
                }

                float endY = event.getY();
                float distanceX = Math.abs(event.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
