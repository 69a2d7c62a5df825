/*
 * Binds the twelve id'd views of layout_device_setting_label, a ConstraintLayout holding images,
 * texts, a SeekBar and a VISwitch, so callers reach them as typed fields. Both inflate overloads
 * produce the root unattached, optionally add it to the parent, and hand it to bind. bind resolves
 * the ids in field-declaration order and constructs the binding only if none is missing. A single
 * missing id ends the lookup with a NullPointerException naming that id's resource, and nothing
 * partial is returned.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.VISwitch;

public final class LayoutDeviceSettingLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceNext;

  @NonNull
  public final ImageView ivDeviceSetting;

  @NonNull
  public final LinearLayout llDeviceSetting;

  /**
   * Typed as ConstraintLayout, unlike the two LinearLayout fields, so the view with this id must
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llDeviceSettingTypeSeekbar;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView seekbarDeviceSettingLeft;

  @NonNull
  public final SeekBar seekbarDeviceSettingType;

  @NonNull
  public final TextView tvDeviceSetting;

  @NonNull
  public final TextView tvDeviceSettingHint;

  @NonNull
  public final TextView tvDeviceSettingTypeSeekbar;

  /**
   * A VISwitch, not a TextView. The lookup assigns straight to this type, so the view with that id
   * must be a VISwitch or a subclass.
   */
  @NonNull
  public final VISwitch tvDeviceSettingTypeSwitch;

  @NonNull
  public final TextView tvDeviceSettingTypeText;

  private LayoutDeviceSettingLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceNext, @NonNull ImageView ivDeviceSetting,
      @NonNull LinearLayout llDeviceSetting, @NonNull ConstraintLayout llDeviceSettingTypeSeekbar,
      @NonNull LinearLayout llLeft, @NonNull TextView seekbarDeviceSettingLeft,
      @NonNull SeekBar seekbarDeviceSettingType, @NonNull TextView tvDeviceSetting,
      @NonNull TextView tvDeviceSettingHint, @NonNull TextView tvDeviceSettingTypeSeekbar,
      @NonNull VISwitch tvDeviceSettingTypeSwitch, @NonNull TextView tvDeviceSettingTypeText) {
    this.rootView = rootView;
    this.ivDeviceNext = ivDeviceNext;
    this.ivDeviceSetting = ivDeviceSetting;
    this.llDeviceSetting = llDeviceSetting;
    this.llDeviceSettingTypeSeekbar = llDeviceSettingTypeSeekbar;
    this.llLeft = llLeft;
    this.seekbarDeviceSettingLeft = seekbarDeviceSettingLeft;
    this.seekbarDeviceSettingType = seekbarDeviceSettingType;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvDeviceSettingHint = tvDeviceSettingHint;
    this.tvDeviceSettingTypeSeekbar = tvDeviceSettingTypeSeekbar;
    this.tvDeviceSettingTypeSwitch = tvDeviceSettingTypeSwitch;
    this.tvDeviceSettingTypeText = tvDeviceSettingTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent: the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root below keeps inflation identical whether or not the
    // caller attaches.
    View root = inflater.inflate(R.layout.layout_device_setting_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, so neither the result nor any of its fields needs a null
   * check.
   */
  @NonNull
  public static LayoutDeviceSettingLabelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_device_next;
      ImageView ivDeviceNext = rootView.findViewById(id);
      if (ivDeviceNext == null) {
        break missingId;
      }

      id = R.id.iv_device_setting;
      ImageView ivDeviceSetting = rootView.findViewById(id);
      if (ivDeviceSetting == null) {
        break missingId;
      }

      id = R.id.ll_device_setting;
      LinearLayout llDeviceSetting = rootView.findViewById(id);
      if (llDeviceSetting == null) {
        break missingId;
      }

      // findViewById's generic result is assigned directly, so a view of the wrong class under
      // this id throws ClassCastException here rather than leaving the field null.
      id = R.id.ll_device_setting_type_seekbar;
      ConstraintLayout llDeviceSettingTypeSeekbar = rootView.findViewById(id);
      if (llDeviceSettingTypeSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.seekbar_device_setting_left;
      TextView seekbarDeviceSettingLeft = rootView.findViewById(id);
      if (seekbarDeviceSettingLeft == null) {
        break missingId;
      }

      id = R.id.seekbar_device_setting_type;
      SeekBar seekbarDeviceSettingType = rootView.findViewById(id);
      if (seekbarDeviceSettingType == null) {
        break missingId;
      }

      id = R.id.tv_device_setting;
      TextView tvDeviceSetting = rootView.findViewById(id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_hint;
      TextView tvDeviceSettingHint = rootView.findViewById(id);
      if (tvDeviceSettingHint == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_type_seekbar;
      TextView tvDeviceSettingTypeSeekbar = rootView.findViewById(id);
      if (tvDeviceSettingTypeSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_type_switch;
      VISwitch tvDeviceSettingTypeSwitch = rootView.findViewById(id);
      if (tvDeviceSettingTypeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_type_text;
      TextView tvDeviceSettingTypeText = rootView.findViewById(id);
      if (tvDeviceSettingTypeText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view. The cast requires rootView to be this
      // layout's root, not one of its children.
      return new LayoutDeviceSettingLabelBinding((ConstraintLayout) rootView, ivDeviceNext,
          ivDeviceSetting, llDeviceSetting, llDeviceSettingTypeSeekbar, llLeft,
          seekbarDeviceSettingLeft, seekbarDeviceSettingType, tvDeviceSetting, tvDeviceSettingHint,
          tvDeviceSettingTypeSeekbar, tvDeviceSettingTypeSwitch, tvDeviceSettingTypeText);
    }
    // Example: if tv_device_setting_hint is absent, the first eight lookups succeed and id is left
    // at that id, so the exception names it. The three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
