/*
 * Binds the playback date selector: a ConstraintLayout root, left and right ImageViews, and a date
 * TextView. bind does not find clPlayBackDate by id; it assigns the root view itself, so that
 * field and getRoot are the same object. The three children are looked up in order, and the first
 * missing one aborts binding with its resource name.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutSelectDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, as assigned in bind.
   */
  @NonNull
  public final ConstraintLayout clPlayBackDate;

  @NonNull
  public final ImageView ivPlayBackLeft;

  @NonNull
  public final ImageView ivPlayBackRight;

  @NonNull
  public final TextView tvPlayBackDate;

  private LayoutSelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayBackDate, @NonNull ImageView ivPlayBackLeft,
      @NonNull ImageView ivPlayBackRight, @NonNull TextView tvPlayBackDate) {
    this.rootView = rootView;
    this.clPlayBackDate = clPlayBackDate;
    this.ivPlayBackLeft = ivPlayBackLeft;
    this.ivPlayBackRight = ivPlayBackRight;
    this.tvPlayBackDate = tvPlayBackDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The explicit addView attaches the view, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child id is present. id is still unassigned at this
      // point, but this step cannot break out of the block.
      ConstraintLayout clPlayBackDate = (ConstraintLayout) rootView;

      // The order is iv_play_back_left, iv_play_back_right, then tv_play_back_date. For example,
      // if only the date text is missing, both image lookups pass and the message names
      // tv_play_back_date.
      id = R.id.iv_play_back_left;
      ImageView ivPlayBackLeft = rootView.findViewById(id);
      if (ivPlayBackLeft == null) {
        break missingId;
      }

      id = R.id.iv_play_back_right;
      ImageView ivPlayBackRight = rootView.findViewById(id);
      if (ivPlayBackRight == null) {
        break missingId;
      }

      id = R.id.tv_play_back_date;
      TextView tvPlayBackDate = rootView.findViewById(id);
      if (tvPlayBackDate == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, directly as the root and again through
      // clPlayBackDate.
      return new LayoutSelectDateBinding((ConstraintLayout) rootView, clPlayBackDate, ivPlayBackLeft,
          ivPlayBackRight, tvPlayBackDate);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
