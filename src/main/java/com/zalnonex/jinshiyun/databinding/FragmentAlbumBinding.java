/*
 * Declares the data-binding type for fragment_album: nine public view fields covering a header, a
 * tab strip, a selection bar and a ViewPager2, filled in through the protected constructor by a
 * concrete subclass. The static inflate and bind methods do no lookups themselves; they delegate
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the
 * data-binding mapper picks the implementation for that layout. The non-deprecated overloads
 * supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnonex.jinshiyun.R;
import com.torvinex.nlassembly.widget.tab.NDTabView;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout albumHead;

  @NonNull
  public final TextView albumHeadRight;

  @NonNull
  public final TextView albumHeadTitle;

  @NonNull
  public final TextView albumSelectAll;

  @NonNull
  public final LinearLayout albumSelectLayout;

  @NonNull
  public final TextView albumSelectTime;

  @NonNull
  public final NDTabView albumTab;

  @NonNull
  public final LinearLayout albumTabLayout;

  @NonNull
  public final ViewPager2 albumViewpager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding; FragmentAlbumBindingImpl passes 0. The view arguments are assigned in the
   * order given, so a subclass must pass them in exactly this order.
   */
  protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout albumHead, TextView albumHeadRight, TextView albumHeadTitle,
      TextView albumSelectAll, LinearLayout albumSelectLayout, TextView albumSelectTime,
      NDTabView albumTab, LinearLayout albumTabLayout, ViewPager2 albumViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumHead = albumHead;
    this.albumHeadRight = albumHeadRight;
    this.albumHeadTitle = albumHeadTitle;
    this.albumSelectAll = albumSelectAll;
    this.albumSelectLayout = albumSelectLayout;
    this.albumSelectTime = albumSelectTime;
    this.albumTab = albumTab;
    this.albumTabLayout = albumTabLayout;
    this.albumViewpager = albumViewpager;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is handed to the data-binding inflation path unchanged, unlike the ViewBinding
    // classes, which add the view themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this call to fragment_album; the generic type only fixes the
    // declared return type.
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, null, false, component);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper construct the right subclass for this view; the result is cast
    // to this abstract type.
    return (FragmentAlbumBinding)bind(component, view, R.layout.fragment_album);
  }
}
