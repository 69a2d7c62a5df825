/*
 * Wraps an inflated dialog_device_control_alarm tree so callers get its LinearLayout root and its
 * one RecyclerView as typed fields. inflate builds the tree and hands it to bind, which looks the
 * list up once and throws if it is absent.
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

/**
 * View binding for dialog_device_control_alarm: the expandable option list of the alarm bottom
 * sheets.
 */
public final class DialogDeviceControlAlarmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceControlAlarm;

  private DialogDeviceControlAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeviceControlAlarm) {
    this.rootView = rootView;
    this.rvDeviceControlAlarm = rvDeviceControlAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceControlAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceControlAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent supply layout params, and the
    // returned view stays the layout's own root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_device_control_alarm, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceControlAlarmBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the searched id, so the code
    // after it can name the missing view.
    missingId: {
      id = R.id.rv_device_control_alarm;
      RecyclerView rvDeviceControlAlarm = rootView.findViewById(id);
      if (rvDeviceControlAlarm == null) {
        break missingId;
      }

      return new DialogDeviceControlAlarmBinding((LinearLayout) rootView, rvDeviceControlAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
