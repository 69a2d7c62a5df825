/*
 * Binds the item_main_group layout, rooted in a ConstraintLayout, to ten typed fields: a grey top
 * View, a show frame with its image, device and drag images, a LinearLayoutCompat content area, a
 * ConstraintLayout title bar and three text labels. Both inflate overloads end in bind. bind looks
 * up the ten IDs one after another, using a single id variable that records the current lookup,
 * and either constructs the holder or throws naming the missing ID. All fields are final and
 * assigned only in the private constructor.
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

public final class ItemMainGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTopGrey;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDrag;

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

  private ItemMainGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTopGrey,
      @NonNull FrameLayout flShow, @NonNull ImageView ivDevice, @NonNull ImageView ivDrag,
      @NonNull ImageView ivShow, @NonNull LinearLayoutCompat llContent,
      @NonNull ConstraintLayout llTitle, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgTopGrey = bgTopGrey;
    this.flShow = flShow;
    this.ivDevice = ivDevice;
    this.ivDrag = ivDrag;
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
  public static ItemMainGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root, so whoever attaches it
    // later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root is added after inflation but before
    // bind, so if bind then throws, the incomplete row stays in the parent.
    View root = inflater.inflate(R.layout.item_main_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainGroupBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // The check order matches the field order. With bgTopGrey and flShow present but ivDevice
    // absent, the block breaks at the third lookup and the exception names ivDevice, even if later
    // IDs are also missing.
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

      id = R.id.ivDrag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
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

      // The root cast assumes a ConstraintLayout. llTitle is also a ConstraintLayout but is a
      // separate view found by its own ID.
      return new ItemMainGroupBinding((ConstraintLayout) rootView, bgTopGrey, flShow, ivDevice,
          ivDrag, ivShow, llContent, llTitle, tvName, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
