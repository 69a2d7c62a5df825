/*
 * Declares a data-binding holder for the update dialog layout. Eight public final fields expose
 * the layout's views, and static inflate and bind helpers produce instances through the androidx
 * ViewDataBinding machinery. The inflate overloads without a component forward to the ones that
 * take one, passing DataBindingUtil.getDefaultComponent(). Those overloads then call
 * inflateInternal with R.layout.layout_update_dialog, while bind attaches to a view that is
 * already inflated. The class is abstract, and subclasses supply the views through the protected
 * constructor.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public abstract class LayoutUpdateDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageView devUpdateHeadImg;

  @NonNull
  public final ContentLoadingProgressBar dialogProgressbar;

  @NonNull
  public final LinearLayout updateBtn;

  @NonNull
  public final ShapeTextView updateCancel;

  @NonNull
  public final TextView updateMessage;

  @NonNull
  public final TextView updateMessageTitle;

  @NonNull
  public final ShapeTextView updateSure;

  @NonNull
  public final TextView updateTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored as given.
   * A subclass must therefore pass the views in exactly this parameter order, or a field will hold
   * the wrong widget.
   */
  protected LayoutUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView devUpdateHeadImg, ContentLoadingProgressBar dialogProgressbar,
      LinearLayout updateBtn, ShapeTextView updateCancel, TextView updateMessage,
      TextView updateMessageTitle, ShapeTextView updateSure, TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devUpdateHeadImg = devUpdateHeadImg;
    this.dialogProgressbar = dialogProgressbar;
    this.updateBtn = updateBtn;
    this.updateCancel = updateCancel;
    this.updateMessage = updateMessage;
    this.updateMessageTitle = updateMessageTitle;
    this.updateSure = updateSure;
    this.updateTitle = updateTitle;
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component, so callers without a custom
    // DataBindingComponent take the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding to create for
    // it; root and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<LayoutUpdateDialogBinding>inflateInternal(inflater, R.layout.layout_update_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<LayoutUpdateDialogBinding>inflateInternal(inflater, R.layout.layout_update_dialog, null, false, component);
  }

  public static LayoutUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding machinery pick the binding for this view; the result is then
    // cast to this type.
    return (LayoutUpdateDialogBinding)bind(component, view, R.layout.layout_update_dialog);
  }
}
