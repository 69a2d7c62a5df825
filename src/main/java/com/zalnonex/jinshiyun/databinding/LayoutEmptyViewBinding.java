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
 * A view binding class for the {@code layout_empty_view.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutEmptyViewBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutEmptyViewBinding(@NonNull ConstraintLayout rootView) {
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
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching, when requested, is done by addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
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
  public static LayoutEmptyViewBinding bind(@NonNull View view) {
    // This layout has no child views with IDs, so the only check is that a root was given at all.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new LayoutEmptyViewBinding((ConstraintLayout) view);
  }
}
