package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout;

/**
 * Concrete binding for activity_device_setting_record. It declares no variables, so it only
 * resolves the views by id.
 */
public class ActivityDeviceSettingRecordBindingImpl extends ActivityDeviceSettingRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings gets no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids below take slots 1 to 7.
        sViewsWithIds.put(R.id.ll_device_settings, 1);
        sViewsWithIds.put(R.id.dsl_device_setting_record_switch, 2);
        sViewsWithIds.put(R.id.dsl_device_setting_record_quality, 3);
        sViewsWithIds.put(R.id.dsl_device_setting_record_segment, 4);
        sViewsWithIds.put(R.id.dsl_device_setting_record_audio, 5);
        sViewsWithIds.put(R.id.ll_device_setting_record_day, 6);
        sViewsWithIds.put(R.id.ll_device_setting_record_error, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDeviceSettingRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus the seven ids. The count must stay one above the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (DeviceSettingLabelLayout) bindings[5]
            , (DeviceSettingLabelLayout) bindings[3]
            , (DeviceSettingLabelLayout) bindings[4]
            , (DeviceSettingLabelLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayoutCompat) bindings[1]
            );
        // The layout's root must be a ConstraintLayout, or this cast fails.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's "layout/activity_device_setting_record_0" tag was only needed for the lookup.
        this.mboundView0.setTag(null);
        // Lets the binding be looked up from the root view later.
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones initial flags with the single
        // pending bit and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (count 0 in the constructor), so no change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
