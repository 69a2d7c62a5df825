package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activity_group_device_move: the device list to pick from and the confirm button.
 */
public abstract class ActivityGroupDeviceMoveBinding extends ViewDataBinding {
  /**
   * Both fields are final and assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityGroupDeviceMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDevice,
      TextView tvConfirm) {
    // The local field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvConfirm = tvConfirm;
  }

  /**
   * With attachToRoot true the view is added to root, but the binding's root stays the inflated
   * layout root.
   */
  @NonNull
  public static ActivityGroupDeviceMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDeviceMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is built.
    return ViewDataBinding.<ActivityGroupDeviceMoveBinding>inflateInternal(inflater, R.layout.activity_group_device_move, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDeviceMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDeviceMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityGroupDeviceMoveBinding>inflateInternal(inflater, R.layout.activity_group_device_move, null, false, component);
  }

  /**
   * Locates rvDevice and tvConfirm in an already inflated view of this layout.
   */
  public static ActivityGroupDeviceMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDeviceMoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_group_device_move; the cast depends on the layout id matching.
    return (ActivityGroupDeviceMoveBinding)bind(component, view, R.layout.activity_group_device_move);
  }
}
