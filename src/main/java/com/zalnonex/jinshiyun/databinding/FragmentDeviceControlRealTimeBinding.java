/*
 * View binding for the fragment_device_control_real_time layout with a single required
 * RecyclerView. inflate creates the tree and bind checks that one view. The returned object's
 * rootView and rootFragmentView both point to the same root ConstraintLayout.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class FragmentDeviceControlRealTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceRealTimeControlRv;

  /**
   * Refers to the same view as rootView; bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout rootFragmentView;

  private FragmentDeviceControlRealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceRealTimeControlRv,
      @NonNull ConstraintLayout rootFragmentView) {
    this.rootView = rootView;
    this.deviceRealTimeControlRv = deviceRealTimeControlRv;
    this.rootFragmentView = rootFragmentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_control_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlRealTimeBinding bind(@NonNull View rootView) {
    // With only one required view, a direct null check takes the place of the labeled-block
    // pattern; the exception still names the missing id.
    RecyclerView deviceRealTimeControlRv = rootView.findViewById(R.id.device_real_time_control_rv);
    if (deviceRealTimeControlRv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.device_real_time_control_rv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is reused instead of looked up; if it is not a ConstraintLayout, the casts here
    // throw ClassCastException.
    ConstraintLayout rootFragmentView = (ConstraintLayout) rootView;

    return new FragmentDeviceControlRealTimeBinding((ConstraintLayout) rootView,
        deviceRealTimeControlRv, rootFragmentView);
  }
}
