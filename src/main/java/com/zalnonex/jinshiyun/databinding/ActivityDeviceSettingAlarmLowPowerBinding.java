/*
 * Binds the low-power alarm settings layout and exposes six DeviceSettingLabelLayout rows and one
 * LinearLayoutCompat as final public fields. The overloads without a component fetch
 * DataBindingUtil's default component. They forward to deprecated overloads that pass
 * R.layout.activity_device_setting_alarm_low_power to ViewDataBinding. A concrete subclass builds
 * the instance by mapping views by id and calling the protected constructor.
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
 * Abstract, so instances come only from the static factories below through a subclass.
 */
public abstract class ActivityDeviceSettingAlarmLowPowerBinding extends ViewDataBinding {
  @NonNull
  public final DeviceSettingLabelLayout isAlarmBell;

  @NonNull
  public final DeviceSettingLabelLayout isAlarmVideo;

  @NonNull
  public final DeviceSettingLabelLayout isHumanoidDetection;

  @NonNull
  public final DeviceSettingLabelLayout isOnOff;

  @NonNull
  public final DeviceSettingLabelLayout isPush;

  @NonNull
  public final LinearLayoutCompat llDeviceSettings;

  /**
   * Despite its prefix, this field is typed as DeviceSettingLabelLayout like the other rows.
   */
  @NonNull
  public final DeviceSettingLabelLayout tvAlarmSelect;

  /**
   * Parameters follow field declaration order: isAlarmBell comes first, tvAlarmSelect last, and
   * llDeviceSettings sits between isPush and tvAlarmSelect. The subclass must pass views in
   * exactly this order.
   */
  protected ActivityDeviceSettingAlarmLowPowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceSettingLabelLayout isAlarmBell,
      DeviceSettingLabelLayout isAlarmVideo, DeviceSettingLabelLayout isHumanoidDetection,
      DeviceSettingLabelLayout isOnOff, DeviceSettingLabelLayout isPush,
      LinearLayoutCompat llDeviceSettings, DeviceSettingLabelLayout tvAlarmSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isAlarmBell = isAlarmBell;
    this.isAlarmVideo = isAlarmVideo;
    this.isHumanoidDetection = isHumanoidDetection;
    this.isOnOff = isOnOff;
    this.isPush = isPush;
    this.llDeviceSettings = llDeviceSettings;
    this.tvAlarmSelect = tvAlarmSelect;
  }

  @NonNull
  public static ActivityDeviceSettingAlarmLowPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the new tree is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmLowPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the explicit component changes how the binding is built but not
    // which layout is inflated.
    return ViewDataBinding.<ActivityDeviceSettingAlarmLowPowerBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm_low_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingAlarmLowPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmLowPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the root detached.
    return ViewDataBinding.<ActivityDeviceSettingAlarmLowPowerBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm_low_power, null, false, component);
  }

  @NonNull
  public static ActivityDeviceSettingAlarmLowPowerBinding bind(@NonNull View view) {
    // Binds an existing tree that must have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAlarmLowPowerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general result of ViewDataBinding.bind is cast to this class, and the layout id passed
    // in selects the low-power layout.
    return (ActivityDeviceSettingAlarmLowPowerBinding)bind(component, view, R.layout.activity_device_setting_alarm_low_power);
  }
}
