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
 * Binding for activity_about_us: version, agreement and privacy rows, plus the environment row and
 * info text used only in the Dev channel.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /**
   * All five views are AccountLabelLayout except tvInfo. The fields run alphabetically, matching
   * the constructor parameters the Impl fills.
   */
  @NonNull
  public final AccountLabelLayout labelAboutPrivacyPolicy;

  @NonNull
  public final AccountLabelLayout labelAboutUserAgreement;

  @NonNull
  public final AccountLabelLayout labelAboutVersion;

  @NonNull
  public final AccountLabelLayout labelCurrentDev;

  @NonNull
  public final TextView tvInfo;

  /**
   * Views are stored as passed, in alphabetical order of the field names; the subclass casts
   * them from the slots that mapBindings filled.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountLabelLayout labelAboutPrivacyPolicy,
      AccountLabelLayout labelAboutUserAgreement,
      AccountLabelLayout labelAboutVersion,
      AccountLabelLayout labelCurrentDev,
      TextView tvInfo) {
    // The Impl passes 0 local fields, as the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelAboutPrivacyPolicy = labelAboutPrivacyPolicy;
    this.labelAboutUserAgreement = labelAboutUserAgreement;
    this.labelAboutVersion = labelAboutVersion;
    this.labelCurrentDev = labelCurrentDev;
    this.tvInfo = tvInfo;
  }

  /**
   * Every inflate overload ends in inflateInternal with R.layout.activity_about_us. A renamed
   * layout means changing it here and in bind.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot is ignored and the inflated view has no parent. With a root and
    // true, the view is added to root.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_about_us; the cast depends on the layout id matching.
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
