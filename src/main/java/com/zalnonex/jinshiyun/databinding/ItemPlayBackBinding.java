/*
 * Holds a RecyclerView and a date label found in the item_play_back layout, rooted in a
 * ConstraintLayout. inflate creates the tree and calls bind. bind resolves both IDs in order, then
 * builds the holder or throws, naming the first ID that is absent.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ItemPlayBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final TextView tvPlayBackDate;

  private ItemPlayBackBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemRv,
      @NonNull TextView tvPlayBackDate) {
    this.rootView = rootView;
    this.itemRv = itemRv;
    this.tvPlayBackDate = tvPlayBackDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since only the addView below attaches the
    // root.
    View root = inflater.inflate(R.layout.item_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBackBinding bind(@NonNull View rootView) {
    // Returns once every required view is found; otherwise reports the first missing ID.
    int id;
    // If item_rv is missing, the second lookup never runs, so the exception names item_rv even
    // when tv_play_back_date is absent too.
    missingId: {
      id = R.id.item_rv;
      RecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.tv_play_back_date;
      TextView tvPlayBackDate = rootView.findViewById(id);
      if (tvPlayBackDate == null) {
        break missingId;
      }

      // Both views were found; the cast requires the layout root to be a ConstraintLayout.
      return new ItemPlayBackBinding((ConstraintLayout) rootView, itemRv, tvPlayBackDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
