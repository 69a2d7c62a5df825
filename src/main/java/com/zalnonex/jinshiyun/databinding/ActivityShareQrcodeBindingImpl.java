/*
 * Concrete binding for the share QR code screen. The library maps the root tree into eight slots,
 * with the root in slot 0 and seven named views in slots 1 to 7. Those views are handed to the
 * base class in its parameter order. setVariable routes variable id 2 to setViewModel, which only
 * stores the model. The dirty flag records pending rebinds, and executeBindings simply clears it.
 */
package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel;
import com.zalnonex.jinshiyun.weiget.ShapeTextView;

public class ActivityShareQrcodeBindingImpl extends ActivityShareQrcodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the layout's view order starting at 1, with slot 0 kept for the
        // root, hence the eight slots requested from mapBindings.
        sViewsWithIds.put(R.id.ll_share_qr_code, 1);
        sViewsWithIds.put(R.id.tv_share_qr_code_title, 2);
        sViewsWithIds.put(R.id.tv_share_qr_code_share_account, 3);
        sViewsWithIds.put(R.id.iv_share_qr_code, 4);
        sViewsWithIds.put(R.id.tv_share_qr_code_hint, 5);
        sViewsWithIds.put(R.id.stv_share_qr_code_save, 6);
        sViewsWithIds.put(R.id.stv_share_qr_code_share, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityShareQrcodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShareQrcodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the QR ImageView in slot 4
        // is passed first, so each index must stay matched to its cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (ShapeTextView) bindings[6]
            , (ShapeTextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to identify the root, then setRootTag attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2L as the full-invalidate bit. Any nonzero value makes hasPendingBindings
                // report true until executeBindings resets it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // variable id of the view model
        if (2 == variableId) {
            // The cast is unchecked, so a non-AccountShareViewModel value under this id throws
            // ClassCastException.
            setViewModel((AccountShareViewModel) variable);
        }
        else {
            // Any other id is refused and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountShareViewModel ViewModel) {
        // Stores the reference without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so changes in the model never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the model during execution; the only effect is the flag reset to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
