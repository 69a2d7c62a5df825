/*
 * Holds the three images, the SeekBar and the three labels of fragment_control_voice under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which fills the
 * seven final fields; code that already has the inflated view can call bind on it directly.
 * Because the fields are final and set once, a binding always refers to the single view tree it
 * was built from.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class FragmentControlVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineUp;

  @NonNull
  public final ImageView ivLineVoicing;

  @NonNull
  public final ImageView ivVoiceControl;

  @NonNull
  public final SeekBar seekbarDeviceSettingType;

  @NonNull
  public final TextView tvVoiceHint;

  @NonNull
  public final TextView voiceLeft;

  /**
   * 音量值
   */
  @NonNull
  public final TextView voiceValue;

  private FragmentControlVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLineUp, @NonNull ImageView ivLineVoicing,
      @NonNull ImageView ivVoiceControl, @NonNull SeekBar seekbarDeviceSettingType,
      @NonNull TextView tvVoiceHint, @NonNull TextView voiceLeft, @NonNull TextView voiceValue) {
    this.rootView = rootView;
    this.ivLineUp = ivLineUp;
    this.ivLineVoicing = ivLineVoicing;
    this.ivVoiceControl = ivVoiceControl;
    this.seekbarDeviceSettingType = seekbarDeviceSettingType;
    this.tvVoiceHint = tvVoiceHint;
    this.voiceLeft = voiceLeft;
    this.voiceValue = voiceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentControlVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so the root handed
    // to bind is the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_control_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentControlVoiceBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, with id tracking the current one. A break leaves id
    // naming the first missing view; for example, if both seekbar_device_setting_type and
    // voice_value are absent, only the SeekBar id is reported because the search stops there.
    missingId: {
      id = R.id.iv_line_up;
      ImageView ivLineUp = rootView.findViewById(id);
      if (ivLineUp == null) {
        break missingId;
      }

      id = R.id.iv_line_voicing;
      ImageView ivLineVoicing = rootView.findViewById(id);
      if (ivLineVoicing == null) {
        break missingId;
      }

      id = R.id.iv_voice_control;
      ImageView ivVoiceControl = rootView.findViewById(id);
      if (ivVoiceControl == null) {
        break missingId;
      }

      id = R.id.seekbar_device_setting_type;
      SeekBar seekbarDeviceSettingType = rootView.findViewById(id);
      if (seekbarDeviceSettingType == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = rootView.findViewById(id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = R.id.voice_left;
      TextView voiceLeft = rootView.findViewById(id);
      if (voiceLeft == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all seven views were found.
      id = R.id.voice_value;
      TextView voiceValue = rootView.findViewById(id);
      if (voiceValue == null) {
        break missingId;
      }

      // The root cast is unchecked; a root that is not a ConstraintLayout fails with
      // ClassCastException at this point.
      return new FragmentControlVoiceBinding((ConstraintLayout) rootView, ivLineUp, ivLineVoicing,
          ivVoiceControl, seekbarDeviceSettingType, tvVoiceHint, voiceLeft, voiceValue);
    }
    // The exception carries the full resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
