/*
 * Concrete binding for the alarm-way layout. A static table gives each view id a slot, mapBindings
 * walks the inflated tree once to fill a 16-entry array, and the private constructor passes those
 * slots to the parent's fields. The layout declares no variables or expressions, so the dirty-flag
 * cycle only records that a rebind is pending: invalidateAll sets a bit and requests a rebind, and
 * executeBindings clears it. The three methods that touch mDirtyFlags do so inside
 * synchronized(this).
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceSettingAlarmWayBindingImpl extends ActivityDeviceSettingAlarmWayBinding {

    /**
     * The layout has no included sub-layouts, so this stays null when passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids take slots 1 to 15. These numbers must match the
        // indices read in the private constructor and the count of 16 given to mapBindings. For
        // example, R.id.iv_device_setting_alarm_next maps to slot 9, and bindings[9] becomes
        // ivDeviceSettingAlarmNext.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_setting_alarm_push_disturb_title, 1);
        sViewsWithIds.put(R.id.ll_device_setting_alarm_push_disturb, 2);
        sViewsWithIds.put(R.id.cl_device_setting_alarm_push_disturb_1, 3);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_push_disturb, 4);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_push_disturb_arrow, 5);
        sViewsWithIds.put(R.id.tv_device_setting_alarm_push_disturb_time3, 6);
        sViewsWithIds.put(R.id.cl_device_setting_alarm_push_disturb_2, 7);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_push_disturb2, 8);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_next, 9);
        sViewsWithIds.put(R.id.tv_device_setting_alarm_push_disturb_time, 10);
        sViewsWithIds.put(R.id.tv_device_setting_alarm_push_disturb_hint, 11);
        sViewsWithIds.put(R.id.cl_device_setting_alarm_push_disturb_3, 12);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_push_disturb3, 13);
        sViewsWithIds.put(R.id.cl_device_setting_alarm_push_disturb_4, 14);
        sViewsWithIds.put(R.id.iv_device_setting_alarm_push_disturb4, 15);
    }
    /**
     * Kept here because the parent class has no field for the root; slot 0 is cast to this type.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Fills the slot array from the view tree, then delegates to the private constructor with it.
     */
    public ActivityDeviceSettingAlarmWayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingAlarmWayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter's widget type, so a layout view of a different class
        // fails here with ClassCastException. The 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated root carries; setRootTag then stores this binding on the
        // root so it can be found from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any other bits are dropped; with no
                // variables, bit 0 is the only one in use.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll, which sets the flags to 0x1, until executeBindings resets
            // them to 0; there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id and value are accepted, nothing is stored, and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, running the bindings only marks the state clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
