/*
 * View binding for the fragment_device_control_voice2 layout, giving typed access to two
 * ImageViews and two TextViews under the root ConstraintLayout. bind looks up each view in turn
 * and throws on the first one missing. Both inflate overloads end in bind after inflating
 * detached.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class FragmentDeviceControlVoice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivLineUp;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCallTime;

  private FragmentDeviceControlVoice2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCall, @NonNull ImageView ivLineUp, @NonNull TextView tvCall,
      @NonNull TextView tvCallTime) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivLineUp = ivLineUp;
    this.tvCall = tvCall;
    this.tvCallTime = tvCallTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlVoice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlVoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, which bind
    // needs; the optional attach follows with addView.
    View root = inflater.inflate(R.layout.fragment_device_control_voice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlVoice2Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is reassigned before each lookup. For example, with tv_call absent but iv_call and
    // iv_line_up present, the break leaves id at R.id.tv_call.
    missingId: {
      id = R.id.iv_call;
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_line_up;
      ImageView ivLineUp = rootView.findViewById(id);
      if (ivLineUp == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast expects a ConstraintLayout.
      return new FragmentDeviceControlVoice2Binding((ConstraintLayout) rootView, ivCall, ivLineUp,
          tvCall, tvCallTime);
    }
    // The message appends the resource name, so a missing tv_call_time is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
