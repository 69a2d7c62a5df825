/*
 * Collects typed references to the seven views of the item_home_device_big layout, whose root is a
 * ShapeConstraintLayout: cloud and status images, name and status labels, a RoundedImageView, a
 * RecyclerView and a status LinearLayout. Callers get an instance from an inflate overload or by
 * passing an already inflated tree to bind. Every path ends in bind, which checks each ID in field
 * order and stops at the first absent one. The private constructor stores the found views in final
 * fields, so one instance maps one view tree for its whole life.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.RoundedImageView;
import com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout;

public final class ItemHomeDeviceBigBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView itemDeviceCloud;

  @NonNull
  public final TextView itemDeviceName;

  @NonNull
  public final RoundedImageView itemDevicePic;

  @NonNull
  public final RecyclerView itemDeviceRv;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  private ItemHomeDeviceBigBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView itemDeviceCloud, @NonNull TextView itemDeviceName,
      @NonNull RoundedImageView itemDevicePic, @NonNull RecyclerView itemDeviceRv,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.itemDeviceCloud = itemDeviceCloud;
    this.itemDeviceName = itemDeviceName;
    this.itemDevicePic = itemDevicePic;
    this.itemDeviceRv = itemDeviceRv;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Attaching is done only
    // by the explicit addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_home_device_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceBigBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing ID. For example,
    // if the first three views exist but item_device_rv does not, the block exits there and the
    // message names item_device_rv, never a later missing view.
    missingId: {
      id = R.id.item_device_cloud;
      ImageView itemDeviceCloud = rootView.findViewById(id);
      if (itemDeviceCloud == null) {
        break missingId;
      }

      id = R.id.item_device_name;
      TextView itemDeviceName = rootView.findViewById(id);
      if (itemDeviceName == null) {
        break missingId;
      }

      id = R.id.item_device_pic;
      RoundedImageView itemDevicePic = rootView.findViewById(id);
      if (itemDevicePic == null) {
        break missingId;
      }

      id = R.id.item_device_rv;
      RecyclerView itemDeviceRv = rootView.findViewById(id);
      if (itemDeviceRv == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast fails if the layout root
      // is not a ShapeConstraintLayout.
      return new ItemHomeDeviceBigBinding((ShapeConstraintLayout) rootView, itemDeviceCloud,
          itemDeviceName, itemDevicePic, itemDeviceRv, ivStatus, llStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
