/*
 * Concrete binding for the low-power alarm layout. Seven view ids get slots 1 to 7, mapBindings
 * fills an eight-element array with the root ConstraintLayout at slot 0, and the constructor
 * reorders those slots into the parent's parameter order. No variables or observed fields exist,
 * so the only changing state is a dirty flag that construction sets and executeBindings clears.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceSettingAlarmLowPowerBindingImpl extends ActivityDeviceSettingAlarmLowPowerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is is_on_off and slot 2 is ll_device_settings. Any new view needs a slot here and
        // a larger count in mapBindings.
        sViewsWithIds.put(R.id.is_on_off, 1);
        sViewsWithIds.put(R.id.ll_device_settings, 2);
        sViewsWithIds.put(R.id.is_humanoid_detection, 3);
        sViewsWithIds.put(R.id.is_alarm_video, 4);
        sViewsWithIds.put(R.id.is_alarm_bell, 5);
        sViewsWithIds.put(R.id.tv_alarm_select, 6);
        sViewsWithIds.put(R.id.is_push, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceSettingAlarmLowPowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the highest slot, 7, plus one for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingAlarmLowPowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // isAlarmBell takes bindings[5] and isOnOff takes bindings[1]; each index here must match
        // the table above, or a field gets the wrong view or a cast fails.
        super(bindingComponent, root, 0
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[5]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[4]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[3]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[1]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 under the lock so executeBindings cannot clear the flag at the same
                // moment, then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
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
            // No expressions exist, so clearing the flag is all that binding does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
