/*
 * Gives callers typed access to the two DeviceSettingLabelLayout rows and the ShapeTextView of
 * activity_device_setting_storage. An instance comes either from an inflate overload, which
 * inflates the layout and lets the data binding library build the concrete subclass for that
 * layout id, or from bind on a view already inflated from it. In both cases the library resolves
 * the views by id and hands them up through the protected constructor. The non-deprecated
 * overloads only supply the default binding component and then delegate to the deprecated ones,
 * which do the work.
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
 * Binding for activity_device_setting_storage (DeviceSettingStorageActivity) with no variables;
 * the fields are the three views with IDs, all non-null after binding.
 */
public abstract class ActivityDeviceSettingStorageBinding extends ViewDataBinding {
  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingStorageStatus;

  @NonNull
  public final DeviceSettingLabelLayout dslDeviceSettingStorageTotal;

  @NonNull
  public final ShapeTextView stvDeviceSettingStorageFormat;

  /**
   * Argument order is alphabetical by field name; the subclass maps each slot from its own
   * bindings index, so both must change together.
   */
  protected ActivityDeviceSettingStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeviceSettingLabelLayout dslDeviceSettingStorageStatus,
      DeviceSettingLabelLayout dslDeviceSettingStorageTotal,
      ShapeTextView stvDeviceSettingStorageFormat) {
    // The base class sizes its observer tracking from the local field count; the concrete subclass
    // passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.dslDeviceSettingStorageStatus = dslDeviceSettingStorageStatus;
    this.dslDeviceSettingStorageTotal = dslDeviceSettingStorageTotal;
    this.stvDeviceSettingStorageFormat = stvDeviceSettingStorageFormat;
  }

  @NonNull
  public static ActivityDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whichever component DataBindingUtil.setDefaultComponent last installed, which is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding subclass the library creates; root supplies the layout
    // params, and the inflated view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityDeviceSettingStorageBinding>inflateInternal(inflater, R.layout.activity_device_setting_storage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSettingStorageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view stays detached and
    // has no parent layout params until the caller adds it somewhere.
    return ViewDataBinding.<ActivityDeviceSettingStorageBinding>inflateInternal(inflater, R.layout.activity_device_setting_storage, null, false, component);
  }

  public static ActivityDeviceSettingStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_setting_storage; the cast depends on the layout id matching.
    return (ActivityDeviceSettingStorageBinding)bind(component, view, R.layout.activity_device_setting_storage);
  }
}
