/*
 * Binds item_common_sheet, whose root is a LinearLayout, exposing its title text and a plain View
 * named tvLine as fields. inflate builds the tree without attaching, optionally adds it to a
 * parent, and hands the root to bind for the ID lookups.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Interface implementation for binding item_common_sheet layout
 * Provides view binding functionality for common sheet items
 */
public final class ItemCommonSheetBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView itemTitle;
    public final View tvLine;

    private ItemCommonSheetBinding(LinearLayout rootView, TextView itemTitle, View tvLine) {
        this.rootView = rootView;
        this.itemTitle = itemTitle;
        this.tvLine = tvLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCommonSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCommonSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_sheet, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Root must be a LinearLayout here, unlike the ConstraintLayout roots of the other item
     * bindings; any other root type fails the cast after both lookups succeed.
     */
    public static ItemCommonSheetBinding bind(View view) {
        int id = R.id.item_title;
        TextView itemTitle = view.findViewById(id);
        if (itemTitle != null) {
            id = R.id.tvLine;
            View tvLine = view.findViewById(id);
            if (tvLine != null) {
                return new ItemCommonSheetBinding((LinearLayout) view, itemTitle, tvLine);
            }
        }
        // The message names the ID of the first child not found, because id is updated before each
        // lookup.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
