/*
 * Binds the layout_alarm_share_download layout to the alarm_line view and the
 * alarm_select_download and alarm_select_share LinearLayouts. inflate creates the layout, and bind
 * resolves the three ids in that order. bind constructs the binding only when all three are
 * present and otherwise throws a NullPointerException naming the first absent id.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutAlarmShareDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View alarmLine;

  @NonNull
  public final LinearLayout alarmSelectDownload;

  @NonNull
  public final LinearLayout alarmSelectShare;

  private LayoutAlarmShareDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alarmLine, @NonNull LinearLayout alarmSelectDownload,
      @NonNull LinearLayout alarmSelectShare) {
    this.rootView = rootView;
    this.alarmLine = alarmLine;
    this.alarmSelectDownload = alarmSelectDownload;
    this.alarmSelectShare = alarmSelectShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmShareDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmShareDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same attachment, but
    // the returned value is always the item root, which bind needs.
    View root = inflater.inflate(R.layout.layout_alarm_share_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmShareDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_line;
      View alarmLine = rootView.findViewById(id);
      if (alarmLine == null) {
        break missingId;
      }

      id = R.id.alarm_select_download;
      LinearLayout alarmSelectDownload = rootView.findViewById(id);
      if (alarmSelectDownload == null) {
        break missingId;
      }

      id = R.id.alarm_select_share;
      LinearLayout alarmSelectShare = rootView.findViewById(id);
      if (alarmSelectShare == null) {
        break missingId;
      }

      // Reached only when all three views resolved; the cast needs a ConstraintLayout root.
      return new LayoutAlarmShareDownloadBinding((ConstraintLayout) rootView, alarmLine,
          alarmSelectDownload, alarmSelectShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
