/*
 * Binds the device-setting-alarm layout and exposes six DeviceSettingLabelLayout rows and one
 * LinearLayoutCompat as final public fields. The overloads that take no component fetch
 * DataBindingUtil's default component. They forward to deprecated overloads, which pass
 * R.layout.activity_device_setting_alarm to ViewDataBinding's inflateInternal or bind. Instances
 * come from a concrete subclass that maps views by id and calls the protected constructor.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout;

/**
 * Only subclasses can construct it; other code gets instances through inflate or bind.
 */
public abstract class ActivityDeviceSettingAlarmBinding extends ViewDataBinding {
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarm;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarmFrame;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarmHuman;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarmPushDisturb;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarmPushVoice;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarmType;

  @NonNull
  public final LinearLayoutCompat llDeviceSettings;

  /**
   * Views must come in this parameter order, which follows field declaration order rather than the
   * order of views in the layout, and the subclass reorders its slots to fit. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected ActivityDeviceSettingAlarmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceSettingLabelLayout dslDeviceSettingAlarm,
      DeviceSettingLabelLayout dslDeviceSettingAlarmFrame,
      DeviceSettingLabelLayout dslDeviceSettingAlarmHuman,
      DeviceSettingLabelLayout dslDeviceSettingAlarmPushDisturb,
      DeviceSettingLabelLayout dslDeviceSettingAlarmPushVoice,
      DeviceSettingLabelLayout dslDeviceSettingAlarmType,
      LinearLayoutCompat llDeviceSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingAlarm = dslDeviceSettingAlarm;
    this.dslDeviceSettingAlarmFrame = dslDeviceSettingAlarmFrame;
    this.dslDeviceSettingAlarmHuman = dslDeviceSettingAlarmHuman;
    this.dslDeviceSettingAlarmPushDisturb = dslDeviceSettingAlarmPushDisturb;
    this.dslDeviceSettingAlarmPushVoice = dslDeviceSettingAlarmPushVoice;
    this.dslDeviceSettingAlarmType = dslDeviceSettingAlarmType;
    this.llDeviceSettings = llDeviceSettings;
  }

  @NonNull
  public static ActivityDeviceSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated tree is added to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component, but the layout id is fixed, so every binding it returns is for
    // the alarm layout.
    return ViewDataBinding.<ActivityDeviceSettingAlarmBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached root with no parent layout parameters.
    return ViewDataBinding.<ActivityDeviceSettingAlarmBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm, null, false, component);
  }

  @NonNull
  public static ActivityDeviceSettingAlarmBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating one; the tree must come from this layout
    // for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, so the result is cast to this class; the
    // layout id ties the lookup to the alarm layout.
    return (ActivityDeviceSettingAlarmBinding)bind(component, view, R.layout.activity_device_setting_alarm);
  }
}
