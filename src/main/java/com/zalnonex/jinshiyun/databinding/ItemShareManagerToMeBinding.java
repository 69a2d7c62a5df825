/*
 * Holds references to a picture view and two text views inside the item_share_manager_to_me
 * layout. It looks up the same ids as the item_share_manager_mine binding, so this layout must
 * declare iv_share_manager_mine_pic, tv_share_manager_mine_name and tv_share_manager_mine_num.
 * inflate produces the layout, and bind resolves the views in that order.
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

public final class ItemShareManagerToMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the iv_share_manager_mine_pic id that this layout reuses.
   */
  @NonNull
  public final ImageView ivShareManagerMinePic;

  @NonNull
  public final TextView tvShareManagerMineName;

  @NonNull
  public final TextView tvShareManagerMineNum;

  private ItemShareManagerToMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShareManagerMinePic, @NonNull TextView tvShareManagerMineName,
      @NonNull TextView tvShareManagerMineNum) {
    this.rootView = rootView;
    this.ivShareManagerMinePic = ivShareManagerMinePic;
    this.tvShareManagerMineName = tvShareManagerMineName;
    this.tvShareManagerMineNum = tvShareManagerMineNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareManagerToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareManagerToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the item is added as the parent's last child and the parent
    // must not be null. Otherwise the caller attaches the returned root.
    View root = inflater.inflate(R.layout.item_share_manager_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareManagerToMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the layout renames any of these shared ids, bind throws with the first renamed one it
      // reaches.
      id = R.id.iv_share_manager_mine_pic;
      ImageView ivShareManagerMinePic = rootView.findViewById(id);
      if (ivShareManagerMinePic == null) {
        break missingId;
      }

      id = R.id.tv_share_manager_mine_name;
      TextView tvShareManagerMineName = rootView.findViewById(id);
      if (tvShareManagerMineName == null) {
        break missingId;
      }

      id = R.id.tv_share_manager_mine_num;
      TextView tvShareManagerMineNum = rootView.findViewById(id);
      if (tvShareManagerMineNum == null) {
        break missingId;
      }

      return new ItemShareManagerToMeBinding((ConstraintLayout) rootView, ivShareManagerMinePic,
          tvShareManagerMineName, tvShareManagerMineNum);
    }
    // The message uses the resource name, for example one ending in id/tv_share_manager_mine_num
    // when only the number view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
