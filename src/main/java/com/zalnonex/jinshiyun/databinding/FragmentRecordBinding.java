package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.fragment.DeviceRecordFragment;

/**
 * Base binding for fragment_record: the playback window, its progress bar, the recording clock and
 * the control bar. Its only variable, click, receives the control bar's clicks.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {
  /**
   * Slot 1, tagged binding_1 in the layout; its clicks go to click.onPlay.
   */
  @NonNull
  public final ImageView ivPlay;

  /**
   * Slot 2, tagged binding_2; its clicks go to click.onSound.
   */
  @NonNull
  public final ImageView ivVoice;

  /**
   * Found by id in slot 8; nothing is bound to it.
   */
  @NonNull
  public final FrameLayout layoutPlayWnd;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final SeekBar recordSeekbar;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Written only by setClick, which also marks it dirty; executeBindings reads it once per pass.
   */
  @Bindable
  protected DeviceRecordFragment.OnControlClickListener mClick;

  /**
   * Views are stored as passed, in alphabetical order of the field names.
   */
  protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ImageView ivVoice, FrameLayout layoutPlayWnd, LinearLayout llStartTime,
      SeekBar recordSeekbar, TextView tvStartTime) {
    // The subclass passes 0 local fields, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivVoice = ivVoice;
    this.layoutPlayWnd = layoutPlayWnd;
    this.llStartTime = llStartTime;
    this.recordSeekbar = recordSeekbar;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Abstract so the subclass can mark the listener dirty and schedule a rebind.
   */
  public abstract void setClick(@Nullable DeviceRecordFragment.OnControlClickListener click);

  @Nullable
  public DeviceRecordFragment.OnControlClickListener getClick() {
    // Null until setClick is called.
    return mClick;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both non-deprecated forms use the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
  }

  public static FragmentRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_record; the cast depends on the layout id matching.
    return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
  }
}
