/*
 * Binds the share header count layout, keeping its ConstraintLayout root and the TextView found by
 * id. The two inflate overloads inflate R.layout.layout_share_head_num and delegate to bind, which
 * also accepts an already inflated view.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutShareHeadNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvShareHeadNum;

  private LayoutShareHeadNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvShareHeadNum) {
    this.rootView = rootView;
    this.tvShareHeadNum = tvShareHeadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareHeadNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareHeadNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent supplies only layout params. addView attaches
    // it when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_share_head_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareHeadNumBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search, so if tv_share_head_num is absent the block is left with
    // that id for the exception message.
    missingId: {
      id = R.id.tv_share_head_num;
      TextView tvShareHeadNum = rootView.findViewById(id);
      if (tvShareHeadNum == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new LayoutShareHeadNumBinding((ConstraintLayout) rootView, tvShareHeadNum);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
