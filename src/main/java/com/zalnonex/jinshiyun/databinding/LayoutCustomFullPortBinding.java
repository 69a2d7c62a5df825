/*
 * Binds the six id'd views of layout_custom_full_port, whose root is a ConstraintLayout, to public
 * typed fields. The inflate overloads always inflate unattached, optionally add the root to the
 * parent, and pass it to bind. bind resolves each id in field order and constructs the binding
 * only when all six are present. A missing id aborts with a NullPointerException carrying that
 * id's resource name.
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

public final class LayoutCustomFullPortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authLoginPhone;

  @NonNull
  public final TextView authLoginTitle;

  @NonNull
  public final TextView authLoginTitleHint;

  @NonNull
  public final TextView authLoginType;

  @NonNull
  public final ImageView authLoginWx;

  @NonNull
  public final View line;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutCustomFullPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authLoginPhone, @NonNull TextView authLoginTitle,
      @NonNull TextView authLoginTitleHint, @NonNull TextView authLoginType,
      @NonNull ImageView authLoginWx, @NonNull View line) {
    this.rootView = rootView;
    this.authLoginPhone = authLoginPhone;
    this.authLoginTitle = authLoginTitle;
    this.authLoginTitleHint = authLoginTitleHint;
    this.authLoginType = authLoginType;
    this.authLoginWx = authLoginWx;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFullPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFullPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent's layout parameters apply to the root,
    // while the caller's flag alone decides whether it is added.
    View root = inflater.inflate(R.layout.layout_custom_full_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the same id on a deeper nested view
   * would also match. rootView must be this layout's root for the final cast to succeed.
   */
  @NonNull
  public static LayoutCustomFullPortBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.auth_login_phone;
      ImageView authLoginPhone = rootView.findViewById(id);
      if (authLoginPhone == null) {
        break missingId;
      }

      id = R.id.auth_login_title;
      TextView authLoginTitle = rootView.findViewById(id);
      if (authLoginTitle == null) {
        break missingId;
      }

      id = R.id.auth_login_title_hint;
      TextView authLoginTitleHint = rootView.findViewById(id);
      if (authLoginTitleHint == null) {
        break missingId;
      }

      id = R.id.auth_login_type;
      TextView authLoginType = rootView.findViewById(id);
      if (authLoginType == null) {
        break missingId;
      }

      id = R.id.auth_login_wx;
      ImageView authLoginWx = rootView.findViewById(id);
      if (authLoginWx == null) {
        break missingId;
      }

      // The lookup for line is typed as plain View, so any widget class carrying that id satisfies
      // it.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new LayoutCustomFullPortBinding((ConstraintLayout) rootView, authLoginPhone,
          authLoginTitle, authLoginTitleHint, authLoginType, authLoginWx, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
