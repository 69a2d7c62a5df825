/*
 * View binding for the fragment_device_control_location layout. inflate builds the view tree, and
 * bind looks up an ImageView, a RecyclerView and a ViewPager2 by id, throwing if any of them is
 * absent. The resulting object exposes only those three views and the root ConstraintLayout.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnonex.jinshiyun.R;

public final class FragmentDeviceControlLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLineUp;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final ViewPager2 vpLocation;

  private FragmentDeviceControlLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLineUp, @NonNull RecyclerView rvLocation,
      @NonNull ViewPager2 vpLocation) {
    this.rootView = rootView;
    this.ivLineUp = ivLineUp;
    this.rvLocation = rvLocation;
    this.vpLocation = vpLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind runs on the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_control_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlLocationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if rv_location is absent, id holds R.id.rv_location when the block exits.
    missingId: {
      id = R.id.iv_line_up;
      ImageView ivLineUp = rootView.findViewById(id);
      if (ivLineUp == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.vp_location;
      ViewPager2 vpLocation = rootView.findViewById(id);
      if (vpLocation == null) {
        break missingId;
      }

      return new FragmentDeviceControlLocationBinding((ConstraintLayout) rootView, ivLineUp,
          rvLocation, vpLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
