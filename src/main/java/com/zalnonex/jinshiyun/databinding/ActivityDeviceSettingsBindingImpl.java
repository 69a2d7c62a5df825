package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

/**
 * Concrete binding for activity_device_settings. It declares no variables, so it only resolves the
 * views by id and tracks whether bindings are pending.
 */
public class ActivityDeviceSettingsBindingImpl extends ActivityDeviceSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids below take slots 1 to 6.
        sViewsWithIds.put(R.id.dsl_device_setting_base, 1);
        sViewsWithIds.put(R.id.dsl_device_setting_storage, 2);
        sViewsWithIds.put(R.id.dsl_device_setting_record, 3);
        sViewsWithIds.put(R.id.dsl_device_setting_alarm, 4);
        sViewsWithIds.put(R.id.dsl_device_setting_about, 5);
        sViewsWithIds.put(R.id.stv_device_delete, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDeviceSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids. The count must stay one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot to field: base 1, storage 2, record 3, alarm 4, about 5, delete 6. The parent takes
     * them in alphabetical order.
     */
    private ActivityDeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (DeviceSettingLabelLayout) bindings[5]
            , (DeviceSettingLabelLayout) bindings[4]
            , (DeviceSettingLabelLayout) bindings[1]
            , (DeviceSettingLabelLayout) bindings[3]
            , (DeviceSettingLabelLayout) bindings[2]
            , (ShapeTextView) bindings[6]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's "layout/activity_device_settings_0" tag was only needed for the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flags with the single pending bit and schedules the first
        // rebind.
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
            // Any nonzero value counts, including the all-ones value before invalidateAll runs.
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
        // No observable fields are registered, so this never asks for a rebind.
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
