/*
 * Holds the share detail screen's root ConstraintLayout and its single RecyclerView. inflate
 * inflates activity_share_detail_list and passes the root to bind. bind requires the list to be
 * present and otherwise throws, naming its id.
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

public final class ActivityShareDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shareDetailList;

  private ActivityShareDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shareDetailList) {
    this.rootView = rootView;
    this.shareDetailList = shareDetailList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes layout parameters. Attachment happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDetailListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_detail_list;
      RecyclerView shareDetailList = rootView.findViewById(id);
      if (shareDetailList == null) {
        // With only one lookup, a null result always reports share_detail_list as the missing id.
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityShareDetailListBinding((ConstraintLayout) rootView, shareDetailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
