package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activity_group_main: the draggable list of groups and their devices.
 */
public abstract class ActivityGroupMainBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so the binding always points at the list it was built
   * with.
   */
  @NonNull
  public final RecyclerView rvGroup;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityGroupMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGroup) {
    // _localFieldCount sizes the base class's table of observed fields.
    // ActivityGroupMainBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGroup = rvGroup;
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component was set as the default in DataBindingUtil, which may be none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params even when attachToRoot is false.
    return ViewDataBinding.<ActivityGroupMainBinding>inflateInternal(inflater, R.layout.activity_group_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityGroupMainBinding>inflateInternal(inflater, R.layout.activity_group_main, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ActivityGroupMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_group_main; the cast depends on the layout id matching.
    return (ActivityGroupMainBinding)bind(component, view, R.layout.activity_group_main);
  }
}
