/*
 * View-binding holder for the popup_action_home_small layout, whose LinearLayout root holds a
 * RecyclerView. Both inflate overloads inflate the layout without attaching it, optionally add the
 * root to the parent, and hand it to bind. bind looks up rvDeviceAction and throws a
 * NullPointerException naming the id if that view is absent.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class PopupActionHomeSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceAction;

  private PopupActionHomeSmallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeviceAction) {
    this.rootView = rootView;
    this.rvDeviceAction = rvDeviceAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActionHomeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActionHomeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent. The root is added afterwards; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_action_home_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActionHomeSmallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor to the shared error path,
    // with id still set to the id that was not found.
    missingId: {
      id = R.id.rvDeviceAction;
      RecyclerView rvDeviceAction = rootView.findViewById(id);
      if (rvDeviceAction == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout.
      return new PopupActionHomeSmallBinding((LinearLayout) rootView, rvDeviceAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
