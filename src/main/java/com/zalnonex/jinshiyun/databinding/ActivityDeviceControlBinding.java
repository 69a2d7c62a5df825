/*
 * Holds the views of the device control screen, a title bar, a video fragment container, a control
 * row with an NDTabView and a ViewPager2, along with a bindable DeviceContainerActivity called
 * click. The subclass supplies setClick and the binding cycle. The factories without a component
 * pass DataBindingUtil.getDefaultComponent() to their siblings, and every path ends in
 * inflateInternal or bind with R.layout.activity_device_control. deviceId refers to the root
 * ConstraintLayout itself.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity;
import com.torvinex.nlassembly.widget.tab.NDTabView;

public abstract class ActivityDeviceControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FragmentContainerView clVideo;

  @NonNull
  public final ConstraintLayout deviceId;

  @NonNull
  public final NDTabView deviceTab;

  @NonNull
  public final ViewPager2 deviceViewpager;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final TextView titleText;

  /**
   * The activity last passed to setClick. It is null until set, and getClick returns it unchanged.
   */
  @Bindable
  protected DeviceContainerActivity mClick;

  /**
   * The subclass passes 0 for _localFieldCount, because no observable field is watched.
   */
  protected ActivityDeviceControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout clTitle, FragmentContainerView clVideo,
      ConstraintLayout deviceId, NDTabView deviceTab, ViewPager2 deviceViewpager,
      LinearLayout llControl, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clTitle = clTitle;
    this.clVideo = clVideo;
    this.deviceId = deviceId;
    this.deviceTab = deviceTab;
    this.deviceViewpager = deviceViewpager;
    this.llControl = llControl;
    this.titleText = titleText;
  }

  /**
   * The subclass only stores the value.
   */
  public abstract void setClick(@Nullable DeviceContainerActivity Click);

  @Nullable
  public DeviceContainerActivity getClick() {
    return mClick;
  }

  /**
   * When attachToRoot is true the tree joins root; otherwise root only shapes the layout params.
   */
  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, root, attachToRoot, component);
  }

  /**
   * The result has no parent, so the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceControlBinding>inflateInternal(inflater, R.layout.activity_device_control, null, false, component);
  }

  /**
   * For a view already inflated from activity_device_control.
   */
  public static ActivityDeviceControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_device_control.
    return (ActivityDeviceControlBinding)bind(component, view, R.layout.activity_device_control);
  }
}
