/*
 * Binds the bottom date-picker layout, collecting a LinearLayout root, a CalendarLayout and
 * CalendarView from the haibin calendarview library, close and month-step ImageViews, and title
 * and confirm TextViews. bind fetches all seven children by id in a fixed order and builds the
 * binding only when each is present. Otherwise it throws a NullPointerException naming the first
 * id not found. The inflate overloads feed their freshly inflated view to bind, so both entry
 * paths share this check.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zalnonex.jinshiyun.R;

public final class LayoutSelectDateBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's generic result is cast on assignment in bind. A view with this id but of a
   * different class therefore fails there with ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView dialogDateClose;

  @NonNull
  public final TextView dialogDateConfirm;

  @NonNull
  public final TextView dialogDateTitle;

  @NonNull
  public final ImageView ivDialogDateLeft;

  @NonNull
  public final ImageView ivDialogDateRight;

  private LayoutSelectDateBottomBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView dialogDateClose, @NonNull TextView dialogDateConfirm,
      @NonNull TextView dialogDateTitle, @NonNull ImageView ivDialogDateLeft,
      @NonNull ImageView ivDialogDateRight) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dialogDateClose = dialogDateClose;
    this.dialogDateConfirm = dialogDateConfirm;
    this.dialogDateTitle = dialogDateTitle;
    this.ivDialogDateLeft = ivDialogDateLeft;
    this.ivDialogDateRight = ivDialogDateRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. When attachToParent is true, the view is
    // attached by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_date_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDateBottomBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is calendarLayout, calendarView, dialog_date_close, dialog_date_confirm,
    // dialog_date_title, iv_dialog_date_left, then iv_dialog_date_right. For instance, if both
    // calendar views are found but dialog_date_close is absent, id holds R.id.dialog_date_close
    // when the block is left, and the message names it.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dialog_date_close;
      ImageView dialogDateClose = rootView.findViewById(id);
      if (dialogDateClose == null) {
        break missingId;
      }

      id = R.id.dialog_date_confirm;
      TextView dialogDateConfirm = rootView.findViewById(id);
      if (dialogDateConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_date_title;
      TextView dialogDateTitle = rootView.findViewById(id);
      if (dialogDateTitle == null) {
        break missingId;
      }

      id = R.id.iv_dialog_date_left;
      ImageView ivDialogDateLeft = rootView.findViewById(id);
      if (ivDialogDateLeft == null) {
        break missingId;
      }

      id = R.id.iv_dialog_date_right;
      ImageView ivDialogDateRight = rootView.findViewById(id);
      if (ivDialogDateRight == null) {
        break missingId;
      }

      // This point is reached only after all seven lookups succeed. The root must then be a
      // LinearLayout, or the cast throws ClassCastException.
      return new LayoutSelectDateBottomBinding((LinearLayout) rootView, calendarLayout, calendarView,
          dialogDateClose, dialogDateConfirm, dialogDateTitle, ivDialogDateLeft, ivDialogDateRight);
    }
    // The int id is resolved to its resource name for the message. An id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String idName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
