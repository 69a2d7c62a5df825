/*
 * View binding for the fragment_device_control_message layout, exposing its root ConstraintLayout,
 * a DateSelectLayout and a RecyclerView. inflate builds the tree without attaching during
 * inflation, then bind resolves both views by id and throws if either is missing.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DateSelectLayout;

public final class FragmentDeviceControlMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateSelectLayout clPlayBackDate;

  @NonNull
  public final RecyclerView rvMessageFace;

  private FragmentDeviceControlMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateSelectLayout clPlayBackDate, @NonNull RecyclerView rvMessageFace) {
    this.rootView = rootView;
    this.clPlayBackDate = clPlayBackDate;
    this.rvMessageFace = rvMessageFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceControlMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceControlMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_control_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceControlMessageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // which then feeds the error message.
    missingId: {
      id = R.id.cl_play_back_date;
      DateSelectLayout clPlayBackDate = rootView.findViewById(id);
      if (clPlayBackDate == null) {
        break missingId;
      }

      id = R.id.rv_message_face;
      RecyclerView rvMessageFace = rootView.findViewById(id);
      if (rvMessageFace == null) {
        break missingId;
      }

      return new FragmentDeviceControlMessageBinding((ConstraintLayout) rootView, clPlayBackDate,
          rvMessageFace);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
