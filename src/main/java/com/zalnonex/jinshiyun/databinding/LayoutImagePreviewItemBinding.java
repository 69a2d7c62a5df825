package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.imagePreview.view.NDZoomImageView;

/**
 * A view binding class for the {@code layout_image_preview_item.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutImagePreviewItemBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final NDZoomImageView rootView;

  /**
   * A view reference that matches the {@code iv_preview} field in {@code
   * layout_image_preview_item.xml}.
   */
  @NonNull
  public final NDZoomImageView ivPreview;

  private LayoutImagePreviewItemBinding(@NonNull NDZoomImageView rootView,
      @NonNull NDZoomImageView ivPreview) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public NDZoomImageView getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of this class.
   */
  @NonNull
  public static LayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView below attaches when asked and throws if
    // parent is null.
    View root = inflater.inflate(R.layout.layout_image_preview_item, parent, false);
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
  public static LayoutImagePreviewItemBinding bind(@NonNull View view) {
    // The root is itself the bound preview view, so it is the only thing to check.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Root and ivPreview are the same object; the cast throws ClassCastException if the root is
    // not an NDZoomImageView.
    NDZoomImageView ivPreview = (NDZoomImageView) view;

    return new LayoutImagePreviewItemBinding((NDZoomImageView) view, ivPreview);
  }
}
