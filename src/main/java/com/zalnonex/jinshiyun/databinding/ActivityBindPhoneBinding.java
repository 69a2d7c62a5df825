/*
 * Holds the views of the phone-binding screen: two ShapeConstraintLayout input boxes, two
 * AppCompatEditText fields and five text views. It declares no bindable variables, so apart from
 * the view references it offers only factories. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and every path reaches inflateInternal or bind with
 * R.layout.activity_bind_phone. A subclass maps the views and runs the binding cycle.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout clBindCode;

  @NonNull
  public final ShapeConstraintLayout clBindPhone;

  @NonNull
  public final AppCompatEditText etBindCode;

  @NonNull
  public final AppCompatEditText etBindPhone;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindCodeGet;

  @NonNull
  public final TextView tvBindCountryCode;

  @NonNull
  public final TextView tvBindPhoneTitle;

  @NonNull
  public final TextView tvBindPhoneTitleHint;

  /**
   * The subclass passes 0 for _localFieldCount because no observable fields are watched.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clBindCode, ShapeConstraintLayout clBindPhone,
      AppCompatEditText etBindCode, AppCompatEditText etBindPhone, TextView tvBind,
      TextView tvBindCodeGet, TextView tvBindCountryCode, TextView tvBindPhoneTitle,
      TextView tvBindPhoneTitleHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBindCode = clBindCode;
    this.clBindPhone = clBindPhone;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
    this.tvBind = tvBind;
    this.tvBindCodeGet = tvBindCodeGet;
    this.tvBindCountryCode = tvBindCountryCode;
    this.tvBindPhoneTitle = tvBindPhoneTitle;
    this.tvBindPhoneTitleHint = tvBindPhoneTitleHint;
  }

  /**
   * When attachToRoot is true the tree joins root; otherwise root only shapes the layout params.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  /**
   * With no parent, the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  /**
   * For a view already inflated from activity_bind_phone.
   */
  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_bind_phone.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
