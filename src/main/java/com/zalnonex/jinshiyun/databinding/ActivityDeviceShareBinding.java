/*
 * Exposes the permission RecyclerView and the two share-option LinearLayouts of
 * activity_device_share as typed, non-null fields. Callers obtain it through inflate, which
 * creates the view tree from R.layout.activity_device_share, or through bind on an existing tree
 * from that layout. The library then constructs the concrete subclass, which resolves the three
 * views by id and passes them to the constructor. Overloads without a component delegate to the
 * deprecated ones using DataBindingUtil's default component.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activity_device_share: the permission grid and the two ways to share (QR code,
 * account).
 */
public abstract class ActivityDeviceShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDeviceSharePermissionShareAccount;

  @NonNull
  public final LinearLayout llDeviceSharePermissionShareQrcode;

  @NonNull
  public final RecyclerView rvDeviceSharePermission;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDeviceSharePermissionShareAccount,
      LinearLayout llDeviceSharePermissionShareQrcode,
      RecyclerView rvDeviceSharePermission) {
    // The subclass passes 0 here, because no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeviceSharePermissionShareAccount = llDeviceSharePermissionShareAccount;
    this.llDeviceSharePermissionShareQrcode = llDeviceSharePermissionShareQrcode;
    this.rvDeviceSharePermission = rvDeviceSharePermission;
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding subclass; the new tree is added to root only when
    // attachToRoot is true, otherwise root just supplies the layout params.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Both the parent and attachToRoot are fixed to null and false, so the result is not attached
    // anywhere yet.
    return ViewDataBinding.<ActivityDeviceShareBinding>inflateInternal(inflater, R.layout.activity_device_share, null, false, component);
  }

  public static ActivityDeviceShareBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one has been installed through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_device_share; the cast depends on the layout id matching.
    return (ActivityDeviceShareBinding)bind(component, view, R.layout.activity_device_share);
  }
}
