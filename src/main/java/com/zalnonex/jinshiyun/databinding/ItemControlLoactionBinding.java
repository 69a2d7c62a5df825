/*
 * Binds item_control_loaction, whose only tracked child is a RecyclerView. With one child, bind
 * uses a single guard clause rather than nested checks, throwing before construction if the list
 * is absent.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Item Control Location Binding
 * View binding for control location items
 */
public final class ItemControlLoactionBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Never null on a built binding, as bind refuses to construct one without it.
     */
    public final RecyclerView itemRvLocation;

    private ItemControlLoactionBinding(ConstraintLayout rootView, RecyclerView itemRvLocation) {
        this.rootView = rootView;
        this.itemRvLocation = itemRvLocation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemControlLoactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null; the view is inflated detached so
     * the returned root is the layout itself.
     */
    public static ItemControlLoactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_control_loaction, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemControlLoactionBinding bind(View view) {
        int id = R.id.item_rv_location;
        RecyclerView itemRvLocation = view.findViewById(id);
        if (itemRvLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Casting happens only after the lookup succeeds, so a wrong root type surfaces as
        // ClassCastException rather than the missing-view error.
        return new ItemControlLoactionBinding((ConstraintLayout) view, itemRvLocation);
    }
}
