/*
 * Binds fragment_check_pic_video, whose root SwipeRefreshLayout wraps a RecyclerView and a bottom
 * bar of delete, save, share and select-all controls. inflate builds the tree, optionally adds it
 * to the parent, and hands the root to bind. bind looks up the six child views by id in order,
 * stopping at the first absent one and throwing with its resource name. The swipeRefreshLayout
 * field is not looked up: it is the root itself, so it and getRoot() return the same object.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public final class FragmentCheckPicVideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ShapeTextView albumBottomDelete;

  @NonNull
  public final ConstraintLayout albumBottomLayout;

  @NonNull
  public final ShapeTextView albumBottomSave;

  @NonNull
  public final TextView albumBottomSelectAll;

  @NonNull
  public final ShapeTextView albumBottomShare;

  @NonNull
  public final RecyclerView rvCheckPicVideo;

  /**
   * Holds the same object as rootView, exposed under the layout's id-derived name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCheckPicVideoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ShapeTextView albumBottomDelete, @NonNull ConstraintLayout albumBottomLayout,
      @NonNull ShapeTextView albumBottomSave, @NonNull TextView albumBottomSelectAll,
      @NonNull ShapeTextView albumBottomShare, @NonNull RecyclerView rvCheckPicVideo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.albumBottomDelete = albumBottomDelete;
    this.albumBottomLayout = albumBottomLayout;
    this.albumBottomSave = albumBottomSave;
    this.albumBottomSelectAll = albumBottomSelectAll;
    this.albumBottomShare = albumBottomShare;
    this.rvCheckPicVideo = rvCheckPicVideo;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the SwipeRefreshLayout root; with
    // attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_check_pic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckPicVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a jump: each null lookup breaks out with id still naming the
    // view being sought. For example, if rv_check_pic_video is the only view missing, the five
    // bottom-bar lookups succeed and the message names rv_check_pic_video.
    missingId: {
      id = R.id.album_bottom_delete;
      ShapeTextView albumBottomDelete = rootView.findViewById(id);
      if (albumBottomDelete == null) {
        break missingId;
      }

      id = R.id.album_bottom_layout;
      // The bottom-bar buttons are looked up from the root, not from albumBottomLayout, so the
      // binding does not depend on their nesting.
      ConstraintLayout albumBottomLayout = rootView.findViewById(id);
      if (albumBottomLayout == null) {
        break missingId;
      }

      id = R.id.album_bottom_save;
      ShapeTextView albumBottomSave = rootView.findViewById(id);
      if (albumBottomSave == null) {
        break missingId;
      }

      id = R.id.album_bottom_select_all;
      TextView albumBottomSelectAll = rootView.findViewById(id);
      if (albumBottomSelectAll == null) {
        break missingId;
      }

      id = R.id.album_bottom_share;
      ShapeTextView albumBottomShare = rootView.findViewById(id);
      if (albumBottomShare == null) {
        break missingId;
      }

      id = R.id.rv_check_pic_video;
      RecyclerView rvCheckPicVideo = rootView.findViewById(id);
      if (rvCheckPicVideo == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so a layout whose root is another type throws
      // ClassCastException here, after all six children were found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentCheckPicVideoBinding((SwipeRefreshLayout) rootView, albumBottomDelete,
          albumBottomLayout, albumBottomSave, albumBottomSelectAll, albumBottomShare,
          rvCheckPicVideo, swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name of the id left set by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
