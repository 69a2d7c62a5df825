/*
 * Binds the permission notification layout: the ConstraintLayout root plus a title TextView and a
 * content TextView found by id. bind does not look up dialogContent separately; it assigns the
 * root, so dialogContent and getRoot refer to the same view. Construction goes through inflate or
 * bind, and a missing TextView ends in a NullPointerException naming its id.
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

public final class LayoutPermissionNotifcationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  private LayoutPermissionNotifcationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContent, @NonNull TextView notificationContent,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionNotifcationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionNotifcationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The view is attached explicitly with addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_permission_notifcation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionNotifcationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Content is checked before title. When both are absent, only notification_content is
      // reported, because the first failing lookup breaks out with id still set to it.
      id = R.id.notification_content;
      TextView notificationContent = rootView.findViewById(id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root view itself is the dialog content container
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the root and once through dialogContent. A root that is
      // not a ConstraintLayout has already failed at the cast above with ClassCastException.
      return new LayoutPermissionNotifcationBinding((ConstraintLayout) rootView, dialogContent,
          notificationContent, notificationTitle);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
