/*
 * Declares the data-binding holder for the share manager screen: a tab view and a ViewPager2,
 * fixed when a concrete subclass calls the protected constructor. Each inflate and bind overload
 * either fills in the library's default component or takes one explicitly. Every path ends in
 * inflateInternal or ViewDataBinding.bind with the activity_share_manager layout id, and the
 * library decides which concrete binding to build.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnonex.jinshiyun.R;
import com.torvinex.nlassembly.widget.tab.NDTabView;

public abstract class ActivityShareManagerBinding extends ViewDataBinding {
  @NonNull
  public final NDTabView shareManagerTab;

  @NonNull
  public final ViewPager2 shareManagerVp;

  protected ActivityShareManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull NDTabView shareManagerTab, @NonNull ViewPager2 shareManagerVp) {
    // _localFieldCount tells the library how many observable fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareManagerTab = shareManagerTab;
    this.shareManagerVp = shareManagerVp;
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the library builds for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityShareManagerBinding>inflateInternal(inflater, R.layout.activity_share_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareManagerBinding>inflateInternal(inflater, R.layout.activity_share_manager, null, false, component);
  }

  public static ActivityShareManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view is expected to be the root of an
    // activity_share_manager layout.
    return (ActivityShareManagerBinding)bind(component, view, R.layout.activity_share_manager);
  }
}
