/*
 * Concrete binding for the device-setting-about layout. A static table gives each view id a slot,
 * mapBindings fills a thirteen-element array from the root, and the private constructor passes
 * those slots to the parent in the parent's parameter order. The layout binds no variables and
 * observes no fields, so its only changing state is a dirty flag. invalidateAll sets that flag to
 * 1, hasPendingBindings tests it against zero, and executeBindings clears it. Construction ends
 * with invalidateAll, so a new instance reports pending bindings until executeBindings runs.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceSettingAboutBindingImpl extends ActivityDeviceSettingAboutBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ConstraintLayout, and the highest slot,
        // 12, is why mapBindings is asked for 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_device_settings_about, 1);
        sViewsWithIds.put(R.id.dsl_device_setting_about_sn, 2);
        sViewsWithIds.put(R.id.dsl_device_setting_about_name, 3);
        sViewsWithIds.put(R.id.dsl_device_setting_about_device_version, 4);
        sViewsWithIds.put(R.id.dsl_device_setting_about_iccid, 5);
        sViewsWithIds.put(R.id.dsl_device_setting_about_imei, 6);
        sViewsWithIds.put(R.id.dsl_device_setting_about_version, 7);
        sViewsWithIds.put(R.id.dsl_device_setting_about_send_date, 8);
        sViewsWithIds.put(R.id.dsl_device_setting_about_net_model, 9);
        sViewsWithIds.put(R.id.dsl_device_setting_about_update, 10);
        sViewsWithIds.put(R.id.stv_device_setting_about_restart, 11);
        sViewsWithIds.put(R.id.stv_device_setting_about_restore, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceSettingAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is in sViewsWithIds at
        // its slot; for example, the view with id dsl_device_setting_about_sn lands in
        // bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. The first parameter,
        // dslDeviceSettingAboutDeviceVersion, takes bindings[4], and llDeviceSettingsAbout takes
        // bindings[1]. Changing the table or this list on its own pairs a field with the wrong
        // view or fails a cast.
        super(bindingComponent, root, 0
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[4]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[5]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[6]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[3]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[9]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[8]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[2]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[10]
            , (com.zalnonex.jinshiyun.weiget.DeviceSettingLabelLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[11]
            , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);

        // Stores the binding on the root view so the library can later find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings resets under the same lock; setting
        // bit 0 marks the whole layout dirty before a rebind is requested.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting pattern.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any id, and the method
        // returns true regardless of the arguments.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, matching the zero local fields given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so binding only resets the flag to 0, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
