/*
 * Concrete binding for layout_dev_update_dialog. It maps every id'd view into a slot array once,
 * then passes those views up to the abstract binding's fields. There are no binding variables, so
 * the dirty-flag cycle is minimal: the constructor marks one flag dirty and requests a rebind, and
 * executeBindings only clears it. mDirtyFlags is read and written under the instance lock in
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class LayoutDevUpdateDialogBindingImpl extends LayoutDevUpdateDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root, so
        // the eleven ids take indices 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dev_update_head_img, 1);
        sViewsWithIds.put(R.id.dev_update_title, 2);
        sViewsWithIds.put(R.id.dev_update_content, 3);
        sViewsWithIds.put(R.id.update_btn, 4);
        sViewsWithIds.put(R.id.update_sure, 5);
        sViewsWithIds.put(R.id.update_cancel, 6);
        sViewsWithIds.put(R.id.cl_dev_dialog_progressbar, 7);
        sViewsWithIds.put(R.id.dev_dialog_progressbar, 8);
        sViewsWithIds.put(R.id.dev_dialog_progressbar_progress, 9);
        sViewsWithIds.put(R.id.dev_update_success_btn, 10);
        sViewsWithIds.put(R.id.dev_update_fault_btn, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDevUpdateDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root at index 0 plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDevUpdateDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are bound. Each argument
        // picks its view by the index from the static map; for example, bindings[7] is
        // cl_dev_dialog_progressbar.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root view's tag, then calling setRootTag, stores this binding on root so a
        // later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set and nothing is stored, since there are no variable
        // fields.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
