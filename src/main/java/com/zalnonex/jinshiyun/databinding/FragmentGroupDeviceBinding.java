/*
 * Abstract data-binding base for the fragment_group_device layout, declaring its RecyclerView and
 * SwipeRefreshLayout fields. All the static inflate and bind overloads pass that layout id to
 * ViewDataBinding's inflateInternal or bind, which pick the binding object for the layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnonex.jinshiyun.R;

public abstract class FragmentGroupDeviceBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvDevice;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Subclasses supply the views they located; _localFieldCount is the number of observable
     * fields the subclass tracks.
     */
    protected FragmentGroupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvDevice
        , SwipeRefreshLayout swipeRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDevice = rvDevice;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentGroupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupDeviceBinding>inflateInternal(inflater, R.layout.fragment_group_device, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attach, so the root is returned detached.
        return ViewDataBinding.<FragmentGroupDeviceBinding>inflateInternal(inflater, R.layout.fragment_group_device, null, false, component);
    }

    public static FragmentGroupDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGroupDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.fragment_group_device; the layout
        // id tells the library which binding to create.
        return (FragmentGroupDeviceBinding)bind(component, view, R.layout.fragment_group_device);
    }
}
