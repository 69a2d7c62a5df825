/*
 * Holds typed references to the twelve views of the device-setting-about layout and offers static
 * factories that either inflate that layout or bind an existing view tree to it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated sibling. That sibling passes R.layout.activity_device_setting_about to
 * ViewDataBinding's inflateInternal or bind. The instance that comes back is built by a concrete
 * subclass that hands every view to the protected constructor, so the public fields are set once
 * and never reassigned.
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
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

/**
 * Abstract, so only a subclass can run the constructor; outside code gets instances only through
 * the static inflate and bind methods below.
 */
public abstract class ActivityDeviceSettingAboutBinding extends ViewDataBinding {
  /**
   * Nine DeviceSettingLabelLayout rows, one LinearLayoutCompat and two ShapeTextViews follow, all
   * final and marked non-null, so callers can read them without null checks once a binding exists.
   */
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutDeviceVersion;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutIccid;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutImei;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutName;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutNetModel;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutSendDate;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutSn;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutUpdate;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingAboutVersion;

  @NonNull
  public final LinearLayoutCompat llDeviceSettingsAbout;

  @NonNull
  public final ShapeTextView stvDeviceSettingAboutRestart;

  @NonNull
  public final ShapeTextView stvDeviceSettingAboutRestore;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields to
   * track, and the subclass passes 0. The views must arrive in this parameter order, which follows
   * field declaration order rather than their order in the layout.
   */
  protected ActivityDeviceSettingAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DeviceSettingLabelLayout dslDeviceSettingAboutDeviceVersion,
      DeviceSettingLabelLayout dslDeviceSettingAboutIccid,
      DeviceSettingLabelLayout dslDeviceSettingAboutImei,
      DeviceSettingLabelLayout dslDeviceSettingAboutName,
      DeviceSettingLabelLayout dslDeviceSettingAboutNetModel,
      DeviceSettingLabelLayout dslDeviceSettingAboutSendDate,
      DeviceSettingLabelLayout dslDeviceSettingAboutSn,
      DeviceSettingLabelLayout dslDeviceSettingAboutUpdate,
      DeviceSettingLabelLayout dslDeviceSettingAboutVersion,
      LinearLayoutCompat llDeviceSettingsAbout, ShapeTextView stvDeviceSettingAboutRestart,
      ShapeTextView stvDeviceSettingAboutRestore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingAboutDeviceVersion = dslDeviceSettingAboutDeviceVersion;
    this.dslDeviceSettingAboutIccid = dslDeviceSettingAboutIccid;
    this.dslDeviceSettingAboutImei = dslDeviceSettingAboutImei;
    this.dslDeviceSettingAboutName = dslDeviceSettingAboutName;
    this.dslDeviceSettingAboutNetModel = dslDeviceSettingAboutNetModel;
    this.dslDeviceSettingAboutSendDate = dslDeviceSettingAboutSendDate;
    this.dslDeviceSettingAboutSn = dslDeviceSettingAboutSn;
    this.dslDeviceSettingAboutUpdate = dslDeviceSettingAboutUpdate;
    this.dslDeviceSettingAboutVersion = dslDeviceSettingAboutVersion;
    this.llDeviceSettingsAbout = llDeviceSettingsAbout;
    this.stvDeviceSettingAboutRestart = stvDeviceSettingAboutRestart;
    this.stvDeviceSettingAboutRestore = stvDeviceSettingAboutRestore;
  }

  /**
   * root may be null. When attachToRoot is true the inflated tree is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityDeviceSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, but the layout id is fixed, so every binding it returns
   * is for the about layout.
   */
  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument sets the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityDeviceSettingAboutBinding>inflateInternal(inflater, R.layout.activity_device_setting_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere and carries no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityDeviceSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives the same detached result as the parentless overload above.
    return ViewDataBinding.<ActivityDeviceSettingAboutBinding>inflateInternal(inflater, R.layout.activity_device_setting_about, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, instead of inflating a new one.
   */
  @NonNull
  public static ActivityDeviceSettingAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingAboutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast to this class;
    // the layout id passed in ties the lookup to the about layout.
    return (ActivityDeviceSettingAboutBinding)bind(component, view, R.layout.activity_device_setting_about);
  }
}
