/*
 * Holds direct references to the twelve id-bearing views of the fragment layout plus its root
 * ConstraintLayout, with no bound variables or expressions. The constructor maps the inflated tree
 * into a 13-slot array, passes the typed slots to the superclass fields and marks the binding
 * dirty. executeBindings then only clears that dirty state, because there is nothing to evaluate.
 */
package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnonex.jinshiyun.R;
import com.zhpan.bannerview.BannerViewPager;

public class FragmentDeviceBindingImpl extends FragmentDeviceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 through 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.iv_menu, 3);
        sViewsWithIds.put(R.id.iv_add, 4);
        sViewsWithIds.put(R.id.bannerVP, 5);
        sViewsWithIds.put(R.id.ivBannerClose, 6);
        sViewsWithIds.put(R.id.viewEmpty, 7);
        sViewsWithIds.put(R.id.bannerGroup, 8);
        sViewsWithIds.put(R.id.viewPager2, 9);
        sViewsWithIds.put(R.id.clBottomAdv, 10);
        sViewsWithIds.put(R.id.ivBottomAdv, 11);
        sViewsWithIds.put(R.id.ivAdvClose, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at 0 plus the 12 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, the Group comes from slot 8 but is the second argument. A local field count of
        // 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (Group) bindings[8]
            , (BannerViewPager) bindings[5]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[11]
            , (ImageView) bindings[3]
            , (TabLayout) bindings[2]
            , (View) bindings[7]
            , (ViewPager2) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets this binding be looked up from
        // the root view later.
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
}
