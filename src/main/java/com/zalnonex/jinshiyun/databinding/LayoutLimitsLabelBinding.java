/*
 * Abstract data-binding base for the limits label layout: it holds typed references to four child
 * views and offers static factories that inflate or bind that layout through ViewDataBinding. Each
 * overload without a component fetches DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. That overload makes the library call keyed by
 * R.layout.layout_limits_label. The views reach the protected constructor already resolved by a
 * subclass such as LayoutLimitsLabelBindingImpl.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

@SuppressWarnings("unused")
public abstract class LayoutLimitsLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView labelLimitsAction;

  @NonNull
  public final AppCompatTextView labelLimitsHint;

  @NonNull
  public final AppCompatTextView labelLimitsName;

  @NonNull
  public final TextView labelLimitsStatus;

  /**
   * The base class records the root and the local field count first; this constructor then only
   * stores the four views it is given.
   */
  protected LayoutLimitsLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView labelLimitsAction, AppCompatTextView labelLimitsHint,
      AppCompatTextView labelLimitsName, TextView labelLimitsStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelLimitsAction = labelLimitsAction;
    this.labelLimitsHint = labelLimitsHint;
    this.labelLimitsName = labelLimitsName;
    this.labelLimitsStatus = labelLimitsStatus;
  }

  @NonNull
  public static LayoutLimitsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLimitsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding library inflates the layout and builds the binding; the new view is added
    // to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_limits_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLimitsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLimitsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view is never attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_limits_label, null, false, component);
  }

  public static LayoutLimitsLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLimitsLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the library returns for this layout id is a
    // LayoutLimitsLabelBinding.
    return (LayoutLimitsLabelBinding) bind(component, view, R.layout.layout_limits_label);
  }
}
