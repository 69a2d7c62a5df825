/*
 * Binds the device footer layout, exposing its ConstraintLayout root and one required
 * LinearLayout. Callers either inflate through the two overloads, which delegate to bind, or pass
 * an existing view straight to bind.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutMainDeviceFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMoveDevice;

  private LayoutMainDeviceFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMoveDevice) {
    this.rootView = rootView;
    this.llMoveDevice = llMoveDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainDeviceFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainDeviceFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the inflater uses parent only for layout params. When
    // attachToParent is true, the view is added by addView afterwards, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.layout_main_device_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainDeviceFootBinding bind(@NonNull View rootView) {
    int id;
    // If llMoveDevice is absent, control leaves the labeled block with id still holding
    // R.id.llMoveDevice. getResourceName then turns that id into the exception message.
    missingId: {
      id = R.id.llMoveDevice;
      LinearLayout llMoveDevice = rootView.findViewById(id);
      if (llMoveDevice == null) {
        break missingId;
      }
      // Reached only when the lookup succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutMainDeviceFootBinding((ConstraintLayout) rootView, llMoveDevice);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
