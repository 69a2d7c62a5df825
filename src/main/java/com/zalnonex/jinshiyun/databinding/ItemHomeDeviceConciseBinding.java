/*
 * Maps the item_home_device_concise layout, rooted in a ShapeConstraintLayout, to six typed view
 * fields: a name label, an action-menu image, a RoundedImageView, and a status image, container
 * and label. inflate builds the tree and hands it to bind. bind resolves each ID in declaration
 * order and either returns the filled holder or throws on the first ID it cannot find.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.RoundedImageView;
import com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout;

public final class ItemHomeDeviceConciseBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView ivActionMenu;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  private ItemHomeDeviceConciseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView ivActionMenu, @NonNull RoundedImageView ivPic,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ivActionMenu = ivActionMenu;
    this.ivPic = ivPic;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDeviceConciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent: the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceConciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs for its
    // cast. Attaching happens by hand afterwards, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_home_device_concise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceConciseBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // Each lookup searches rootView and its descendants only, so a matching ID elsewhere in the
    // window is not found. For example, if ivActionMenu is absent, id still equals
    // R.id.ivActionMenu at the break and that name is reported.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ivActionMenu;
      ImageView ivActionMenu = rootView.findViewById(id);
      if (ivActionMenu == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemHomeDeviceConciseBinding((ShapeConstraintLayout) rootView, deviceName,
          ivActionMenu, ivPic, ivStatus, llStatus, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
