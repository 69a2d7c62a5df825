package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Binding for activiity_change_phone (the layout name keeps its double "ii"): the new phone
 * number, the code row shown in the second step and the submit button.
 */
public abstract class ActiviityChangePhoneBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters both run alphabetically. A new view id slots in by name, and
   * the Impl's casts shift with it.
   */
  @NonNull
  public final ConstraintLayout clChangePhoneCode;

  @NonNull
  public final EditText etChangePhone;

  @NonNull
  public final EditText etChangePhoneCode;

  @NonNull
  public final TextView tbSubmit;

  @NonNull
  public final TextView tvChangePhoneGetCode;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActiviityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChangePhoneCode,
      EditText etChangePhone,
      EditText etChangePhoneCode,
      TextView tbSubmit,
      TextView tvChangePhoneGetCode) {
    // _localFieldCount is 0 from the Impl, since this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChangePhoneCode = clChangePhoneCode;
    this.etChangePhone = etChangePhone;
    this.etChangePhoneCode = etChangePhoneCode;
    this.tbSubmit = tbSubmit;
    this.tvChangePhoneGetCode = tvChangePhoneGetCode;
  }

  /**
   * Every inflate overload ends in inflateInternal with R.layout.activiity_change_phone. A renamed
   * layout file means changing the id here and in bind.
   */
  @NonNull
  public static ActiviityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiviityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the view stays detached. With a root and
    // true, the view is added to it.
    return ViewDataBinding.<ActiviityChangePhoneBinding>inflateInternal(inflater, R.layout.activiity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActiviityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiviityChangePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActiviityChangePhoneBinding>inflateInternal(inflater, R.layout.activiity_change_phone, null, false, component);
  }

  public static ActiviityChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiviityChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activiity_change_phone; the cast depends on the layout id matching.
    return (ActiviityChangePhoneBinding)bind(component, view, R.layout.activiity_change_phone);
  }
}
