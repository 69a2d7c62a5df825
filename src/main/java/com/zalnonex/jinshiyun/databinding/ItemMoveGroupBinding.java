/*
 * Wraps the item_move_group layout, a ConstraintLayout root, in ten typed fields: a grey top View,
 * a show frame and image, device and select images, a LinearLayoutCompat content area, a
 * ConstraintLayout title bar and three labels. Its lookup set matches ItemMainGroupBinding's
 * except that ivSelect stands where that class has ivDrag, so this layout must declare ivSelect
 * itself. Inflation flows into bind, which resolves the IDs in order and builds the holder or
 * throws on the first gap.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ItemMoveGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTopGrey;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ItemMoveGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTopGrey,
      @NonNull FrameLayout flShow, @NonNull ImageView ivDevice, @NonNull ImageView ivSelect,
      @NonNull ImageView ivShow, @NonNull LinearLayoutCompat llContent,
      @NonNull ConstraintLayout llTitle, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgTopGrey = bgTopGrey;
    this.flShow = flShow;
    this.ivDevice = ivDevice;
    this.ivSelect = ivSelect;
    this.ivShow = ivShow;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params. Attaching follows through addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_move_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoveGroupBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // If every view is present except ivSelect, the block breaks after three successful lookups
    // and id equals R.id.ivSelect, so the exception names that entry; later IDs are not checked.
    missingId: {
      id = R.id.bgTopGrey;
      View bgTopGrey = rootView.findViewById(id);
      if (bgTopGrey == null) {
        break missingId;
      }

      id = R.id.flShow;
      FrameLayout flShow = rootView.findViewById(id);
      if (flShow == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivShow;
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemMoveGroupBinding((ConstraintLayout) rootView, bgTopGrey, flShow, ivDevice,
          ivSelect, ivShow, llContent, llTitle, tvName, tvNum, tvTitle);
    }
    // A missing view ends in a NullPointerException instead of a null return, so every field of a
    // returned binding is non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
