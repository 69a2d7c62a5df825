/*
 * Holds typed references to the seven id'd views of the layout_album_pop layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and then call bind. bind can also be
 * handed an already inflated root. It looks each id up in a fixed order and builds the binding
 * only when every view is found. The first missing view stops the search with a
 * NullPointerException that names its resource, so a partial binding is never returned.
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

public final class LayoutAlbumPopBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of any other type fails with
   * ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get listeners, visibility and other View methods but no
   * widget-specific API without a cast.
   */
  @NonNull
  public final View albumPopCancel;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dialogDateTitle;

  @NonNull
  public final ImageView ivDialogDateLeft;

  @NonNull
  public final ImageView ivDialogDateRight;

  @NonNull
  public final TextView tvDateUnlimited;

  private LayoutAlbumPopBinding(@NonNull LinearLayout rootView, @NonNull View albumPopCancel,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull TextView dialogDateTitle, @NonNull ImageView ivDialogDateLeft,
      @NonNull ImageView ivDialogDateRight, @NonNull TextView tvDateUnlimited) {
    this.rootView = rootView;
    this.albumPopCancel = albumPopCancel;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dialogDateTitle = dialogDateTitle;
    this.ivDialogDateLeft = ivDialogDateLeft;
    this.ivDialogDateRight = ivDialogDateRight;
    this.tvDateUnlimited = tvDateUnlimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached. A given parent only supplies the layout parameters
    // the root receives, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_album_pop, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumPopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.album_pop_cancel;
      View albumPopCancel = rootView.findViewById(id);
      if (albumPopCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_date_unlimited;
      TextView tvDateUnlimited = rootView.findViewById(id);
      if (tvDateUnlimited == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; getRoot later returns the same root.
      return new LayoutAlbumPopBinding((LinearLayout) rootView, albumPopCancel, calendarLayout,
          calendarView, dialogDateTitle, ivDialogDateLeft, ivDialogDateRight, tvDateUnlimited);
    }
    // id still holds the first id whose lookup returned null. For example, if calendarView is
    // absent, the message names the calendarView resource and the four later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
