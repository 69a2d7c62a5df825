/*
 * Holds the two TextViews of activity_log_off and their LinearLayout root. inflate builds the view
 * tree and hands its root to bind. bind looks up each required view by id and throws with the
 * first missing id's resource name; otherwise the private constructor stores what bind found.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * View binding for activity_log_off: the cancellation notice text filled from the server and the
 * log-off button.
 */
public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogOff;

  @NonNull
  public final TextView tvLogOffHint2;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogOff,
      @NonNull TextView tvLogOffHint2) {
    this.rootView = rootView;
    this.btnLogOff = btnLogOff;
    this.tvLogOffHint2 = tvLogOffHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it.
    // Attaching, if asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after a break id holds the view that was not found, e.g.
    // R.id.tv_log_off_hint2 when only the button exists. getResourceName then turns it into the
    // readable name used in the message.
    missingId: {
      id = R.id.btn_log_off;
      TextView btnLogOff = rootView.findViewById(id);
      if (btnLogOff == null) {
        break missingId;
      }

      id = R.id.tv_log_off_hint2;
      TextView tvLogOffHint2 = rootView.findViewById(id);
      if (tvLogOffHint2 == null) {
        break missingId;
      }

      return new ActivityLogOffBinding((LinearLayout) rootView, btnLogOff, tvLogOffHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
