package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activity_account_share: the shared device's name, the phone search field and button,
 * and the result list.
 */
public abstract class ActivityAccountShareBinding extends ViewDataBinding {
  /**
   * Fields and parameters follow name order, from etSearch to tvSearch. A new view id changes the
   * parameter list and the Impl's casts.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSearch;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityAccountShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      RecyclerView rvAccount,
      TextView tvDeviceName,
      TextView tvSearch) {
    // The Impl passes 0 local fields, because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvAccount = rvAccount;
    this.tvDeviceName = tvDeviceName;
    this.tvSearch = tvSearch;
  }

  /**
   * Like the other overloads, this ends in inflateInternal with R.layout.activity_account_share.
   * Renaming the layout means changing every reference here and in bind.
   */
  @NonNull
  public static ActivityAccountShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only matters with a non-null root; then the view is added to it.
    return ViewDataBinding.<ActivityAccountShareBinding>inflateInternal(inflater, R.layout.activity_account_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityAccountShareBinding>inflateInternal(inflater, R.layout.activity_account_share, null, false, component);
  }

  public static ActivityAccountShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_account_share; the cast depends on the layout id matching.
    return (ActivityAccountShareBinding)bind(component, view, R.layout.activity_account_share);
  }
}
