/*
 * Binds item_device_setting_alarm_voice, holding a check ImageView, a TextView and a View at
 * view_divider. Both inflate overloads delegate to bind, which tests the three IDs in order and
 * constructs the binding only when all are found; the private constructor keeps that check from
 * being skipped.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Item Device Setting Alarm Voice Binding
 * View binding for device setting alarm voice items
 */
public final class ItemDeviceSettingAlarmVoiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivAlarmVoiceCheck;
    public final TextView tvAlarmVoice;
    /**
     * Typed as plain View, so any view class declared at this ID in the layout is accepted.
     */
    public final View viewDivider;

    private ItemDeviceSettingAlarmVoiceBinding(ConstraintLayout rootView, ImageView ivAlarmVoiceCheck, TextView tvAlarmVoice, View viewDivider) {
        this.rootView = rootView;
        this.ivAlarmVoiceCheck = ivAlarmVoiceCheck;
        this.tvAlarmVoice = tvAlarmVoice;
        this.viewDivider = viewDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDeviceSettingAlarmVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through LayoutInflater; attachment, when asked for, is a separate
     * addView call, which needs a non-null parent.
     */
    public static ItemDeviceSettingAlarmVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_device_setting_alarm_voice, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * A ClassCastException, not the missing-view error, results if all three children exist but
     * the root is not a ConstraintLayout.
     */
    public static ItemDeviceSettingAlarmVoiceBinding bind(View view) {
        int id = R.id.iv_alarm_voice_check;
        ImageView ivAlarmVoiceCheck = view.findViewById(id);
        if (ivAlarmVoiceCheck != null) {
            id = R.id.tv_alarm_voice;
            TextView tvAlarmVoice = view.findViewById(id);
            if (tvAlarmVoice != null) {
                id = R.id.view_divider;
                View viewDivider = view.findViewById(id);
                if (viewDivider != null) {
                    return new ItemDeviceSettingAlarmVoiceBinding((ConstraintLayout) view, ivAlarmVoiceCheck, tvAlarmVoice, viewDivider);
                }
            }
        }
        // Reached when any lookup fails; the message carries that child's resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
