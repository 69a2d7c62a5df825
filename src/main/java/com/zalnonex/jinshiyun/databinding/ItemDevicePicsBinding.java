/*
 * Binds item_device_pics, exposing a RoundedImageView from the app's own widget package, a date
 * label and a View at device_pic_divider. inflate creates the tree detached, optionally adds it to
 * the parent, then passes it to bind, which resolves the three children by ID in order.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.RoundedImageView;

/**
 * Item Device Pics Binding
 * View binding for device pics items
 */
public final class ItemDevicePicsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom RoundedImageView, so the layout must declare that class at this ID; a
     * different view type there fails the assignment at runtime.
     */
    public final RoundedImageView devicePic;
    public final TextView devicePicDate;
    public final View devicePicDivider;

    private ItemDevicePicsBinding(ConstraintLayout rootView, RoundedImageView devicePic, TextView devicePicDate, View devicePicDivider) {
        this.rootView = rootView;
        this.devicePic = devicePic;
        this.devicePicDate = devicePicDate;
        this.devicePicDivider = devicePicDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDevicePicsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDevicePicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_pics, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup happens only after the previous one succeeded, and the root cast to
     * ConstraintLayout happens last.
     */
    public static ItemDevicePicsBinding bind(View view) {
        int id = R.id.device_pic;
        RoundedImageView devicePic = view.findViewById(id);
        if (devicePic != null) {
            id = R.id.device_pic_date;
            TextView devicePicDate = view.findViewById(id);
            if (devicePicDate != null) {
                id = R.id.device_pic_divider;
                View devicePicDivider = view.findViewById(id);
                if (devicePicDivider != null) {
                    return new ItemDevicePicsBinding((ConstraintLayout) view, devicePic, devicePicDate, devicePicDivider);
                }
            }
        }
        // The thrown message names the resource of the first child that could not be found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
