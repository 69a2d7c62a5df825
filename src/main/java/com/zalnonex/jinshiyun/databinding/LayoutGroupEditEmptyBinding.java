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

/**
 * A view binding class for the {@code layout_group_edit_empty.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutGroupEditEmptyBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference that matches the {@code empty_device} field in {@code
   * layout_group_edit_empty.xml}.
   */
  @NonNull
  public final ImageView emptyDevice;

  /**
   * A view reference that matches the {@code empty_device_hint} field in {@code
   * layout_group_edit_empty.xml}.
   */
  @NonNull
  public final TextView emptyDeviceHint;

  private LayoutGroupEditEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyDevice, @NonNull TextView emptyDeviceHint) {
    this.rootView = rootView;
    this.emptyDevice = emptyDevice;
    this.emptyDeviceHint = emptyDeviceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of this class.
   */
  @NonNull
  public static LayoutGroupEditEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutGroupEditEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below attaches only when the flag is set, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_group_edit_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * Inflate and bind a new instance of this class using the given {@link View}.
   *
   * @throws NullPointerException if {@code view} is null.
   */
  @NonNull
  public static LayoutGroupEditEmptyBinding bind(@NonNull View view) {
    int id;
    // The ID of each view is saved before it is searched for, so the exception after the block
    // names the first missing one.
    missingId: {
      id = R.id.empty_device;
      ImageView emptyDevice = view.findViewById(id);
      if (emptyDevice == null) {
        break missingId;
      }

      id = R.id.empty_device_hint;
      TextView emptyDeviceHint = view.findViewById(id);
      if (emptyDeviceHint == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new LayoutGroupEditEmptyBinding((ConstraintLayout) view, emptyDevice, emptyDeviceHint);
    }
    // Reached only when a lookup breaks out of the block above.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
