/*
 * Holds a typed reference to the single ImageView in the item_home_adv layout, whose root is a
 * ConstraintLayout. The inflate overloads feed bind, which finds that one view by ID and builds
 * the holder, or throws a NullPointerException naming the ID if it is absent.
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

public final class ItemHomeAdvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdv;

  private ItemHomeAdvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdv) {
    this.rootView = rootView;
    this.ivAdv = ivAdv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is inflated unattached, added with
    // addView and only then bound, so if bind throws, the root stays attached to the parent.
    View root = inflater.inflate(R.layout.item_home_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdvBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      id = R.id.ivAdv;
      ImageView ivAdv = rootView.findViewById(id);
      if (ivAdv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemHomeAdvBinding((ConstraintLayout) rootView, ivAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
