/*
 * Holds typed references to the scan screen's root FrameLayout and six children: a container, a
 * back image, a light image, a picture image, a title and a hint. inflate inflates activity_scan
 * and hands the root to bind, which finds each required view by id. Any missing view stops
 * construction with an exception naming it.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final ImageView scanBack;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final ImageView scanLight;

  @NonNull
  public final ImageView scanPic;

  @NonNull
  public final TextView scanTitle;

  private ActivityScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMyContainer,
      @NonNull ImageView scanBack, @NonNull TextView scanHint, @NonNull ImageView scanLight,
      @NonNull ImageView scanPic, @NonNull TextView scanTitle) {
    this.rootView = rootView;
    this.flMyContainer = flMyContainer;
    this.scanBack = scanBack;
    this.scanHint = scanHint;
    this.scanLight = scanLight;
    this.scanPic = scanPic;
    this.scanTitle = scanTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. addView attaches the root afterwards, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order inside the labelled block, and the first null breaks out. id keeps
    // the id being searched, so a missing scan_light is reported even if later views are also
    // absent.
    missingId: {
      id = R.id.fl_my_container;
      FrameLayout flMyContainer = rootView.findViewById(id);
      if (flMyContainer == null) {
        break missingId;
      }

      id = R.id.scan_back;
      ImageView scanBack = rootView.findViewById(id);
      if (scanBack == null) {
        break missingId;
      }

      id = R.id.scan_hint;
      TextView scanHint = rootView.findViewById(id);
      if (scanHint == null) {
        break missingId;
      }

      id = R.id.scan_light;
      ImageView scanLight = rootView.findViewById(id);
      if (scanLight == null) {
        break missingId;
      }

      id = R.id.scan_pic;
      ImageView scanPic = rootView.findViewById(id);
      if (scanPic == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = rootView.findViewById(id);
      if (scanTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this layout's root must be one, or the cast throws
      // ClassCastException.
      return new ActivityScanBinding((FrameLayout) rootView, flMyContainer, scanBack, scanHint,
          scanLight, scanPic, scanTitle);
    }
    // The message carries the full resource name, for example package:id/scan_title when only the
    // title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
