/*
 * Binds the item_album_pic_video layout, exposing a main image, edit and play icons and a time
 * label as final fields. The constructor is private and only bind calls it, after the inflate
 * overloads build the tree, so every instance has all four children resolved.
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
 * Interface implementation for binding item_album_pic_video layout
 * Provides view binding functionality for album picture/video items
 */
public final class ItemAlbumPicVideoBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * All four fields are non-null for any instance, because bind throws before construction when
     * any lookup misses.
     */
    public final ImageView ivAlbumPicVideo;
    public final ImageView ivAlbumPicVideoEdit;
    public final ImageView ivAlbumPicVideoPlay;
    public final TextView tvAlbumPicVideoTime;

    private ItemAlbumPicVideoBinding(ConstraintLayout rootView, ImageView ivAlbumPicVideo, ImageView ivAlbumPicVideoEdit,
                                     ImageView ivAlbumPicVideoPlay, TextView tvAlbumPicVideoTime) {
        this.rootView = rootView;
        this.ivAlbumPicVideo = ivAlbumPicVideo;
        this.ivAlbumPicVideoEdit = ivAlbumPicVideoEdit;
        this.ivAlbumPicVideoPlay = ivAlbumPicVideoPlay;
        this.tvAlbumPicVideoTime = tvAlbumPicVideoTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemAlbumPicVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached and then added with addView, so the binding root stays the
     * inflated view even when attachToParent is true; passing true with a null parent throws at
     * addView.
     */
    public static ItemAlbumPicVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_pic_video, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in a fixed order: picture, edit, play, time; each nested check only runs once
     * the previous child was found.
     */
    public static ItemAlbumPicVideoBinding bind(View view) {
        int id = R.id.iv_album_pic_video;
        ImageView ivAlbumPicVideo = view.findViewById(id);
        if (ivAlbumPicVideo != null) {
            id = R.id.iv_album_pic_video_edit;
            ImageView ivAlbumPicVideoEdit = view.findViewById(id);
            if (ivAlbumPicVideoEdit != null) {
                id = R.id.iv_album_pic_video_play;
                ImageView ivAlbumPicVideoPlay = view.findViewById(id);
                if (ivAlbumPicVideoPlay != null) {
                    id = R.id.tv_album_pic_video_time;
                    TextView tvAlbumPicVideoTime = view.findViewById(id);
                    if (tvAlbumPicVideoTime != null) {
                        return new ItemAlbumPicVideoBinding((ConstraintLayout) view, ivAlbumPicVideo, ivAlbumPicVideoEdit,
                                ivAlbumPicVideoPlay, tvAlbumPicVideoTime);
                    }
                }
            }
        }
        // Reached only on a miss; for example, if the edit icon is absent, id was last set to
        // iv_album_pic_video_edit and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
