/*
 * Binds item_control_sub_loaction, giving callers the add icon and location name label as final
 * fields. The public entry points are the two inflate overloads and bind; inflation always ends in
 * bind, which performs the ID lookups and throws if either view is missing.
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
 * Item Control Sub Location Binding
 * View binding for control sub location items
 */
public final class ItemControlSubLoactionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icLocationAdd;
    public final TextView tvLocationName;

    private ItemControlSubLoactionBinding(ConstraintLayout rootView, ImageView icLocationAdd, TextView tvLocationName) {
        this.rootView = rootView;
        this.icLocationAdd = icLocationAdd;
        this.tvLocationName = tvLocationName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; the caller is responsible for
     * adding getRoot() to a hierarchy.
     */
    public static ItemControlSubLoactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemControlSubLoactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_control_sub_loaction, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * icLocationAdd is resolved before tvLocationName, so when both are missing only
     * ic_location_add is reported.
     */
    public static ItemControlSubLoactionBinding bind(View view) {
        int id = R.id.ic_location_add;
        ImageView icLocationAdd = view.findViewById(id);
        if (icLocationAdd != null) {
            id = R.id.tv_location_name;
            TextView tvLocationName = view.findViewById(id);
            if (tvLocationName != null) {
                return new ItemControlSubLoactionBinding((ConstraintLayout) view, icLocationAdd, tvLocationName);
            }
        }
        // getResourceName turns the numeric ID back into its package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
