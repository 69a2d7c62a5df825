/*
 * Binds item_device_action, holding its action icon, name label and time label. Every path into
 * the class goes through bind, which checks the three IDs in order and builds the binding only
 * when all are present, so the public fields are never null.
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
 * Item Device Action Binding
 * Views binding for device action items
 */
public final class ItemDeviceActionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivActionIcon;
    public final TextView tvActionName;
    public final TextView tvActionTime;

    /**
     * Private so that instances exist only after bind has verified each child.
     */
    private ItemDeviceActionBinding(ConstraintLayout rootView, ImageView ivActionIcon, TextView tvActionName, TextView tvActionTime) {
        this.rootView = rootView;
        this.ivActionIcon = ivActionIcon;
        this.tvActionName = tvActionName;
        this.tvActionTime = tvActionTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDeviceActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating detached and adding manually keeps the binding's root as the inflated item rather
     * than parent, while parent still supplies layout params for the item's root.
     */
    public static ItemDeviceActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_action, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemDeviceActionBinding bind(View view) {
        int id = R.id.iv_action_icon;
        ImageView ivActionIcon = view.findViewById(id);
        if (ivActionIcon != null) {
            id = R.id.tv_action_name;
            TextView tvActionName = view.findViewById(id);
            if (tvActionName != null) {
                id = R.id.tv_action_time;
                TextView tvActionTime = view.findViewById(id);
                if (tvActionTime != null) {
                    return new ItemDeviceActionBinding((ConstraintLayout) view, ivActionIcon, tvActionName, tvActionTime);
                }
            }
        }
        // For example, if the icon and name are found but the time label is not, id equals
        // R.id.tv_action_time and that name is reported.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
