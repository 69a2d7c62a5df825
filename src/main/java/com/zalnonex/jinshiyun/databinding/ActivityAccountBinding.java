/*
 * Every inflate overload and both bind methods name R.layout.activity_account. Those without a
 * component take DataBindingUtil's default component and delegate to the deprecated forms, which
 * do the work through ViewDataBinding. The protected constructor only stores views;
 * ActivityAccountBindingImpl resolves them by id first and passes them in.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.AccountLabelLayout;

/**
 * Binding for activity_account: nickname, phone and WeChat rows, account cancellation and logout.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  /**
   * Filled from mapBindings slot 4 (R.id.account_off) by the subclass.
   */
  @NonNull
  public final TextView accountOff;

  @NonNull
  public final TextView btnLogout;

  /**
   * Filled from slot 1; the three label rows take slots 1 to 3.
   */
  @NonNull
  public final AccountLabelLayout labelAccountName;

  @NonNull
  public final AccountLabelLayout labelAccountPhone;

  @NonNull
  public final AccountLabelLayout labelAccountWx;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountOff,
      TextView btnLogout,
      AccountLabelLayout labelAccountName,
      AccountLabelLayout labelAccountPhone,
      AccountLabelLayout labelAccountWx) {
    // The Impl passes 0 as the local field count because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountOff = accountOff;
    this.btnLogout = btnLogout;
    this.labelAccountName = labelAccountName;
    this.labelAccountPhone = labelAccountPhone;
    this.labelAccountWx = labelAccountWx;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout and returns the generated binding for
    // it, cast to this type.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is returned unattached.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a view from another layout fails the cast and throws ClassCastException.
   */
  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_account; the cast depends on the layout id matching.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
