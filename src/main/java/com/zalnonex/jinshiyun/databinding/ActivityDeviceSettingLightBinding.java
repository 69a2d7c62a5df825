/*
 * Plain view binding for the light settings layout: a seek bar and three text views under a
 * ConstraintLayout root. The inflate overloads funnel into bind, which looks up each required view
 * by id and stops at the first one missing. Unlike the data-binding classes, there is no dirty
 * state or rebind cycle here.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ActivityDeviceSettingLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar lightSeekBar;

  @NonNull
  public final TextView tvLightCurrent;

  @NonNull
  public final TextView tvLightMax;

  @NonNull
  public final TextView tvLightMin;

  private ActivityDeviceSettingLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar lightSeekBar, @NonNull TextView tvLightCurrent, @NonNull TextView tvLightMax,
      @NonNull TextView tvLightMin) {
    this.rootView = rootView;
    this.lightSeekBar = lightSeekBar;
    this.tvLightCurrent = tvLightCurrent;
    this.tvLightMax = tvLightMax;
    this.tvLightMin = tvLightMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control. A true
    // attachToParent needs a non-null parent, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_device_setting_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingLightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id. For example, if tv_light_max is absent, the block exits with id = R.id.tv_light_max, and
    // that resource's name ends up in the exception message.
    missingId: {
      id = R.id.light_seekBar;
      SeekBar lightSeekBar = rootView.findViewById(id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_light_current;
      TextView tvLightCurrent = rootView.findViewById(id);
      if (tvLightCurrent == null) {
        break missingId;
      }

      id = R.id.tv_light_max;
      TextView tvLightMax = rootView.findViewById(id);
      if (tvLightMax == null) {
        break missingId;
      }

      id = R.id.tv_light_min;
      TextView tvLightMin = rootView.findViewById(id);
      if (tvLightMin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDeviceSettingLightBinding((ConstraintLayout) rootView, lightSeekBar,
          tvLightCurrent, tvLightMax, tvLightMin);
    }
    // Converts the numeric id to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
