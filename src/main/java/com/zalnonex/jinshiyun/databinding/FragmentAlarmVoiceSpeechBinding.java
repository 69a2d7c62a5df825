/*
 * Holds typed references to the ImageView and TextView of fragment_alarm_voice_speech under a
 * LinearLayout root. Both inflate overloads end in bind, which looks each child up by id and
 * either builds the binding or throws naming the first id it could not find.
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

public final class FragmentAlarmVoiceSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmRecord;

  @NonNull
  public final TextView alarmRecordHint;

  private FragmentAlarmVoiceSpeechBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmRecord, @NonNull TextView alarmRecordHint) {
    this.rootView = rootView;
    this.alarmRecord = alarmRecord;
    this.alarmRecordHint = alarmRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmVoiceSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmVoiceSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be generated from it; attaching is done
    // separately so bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_alarm_voice_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmVoiceSpeechBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a jump: each failed lookup breaks out with id still holding the
    // view being sought, so the code after the block can report exactly that id. Lookups run
    // alarm_record first, so if both views are missing the message names alarm_record.
    missingId: {
      id = R.id.alarm_record;
      ImageView alarmRecord = rootView.findViewById(id);
      if (alarmRecord == null) {
        break missingId;
      }

      id = R.id.alarm_record_hint;
      TextView alarmRecordHint = rootView.findViewById(id);
      if (alarmRecordHint == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws
      // ClassCastException here even though both children were found.
      return new FragmentAlarmVoiceSpeechBinding((LinearLayout) rootView, alarmRecord,
          alarmRecordHint);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
