/*
 * Binds the popup_renew layout, a RelativeLayout root with an ImageView, a nested RelativeLayout
 * and three TextViews. inflate inflates the root and passes it to bind, which resolves iv_hand,
 * iv_pay_go, rl_go_to, tv_hint_go and tv_renew_message in that order. The holder is built only
 * when all five are found. Otherwise, the resource name of the first missing id goes into a
 * NullPointerException.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class PopupRenewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHand;

  /**
   * Typed as TextView, not ImageView; the view with id iv_pay_go in the layout must be a TextView
   * for the assignment in bind to work.
   */
  @NonNull
  public final TextView ivPayGo;

  @NonNull
  public final RelativeLayout rlGoTo;

  @NonNull
  public final TextView tvHintGo;

  @NonNull
  public final TextView tvRenewMessage;

  private PopupRenewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHand,
      @NonNull TextView ivPayGo, @NonNull RelativeLayout rlGoTo, @NonNull TextView tvHintGo,
      @NonNull TextView tvRenewMessage) {
    this.rootView = rootView;
    this.ivHand = ivHand;
    this.ivPayGo = ivPayGo;
    this.rlGoTo = rlGoTo;
    this.tvHintGo = tvHintGo;
    this.tvRenewMessage = tvRenewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the next step, so the
    // returned root is the RelativeLayout itself.
    View root = inflater.inflate(R.layout.popup_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRenewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before searching, so a failed search leaves id at that view. For
    // example, if tv_hint_go is absent, the error names tv_hint_go.
    missingId: {
      id = R.id.iv_hand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_pay_go;
      TextView ivPayGo = rootView.findViewById(id);
      if (ivPayGo == null) {
        break missingId;
      }

      id = R.id.rl_go_to;
      RelativeLayout rlGoTo = rootView.findViewById(id);
      if (rlGoTo == null) {
        break missingId;
      }

      id = R.id.tv_hint_go;
      TextView tvHintGo = rootView.findViewById(id);
      if (tvHintGo == null) {
        break missingId;
      }

      id = R.id.tv_renew_message;
      TextView tvRenewMessage = rootView.findViewById(id);
      if (tvRenewMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot's declared type, so bind must be given
      // a RelativeLayout.
      return new PopupRenewBinding((RelativeLayout) rootView, ivHand, ivPayGo, rlGoTo, tvHintGo,
          tvRenewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
