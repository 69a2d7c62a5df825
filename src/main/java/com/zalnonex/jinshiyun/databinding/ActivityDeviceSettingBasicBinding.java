/*
 * Exposes eight views of the basic device settings layout: seven DeviceSettingLabelLayout views
 * and one LinearLayoutCompat. Static factories either inflate
 * R.layout.activity_device_setting_basic or wrap a view already inflated from it. In every case
 * the data binding library constructs the concrete subclass, which fills the fields through the
 * protected constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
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
 * Abstract because lookup and rebind state belong to the subclass; callers read the public final
 * fields.
 */
public abstract class ActivityDeviceSettingBasicBinding extends ViewDataBinding {
  /**
   * Each DeviceSettingLabelLayout field is filled from a fixed slot; this one, for example, is
   * slot 4, mapped from R.id.dsl_device_setting_base_flip.
   */
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseFlip;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseName;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseShakeSpeed;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseUpDownFlip;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseVoice;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseVoiceTalk;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingBaseVolume;

  @NonNull
  public final LinearLayoutCompat llDeviceSettings;

  /**
   * Views arrive in field-declaration order, not layout order. A subclass passing two of the
   * same-typed label layouts in swapped positions still compiles but binds the wrong row.
   * _localFieldCount is the number of observed objects, which the subclass sets to 0.
   */
  protected ActivityDeviceSettingBasicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceSettingLabelLayout dslDeviceSettingBaseFlip,
      DeviceSettingLabelLayout dslDeviceSettingBaseName,
      DeviceSettingLabelLayout dslDeviceSettingBaseShakeSpeed,
      DeviceSettingLabelLayout dslDeviceSettingBaseUpDownFlip,
      DeviceSettingLabelLayout dslDeviceSettingBaseVoice,
      DeviceSettingLabelLayout dslDeviceSettingBaseVoiceTalk,
      DeviceSettingLabelLayout dslDeviceSettingBaseVolume,
      LinearLayoutCompat llDeviceSettings) {
    // The base class receives the root and component first; the final fields are then set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingBaseFlip = dslDeviceSettingBaseFlip;
    this.dslDeviceSettingBaseName = dslDeviceSettingBaseName;
    this.dslDeviceSettingBaseShakeSpeed = dslDeviceSettingBaseShakeSpeed;
    this.dslDeviceSettingBaseUpDownFlip = dslDeviceSettingBaseUpDownFlip;
    this.dslDeviceSettingBaseVoice = dslDeviceSettingBaseVoice;
    this.dslDeviceSettingBaseVoiceTalk = dslDeviceSettingBaseVoiceTalk;
    this.dslDeviceSettingBaseVolume = dslDeviceSettingBaseVolume;
    this.llDeviceSettings = llDeviceSettings;
  }

  /**
   * Adds the inflated layout to root only when attachToRoot is true, using the default component.
   */
  @NonNull
  public static ActivityDeviceSettingBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSettingBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id tells the library which layout to inflate and which binding class to
    // create.
    return ViewDataBinding.<ActivityDeviceSettingBasicBinding>inflateInternal(inflater, R.layout.activity_device_setting_basic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the detached root.
   */
  @NonNull
  public static ActivityDeviceSettingBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceSettingBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parent-taking form with a null parent and no attachment.
    return ViewDataBinding.<ActivityDeviceSettingBasicBinding>inflateInternal(inflater, R.layout.activity_device_setting_basic, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivityDeviceSettingBasicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingBasicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result to this type.
    return (ActivityDeviceSettingBasicBinding)bind(component, view, R.layout.activity_device_setting_basic);
  }
}
