/*
 * Declares the data-binding holder for the share QR code screen. It exposes the QR image, its
 * container, save and share buttons, and title, account and hint texts, and carries an
 * AccountShareViewModel variable. A concrete subclass supplies the views through the protected
 * constructor and implements setViewModel. Every inflate and bind overload resolves to the
 * library's inflateInternal or bind with the activity_share_qrcode layout id.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public abstract class ActivityShareQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShareQrCode;

  @NonNull
  public final LinearLayout llShareQrCode;

  @NonNull
  public final ShapeTextView stvShareQrCodeSave;

  @NonNull
  public final ShapeTextView stvShareQrCodeShare;

  @NonNull
  public final TextView tvShareQrCodeHint;

  @NonNull
  public final TextView tvShareQrCodeShareAccount;

  @NonNull
  public final TextView tvShareQrCodeTitle;

  @Bindable
  protected AccountShareViewModel mViewModel;

  protected ActivityShareQrcodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView ivShareQrCode, @NonNull LinearLayout llShareQrCode,
      @NonNull ShapeTextView stvShareQrCodeSave, @NonNull ShapeTextView stvShareQrCodeShare,
      @NonNull TextView tvShareQrCodeHint, @NonNull TextView tvShareQrCodeShareAccount,
      @NonNull TextView tvShareQrCodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareQrCode = ivShareQrCode;
    this.llShareQrCode = llShareQrCode;
    this.stvShareQrCodeSave = stvShareQrCodeSave;
    this.stvShareQrCodeShare = stvShareQrCodeShare;
    this.tvShareQrCodeHint = tvShareQrCodeHint;
    this.tvShareQrCodeShareAccount = tvShareQrCodeShareAccount;
    this.tvShareQrCodeTitle = tvShareQrCodeTitle;
  }

  /**
   * Left abstract so the concrete binding decides what happens beyond storing the value.
   */
  public abstract void setViewModel(@Nullable AccountShareViewModel viewModel);

  @Nullable
  public AccountShareViewModel getViewModel() {
    // Returns null until setViewModel has been called with a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, then follows the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true and returns the binding the
    // library creates for this layout.
    return ViewDataBinding.<ActivityShareQrcodeBinding>inflateInternal(inflater, R.layout.activity_share_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityShareQrcodeBinding>inflateInternal(inflater, R.layout.activity_share_qrcode, null, false, component);
  }

  public static ActivityShareQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_share_qrcode layout.
    return (ActivityShareQrcodeBinding)bind(component, view, R.layout.activity_share_qrcode);
  }
}
