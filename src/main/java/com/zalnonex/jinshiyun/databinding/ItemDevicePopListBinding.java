/*
 * Binds item_device_pop_list, exposing its ImageView and TextView as final fields. Inflation
 * routes through bind, which finds both children by ID and casts the root to ConstraintLayout
 * before constructing the binding.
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
 * Item Device Pop List Binding
 * View binding for device pop list items
 */
public final class ItemDevicePopListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Both fields are set once in the private constructor and are non-null for any instance bind
     * returns.
     */
    public final ImageView ivSelectAll;
    public final TextView selectTitleAll;

    private ItemDevicePopListBinding(ConstraintLayout rootView, ImageView ivSelectAll, TextView selectTitleAll) {
        this.rootView = rootView;
        this.ivSelectAll = ivSelectAll;
        this.selectTitleAll = selectTitleAll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDevicePopListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView is called only when attachToParent is true, so parent may be null otherwise; the
     * inflated view, not parent, is what bind receives.
     */
    public static ItemDevicePopListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_pop_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemDevicePopListBinding bind(View view) {
        int id = R.id.iv_select_all;
        ImageView ivSelectAll = view.findViewById(id);
        if (ivSelectAll != null) {
            id = R.id.select_title_all;
            TextView selectTitleAll = view.findViewById(id);
            if (selectTitleAll != null) {
                return new ItemDevicePopListBinding((ConstraintLayout) view, ivSelectAll, selectTitleAll);
            }
        }
        // If iv_select_all is missing, select_title_all is never searched and the first ID is
        // reported.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
