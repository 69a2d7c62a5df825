/*
 * Gives typed access to the icon and name views of the item_share_device layout. bind checks both
 * ids in order and constructs the binding only when each is present. The inflate overloads just
 * create the layout and forward its root to bind.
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

public final class ItemShareDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceSharePermissionIcon;

  @NonNull
  public final TextView tvDeviceSharePermissionName;

  private ItemShareDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceSharePermissionIcon,
      @NonNull TextView tvDeviceSharePermissionName) {
    this.rootView = rootView;
    this.ivDeviceSharePermissionIcon = ivDeviceSharePermissionIcon;
    this.tvDeviceSharePermissionName = tvDeviceSharePermissionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and is built without a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every absent view a single exit, which keeps the error handling in
    // one place after it.
    missingId: {
      id = R.id.iv_device_share_permission_icon;
      ImageView ivDeviceSharePermissionIcon = rootView.findViewById(id);
      if (ivDeviceSharePermissionIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_share_permission_name;
      TextView tvDeviceSharePermissionName = rootView.findViewById(id);
      if (tvDeviceSharePermissionName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemShareDeviceBinding((ConstraintLayout) rootView, ivDeviceSharePermissionIcon,
          tvDeviceSharePermissionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the icon id is absent, the message reads "Missing required view with ID: " followed by
    // its full resource name ending in id/iv_device_share_permission_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
