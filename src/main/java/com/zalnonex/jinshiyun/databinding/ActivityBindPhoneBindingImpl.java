/*
 * Finds the phone-binding views and passes them up. With no variables or watched fields, its dirty
 * cycle is only invalidateAll setting bit 0x1 and executeBindings clearing it, and views are never
 * written.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 9 come from view ids, and slot 0 is the root ConstraintLayout.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_bind_phone_title, 1);
    sViewsWithIds.put(R.id.tv_bind_phone_title_hint, 2);
    sViewsWithIds.put(R.id.cl_bind_phone, 3);
    sViewsWithIds.put(R.id.tv_bind_country_code, 4);
    sViewsWithIds.put(R.id.et_bind_phone, 5);
    sViewsWithIds.put(R.id.cl_bind_code, 6);
    sViewsWithIds.put(R.id.et_bind_code, 7);
    sViewsWithIds.put(R.id.tv_bind_code_get, 8);
    sViewsWithIds.put(R.id.tv_bind, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts fully dirty until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, because nothing observable is registered.
    super(bindingComponent, root, 0
        , (com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout) bindings[6]
        , (com.zalnonex.jinshiyun.weiget.ShapeConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough, since nothing else can be dirty.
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
    // No field is registered, so no change notification can cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is all a pass does, so hasPendingBindings returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
