/*
 * Binds the popup_dev_add layout, a LinearLayout root with two TextViews, tvAddDev and tvScan.
 * Every inflation goes through bind, which finds both views by id, tv_add_dev first. If either is
 * missing, bind throws a NullPointerException naming the first missing one instead of returning a
 * partly filled holder.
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

public final class PopupDevAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddDev;

  @NonNull
  public final TextView tvScan;

  private PopupDevAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddDev,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.tvAddDev = tvAddDev;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDevAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDevAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_dev_add, parent, false);
    // The root is added to the parent only when asked; bind runs on the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDevAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_add_dev;
      TextView tvAddDev = rootView.findViewById(id);
      if (tvAddDev == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      // The fields are final and set once here, so the holder keeps pointing at the views found in
      // this call.
      return new PopupDevAddBinding((LinearLayout) rootView, tvAddDev, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
