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
 * A view binding class for the {@code layout_empty_album.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutEmptyAlbumBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference that matches the {@code iv_empty_img} field in {@code layout_empty_album.xml}.
   */
  @NonNull
  public final ImageView ivEmptyImg;

  /**
   * A view reference that matches the {@code tv_empty_hint} field in {@code layout_empty_album.xml}.
   */
  @NonNull
  public final TextView tvEmptyHint;

  private LayoutEmptyAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyImg, @NonNull TextView tvEmptyHint) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyHint = tvEmptyHint;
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
  public static LayoutEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so the root keeps the parent's
    // layout params without being added twice; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_empty_album, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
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
  public static LayoutEmptyAlbumBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID before searching, so on a break the exception names the first view
    // that was not found.
    missingId: {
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

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new LayoutEmptyAlbumBinding((ConstraintLayout) view, ivEmptyImg, tvEmptyHint);
    }
    // Only reached through a break, so id holds the resource that was missing; the message carries
    // its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
