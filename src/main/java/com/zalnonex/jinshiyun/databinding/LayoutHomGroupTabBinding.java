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

/**
 * A view binding class for the {@code layout_hom_group_tab.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutHomGroupTabBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference that matches the {@code ivBottomLine} field in {@code
   * layout_hom_group_tab.xml}.
   */
  @NonNull
  public final View ivBottomLine;

  /**
   * A view reference that matches the {@code tvTabText} field in {@code layout_hom_group_tab.xml}.
   */
  @NonNull
  public final TextView tvTabText;

  private LayoutHomGroupTabBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBottomLine,
      @NonNull TextView tvTabText) {
    this.rootView = rootView;
    this.ivBottomLine = ivBottomLine;
    this.tvTabText = tvTabText;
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
  public static LayoutHomGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutHomGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; addView below attaches only when attachToParent
    // is set and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hom_group_tab, parent, false);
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
  public static LayoutHomGroupTabBinding bind(@NonNull View view) {
    int id;
    // id is updated before every lookup, so the exception names the first view that is absent.
    missingId: {
      id = R.id.ivBottomLine;
      // Bound as a plain View, so any view type under this ID is accepted.
      View ivBottomLine = view.findViewById(id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.tvTabText;
      TextView tvTabText = view.findViewById(id);
      if (tvTabText == null) {
        break missingId;
      }

      return new LayoutHomGroupTabBinding((ConstraintLayout) view, ivBottomLine, tvTabText);
    }
    // Only reached through a break from the block above.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
