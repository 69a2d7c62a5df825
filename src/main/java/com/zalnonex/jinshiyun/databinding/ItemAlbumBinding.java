/*
 * Holds direct references to the date label and nested RecyclerView of the item_album layout.
 * Inflation and binding follow one path: inflate builds the view tree detached, optionally adds it
 * to a parent, and bind resolves the two children in order before casting the root to
 * ConstraintLayout.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Interface implementation for binding item_album layout
 * Provides view binding functionality for album items
 */
public final class ItemAlbumBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView itemAlbumDate;
    public final RecyclerView itemAlbumRv;

    private ItemAlbumBinding(ConstraintLayout rootView, TextView itemAlbumDate, RecyclerView itemAlbumRv) {
        this.rootView = rootView;
        this.itemAlbumDate = itemAlbumDate;
        this.itemAlbumRv = itemAlbumRv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params until something
     * attaches it.
     */
    public static ItemAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * findViewById searches the given view and its descendants; the date label is resolved first,
     * then the list, and a ClassCastException follows if the root is not a ConstraintLayout.
     */
    public static ItemAlbumBinding bind(View view) {
        int id = R.id.item_album_date;
        TextView itemAlbumDate = view.findViewById(id);
        if (itemAlbumDate != null) {
            id = R.id.item_album_rv;
            RecyclerView itemAlbumRv = view.findViewById(id);
            if (itemAlbumRv != null) {
                return new ItemAlbumBinding((ConstraintLayout) view, itemAlbumDate, itemAlbumRv);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
