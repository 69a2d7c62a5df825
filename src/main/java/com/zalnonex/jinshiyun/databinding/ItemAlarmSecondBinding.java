/*
 * Wraps the item_alarm_second layout so callers reach its image and text children through final
 * fields. Both inflate overloads end in bind, which finds each child by ID, stops at the first one
 * absent and casts the given view to the root type.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Interface implementation for binding item_alarm_second layout
 * Provides view binding functionality for alarm second items
 */
public final class ItemAlarmSecondBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivAlarmSecond;
    public final TextView tvAlarmSecond;

    private ItemAlarmSecondBinding(ConstraintLayout rootView, ImageView ivAlarmSecond, TextView tvAlarmSecond) {
        this.rootView = rootView;
        this.ivAlarmSecond = ivAlarmSecond;
        this.tvAlarmSecond = tvAlarmSecond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAlarmSecondBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, not parent,
     * as bind's cast needs; parent still supplies layout params and must be non-null when
     * attachToParent is true.
     */
    public static ItemAlarmSecondBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_alarm_second, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAlarmSecondBinding bind(View view) {
        int id = R.id.iv_alarm_second;
        ImageView ivAlarmSecond = view.findViewById(id);
        if (ivAlarmSecond != null) {
            id = R.id.tv_alarm_second;
            TextView tvAlarmSecond = view.findViewById(id);
            if (tvAlarmSecond != null) {
                return new ItemAlarmSecondBinding((ConstraintLayout) view, ivAlarmSecond, tvAlarmSecond);
            }
        }
        // id still holds the lookup that failed, so the message names the first missing child.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
