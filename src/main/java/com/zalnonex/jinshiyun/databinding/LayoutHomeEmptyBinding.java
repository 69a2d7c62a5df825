package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * A view binding class for the {@code layout_home_empty.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutHomeEmptyBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference that matches the {@code llAddDevice} field in {@code layout_home_empty.xml}.
   */
  @NonNull
  public final LinearLayout llAddDevice;

  /**
   * A view reference that matches the {@code llMoveDevice} field in {@code layout_home_empty.xml}.
   */
  @NonNull
  public final LinearLayout llMoveDevice;

  private LayoutHomeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAddDevice, @NonNull LinearLayout llMoveDevice) {
    this.rootView = rootView;
    this.llAddDevice = llAddDevice;
    this.llMoveDevice = llMoveDevice;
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
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done below by hand, only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_empty, parent, false);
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
  public static LayoutHomeEmptyBinding bind(@NonNull View view) {
    int id;
    // id always names the view being searched, so a missing view is reported by its own resource
    // name.
    missingId: {
      id = R.id.llAddDevice;
      LinearLayout llAddDevice = view.findViewById(id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.llMoveDevice;
      LinearLayout llMoveDevice = view.findViewById(id);
      if (llMoveDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutHomeEmptyBinding((ConstraintLayout) view, llAddDevice, llMoveDevice);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
