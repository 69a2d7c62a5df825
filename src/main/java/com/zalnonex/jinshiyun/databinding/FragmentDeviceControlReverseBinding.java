/*
 * View binding for the fragment_device_control_reverse layout. It holds an ImageView, a
 * LinearLayoutCompat, a RecyclerView, a VISwitch and a ShapeTextView under a ConstraintLayout
 * root. inflate always inflates detached and attaches by hand, and bind resolves each of the five
 * views by id in field order before building the holder with its final fields. A missing view
 * stops bind with a NullPointerException naming that id, so callers either get every reference
 * non-null or no binding at all.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;
import com.zalnonex.jinshiyun.weiget.VISwitch;

public final class FragmentDeviceControlReverseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineUp;

  @NonNull
  public final LinearLayoutCompat llLocation;

  @NonNull
  public final RecyclerView rvDeviceControlTracking;

  /**
   * Typed as the app's VISwitch, so the view under R.id.tracking_status must be that class or a
   * subclass of it.
   */
  @NonNull
  public final VISwitch trackingStatus;

  @NonNull
  public final ShapeTextView tvLocationSetting;

  private FragmentDeviceControlReverseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLineUp, @NonNull LinearLayoutCompat llLocation,
      @NonNull RecyclerView rvDeviceControlTracking, @NonNull VISwitch trackingStatus,
      @NonNull ShapeTextView tvLocationSetting) {
    this.rootView = rootView;
    this.ivLineUp = ivLineUp;
    this.llLocation = llLocation;
    this.rvDeviceControlTracking = rvDeviceControlTracking;
    this.trackingStatus = trackingStatus;
    this.tvLocationSetting = tvLocationSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlReverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.fragment_device_control_reverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlReverseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order of the lookups decides which id is reported when several views are missing: only
    // the first absent one, checked from iv_line_up through tv_location_setting, reaches the
    // error.
    missingId: {
      id = R.id.iv_line_up;
      ImageView ivLineUp = rootView.findViewById(id);
      if (ivLineUp == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayoutCompat llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.rv_device_control_tracking;
      RecyclerView rvDeviceControlTracking = rootView.findViewById(id);
      if (rvDeviceControlTracking == null) {
        break missingId;
      }

      id = R.id.tracking_status;
      VISwitch trackingStatus = rootView.findViewById(id);
      if (trackingStatus == null) {
        break missingId;
      }

      id = R.id.tv_location_setting;
      ShapeTextView tvLocationSetting = rootView.findViewById(id);
      if (tvLocationSetting == null) {
        break missingId;
      }

      return new FragmentDeviceControlReverseBinding((ConstraintLayout) rootView, ivLineUp,
          llLocation, rvDeviceControlTracking, trackingStatus, tvLocationSetting);
    }
    // Resolves the numeric id to its resource name so the message shows the layout's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
