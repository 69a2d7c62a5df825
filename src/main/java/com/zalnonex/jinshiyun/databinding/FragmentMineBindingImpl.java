package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

/**
 * Concrete binding for fragment_mine. It declares no variables, so it only resolves the views by
 * id and tracks whether bindings are pending.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids below take slots 1 to 8.
        sViewsWithIds.put(R.id.cl_mine_head, 1);
        sViewsWithIds.put(R.id.tv_mine_name, 2);
        sViewsWithIds.put(R.id.cl_mine_order, 3);
        sViewsWithIds.put(R.id.cl_mine_share, 4);
        sViewsWithIds.put(R.id.cl_permission_setting, 5);
        sViewsWithIds.put(R.id.cl_about_us, 6);
        sViewsWithIds.put(R.id.cl_chat, 7);
        sViewsWithIds.put(R.id.cl_phone, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 9 slots: the root plus the eight ids in sViewsWithIds. The count must grow with the table,
     * or the last slots cannot be filled.
     */
    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root, and the cast to LinearLayout requires the layout root to be one.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's "layout/fragment_mine_0" tag was only needed for the lookup.
        this.mboundView0.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag: a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings uses to clear the flags.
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

    /**
     * There are no observed fields (_localFieldCount is 0), so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
