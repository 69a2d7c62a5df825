/*
 * Holds the popup_device_control_voice2 layout, a ConstraintLayout root whose only looked-up child
 * is the FrameLayout popup_fl. inflate creates the root and passes it to bind. bind returns the
 * holder, or throws a NullPointerException naming popup_fl if that view is missing.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class PopupDeviceControlVoice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * As a FrameLayout it is a ViewGroup, so child views can be added to it at run time.
   */
  @NonNull
  public final FrameLayout popupFl;

  private PopupDeviceControlVoice2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout popupFl) {
    this.rootView = rootView;
    this.popupFl = popupFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeviceControlVoice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeviceControlVoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_device_control_voice2, parent, false);
    // With a null parent this flag must stay false, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeviceControlVoice2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_fl;
      FrameLayout popupFl = rootView.findViewById(id);
      if (popupFl == null) {
        break missingId;
      }

      // The root cast assumes the view given to bind is a ConstraintLayout.
      return new PopupDeviceControlVoice2Binding((ConstraintLayout) rootView, popupFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
