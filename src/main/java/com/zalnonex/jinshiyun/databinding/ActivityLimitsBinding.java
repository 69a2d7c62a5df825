/*
 * Gives LimitsActivity typed access to the five LimitsLabelLayout rows of activity_limits. The
 * static inflate and bind methods go through ViewDataBinding, which builds the concrete
 * ActivityLimitsBindingImpl. That subclass finds the rows by id and passes them to the protected
 * constructor, which only stores them.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.LimitsLabelLayout;

/**
 * Binding for activity_limits (LimitsActivity) with no variables; the fields are the five
 * permission rows, all non-null after binding.
 */
public abstract class ActivityLimitsBinding extends ViewDataBinding {
  @NonNull
  public final LimitsLabelLayout limitsCallPhone;

  @NonNull
  public final LimitsLabelLayout limitsCamera;

  @NonNull
  public final LimitsLabelLayout limitsMicrophone;

  @NonNull
  public final LimitsLabelLayout limitsNotification;

  @NonNull
  public final LimitsLabelLayout limitsStorage;

  /**
   * Parameters follow alphabetical field order, so ActivityLimitsBindingImpl must take each row
   * from its own slot, e.g. limitsCallPhone from slot 4 and limitsCamera from slot 1. All five
   * share one type, so swapping two arguments would still compile and wire the wrong rows.
   */
  protected ActivityLimitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LimitsLabelLayout limitsCallPhone, LimitsLabelLayout limitsCamera,
      LimitsLabelLayout limitsMicrophone, LimitsLabelLayout limitsNotification,
      LimitsLabelLayout limitsStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.limitsCallPhone = limitsCallPhone;
    this.limitsCamera = limitsCamera;
    this.limitsMicrophone = limitsMicrophone;
    this.limitsNotification = limitsNotification;
    this.limitsStorage = limitsStorage;
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, so root must then be non-null.
    return ViewDataBinding.<ActivityLimitsBinding>inflateInternal(inflater, R.layout.activity_limits, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent nothing is attached, and the root's XML layout params have no container to be
    // resolved against; the caller attaches the root, e.g. with setContentView.
    return ViewDataBinding.<ActivityLimitsBinding>inflateInternal(inflater, R.layout.activity_limits, null, false, component);
  }

  public static ActivityLimitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLimitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_limits; the cast depends on the layout id matching.
    return (ActivityLimitsBinding)bind(component, view, R.layout.activity_limits);
  }
}
