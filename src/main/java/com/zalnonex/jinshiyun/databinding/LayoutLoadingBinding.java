/*
 * Wraps the loading layout by inflating R.layout.layout_loading, or by taking an already inflated
 * root, then finding its FrameLayout and TextView by id and holding them in final fields. Both
 * inflate overloads end in bind, so every entry point shares the same lookup and the same failure
 * path.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView promptTV;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout,
      @NonNull TextView promptTV) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.promptTV = promptTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because attachToParent is passed as false here.
    // It uses parent only to build layout params, and the view is added afterwards by the explicit
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id naming
    // the first view not found. For example, if loadingLayout exists but promptTV does not, the
    // exception names R.id.promptTV.
    missingId: {
      id = R.id.loadingLayout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.promptTV;
      TextView promptTV = rootView.findViewById(id);
      if (promptTV == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A layout whose root is any other type fails with
      // ClassCastException instead of the missing-view exception.
      return new LayoutLoadingBinding((FrameLayout) rootView, loadingLayout, promptTV);
    }
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
