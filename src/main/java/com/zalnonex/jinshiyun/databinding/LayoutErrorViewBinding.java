package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * A view binding class for the {@code layout_error_view.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutErrorViewBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutErrorViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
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
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; addView below attaches
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_error_view, parent, false);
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
  public static LayoutErrorViewBinding bind(@NonNull View view) {
    // With no child IDs to look up, the only failure case checked is a null root.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutErrorViewBinding((ConstraintLayout) view);
  }
}
