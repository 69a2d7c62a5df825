/*
 * Holds typed references to seven views of the recording settings layout: four
 * DeviceSettingLabelLayout views, two LinearLayouts and one LinearLayoutCompat. Static factories
 * inflate R.layout.activity_device_setting_record or wrap a view already inflated from it, and the
 * data binding library supplies the concrete subclass that fills the fields. The component-free
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take a
 * component.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout;

/**
 * Abstract because the view lookup is done by the subclass; callers use the public final fields.
 */
public abstract class ActivityDeviceSettingRecordBinding extends ViewDataBinding {
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingRecordAudio;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingRecordQuality;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingRecordSegment;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingRecordSwitch;

  /**
   * Two plain LinearLayouts sit beside the label layouts; their declared type is what callers can
   * rely on without a cast.
   */
  @NonNull
  public final LinearLayout llDeviceSettingRecordDay;

  @NonNull
  public final LinearLayout llDeviceSettingRecordError;

  @NonNull
  public final LinearLayoutCompat llDeviceSettings;

  /**
   * Views arrive in field-declaration order. A subclass must match these positions exactly, since
   * same-typed views swapped by mistake still compile. _localFieldCount is the number of
   * observable objects for the base class to track.
   */
  protected ActivityDeviceSettingRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceSettingLabelLayout dslDeviceSettingRecordAudio,
      DeviceSettingLabelLayout dslDeviceSettingRecordQuality,
      DeviceSettingLabelLayout dslDeviceSettingRecordSegment,
      DeviceSettingLabelLayout dslDeviceSettingRecordSwitch,
      LinearLayout llDeviceSettingRecordDay, LinearLayout llDeviceSettingRecordError,
      LinearLayoutCompat llDeviceSettings) {
    // The base class takes the root and component first; each final field is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingRecordAudio = dslDeviceSettingRecordAudio;
    this.dslDeviceSettingRecordQuality = dslDeviceSettingRecordQuality;
    this.dslDeviceSettingRecordSegment = dslDeviceSettingRecordSegment;
    this.dslDeviceSettingRecordSwitch = dslDeviceSettingRecordSwitch;
    this.llDeviceSettingRecordDay = llDeviceSettingRecordDay;
    this.llDeviceSettingRecordError = llDeviceSettingRecordError;
    this.llDeviceSettings = llDeviceSettings;
  }

  @NonNull
  public static ActivityDeviceSettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied, and the layout is attached to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here selects both the layout to inflate and the binding class the
    // library creates.
    return ViewDataBinding.<ActivityDeviceSettingRecordBinding>inflateInternal(inflater, R.layout.activity_device_setting_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parent-taking form with a null parent and no attachment.
    return ViewDataBinding.<ActivityDeviceSettingRecordBinding>inflateInternal(inflater, R.layout.activity_device_setting_record, null, false, component);
  }

  public static ActivityDeviceSettingRecordBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this type.
    return (ActivityDeviceSettingRecordBinding)bind(component, view, R.layout.activity_device_setting_record);
  }
}
