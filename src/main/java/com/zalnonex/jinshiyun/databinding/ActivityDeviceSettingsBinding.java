/*
 * Holds the five DeviceSettingLabelLayout rows and the delete ShapeTextView of
 * activity_device_settings as public final fields, so callers can reach each row without
 * findViewById. Instances are created only through the static inflate and bind overloads. Each one
 * ends in the data binding library, which builds the concrete subclass for
 * R.layout.activity_device_settings, maps the tagged views into slots and passes them to the
 * protected constructor. The overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated overloads that take one.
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
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

/**
 * Binding for activity_device_settings: one label row per settings page and the delete-device
 * button.
 */
public abstract class ActivityDeviceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAbout;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAlarm;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBase;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingRecord;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingStorage;

  @NonNull
  public final ShapeTextView stvDeviceDelete;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceSettingLabelLayout dslDeviceSettingAbout,
      DeviceSettingLabelLayout dslDeviceSettingAlarm,
      DeviceSettingLabelLayout dslDeviceSettingBase,
      DeviceSettingLabelLayout dslDeviceSettingRecord,
      DeviceSettingLabelLayout dslDeviceSettingStorage,
      ShapeTextView stvDeviceDelete) {
    // The local field count must match the number of observables the subclass tracks; the subclass
    // passes 0, which leaves the base class nothing to watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingAbout = dslDeviceSettingAbout;
    this.dslDeviceSettingAlarm = dslDeviceSettingAlarm;
    this.dslDeviceSettingBase = dslDeviceSettingBase;
    this.dslDeviceSettingRecord = dslDeviceSettingRecord;
    this.dslDeviceSettingStorage = dslDeviceSettingStorage;
    this.stvDeviceDelete = stvDeviceDelete;
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which may be null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root only provides layout params unless attachToRoot is true, in which case the
    // inflated tree is also added to it.
    return ViewDataBinding.<ActivityDeviceSettingsBinding>inflateInternal(inflater, R.layout.activity_device_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller gets a detached root view whose layout params are
    // not yet set.
    return ViewDataBinding.<ActivityDeviceSettingsBinding>inflateInternal(inflater, R.layout.activity_device_settings, null, false, component);
  }

  public static ActivityDeviceSettingsBinding bind(@NonNull View view) {
    // Reuses the default component, so a later call to DataBindingUtil.setDefaultComponent changes
    // what this picks up.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_settings; the cast depends on the layout id matching.
    return (ActivityDeviceSettingsBinding)bind(component, view, R.layout.activity_device_settings);
  }
}
