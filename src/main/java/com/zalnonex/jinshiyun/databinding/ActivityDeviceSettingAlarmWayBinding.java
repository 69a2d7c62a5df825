/*
 * Holds typed references to the fifteen views of the alarm-way settings layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding calls keyed on R.layout.activity_device_setting_alarm_way, and the data
 * binding library then builds the concrete subclass that fills these fields through the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Callers
 * therefore normally use only the component-free forms.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Abstract because view lookup and dirty-state handling live in the concrete subclass; callers
 * keep this type and read the public final fields after inflate or bind.
 */
public abstract class ActivityDeviceSettingAlarmWayBinding extends ViewDataBinding {
  /**
   * The four ConstraintLayout rows come from fixed slots of the mapped view array; for example,
   * this first one is slot 3, which the subclass assigns to
   * R.id.cl_device_setting_alarm_push_disturb_1.
   */
  @NonNull
  public final ConstraintLayout clDeviceSettingAlarmPushDisturb1;

  @NonNull
  public final ConstraintLayout clDeviceSettingAlarmPushDisturb2;

  @NonNull
  public final ConstraintLayout clDeviceSettingAlarmPushDisturb3;

  @NonNull
  public final ConstraintLayout clDeviceSettingAlarmPushDisturb4;

  @NonNull
  public final ImageView ivDeviceSettingAlarmNext;

  @NonNull
  public final ImageView ivDeviceSettingAlarmPushDisturb;

  @NonNull
  public final ImageView ivDeviceSettingAlarmPushDisturb2;

  @NonNull
  public final ImageView ivDeviceSettingAlarmPushDisturb3;

  @NonNull
  public final ImageView ivDeviceSettingAlarmPushDisturb4;

  @NonNull
  public final ImageView ivDeviceSettingAlarmPushDisturbArrow;

  @NonNull
  public final LinearLayoutCompat llDeviceSettingAlarmPushDisturb;

  @NonNull
  public final TextView tvDeviceSettingAlarmPushDisturbHint;

  @NonNull
  public final TextView tvDeviceSettingAlarmPushDisturbTime;

  @NonNull
  public final TextView tvDeviceSettingAlarmPushDisturbTime3;

  @NonNull
  public final TextView tvDeviceSettingAlarmPushDisturbTitle;

  /**
   * Parameters come in field-declaration order, not layout order, so a subclass must pass each
   * view in exactly this position. Swapping two views of the same type still compiles but binds
   * the wrong widget. _localFieldCount is the number of observable objects the base class watches,
   * and the subclass passes 0.
   */
  protected ActivityDeviceSettingAlarmWayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDeviceSettingAlarmPushDisturb1,
      ConstraintLayout clDeviceSettingAlarmPushDisturb2,
      ConstraintLayout clDeviceSettingAlarmPushDisturb3,
      ConstraintLayout clDeviceSettingAlarmPushDisturb4, ImageView ivDeviceSettingAlarmNext,
      ImageView ivDeviceSettingAlarmPushDisturb, ImageView ivDeviceSettingAlarmPushDisturb2,
      ImageView ivDeviceSettingAlarmPushDisturb3, ImageView ivDeviceSettingAlarmPushDisturb4,
      ImageView ivDeviceSettingAlarmPushDisturbArrow,
      LinearLayoutCompat llDeviceSettingAlarmPushDisturb,
      TextView tvDeviceSettingAlarmPushDisturbHint,
      TextView tvDeviceSettingAlarmPushDisturbTime,
      TextView tvDeviceSettingAlarmPushDisturbTime3,
      TextView tvDeviceSettingAlarmPushDisturbTitle) {
    // The base class receives the root view and the component; each field below is then assigned
    // once and, being final, never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeviceSettingAlarmPushDisturb1 = clDeviceSettingAlarmPushDisturb1;
    this.clDeviceSettingAlarmPushDisturb2 = clDeviceSettingAlarmPushDisturb2;
    this.clDeviceSettingAlarmPushDisturb3 = clDeviceSettingAlarmPushDisturb3;
    this.clDeviceSettingAlarmPushDisturb4 = clDeviceSettingAlarmPushDisturb4;
    this.ivDeviceSettingAlarmNext = ivDeviceSettingAlarmNext;
    this.ivDeviceSettingAlarmPushDisturb = ivDeviceSettingAlarmPushDisturb;
    this.ivDeviceSettingAlarmPushDisturb2 = ivDeviceSettingAlarmPushDisturb2;
    this.ivDeviceSettingAlarmPushDisturb3 = ivDeviceSettingAlarmPushDisturb3;
    this.ivDeviceSettingAlarmPushDisturb4 = ivDeviceSettingAlarmPushDisturb4;
    this.ivDeviceSettingAlarmPushDisturbArrow = ivDeviceSettingAlarmPushDisturbArrow;
    this.llDeviceSettingAlarmPushDisturb = llDeviceSettingAlarmPushDisturb;
    this.tvDeviceSettingAlarmPushDisturbHint = tvDeviceSettingAlarmPushDisturbHint;
    this.tvDeviceSettingAlarmPushDisturbTime = tvDeviceSettingAlarmPushDisturbTime;
    this.tvDeviceSettingAlarmPushDisturbTime3 = tvDeviceSettingAlarmPushDisturbTime3;
    this.tvDeviceSettingAlarmPushDisturbTitle = tvDeviceSettingAlarmPushDisturbTitle;
  }

  /**
   * Supplies the default component; the new layout is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityDeviceSettingAlarmWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the fixed layout id to the library, which inflates the layout and creates the binding
   * for it; component may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceSettingAlarmWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingAlarmWayBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm_way, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must place it in the
   * hierarchy.
   */
  @NonNull
  public static ActivityDeviceSettingAlarmWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-taking form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceSettingAlarmWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSettingAlarmWayBinding>inflateInternal(inflater, R.layout.activity_device_setting_alarm_way, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityDeviceSettingAlarmWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSettingAlarmWayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this type.
    return (ActivityDeviceSettingAlarmWayBinding)bind(component, view, R.layout.activity_device_setting_alarm_way);
  }
}
