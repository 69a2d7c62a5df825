/*
 * Declares the data-binding form of layout_dev_update_dialog as eleven public view fields, among
 * them three ShapeTextView widgets, a ContentLoadingProgressBar and the ConstraintLayout around
 * it. The class is abstract. Its static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which create the concrete binding for this layout id and supply the views.
 * Overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated overloads let the caller supply one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public abstract class LayoutDevUpdateDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDevDialogProgressbar;

  @NonNull
  public final ContentLoadingProgressBar devDialogProgressbar;

  @NonNull
  public final TextView devDialogProgressbarProgress;

  @NonNull
  public final TextView devUpdateContent;

  @NonNull
  public final ShapeTextView devUpdateFaultBtn;

  @NonNull
  public final ImageView devUpdateHeadImg;

  @NonNull
  public final ShapeTextView devUpdateSuccessBtn;

  @NonNull
  public final TextView devUpdateTitle;

  @NonNull
  public final LinearLayout updateBtn;

  @NonNull
  public final TextView updateCancel;

  @NonNull
  public final ShapeTextView updateSure;

  /**
   * Protected, so only subclasses construct it. The first three arguments go straight to
   * ViewDataBinding, and the eleven views are stored exactly as passed, with no checks here.
   */
  protected LayoutDevUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDevDialogProgressbar, ContentLoadingProgressBar devDialogProgressbar,
      TextView devDialogProgressbarProgress, TextView devUpdateContent,
      ShapeTextView devUpdateFaultBtn, ImageView devUpdateHeadImg,
      ShapeTextView devUpdateSuccessBtn, TextView devUpdateTitle, LinearLayout updateBtn,
      TextView updateCancel, ShapeTextView updateSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDevDialogProgressbar = clDevDialogProgressbar;
    this.devDialogProgressbar = devDialogProgressbar;
    this.devDialogProgressbarProgress = devDialogProgressbarProgress;
    this.devUpdateContent = devUpdateContent;
    this.devUpdateFaultBtn = devUpdateFaultBtn;
    this.devUpdateHeadImg = devUpdateHeadImg;
    this.devUpdateSuccessBtn = devUpdateSuccessBtn;
    this.devUpdateTitle = devUpdateTitle;
    this.updateBtn = updateBtn;
    this.updateCancel = updateCancel;
    this.updateSure = updateSure;
  }

  @NonNull
  public static LayoutDevUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // share inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDevUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutDevUpdateDialogBinding>inflateInternal(inflater, R.layout.layout_dev_update_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDevUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays unattached, because the
    // two-argument overload below passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDevUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDevUpdateDialogBinding>inflateInternal(inflater, R.layout.layout_dev_update_dialog, null, false, component);
  }

  @NonNull
  public static LayoutDevUpdateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDevUpdateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id. The cast assumes view was
    // inflated from layout_dev_update_dialog.
    return (LayoutDevUpdateDialogBinding)bind(component, view, R.layout.layout_dev_update_dialog);
  }
}
