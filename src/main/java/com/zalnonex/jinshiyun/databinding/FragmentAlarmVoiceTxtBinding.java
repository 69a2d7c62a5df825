/*
 * Collects the text field, the two radio buttons, their RadioGroup and the ShapeTextView of
 * fragment_alarm_voice_txt into final fields under a LinearLayout root. Callers either use
 * inflate, which builds the tree and passes its root to bind, or call bind on a view they already
 * have. bind searches the whole subtree by id and stops at the first absent view.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public final class FragmentAlarmVoiceTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alarmCustomTextVoice;

  @NonNull
  public final RadioButton rgMan;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final RadioButton rgWomen;

  @NonNull
  public final ShapeTextView tvConvert;

  private FragmentAlarmVoiceTxtBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alarmCustomTextVoice, @NonNull RadioButton rgMan, @NonNull RadioGroup rgSex,
      @NonNull RadioButton rgWomen, @NonNull ShapeTextView tvConvert) {
    this.rootView = rootView;
    this.alarmCustomTextVoice = alarmCustomTextVoice;
    this.rgMan = rgMan;
    this.rgSex = rgSex;
    this.rgWomen = rgWomen;
    this.tvConvert = tvConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmVoiceTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmVoiceTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout's root and bind
    // can cast it.
    View root = inflater.inflate(R.layout.fragment_alarm_voice_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmVoiceTxtBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order alarm_custom_text_voice, rg_man, rg_sex, rg_women,
    // tv_convert, and id always holds the last one tried. For example, if only rg_women is absent,
    // the first three succeed and the exception names rg_women.
    missingId: {
      id = R.id.alarm_custom_text_voice;
      EditText alarmCustomTextVoice = rootView.findViewById(id);
      if (alarmCustomTextVoice == null) {
        break missingId;
      }

      id = R.id.rg_man;
      // findViewById searches all descendants, so the radio buttons are found wherever they sit;
      // nothing here checks that they are children of rg_sex.
      RadioButton rgMan = rootView.findViewById(id);
      if (rgMan == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = rootView.findViewById(id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.rg_women;
      RadioButton rgWomen = rootView.findViewById(id);
      if (rgWomen == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      ShapeTextView tvConvert = rootView.findViewById(id);
      if (tvConvert == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException after all
      // five lookups have passed.
      return new FragmentAlarmVoiceTxtBinding((LinearLayout) rootView, alarmCustomTextVoice, rgMan,
          rgSex, rgWomen, tvConvert);
    }
    // The message carries the full resource name of the view that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
