/*
 * Gives typed access to the six views of the item_message_face_detection layout under a
 * ConstraintLayout root: two images, a text label, a time label and two plain divider Views. A
 * holder comes either from an inflate overload, which inflates the layout and passes the root on,
 * or from calling bind on a tree inflated elsewhere. bind looks up each ID in turn and either
 * builds the holder or throws. The holder keeps only final references and does no work after
 * construction.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ItemMessageFaceDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessageFace;

  @NonNull
  public final ImageView ivMessageFaceDetection;

  @NonNull
  public final TextView tvMessageFaceDetection;

  @NonNull
  public final TextView tvMessageFaceDetectionTime;

  @NonNull
  public final View vMessageFaceDetectionDivider1;

  @NonNull
  public final View vMessageFaceDetectionDivider2;

  private ItemMessageFaceDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMessageFace, @NonNull ImageView ivMessageFaceDetection,
      @NonNull TextView tvMessageFaceDetection, @NonNull TextView tvMessageFaceDetectionTime,
      @NonNull View vMessageFaceDetectionDivider1, @NonNull View vMessageFaceDetectionDivider2) {
    this.rootView = rootView;
    this.ivMessageFace = ivMessageFace;
    this.ivMessageFaceDetection = ivMessageFaceDetection;
    this.tvMessageFaceDetection = tvMessageFaceDetection;
    this.tvMessageFaceDetectionTime = tvMessageFaceDetectionTime;
    this.vMessageFaceDetectionDivider1 = vMessageFaceDetectionDivider1;
    this.vMessageFaceDetectionDivider2 = vMessageFaceDetectionDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFaceDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFaceDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit addView after inflation is the only attaching step. attachToParent true with a
    // null parent therefore throws a NullPointerException here, not in bind.
    View root = inflater.inflate(R.layout.item_message_face_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFaceDetectionBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // A missing divider is as fatal as a missing image: each of the six lookups breaks out on
    // null. id then holds that lookup's ID, e.g. R.id.v_message_face_detection_divider_2 if only
    // the last view is absent.
    missingId: {
      id = R.id.iv_message_face;
      ImageView ivMessageFace = rootView.findViewById(id);
      if (ivMessageFace == null) {
        break missingId;
      }

      id = R.id.iv_message_face_detection;
      ImageView ivMessageFaceDetection = rootView.findViewById(id);
      if (ivMessageFaceDetection == null) {
        break missingId;
      }

      id = R.id.tv_message_face_detection;
      TextView tvMessageFaceDetection = rootView.findViewById(id);
      if (tvMessageFaceDetection == null) {
        break missingId;
      }

      id = R.id.tv_message_face_detection_time;
      TextView tvMessageFaceDetectionTime = rootView.findViewById(id);
      if (tvMessageFaceDetectionTime == null) {
        break missingId;
      }

      id = R.id.v_message_face_detection_divider_1;
      View vMessageFaceDetectionDivider1 = rootView.findViewById(id);
      if (vMessageFaceDetectionDivider1 == null) {
        break missingId;
      }

      id = R.id.v_message_face_detection_divider_2;
      View vMessageFaceDetectionDivider2 = rootView.findViewById(id);
      if (vMessageFaceDetectionDivider2 == null) {
        break missingId;
      }

      return new ItemMessageFaceDetectionBinding((ConstraintLayout) rootView, ivMessageFace,
          ivMessageFaceDetection, tvMessageFaceDetection, tvMessageFaceDetectionTime,
          vMessageFaceDetectionDivider1, vMessageFaceDetectionDivider2);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
