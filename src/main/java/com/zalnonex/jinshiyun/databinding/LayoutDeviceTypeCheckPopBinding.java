/*
 * Gives typed access to the nine id'd views of layout_device_type_check_pop, whose root is a
 * LinearLayout: a plain background View, seven numbered TextViews and a ConstraintLayout. inflate
 * always inflates without attaching, optionally adds the root to the parent, and then hands it to
 * bind. bind resolves the ids in declaration order, with the background first, the hints in
 * numeric order and the ConstraintLayout last, then builds the binding. The first id not found
 * ends the search with a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutDeviceTypeCheckPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View deviceCheckDialogBg;

  /**
   * The seven hint fields are independent TextViews with no array or list over them, so code that
   * updates all of them must name each field.
   */
  @NonNull
  public final TextView deviceCheckDialogHint1;

  @NonNull
  public final TextView deviceCheckDialogHint2;

  @NonNull
  public final TextView deviceCheckDialogHint3;

  @NonNull
  public final TextView deviceCheckDialogHint4;

  @NonNull
  public final TextView deviceCheckDialogHint5;

  @NonNull
  public final TextView deviceCheckDialogHint6;

  @NonNull
  public final TextView deviceCheckDialogHint7;

  @NonNull
  public final ConstraintLayout deviceCheckDialogLayout;

  /**
   * Private; its only caller is bind, after all nine views have been found.
   */
  private LayoutDeviceTypeCheckPopBinding(@NonNull LinearLayout rootView,
      @NonNull View deviceCheckDialogBg, @NonNull TextView deviceCheckDialogHint1,
      @NonNull TextView deviceCheckDialogHint2, @NonNull TextView deviceCheckDialogHint3,
      @NonNull TextView deviceCheckDialogHint4, @NonNull TextView deviceCheckDialogHint5,
      @NonNull TextView deviceCheckDialogHint6, @NonNull TextView deviceCheckDialogHint7,
      @NonNull ConstraintLayout deviceCheckDialogLayout) {
    this.rootView = rootView;
    this.deviceCheckDialogBg = deviceCheckDialogBg;
    this.deviceCheckDialogHint1 = deviceCheckDialogHint1;
    this.deviceCheckDialogHint2 = deviceCheckDialogHint2;
    this.deviceCheckDialogHint3 = deviceCheckDialogHint3;
    this.deviceCheckDialogHint4 = deviceCheckDialogHint4;
    this.deviceCheckDialogHint5 = deviceCheckDialogHint5;
    this.deviceCheckDialogHint6 = deviceCheckDialogHint6;
    this.deviceCheckDialogHint7 = deviceCheckDialogHint7;
    this.deviceCheckDialogLayout = deviceCheckDialogLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceTypeCheckPopBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceTypeCheckPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout parameters. A non-null parent with attachToParent
    // false leaves adding the root to the caller.
    View root = inflater.inflate(R.layout.layout_device_type_check_pop, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceTypeCheckPopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.device_check_dialog_bg;
      View deviceCheckDialogBg = rootView.findViewById(id);
      if (deviceCheckDialogBg == null) {
        break missingId;
      }

      // Hint lookups run from 1 through 7. If hint4 is missing, hints 1 to 3 were found, the
      // message names device_check_dialog_hint4, and hints 5 to 7 and the layout are skipped.
      id = R.id.device_check_dialog_hint1;
      TextView deviceCheckDialogHint1 = rootView.findViewById(id);
      if (deviceCheckDialogHint1 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint2;
      TextView deviceCheckDialogHint2 = rootView.findViewById(id);
      if (deviceCheckDialogHint2 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint3;
      TextView deviceCheckDialogHint3 = rootView.findViewById(id);
      if (deviceCheckDialogHint3 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint4;
      TextView deviceCheckDialogHint4 = rootView.findViewById(id);
      if (deviceCheckDialogHint4 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint5;
      TextView deviceCheckDialogHint5 = rootView.findViewById(id);
      if (deviceCheckDialogHint5 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint6;
      TextView deviceCheckDialogHint6 = rootView.findViewById(id);
      if (deviceCheckDialogHint6 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_hint7;
      TextView deviceCheckDialogHint7 = rootView.findViewById(id);
      if (deviceCheckDialogHint7 == null) {
        break missingId;
      }

      id = R.id.device_check_dialog_layout;
      ConstraintLayout deviceCheckDialogLayout = rootView.findViewById(id);
      if (deviceCheckDialogLayout == null) {
        break missingId;
      }

      // The cast means bind must receive the layout's own LinearLayout root; any other view fails
      // either one of the lookups or this cast.
      return new LayoutDeviceTypeCheckPopBinding((LinearLayout) rootView, deviceCheckDialogBg,
          deviceCheckDialogHint1, deviceCheckDialogHint2, deviceCheckDialogHint3,
          deviceCheckDialogHint4, deviceCheckDialogHint5, deviceCheckDialogHint6,
          deviceCheckDialogHint7, deviceCheckDialogLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
