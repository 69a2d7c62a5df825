/*
 * Binds item_device_real_time, exposing an ImageView and a TextView as final fields. Callers
 * either inflate a fresh item, which ends in bind, or call bind directly on an already inflated
 * view of this layout, which then must have a ConstraintLayout root.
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
 * Item Device Real Time Binding
 * View binding for device real time items
 */
public final class ItemDeviceRealTimeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView deviceRealTimeControlIv;
    public final TextView deviceRealTimeControlTv;

    private ItemDeviceRealTimeBinding(ConstraintLayout rootView, ImageView deviceRealTimeControlIv, TextView deviceRealTimeControlTv) {
        this.rootView = rootView;
        this.deviceRealTimeControlIv = deviceRealTimeControlIv;
        this.deviceRealTimeControlTv = deviceRealTimeControlTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so layout_ attributes on the item's root are not turned into
     * layout params until it is added somewhere.
     */
    public static ItemDeviceRealTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeviceRealTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_real_time, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The image lookup comes first; only if it succeeds is the text view searched, and the root is
     * cast last.
     */
    public static ItemDeviceRealTimeBinding bind(View view) {
        int id = R.id.device_real_time_control_iv;
        ImageView deviceRealTimeControlIv = view.findViewById(id);
        if (deviceRealTimeControlIv != null) {
            id = R.id.device_real_time_control_tv;
            TextView deviceRealTimeControlTv = view.findViewById(id);
            if (deviceRealTimeControlTv != null) {
                return new ItemDeviceRealTimeBinding((ConstraintLayout) view, deviceRealTimeControlIv, deviceRealTimeControlTv);
            }
        }
        // id names whichever lookup missed, for example device_real_time_control_tv when only the
        // image exists.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
