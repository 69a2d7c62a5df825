/*
 * Binds the alarm customization layout, a tab layout, a ViewPager2, a button row and two text
 * views under a ConstraintLayout root, without observable state. inflate inflates
 * activity_alarm_costom and passes it to bind. bind looks up each child by id and throws when any
 * is absent. All fields are final and set once in the private constructor.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnonex.jinshiyun.R;

public final class ActivityAlarmCostomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout alarmCustomTabView;

  @NonNull
  public final ViewPager2 customAlarmViewPage;

  @NonNull
  public final LinearLayout llAlarmBtn;

  @NonNull
  public final TextView voiceTest;

  @NonNull
  public final TextView voiceUpload;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityAlarmCostomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout alarmCustomTabView, @NonNull ViewPager2 customAlarmViewPage,
      @NonNull LinearLayout llAlarmBtn, @NonNull TextView voiceTest,
      @NonNull TextView voiceUpload) {
    this.rootView = rootView;
    this.alarmCustomTabView = alarmCustomTabView;
    this.customAlarmViewPage = customAlarmViewPage;
    this.llAlarmBtn = llAlarmBtn;
    this.voiceTest = voiceTest;
    this.voiceUpload = voiceUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmCostomBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent, so the caller adds getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmCostomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards still lets the parent shape the layout
    // params. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_alarm_costom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmCostomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break leaves id naming the first view, in this
    // fixed order, that was not found.
    missingId: {
      id = R.id.alarm_custom_tabView;
      TabLayout alarmCustomTabView = rootView.findViewById(id);
      if (alarmCustomTabView == null) {
        break missingId;
      }

      id = R.id.custom_alarm_viewPage;
      ViewPager2 customAlarmViewPage = rootView.findViewById(id);
      if (customAlarmViewPage == null) {
        break missingId;
      }

      id = R.id.ll_alarm_btn;
      LinearLayout llAlarmBtn = rootView.findViewById(id);
      if (llAlarmBtn == null) {
        break missingId;
      }

      id = R.id.voice_test;
      TextView voiceTest = rootView.findViewById(id);
      if (voiceTest == null) {
        break missingId;
      }

      id = R.id.voice_upload;
      TextView voiceUpload = rootView.findViewById(id);
      if (voiceUpload == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityAlarmCostomBinding((ConstraintLayout) rootView, alarmCustomTabView,
          customAlarmViewPage, llAlarmBtn, voiceTest, voiceUpload);
    }
    // getResourceName gives the full package:type/name form, which names the missing view in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
