/*
 * Declares typed fields for thirteen views of fragment_monitor and holds its one bindable
 * variable, a DeviceMonitorFragment.OnControlClickListener. A subclass supplies the views through
 * the protected constructor. The listener lives in mClick but is written only through the abstract
 * setClick, whose implementation decides when the views pick it up. The static inflate and bind
 * overloads all pass fragment_monitor's layout id to ViewDataBinding, which produces the concrete
 * binding.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xm.ui.media.MultiWinLayout;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.fragment.DeviceMonitorFragment;
import com.zalnonex.jinshiyun.weiget.VistaPtzView;

/**
 * Base binding for fragment_monitor: the live play window, the status indicators and the control
 * bar. Its only variable, click, receives the control bar's clicks.
 */
public abstract class FragmentMonitorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceSignal;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Only the reference to the play-window layout is held here; nothing in this class drives it.
   */
  @NonNull
  public final MultiWinLayout layoutPlayWnd;

  @NonNull
  public final LinearLayout llControlBtn;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final VistaPtzView ptzView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlElectricQuantity;

  @NonNull
  public final TextView tvDeviceRate;

  @NonNull
  public final TextView tvElectricQuantity;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Exposed as the bindable click property; it stays null until setClick runs.
   */
  @Bindable
  protected DeviceMonitorFragment.OnControlClickListener mClick;

  /**
   * Views are stored as passed, in alphabetical order of the field names.
   */
  protected FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceSignal, ImageView ivRecord, ImageView ivSound, ImageView ivVoice,
      MultiWinLayout layoutPlayWnd, LinearLayout llControlBtn, LinearLayout llStartTime,
      VistaPtzView ptzView, RelativeLayout rlBack, RelativeLayout rlElectricQuantity,
      TextView tvDeviceRate, TextView tvElectricQuantity, TextView tvStartTime) {
    // The concrete subclass passes 0 here, as it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceSignal = ivDeviceSignal;
    this.ivRecord = ivRecord;
    this.ivSound = ivSound;
    this.ivVoice = ivVoice;
    this.layoutPlayWnd = layoutPlayWnd;
    this.llControlBtn = llControlBtn;
    this.llStartTime = llStartTime;
    this.ptzView = ptzView;
    this.rlBack = rlBack;
    this.rlElectricQuantity = rlElectricQuantity;
    this.tvDeviceRate = tvDeviceRate;
    this.tvElectricQuantity = tvElectricQuantity;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Abstract so the subclass can mark the listener dirty and schedule a rebind.
   */
  public abstract void setClick(@Nullable DeviceMonitorFragment.OnControlClickListener click);

  /**
   * May return null, both before the first setClick and after setClick(null).
   */
  @Nullable
  public DeviceMonitorFragment.OnControlClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_monitor and returns the binding for that layout, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent layout params and no attach.
    return ViewDataBinding.<FragmentMonitorBinding>inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
  }

  public static FragmentMonitorBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_monitor view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_monitor; the cast depends on the layout id matching.
    return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
  }
}
