package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.weiget.LimitsLabelLayout;

/**
 * Concrete binding for activity_limits. It declares no variables, so it only resolves the views by
 * id and tracks whether bindings are pending.
 */
public class ActivityLimitsBindingImpl extends ActivityLimitsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the five rows take slots 1 to 5 in layout order.
        sViewsWithIds.put(R.id.limits_camera, 1);
        sViewsWithIds.put(R.id.limits_storage, 2);
        sViewsWithIds.put(R.id.limits_microphone, 3);
        sViewsWithIds.put(R.id.limits_call_phone, 4);
        // mapBindings finds views by these ids. A row missing from the layout leaves its slot
        // null.
        sViewsWithIds.put(R.id.limits_notification, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLimitsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are the root plus the five rows. The count must exceed the highest slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLimitsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the slots above, e.g. the first argument, limitsCallPhone, is slot 4.
        super(bindingComponent, root, 0
            , (LimitsLabelLayout) bindings[4]
            , (LimitsLabelLayout) bindings[1]
            , (LimitsLabelLayout) bindings[3]
            , (LimitsLabelLayout) bindings[5]
            , (LimitsLabelLayout) bindings[2]
            );
        // Slot 0 is always the root. The root element must be a LinearLayout for this cast.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's "layout/activity_limits_0" tag was only needed for the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists here. The all-ones initial value already marks a pending bind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        // No observable fields, so there is never a change that needs a rebind.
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
