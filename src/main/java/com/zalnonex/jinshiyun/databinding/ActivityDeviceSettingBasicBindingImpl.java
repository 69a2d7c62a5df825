/*
 * Concrete binding for the basic device settings layout. A static id-to-slot table lets
 * mapBindings fill a 9-entry view array in one walk of the tree, and the private constructor
 * passes those slots to the parent's fields. With no variables in the layout, the dirty flag only
 * tracks whether a rebind is pending, set by invalidateAll and cleared by executeBindings under
 * synchronized(this).
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceSettingBasicBindingImpl extends ActivityDeviceSettingBasicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so ids occupy slots 1 to 8, matching the count of 9 passed to
        // mapBindings. For example, R.id.dsl_device_setting_base_volume goes to slot 8, which the
        // constructor passes as dslDeviceSettingBaseVolume.
        sViewsWithIds.put(R.id.ll_device_settings, 1);
        sViewsWithIds.put(R.id.dsl_device_setting_base_voice, 2);
        sViewsWithIds.put(R.id.dsl_device_setting_base_name, 3);
        sViewsWithIds.put(R.id.dsl_device_setting_base_flip, 4);
        sViewsWithIds.put(R.id.dsl_device_setting_base_up_down_flip, 5);
        sViewsWithIds.put(R.id.dsl_device_setting_base_voice_talk, 6);
        sViewsWithIds.put(R.id.dsl_device_setting_base_shake_speed, 7);
        sViewsWithIds.put(R.id.dsl_device_setting_base_volume, 8);
    }
    /**
     * Root view cast from slot 0; the parent class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ActivityDeviceSettingBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts fail with ClassCastException if a layout view is not of the expected class. The 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[4]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[3]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[7]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[5]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[2]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[6]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the inflation tag from the root, then setRootTag stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings sets the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to run, so only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
