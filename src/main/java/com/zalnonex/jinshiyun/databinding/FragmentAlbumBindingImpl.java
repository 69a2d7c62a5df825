/*
 * Concrete binding for fragment_album with no variables and no observed fields. Its constructor
 * has mapBindings walk the root and fill a ten-slot array, slot 0 for the root ConstraintLayout
 * and slots 1 to 9 for the ids in sViewsWithIds, then passes those slots to the superclass fields.
 * The dirty-flag methods only set and clear one bit, so a rebind touches no views.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnonex.jinshiyun.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, and these numbers must match the indexes
        // read in the private constructor; for example album_head_right is slot 3 and is passed as
        // the albumHeadRight argument.
        sViewsWithIds.put(R.id.album_head, 1);
        sViewsWithIds.put(R.id.album_head_title, 2);
        sViewsWithIds.put(R.id.album_head_right, 3);
        sViewsWithIds.put(R.id.album_tab_layout, 4);
        sViewsWithIds.put(R.id.album_tab, 5);
        sViewsWithIds.put(R.id.album_select_layout, 6);
        sViewsWithIds.put(R.id.album_select_all, 7);
        sViewsWithIds.put(R.id.album_select_time, 8);
        sViewsWithIds.put(R.id.album_viewpager, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: slot 0 for the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. Arguments follow the superclass
        // constructor's order, not slot order, which is why bindings[3] comes before bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.torvinex.nlassembly.widget.tab.NDTabView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout has no variables; any nonzero value
                // makes hasPendingBindings report true.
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
        // Returns true for every id without storing the value.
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
            // Resetting the flags is the whole body, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work until invalidateAll narrows
     * it to 0x1 and executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
