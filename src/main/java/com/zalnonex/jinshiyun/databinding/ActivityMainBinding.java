/*
 * Holds typed references to the main screen's root ConstraintLayout and seven child views, found
 * by id with no data binding involved. Both inflate overloads inflate activity_main and pass the
 * root to bind. bind looks up each required view in turn, and either builds the holder or throws,
 * naming the first id it could not find.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final FrameLayout mainFl;

  @NonNull
  public final RadioButton radioAlbum;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioHome;

  @NonNull
  public final RadioButton radioMine;

  @NonNull
  public final LinearLayout radioStore;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStore,
      @NonNull FrameLayout mainFl, @NonNull RadioButton radioAlbum,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioHome,
      @NonNull RadioButton radioMine, @NonNull LinearLayout radioStore) {
    this.rootView = rootView;
    this.ivStore = ivStore;
    this.mainFl = mainFl;
    this.radioAlbum = radioAlbum;
    this.radioGroup = radioGroup;
    this.radioHome = radioHome;
    this.radioMine = radioMine;
    this.radioStore = radioStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters for the root.
    // Attaching is done afterwards by addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside a labelled block. The first null breaks out with id
    // still holding that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_store;
      ImageView ivStore = rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.main_fl;
      FrameLayout mainFl = rootView.findViewById(id);
      if (mainFl == null) {
        break missingId;
      }

      id = R.id.radio_album;
      RadioButton radioAlbum = rootView.findViewById(id);
      if (radioAlbum == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_home;
      RadioButton radioHome = rootView.findViewById(id);
      if (radioHome == null) {
        break missingId;
      }

      id = R.id.radio_mine;
      RadioButton radioMine = rootView.findViewById(id);
      if (radioMine == null) {
        break missingId;
      }

      id = R.id.radio_store;
      LinearLayout radioStore = rootView.findViewById(id);
      if (radioStore == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivStore, mainFl, radioAlbum,
          radioGroup, radioHome, radioMine, radioStore);
    }
    // getResourceName returns the full name, so a missing main_fl is reported as
    // package:id/main_fl in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
