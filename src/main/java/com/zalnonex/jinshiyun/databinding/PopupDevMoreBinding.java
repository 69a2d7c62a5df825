/*
 * Wraps the popup_dev_more layout, a LinearLayout root carrying a CheckBox with id tv_big_or_small
 * and a TextView with id tv_group_manage. The inflate overloads and bind form one path: inflate
 * produces the root view and bind resolves the two children. As a result, every instance holds
 * non-null views, or no instance is made at all.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class PopupDevMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so callers can read and set its checked state as well as its text.
   */
  @NonNull
  public final CheckBox tvBigOrSmall;

  @NonNull
  public final TextView tvGroupManage;

  private PopupDevMoreBinding(@NonNull LinearLayout rootView, @NonNull CheckBox tvBigOrSmall,
      @NonNull TextView tvGroupManage) {
    this.rootView = rootView;
    this.tvBigOrSmall = tvBigOrSmall;
    this.tvGroupManage = tvGroupManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDevMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDevMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In the popup_dev_more layout, the view with id tv_big_or_small must be a CheckBox, because
    // the assignment from findViewById in bind relies on it.
    View root = inflater.inflate(R.layout.popup_dev_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDevMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_big_or_small;
      CheckBox tvBigOrSmall = rootView.findViewById(id);
      if (tvBigOrSmall == null) {
        break missingId;
      }

      id = R.id.tv_group_manage;
      TextView tvGroupManage = rootView.findViewById(id);
      if (tvGroupManage == null) {
        break missingId;
      }

      return new PopupDevMoreBinding((LinearLayout) rootView, tvBigOrSmall, tvGroupManage);
    }
    // Reached only through break missingId; at that point id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
