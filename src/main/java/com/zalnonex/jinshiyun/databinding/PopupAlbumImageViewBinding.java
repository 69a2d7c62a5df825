/*
 * Holds typed references to the five id-bearing views of the popup_album_image_view layout, which
 * sit under a FrameLayout root. inflate inflates the layout, optionally attaches it to a parent,
 * and then calls bind; bind can also be used on a view inflated elsewhere. bind looks the views up
 * in a fixed order and builds the holder only once all of them are found. The first missing view
 * ends the lookup and raises a NullPointerException whose message carries that view's resource
 * name.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class PopupAlbumImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAlbumDownload;

  @NonNull
  public final TextView tvAlbumShare;

  @NonNull
  public final TextView tvImagePosition;

  private PopupAlbumImageViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvAlbumDownload,
      @NonNull TextView tvAlbumShare, @NonNull TextView tvImagePosition) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.rlRoot = rlRoot;
    this.tvAlbumDownload = tvAlbumDownload;
    this.tvAlbumShare = tvAlbumShare;
    this.tvImagePosition = tvImagePosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlbumImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlbumImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout parameters apply to the root. Attachment is done
    // explicitly below, so root is the layout's own top view.
    View root = inflater.inflate(R.layout.popup_album_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlbumImageViewBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the current lookup, so the code after the block can name
    // the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order. If ll_back and rl_root exist but tv_album_download does not,
      // the message names tv_album_download and the later ids are never checked.
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_album_download;
      TextView tvAlbumDownload = rootView.findViewById(id);
      if (tvAlbumDownload == null) {
        break missingId;
      }

      id = R.id.tv_album_share;
      TextView tvAlbumShare = rootView.findViewById(id);
      if (tvAlbumShare == null) {
        break missingId;
      }

      id = R.id.tv_image_position;
      TextView tvImagePosition = rootView.findViewById(id);
      if (tvImagePosition == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws a ClassCastException if bind is given a root of
      // another type.
      return new PopupAlbumImageViewBinding((FrameLayout) rootView, llBack, rlRoot,
          tvAlbumDownload, tvAlbumShare, tvImagePosition);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
