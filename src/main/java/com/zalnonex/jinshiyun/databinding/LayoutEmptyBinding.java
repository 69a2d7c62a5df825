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
 * A view binding class for the {@code layout_empty.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutEmptyBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference that matches the {@code clEmptyContainer} field in {@code layout_empty.xml}.
   */
  @NonNull
  public final ConstraintLayout clEmptyContainer;

  /**
   * A view reference that matches the {@code iv_empty_img} field in {@code layout_empty.xml}.
   */
  @NonNull
  public final ImageView ivEmptyImg;

  /**
   * A view reference that matches the {@code tv_empty_hint} field in {@code layout_empty.xml}.
   */
  @NonNull
  public final TextView tvEmptyHint;

  /**
   * A view reference that matches the {@code tv_go_buy} field in {@code layout_empty.xml}.
   */
  @NonNull
  public final TextView tvGoBuy;

  private LayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyContainer, @NonNull ImageView ivEmptyImg,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvGoBuy) {
    this.rootView = rootView;
    this.clEmptyContainer = clEmptyContainer;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyHint = tvEmptyHint;
    this.tvGoBuy = tvGoBuy;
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
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params, while addView below does the
    // attaching only when asked.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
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
  public static LayoutEmptyBinding bind(@NonNull View view) {
    // Each view is looked up in order, and id always holds the one being checked, so a failure
    // reports the first missing ID.
    int id;
    missingId: {
      // The container field and the root are the same object; the root view itself plays the
      // container role, so no lookup is done for it.
      ConstraintLayout clEmptyContainer = (ConstraintLayout) view;

      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = view.findViewById(id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = view.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      TextView tvGoBuy = view.findViewById(id);
      if (tvGoBuy == null) {
        break missingId;
      }

      // The same cast is repeated for rootView, so both fields always refer to one view.
      return new LayoutEmptyBinding((ConstraintLayout) view, clEmptyContainer, ivEmptyImg,
          tvEmptyHint, tvGoBuy);
    }
    // Only reached by a break, never by the normal path, which returns above.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
