/*
 * Abstract binding for fragment_share_manager_mine that exposes the list and the swipe-refresh
 * container around it as public final fields. Every static inflate and bind form ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The shorter forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for fragment_share_manager_mine, used by both share-manager tabs: a refreshable share
 * list.
 */
public abstract class FragmentShareManagerMineBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the slot array that mapBindings filled.
   */
  @NonNull
  public final RecyclerView rvShareManagerMine;

  @NonNull
  public final SwipeRefreshLayout srlShareManagerMine;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected FragmentShareManagerMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvShareManagerMine,
      SwipeRefreshLayout srlShareManagerMine) {
    // The subclass passes 0 local fields, since the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShareManagerMine = rvShareManagerMine;
    this.srlShareManagerMine = srlShareManagerMine;
  }

  @NonNull
  public static FragmentShareManagerMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot has the usual LayoutInflater meaning: when true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareManagerMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root also supplies the layout params even when attachToRoot is false.
    return ViewDataBinding.<FragmentShareManagerMineBinding>inflateInternal(inflater, R.layout.fragment_share_manager_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareManagerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareManagerMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attaching, the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentShareManagerMineBinding>inflateInternal(inflater, R.layout.fragment_share_manager_mine, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static FragmentShareManagerMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareManagerMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_share_manager_mine; the cast depends on the layout id matching.
    return (FragmentShareManagerMineBinding)bind(component, view, R.layout.fragment_share_manager_mine);
  }
}
