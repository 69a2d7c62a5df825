/*
 * Concrete binding for the alarm-settings layout, with no variables and no observed fields. A
 * static table gives view ids slots 1 to 7. mapBindings fills an eight-element array whose slot 0
 * is the root ConstraintLayout, and the constructor passes the slots to the parent in its
 * parameter order. A single dirty flag, set by invalidateAll and cleared by executeBindings, is
 * the only state that changes.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceSettingAlarmBindingImpl extends ActivityDeviceSettingAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is dsl_device_setting_alarm and slot 2 is ll_device_settings. Adding a view needs
        // a new slot here and a larger count in mapBindings.
        sViewsWithIds.put(R.id.dsl_device_setting_alarm, 1);
        sViewsWithIds.put(R.id.ll_device_settings, 2);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm_human, 3);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm_type, 4);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm_frame, 5);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm_push_disturb, 6);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm_push_voice, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceSettingAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot, 7, which leaves room for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order; for example, dslDeviceSettingAlarmFrame is slot
        // 5 and dslDeviceSettingAlarmType is slot 4, so each cast index must match the table
        // above.
        super(bindingComponent, root, 0
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[1]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[5]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[3]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[6]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[7]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root for later
        // lookup.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, and reads take the same lock as writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, resetting the flag to 0 is the whole bind step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
