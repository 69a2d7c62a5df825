/*
 * Wraps the item_share_detail_list layout as one object carrying its picture view and two text
 * views, name and status. Callers either inflate through one of the overloads or hand an existing
 * root to bind. Both paths end in bind, which resolves all three ids and fails fast with a
 * NullPointerException naming the first id it cannot find.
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

public final class ItemShareDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareDetailListPic;

  @NonNull
  public final TextView tvShareDetailListName;

  @NonNull
  public final TextView tvShareDetailListStatus;

  private ItemShareDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareDetailListPic, @NonNull TextView tvShareDetailListName,
      @NonNull TextView tvShareDetailListStatus) {
    this.rootView = rootView;
    this.ivShareDetailListPic = ivShareDetailListPic;
    this.tvShareDetailListName = tvShareDetailListName;
    this.tvShareDetailListStatus = tvShareDetailListStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided here rather than in the inflater call, so the returned root is the
    // item itself and not the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareDetailListBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the constructor and leaves id on the failed lookup, so only a fully
    // resolved set of three views reaches the return.
    missingId: {
      id = R.id.iv_share_detail_list_pic;
      ImageView ivShareDetailListPic = rootView.findViewById(id);
      if (ivShareDetailListPic == null) {
        break missingId;
      }

      id = R.id.tv_share_detail_list_name;
      TextView tvShareDetailListName = rootView.findViewById(id);
      if (tvShareDetailListName == null) {
        break missingId;
      }

      id = R.id.tv_share_detail_list_status;
      TextView tvShareDetailListStatus = rootView.findViewById(id);
      if (tvShareDetailListStatus == null) {
        break missingId;
      }

      return new ItemShareDetailListBinding((ConstraintLayout) rootView, ivShareDetailListPic,
          tvShareDetailListName, tvShareDetailListStatus);
    }
    // getResourceName turns the numeric id into its readable name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
