/*
 * View binding for the fragment_device_control_playback layout. It resolves a DateSelectLayout, an
 * included layout, a RecyclerView, a SmartRefreshLayout and two TextViews from the inflated tree.
 * The included layout is wrapped in its own LayoutEmptyBinding, so callers reach its children
 * through emptyView. A missing required view aborts bind with a NullPointerException that names
 * the resource.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DateSelectLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDeviceControlPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateSelectLayout clPlayBackDate;

  /**
   * This field holds the binding of the included layout, not a raw View; it is built by
   * LayoutEmptyBinding.bind on the view found under R.id.emptyView.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  /**
   * Same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout rootFragmentView;

  @NonNull
  public final RecyclerView rvPlayBack;

  @NonNull
  public final SmartRefreshLayout rvRefresh;

  @NonNull
  public final TextView tvCatchCard;

  @NonNull
  public final TextView tvCloud;

  private FragmentDeviceControlPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateSelectLayout clPlayBackDate, @NonNull LayoutEmptyBinding emptyView,
      @NonNull ConstraintLayout rootFragmentView, @NonNull RecyclerView rvPlayBack,
      @NonNull SmartRefreshLayout rvRefresh, @NonNull TextView tvCatchCard,
      @NonNull TextView tvCloud) {
    this.rootView = rootView;
    this.clPlayBackDate = clPlayBackDate;
    this.emptyView = emptyView;
    this.rootFragmentView = rootFragmentView;
    this.rvPlayBack = rvPlayBack;
    this.rvRefresh = rvRefresh;
    this.tvCatchCard = tvCatchCard;
    this.tvCloud = tvCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_control_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlPlaybackBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_play_back_date;
      DateSelectLayout clPlayBackDate = rootView.findViewById(id);
      if (clPlayBackDate == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The include is first found as a plain View; LayoutEmptyBinding.bind then resolves its own
      // children before the remaining lookups here run.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      // No lookup is done here: rootFragmentView is the root view itself, cast to
      // ConstraintLayout, and a root of another type would throw ClassCastException.
      ConstraintLayout rootFragmentView = (ConstraintLayout) rootView;

      id = R.id.rvPlayBack;
      RecyclerView rvPlayBack = rootView.findViewById(id);
      if (rvPlayBack == null) {
        break missingId;
      }

      id = R.id.rv_refresh;
      SmartRefreshLayout rvRefresh = rootView.findViewById(id);
      if (rvRefresh == null) {
        break missingId;
      }

      id = R.id.tvCatchCard;
      TextView tvCatchCard = rootView.findViewById(id);
      if (tvCatchCard == null) {
        break missingId;
      }

      id = R.id.tvCloud;
      TextView tvCloud = rootView.findViewById(id);
      if (tvCloud == null) {
        break missingId;
      }

      return new FragmentDeviceControlPlaybackBinding((ConstraintLayout) rootView, clPlayBackDate,
          binding_emptyView, rootFragmentView, rvPlayBack, rvRefresh, tvCatchCard, tvCloud);
    }
    // id still holds the last id looked up, which is the missing view's; for example, it is
    // R.id.tvCloud if only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
