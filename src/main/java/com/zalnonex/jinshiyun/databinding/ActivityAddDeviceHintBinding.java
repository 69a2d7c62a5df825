/*
 * Holds the views of the add-device hint screen and a bindable DeviceViewModel, leaving
 * setViewModel and the binding work to a subclass. Each inflate and bind overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its sibling. Every path then
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_add_device_hint.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public abstract class ActivityAddDeviceHintBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddDeviceOne;

  @NonNull
  public final ConstraintLayout clAddDeviceTwo;

  @NonNull
  public final ImageView ivAddDeviceTwo;

  @NonNull
  public final ShapeTextView stvAddDeviceNext;

  @NonNull
  public final TextView tvAddDeviceOneHint;

  @NonNull
  public final TextView tvAddDeviceTwoHint;

  @NonNull
  public final TextView tvAddDeviceTwoHint2;

  /**
   * The view model last given to setViewModel. It stays null until a caller sets one, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * The subclass finds the views before this runs. _localFieldCount tells ViewDataBinding how many
   * observable fields this binding watches; the subclass passes 1, for the isSecondStep LiveData.
   */
  protected ActivityAddDeviceHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAddDeviceOne, ConstraintLayout clAddDeviceTwo, ImageView ivAddDeviceTwo,
      ShapeTextView stvAddDeviceNext, TextView tvAddDeviceOneHint, TextView tvAddDeviceTwoHint,
      TextView tvAddDeviceTwoHint2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddDeviceOne = clAddDeviceOne;
    this.clAddDeviceTwo = clAddDeviceTwo;
    this.ivAddDeviceTwo = ivAddDeviceTwo;
    this.stvAddDeviceNext = stvAddDeviceNext;
    this.tvAddDeviceOneHint = tvAddDeviceOneHint;
    this.tvAddDeviceTwoHint = tvAddDeviceTwoHint;
    this.tvAddDeviceTwoHint2 = tvAddDeviceTwoHint2;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so the panels update on
   * the next binding pass.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAddDeviceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceHintBinding>inflateInternal(inflater, R.layout.activity_add_device_hint, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static ActivityAddDeviceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDeviceHintBinding>inflateInternal(inflater, R.layout.activity_add_device_hint, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example one set through setContentView.
   */
  public static ActivityAddDeviceHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_device_hint.
    return (ActivityAddDeviceHintBinding)bind(component, view, R.layout.activity_add_device_hint);
  }
}
