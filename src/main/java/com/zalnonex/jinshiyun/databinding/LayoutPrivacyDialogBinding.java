/*
 * Binds the privacy dialog layout: a LinearLayout root, two divider Views, title and content
 * TextViews, and cancel and confirm TextViews. bind looks up all six children by id in a fixed
 * order and builds the binding only once every one is found; the first missing child aborts the
 * whole bind. Both inflate overloads pass their freshly inflated view to bind, so inflated and
 * pre-existing layouts are checked the same way.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class LayoutPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dividers are typed as plain View, so any widget class carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final TextView privacyContent;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private LayoutPrivacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View actionDivider, @NonNull View contentDivider,
      @NonNull TextView privacyContent, @NonNull TextView privacyTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.contentDivider = contentDivider;
    this.privacyContent = privacyContent;
    this.privacyTitle = privacyTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attachment is done by addView below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is action_divider, content_divider, privacy_content, privacy_title,
    // tv_cancel, then tv_confirm, and id is updated before each step. For example, if only
    // tv_cancel and tv_confirm are absent, the exception names tv_cancel.
    missingId: {
      id = R.id.action_divider;
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.content_divider;
      View contentDivider = rootView.findViewById(id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.privacy_content;
      TextView privacyContent = rootView.findViewById(id);
      if (privacyContent == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = rootView.findViewById(id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
      // six lookups have succeeded.
      return new LayoutPrivacyDialogBinding((LinearLayout) rootView, actionDivider, contentDivider,
          privacyContent, privacyTitle, tvCancel, tvConfirm);
    }
    // getResourceName converts the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
