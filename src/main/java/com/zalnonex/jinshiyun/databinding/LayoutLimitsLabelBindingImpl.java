/*
 * Concrete binding for the limits label layout that has no variables and no observable fields. The
 * constructor resolves the root and four child views by id into an array and passes the children
 * to the parent. It then stores this binding on the root and marks itself dirty. executeBindings
 * only clears the dirty state, so a rebind changes no view. invalidateAll, hasPendingBindings and
 * executeBindings read or write mDirtyFlags only while holding this object's lock.
 */
package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

public class LayoutLimitsLabelBindingImpl extends LayoutLimitsLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child id to a slot in the bindings array. The root takes slot 0, which is why
   * mapBindings is asked for 5 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.label_limits_name, 1);
    sViewsWithIds.put(R.id.label_limits_hint, 2);
    sViewsWithIds.put(R.id.label_limits_action, 3);
    sViewsWithIds.put(R.id.label_limits_status, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public LayoutLimitsLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutLimitsLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observables are tracked. The array slots follow
    // sViewsWithIds: 3 is the action, 2 the hint, 1 the name and 4 the status.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then records this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used here; hasPendingBindings reports true until executeBindings
        // resets it to 0.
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
    // Ignores both arguments and returns true for any variable id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no variables or expressions to apply, clearing the flags is the entire bind step.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
