/*
 * Holds direct references to the views of the item_play_back_sub layout. Both inflate overloads
 * build the layout and pass its root to bind, which finds six child views by id and returns them
 * through the private constructor. bind can also wrap a root that was inflated elsewhere.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout;

public final class ItemPlayBackSubBinding implements ViewBinding {
  /**
   * Stored as ShapeConstraintLayout through a cast in bind, so a layout with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final View clPlay;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvVideoDate;

  @NonNull
  public final TextView tvVideoDuration;

  private ItemPlayBackSubBinding(@NonNull ShapeConstraintLayout rootView, @NonNull View clPlay,
      @NonNull CardView cvVideo, @NonNull ImageView ivPlaying, @NonNull ImageView ivVideo,
      @NonNull TextView tvVideoDate, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.cvVideo = cvVideo;
    this.ivPlaying = ivPlaying;
    this.ivVideo = ivVideo;
    this.tvVideoDate = tvVideoDate;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBackSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBackSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // parent while attaching stays optional. When attachToParent is true, the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_play_back_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBackSubBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the absent view. Lookups run in
    // field order, so if several views are absent, cl_play is reported first.
    missingId: {
      id = R.id.cl_play;
      View clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CardView cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = rootView.findViewById(id);
      if (ivPlaying == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_video_date;
      TextView tvVideoDate = rootView.findViewById(id);
      if (tvVideoDate == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new ItemPlayBackSubBinding((ShapeConstraintLayout) rootView, clPlay, cvVideo,
          ivPlaying, ivVideo, tvVideoDate, tvVideoDuration);
    }
    // For an absent cv_video, id equals R.id.cv_video and the message ends with the
    // package:type/entry name, such as ...:id/cv_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
