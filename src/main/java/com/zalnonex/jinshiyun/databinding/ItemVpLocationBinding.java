/*
 * Binds the item_vp_location layout, whose only referenced child is the vp_dot view. inflate
 * creates the layout, and bind resolves that one id before building the instance.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ItemVpLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vpDot;

  private ItemVpLocationBinding(@NonNull ConstraintLayout rootView, @NonNull View vpDot) {
    this.rootView = rootView;
    this.vpDot = vpDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vp_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when attaching was requested the returned binding's root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemVpLocationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id reported on failure is always vp_dot.
    missingId: {
      id = R.id.vp_dot;
      View vpDot = rootView.findViewById(id);
      if (vpDot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException for any other
      // type.
      return new ItemVpLocationBinding((ConstraintLayout) rootView, vpDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
