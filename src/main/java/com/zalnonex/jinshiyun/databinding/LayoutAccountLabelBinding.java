/*
 * Gives typed access to the ivAccountLogo and label_next images and the label and value text views
 * of the layout_account_label layout. inflate creates the layout and passes its root to bind. bind
 * resolves four ids in field order and returns an instance only when every one is found.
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

public final class LayoutAccountLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccountLogo;

  /**
   * Shares the ImageView type with ivAccountLogo, so mixing up the two fields still compiles; only
   * the ids tell them apart.
   */
  @NonNull
  public final ImageView labelNext;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvAccountValue;

  private LayoutAccountLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountLogo, @NonNull ImageView labelNext,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvAccountValue) {
    this.rootView = rootView;
    this.ivAccountLogo = ivAccountLogo;
    this.labelNext = labelNext;
    this.tvAccountLabel = tvAccountLabel;
    this.tvAccountValue = tvAccountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the root and not the
    // parent. Attaching is done just below when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_account_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, whose id is then reported. The four checks run in
    // this order: logo, label_next, label, value.
    missingId: {
      id = R.id.iv_account_logo;
      ImageView ivAccountLogo = rootView.findViewById(id);
      if (ivAccountLogo == null) {
        break missingId;
      }

      id = R.id.label_next;
      ImageView labelNext = rootView.findViewById(id);
      if (labelNext == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = rootView.findViewById(id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      TextView tvAccountValue = rootView.findViewById(id);
      if (tvAccountValue == null) {
        break missingId;
      }

      return new LayoutAccountLabelBinding((ConstraintLayout) rootView, ivAccountLogo, labelNext,
          tvAccountLabel, tvAccountValue);
    }
    // For an absent tv_account_value, the message ends with the resource name
    // ...:id/tv_account_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
