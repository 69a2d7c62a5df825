/*
 * Gives the login screen typed access to the fourteen views of activity_login. Its static inflate
 * and bind methods call into ViewDataBinding, which builds the concrete subclass registered for
 * R.layout.activity_login. That subclass finds the views by id and hands them to the protected
 * constructor, which assigns each one to a public final field.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout;

/**
 * Binding for activity_login: phone and code fields with their rows, the agreement check and text,
 * the login button and the WeChat / one-tap login icons. The constructor order is the one
 * ActivityLoginBindingImpl passes its views in.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLoginAgreement;

  @NonNull
  public final ShapeConstraintLayout clLoginCode;

  @NonNull
  public final ShapeConstraintLayout clLoginPhone;

  @NonNull
  public final AppCompatEditText etLoginCode;

  @NonNull
  public final AppCompatEditText etLoginPhone;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final TextView loginType;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginAgreement1;

  @NonNull
  public final TextView tvLoginCodeGet;

  @NonNull
  public final TextView tvLoginCountryCode;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTitleHint;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbLoginAgreement,
      ShapeConstraintLayout clLoginCode,
      ShapeConstraintLayout clLoginPhone,
      AppCompatEditText etLoginCode,
      AppCompatEditText etLoginPhone,
      ImageView ivLoginPhone,
      ImageView ivLoginWx,
      TextView loginType,
      TextView tvLogin,
      TextView tvLoginAgreement1,
      TextView tvLoginCodeGet,
      TextView tvLoginCountryCode,
      TextView tvLoginTitle,
      TextView tvLoginTitleHint) {
    // _localFieldCount is the number of observable fields the subclass tracks; ViewDataBinding
    // sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned in parameter order. Several parameters share a type, e.g. seven
    // TextViews, so a swap in the caller's argument order would compile yet bind the wrong view.
    this.cbLoginAgreement = cbLoginAgreement;
    this.clLoginCode = clLoginCode;
    this.clLoginPhone = clLoginPhone;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginWx = ivLoginWx;
    this.loginType = loginType;
    this.tvLogin = tvLogin;
    this.tvLoginAgreement1 = tvLoginAgreement1;
    this.tvLoginCodeGet = tvLoginCodeGet;
    this.tvLoginCountryCode = tvLoginCountryCode;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTitleHint = tvLoginTitleHint;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component, which is null until
    // DataBindingUtil.setDefaultComponent is called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, which must then be non-null. The
    // returned binding still refers to the inflated layout's own root, not to root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params have no
    // container to be resolved against.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view must already be the root of an inflated activity_login; this overload only supplies
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_login; the cast depends on the layout id matching.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
