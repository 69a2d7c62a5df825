/*
 * Wraps an inflated dialog_device_control_pan_tilt tree in typed references to ten child views
 * plus the LinearLayout root. inflate creates the tree and passes it to bind, which resolves the
 * children one by one with findViewById. bind builds the binding only when every child was found.
 * The references are final and fixed at construction, so a newly inflated tree needs a new
 * binding.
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
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.VISwitch;
import com.zalnonex.jinshiyun.weiget.VistaPtzView;

/**
 * View binding for dialog_device_control_pan_tilt: image mirror/flip switches, pan-tilt reverse
 * switches, the PTZ pad, the preset links and the manual alarm button.
 */
public final class DialogDeviceControlPanTiltBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout, and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddFrequently;

  @NonNull
  public final ImageView ivMonitorHint;

  @NonNull
  public final ImageView ivPanTiltHint;

  @NonNull
  public final ImageView ivWarn;

  /**
   * Assigned from a generic findViewById, so the layout must declare a VistaPtzView (or subclass)
   * at ptz_view or bind fails with ClassCastException.
   */
  @NonNull
  public final VistaPtzView ptzView;

  /**
   * The four switches share one type, so only their ids tell them apart.
   */
  @NonNull
  public final VISwitch swMonitorLeftRight;

  @NonNull
  public final VISwitch swMonitorTopDown;

  @NonNull
  public final VISwitch swPanTiltLeftRight;

  @NonNull
  public final VISwitch swPanTiltTopDown;

  @NonNull
  public final TextView tvFrequently;

  /**
   * Private, so instances come only from bind, which has checked every argument for null.
   */
  private DialogDeviceControlPanTiltBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddFrequently,
      @NonNull ImageView ivMonitorHint,
      @NonNull ImageView ivPanTiltHint,
      @NonNull ImageView ivWarn,
      @NonNull VistaPtzView ptzView,
      @NonNull VISwitch swMonitorLeftRight,
      @NonNull VISwitch swMonitorTopDown,
      @NonNull VISwitch swPanTiltLeftRight,
      @NonNull VISwitch swPanTiltTopDown,
      @NonNull TextView tvFrequently) {
    this.rootView = rootView;
    this.ivAddFrequently = ivAddFrequently;
    this.ivMonitorHint = ivMonitorHint;
    this.ivPanTiltHint = ivPanTiltHint;
    this.ivWarn = ivWarn;
    this.ptzView = ptzView;
    this.swMonitorLeftRight = swMonitorLeftRight;
    this.swMonitorTopDown = swMonitorTopDown;
    this.swPanTiltLeftRight = swPanTiltLeftRight;
    this.swPanTiltTopDown = swPanTiltTopDown;
    this.tvFrequently = tvFrequently;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceControlPanTiltBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceControlPanTiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; attaching happens below, so the returned view is
    // always the layout's root.
    View root = inflater.inflate(R.layout.dialog_device_control_pan_tilt, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceControlPanTiltBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order. The first null breaks out with id left at that view's id,
    // so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.iv_add_frequently;
      ImageView ivAddFrequently = rootView.findViewById(id);
      if (ivAddFrequently == null) {
        break missingId;
      }

      id = R.id.iv_monitor_hint;
      ImageView ivMonitorHint = rootView.findViewById(id);
      if (ivMonitorHint == null) {
        break missingId;
      }

      id = R.id.iv_pan_tilt_hint;
      ImageView ivPanTiltHint = rootView.findViewById(id);
      if (ivPanTiltHint == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ptz_view;
      VistaPtzView ptzView = rootView.findViewById(id);
      if (ptzView == null) {
        break missingId;
      }

      id = R.id.sw_monitor_left_right;
      VISwitch swMonitorLeftRight = rootView.findViewById(id);
      if (swMonitorLeftRight == null) {
        break missingId;
      }

      id = R.id.sw_monitor_top_down;
      VISwitch swMonitorTopDown = rootView.findViewById(id);
      if (swMonitorTopDown == null) {
        break missingId;
      }

      id = R.id.sw_pan_tilt_left_right;
      VISwitch swPanTiltLeftRight = rootView.findViewById(id);
      if (swPanTiltLeftRight == null) {
        break missingId;
      }

      id = R.id.sw_pan_tilt_top_down;
      VISwitch swPanTiltTopDown = rootView.findViewById(id);
      if (swPanTiltTopDown == null) {
        break missingId;
      }

      id = R.id.tv_frequently;
      TextView tvFrequently = rootView.findViewById(id);
      if (tvFrequently == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the ImageViews or two
      // of the switches would still compile but bind the wrong views.
      return new DialogDeviceControlPanTiltBinding((LinearLayout) rootView, ivAddFrequently, ivMonitorHint, ivPanTiltHint, ivWarn, ptzView, swMonitorLeftRight, swMonitorTopDown, swPanTiltLeftRight, swPanTiltTopDown, tvFrequently);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
