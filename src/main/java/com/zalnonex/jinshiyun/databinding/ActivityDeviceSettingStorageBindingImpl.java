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
 * Concrete binding for activity_device_setting_storage. It declares no variables, so it only
 * resolves the views by id and tracks whether bindings are pending.
 */
public class ActivityDeviceSettingStorageBindingImpl extends ActivityDeviceSettingStorageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with IDs take slots 1 to 3 in layout order.
        sViewsWithIds.put(R.id.dsl_device_setting_storage_status, 1);
        sViewsWithIds.put(R.id.dsl_device_setting_storage_total, 2);
        sViewsWithIds.put(R.id.stv_device_setting_storage_format, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDeviceSettingStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids. Keep it one above the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches the parent's parameter order: status 1, total 2, format 3.
        super(bindingComponent, root, 0
            , (DeviceSettingLabelLayout) bindings[1]
            , (DeviceSettingLabelLayout) bindings[2]
            , (ShapeTextView) bindings[3]
            );
        // The root must be a LinearLayout, or this cast fails.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's "layout/activity_device_setting_storage_0" tag was only needed for the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Last step, after the fields are set: marks bindings pending and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this binding's lock, which executeBindings also takes.
        synchronized(this) {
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
        // Nothing is observed, so field changes never request a rebind.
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
