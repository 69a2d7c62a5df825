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
 * A view binding class for the {@code layout_group_edit_foot.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutGroupEditFootBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutGroupEditFootBinding(@NonNull ConstraintLayout rootView) {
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
  public static LayoutGroupEditFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutGroupEditFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout params; addView below attaches
    // when asked and throws on a null parent.
    View root = inflater.inflate(R.layout.layout_group_edit_foot, parent, false);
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
  public static LayoutGroupEditFootBinding bind(@NonNull View view) {
    // No child IDs are bound for this layout, so a null root is the only input rejected.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than ConstraintLayout fails this cast.
    return new LayoutGroupEditFootBinding((ConstraintLayout) view);
  }
}
