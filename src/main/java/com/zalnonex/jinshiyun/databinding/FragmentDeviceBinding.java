/*
 * Abstract data-binding type for fragment_device. It exposes the action bar, a banner pager and
 * its Group, a bottom advert area, a TabLayout with a ViewPager2, and a plain View field, and a
 * concrete subclass supplies these views through the protected constructor. Every factory routes
 * into ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_device, so
 * the object returned is whichever implementation the data-binding mapper registers for that
 * layout.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnonex.jinshiyun.R;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionbar;

  /**
   * A ConstraintLayout Group has no children; changing its visibility applies to every view whose
   * id it references.
   */
  @NonNull
  public final Group bannerGroup;

  @NonNull
  public final BannerViewPager bannerVP;

  @NonNull
  public final ConstraintLayout clBottomAdv;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAdvClose;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final ImageView ivBottomAdv;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The view arguments are assigned positionally, so a subclass must pass them in this exact
   * order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionbar, Group bannerGroup, BannerViewPager bannerVP,
      ConstraintLayout clBottomAdv, ImageView ivAdd, ImageView ivAdvClose, ImageView ivBannerClose,
      ImageView ivBottomAdv, ImageView ivMenu, TabLayout tabLayout, View viewEmpty,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbar = actionbar;
    this.bannerGroup = bannerGroup;
    this.bannerVP = bannerVP;
    this.clBottomAdv = clBottomAdv;
    this.ivAdd = ivAdd;
    this.ivAdvClose = ivAdvClose;
    this.ivBannerClose = ivBannerClose;
    this.ivBottomAdv = ivBottomAdv;
    this.ivMenu = ivMenu;
    this.tabLayout = tabLayout;
    this.viewEmpty = viewEmpty;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component, leaving attachToRoot to the data-binding
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not generated from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id, not the type parameter, decides which layout is inflated and which subclass
    // is built.
    return ViewDataBinding.<FragmentDeviceBinding>inflateInternal(inflater, R.layout.fragment_device, null, false, component);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_device; the mapper's result is cast to this abstract type.
    return (FragmentDeviceBinding)bind(component, view, R.layout.fragment_device);
  }
}
