/*
 * Binds the empty-message layout, holding its ConstraintLayout root and the single ImageView found
 * by id. The inflate overloads inflate R.layout.layout_message_empyt and hand the view to bind,
 * which is also usable on its own for an existing view.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutMessageEmpytBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageEmpty;

  private LayoutMessageEmpytBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageEmpty) {
    this.rootView = rootView;
    this.ivMessageEmpty = ivMessageEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageEmpytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageEmpytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. parent supplies only layout params, and the
    // explicit addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_empyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageEmpytBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a missing iv_message_empty leaves the block with that id
    // ready for the error message.
    missingId: {
      id = R.id.iv_message_empty;
      ImageView ivMessageEmpty = rootView.findViewById(id);
      if (ivMessageEmpty == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new LayoutMessageEmpytBinding((ConstraintLayout) rootView, ivMessageEmpty);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
