/*
 * Binds the item_share_manager_mine layout to a picture view and two text views, a name and a
 * number. The inflate overloads create the layout and forward its root to bind. bind resolves the
 * three ids in order and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemShareManagerMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareManagerMinePic;

  @NonNull
  public final TextView tvShareManagerMineName;

  /**
   * A TextView like the name field. bind finds it last, so it is reported only when the picture
   * and name both resolve.
   */
  @NonNull
  public final TextView tvShareManagerMineNum;

  private ItemShareManagerMineBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShareManagerMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareManagerMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. addView attaches the root afterwards
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_manager_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareManagerMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Changing the lookup order changes which id is reported when several views are absent, not
      // whether bind succeeds.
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

      // The cast ties this binding to a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new ItemShareManagerMineBinding((ConstraintLayout) rootView, ivShareManagerMinePic,
          tvShareManagerMineName, tvShareManagerMineNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
