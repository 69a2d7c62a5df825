/*
 * Binds the item_search_account layout to an avatar image and a name label. inflate creates the
 * layout and delegates to bind, which resolves both views by id before the private constructor
 * stores them, so every instance holds non-null references.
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

public final class ItemSearchAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccountAvatar;

  @NonNull
  public final TextView tvAccountName;

  private ItemSearchAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountAvatar, @NonNull TextView tvAccountName) {
    this.rootView = rootView;
    this.ivAccountAvatar = ivAccountAvatar;
    this.tvAccountName = tvAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params.
    // Use the three-argument form when the item goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAccountBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is looked up before the name, so if both ids are absent the exception names
    // iv_account_avatar.
    missingId: {
      id = R.id.iv_account_avatar;
      ImageView ivAccountAvatar = rootView.findViewById(id);
      if (ivAccountAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchAccountBinding((ConstraintLayout) rootView, ivAccountAvatar,
          tvAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
