/*
 * Wraps activity_group_edit so callers reach its header ConstraintLayout, device RecyclerView and
 * two TextViews through final fields. The inflate overloads create the view tree from
 * R.layout.activity_group_edit, and bind wraps a tree that already exists. In both cases the data
 * binding library builds the matching concrete subclass, which finds the views by id and passes
 * them to the constructor. Overloads lacking a component forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activity_group_edit: the group name header, the group's devices and the add/move
 * button.
 */
public abstract class ActivityGroupEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityGroupEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop,
      RecyclerView rvDevice,
      TextView tvBottom,
      TextView tvDeviceName) {
    // Zero observable fields are tracked, since the subclass passes 0 as the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.rvDevice = rvDevice;
    this.tvBottom = tvBottom;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, which may be null, and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view joins root only when attachToRoot is true; otherwise root only shapes its
    // layout params.
    return ViewDataBinding.<ActivityGroupEditBinding>inflateInternal(inflater, R.layout.activity_group_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and still needs layout params.
    return ViewDataBinding.<ActivityGroupEditBinding>inflateInternal(inflater, R.layout.activity_group_edit, null, false, component);
  }

  public static ActivityGroupEditBinding bind(@NonNull View view) {
    // Delegates with the default component; a view from any other layout fails in the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_group_edit; the cast depends on the layout id matching.
    return (ActivityGroupEditBinding)bind(component, view, R.layout.activity_group_edit);
  }
}
