package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * View binding for R.layout.activity_device_pic, holding references to its views.
 */
public final class ActivityDevicePicBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView devicePics;

  private ActivityDevicePicBinding(ConstraintLayout rootView, RecyclerView devicePics) {
    this.rootView = rootView;
    this.devicePics = devicePics;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ActivityDevicePicBinding without a parent.
   */
  public static ActivityDevicePicBinding inflate(LayoutInflater inflater) {
    return ActivityDevicePicBinding.inflate(inflater, null, false);
  }

  /**
   * Inflates a ActivityDevicePicBinding using
   * LayoutInflater.inflate(R.layout.activity_device_pic, parent, false) and adds the root
   * to the parent when attachedToParent is set.
   */
  public static ActivityDevicePicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachedToParent) {
    // The root is always inflated detached and only added afterwards, so the layout params come
    // from parent even when attachedToParent is false.
    View root = inflater.inflate(R.layout.activity_device_pic, parent, false);
    if (attachedToParent) {
      // A null parent with attachedToParent set throws here.
      parent.addView(root);
    }
    return ActivityDevicePicBinding.bind(root);
  }

  /**
   * Binds the given root view into a ActivityDevicePicBinding.
   *
   * @throws NullPointerException if a required view is missing.
   */
  public static ActivityDevicePicBinding bind(View rootView) {
    // The only required child; if the layout drops or renames device_pics, bind fails at runtime
    // rather than at compile time.
    RecyclerView devicePics = rootView.findViewById(R.id.device_pics);
    if (devicePics == null) {
      String missingId = 
          rootView.getResources().getResourceName(R.id.device_pics);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ActivityDevicePicBinding((ConstraintLayout) rootView, devicePics);
  }
}
