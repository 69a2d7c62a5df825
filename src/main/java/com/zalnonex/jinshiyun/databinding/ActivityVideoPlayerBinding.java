/*
 * Holds the views of activity_video_player: a PlayerView, a back ImageView and two LinearLayout
 * buttons under a FrameLayout root. inflate creates the tree and passes its root to bind. bind
 * looks up the four views by id in a fixed order and stops at the first one it cannot find,
 * reporting that id by resource name in a NullPointerException. Otherwise the private constructor
 * stores the root and the views as given.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zalnonex.jinshiyun.R;

/**
 * View binding for activity_video_player: the ExoPlayer view, the back button and the
 * share/download buttons.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alarmSelectDownload;

  @NonNull
  public final LinearLayout alarmSelectShare;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final PlayerView playerView;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alarmSelectDownload,
      @NonNull LinearLayout alarmSelectShare,
      @NonNull ImageView backBtn,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.alarmSelectDownload = alarmSelectDownload;
    this.alarmSelectShare = alarmSelectShare;
    this.backBtn = backBtn;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root parent-specific layout params. The attach
    // on the next line then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: every failed lookup breaks out of it with id still
    // holding the missing view's id. For example, it holds R.id.back_btn if both LinearLayouts
    // exist but the back button does not.
    missingId: {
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

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, alarmSelectDownload, alarmSelectShare, backBtn, playerView);
    }
    // getResourceName yields the full package:type/name form, so the message names the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
