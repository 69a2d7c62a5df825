/*
 * Declares the typed view fields of fragment_mine on top of ViewDataBinding, plus the static entry
 * points that create or attach a binding. Every inflate and bind overload routes through
 * ViewDataBinding with the fragment_mine layout id, which yields the concrete subclass that fills
 * these fields. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.zalnonex.jinshiyun.R;

/**
 * Binding for fragment_mine: the user header with the nickname and one row per entry of the "mine"
 * tab.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor; this class adds no click handling
   * for the rows.
   */
  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final ConstraintLayout clMineHead;

  @NonNull
  public final ConstraintLayout clMineOrder;

  @NonNull
  public final ConstraintLayout clMineShare;

  @NonNull
  public final ConstraintLayout clPermissionSetting;

  @NonNull
  public final ConstraintLayout clPhone;

  /**
   * The only TextView field; FragmentMineBindingImpl fills it from slot 2.
   */
  @NonNull
  public final TextView tvMineName;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAboutUs,
      ConstraintLayout clChat,
      ConstraintLayout clMineHead,
      ConstraintLayout clMineOrder,
      ConstraintLayout clMineShare,
      ConstraintLayout clPermissionSetting,
      ConstraintLayout clPhone,
      TextView tvMineName) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // FragmentMineBindingImpl passes 0 because the layout has no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAboutUs = clAboutUs;
    this.clChat = clChat;
    this.clMineHead = clMineHead;
    this.clMineOrder = clMineOrder;
    this.clMineShare = clMineShare;
    this.clPermissionSetting = clPermissionSetting;
    this.clPhone = clPhone;
    this.tvMineName = tvMineName;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mine and returns the binding for that layout, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the tree is detached and gets no parent layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_mine view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_mine; the cast depends on the layout id matching.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
