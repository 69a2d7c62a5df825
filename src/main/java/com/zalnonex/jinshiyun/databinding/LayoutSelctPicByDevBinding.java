/*
 * Binds the device picture-selection layout: a LinearLayout root, a cancel control typed as plain
 * View, and a RecyclerView listing devices. inflate delegates to bind, which requires both
 * children and fails with a NullPointerException naming the first one missing.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutSelctPicByDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the lookup accepts whatever widget carries album_pop_cancel.
   */
  @NonNull
  public final View albumPopCancel;

  @NonNull
  public final RecyclerView allDeviceList;

  private LayoutSelctPicByDevBinding(@NonNull LinearLayout rootView, @NonNull View albumPopCancel,
      @NonNull RecyclerView allDeviceList) {
    this.rootView = rootView;
    this.albumPopCancel = albumPopCancel;
    this.allDeviceList = allDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelctPicByDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelctPicByDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view and uses parent only for layout params. addView
    // attaches it when requested, so parent must not be null then.
    View root = inflater.inflate(R.layout.layout_selct_pic_by_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelctPicByDevBinding bind(@NonNull View rootView) {
    int id;
    // album_pop_cancel is checked before all_device_list. If both are missing, the error names
    // album_pop_cancel, since id still holds it when the block is left.
    missingId: {
      id = R.id.album_pop_cancel;
      View albumPopCancel = rootView.findViewById(id);
      if (albumPopCancel == null) {
        break missingId;
      }

      id = R.id.all_device_list;
      RecyclerView allDeviceList = rootView.findViewById(id);
      if (allDeviceList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new LayoutSelctPicByDevBinding((LinearLayout) rootView, albumPopCancel, allDeviceList);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
