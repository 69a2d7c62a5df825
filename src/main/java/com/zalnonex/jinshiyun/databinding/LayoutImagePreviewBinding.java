package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnonex.jinshiyun.R;

/**
 * A view binding class for the {@code layout_image_preview.xml} layout file.
 */
@SuppressWarnings("unused")
public final class LayoutImagePreviewBinding implements ViewBinding {
  /**
   * The root view of this binding's XML layout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view reference that matches the {@code alarm_line} field in {@code layout_image_preview.xml}.
   */
  @NonNull
  public final View alarmLine;

  /**
   * A view reference that matches the {@code alarm_select_download} field in {@code
   * layout_image_preview.xml}.
   */
  @NonNull
  public final LinearLayout alarmSelectDownload;

  /**
   * A view reference that matches the {@code alarm_select_share} field in {@code
   * layout_image_preview.xml}.
   */
  @NonNull
  public final LinearLayout alarmSelectShare;

  /**
   * A view reference that matches the {@code im_close} field in {@code layout_image_preview.xml}.
   */
  @NonNull
  public final ImageView imClose;

  /**
   * A view reference that matches the {@code nd_image_preview_tv} field in {@code
   * layout_image_preview.xml}.
   */
  @NonNull
  public final TextView ndImagePreviewTv;

  /**
   * A view reference that matches the {@code nd_image_preview_viewpager} field in {@code
   * layout_image_preview.xml}.
   */
  @NonNull
  public final ViewPager2 ndImagePreviewViewpager;

  private LayoutImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull View alarmLine,
      @NonNull LinearLayout alarmSelectDownload, @NonNull LinearLayout alarmSelectShare,
      @NonNull ImageView imClose, @NonNull TextView ndImagePreviewTv,
      @NonNull ViewPager2 ndImagePreviewViewpager) {
    this.rootView = rootView;
    this.alarmLine = alarmLine;
    this.alarmSelectDownload = alarmSelectDownload;
    this.alarmSelectShare = alarmSelectShare;
    this.imClose = imClose;
    this.ndImagePreviewTv = ndImagePreviewTv;
    this.ndImagePreviewViewpager = ndImagePreviewViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate and bind a new instance of this class.
   */
  @NonNull
  public static LayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate and bind a new instance of this class from the given parent.
   * <p>
   * Included here for {@code <merge />} rules. If the {@code attachToParent} flag is set, the
   * inflated view is attached to the {@code parent}.
   */
  @NonNull
  public static LayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent lends only layout params; addView below attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * Inflate and bind a new instance of this class using the given {@link View}.
   *
   * @throws NullPointerException if {@code view} is null.
   */
  @NonNull
  public static LayoutImagePreviewBinding bind(@NonNull View view) {
    int id;
    // Six views are required and checked in this order; id is set before each lookup, so the
    // exception names the first one absent.
    missingId: {
      id = R.id.alarm_line;
      // Bound as a plain View, so the type under this ID is not checked.
      View alarmLine = view.findViewById(id);
      if (alarmLine == null) {
        break missingId;
      }

      id = R.id.alarm_select_download;
      LinearLayout alarmSelectDownload = view.findViewById(id);
      if (alarmSelectDownload == null) {
        break missingId;
      }

      id = R.id.alarm_select_share;
      LinearLayout alarmSelectShare = view.findViewById(id);
      if (alarmSelectShare == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = view.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.nd_image_preview_tv;
      TextView ndImagePreviewTv = view.findViewById(id);
      if (ndImagePreviewTv == null) {
        break missingId;
      }

      id = R.id.nd_image_preview_viewpager;
      ViewPager2 ndImagePreviewViewpager = view.findViewById(id);
      if (ndImagePreviewViewpager == null) {
        break missingId;
      }

      // The root here is a FrameLayout; any other type fails the cast.
      return new LayoutImagePreviewBinding((FrameLayout) view, alarmLine, alarmSelectDownload,
          alarmSelectShare, imClose, ndImagePreviewTv, ndImagePreviewViewpager);
    }
    // Only reached by a break; the normal path returns above.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
