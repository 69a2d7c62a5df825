/*
 * Shows one of two step panels based on DeviceViewModel.isSecondStep: clAddDeviceTwo gets the
 * LiveData's value and clAddDeviceOne gets its negation. Bits in mDirtyFlags record what changed:
 * 0x1 means the LiveData changed, 0x2 means the view model was replaced and 0x4 means everything
 * was invalidated. setViewModel, invalidateAll and the LiveData callback set bits and ask for a
 * rebind, and executeBindings takes and clears them before it reapplies visibility. Every read and
 * write of the flags holds the instance lock.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.BR;
import com.zalnonex.jinshiyun.R;

public class ActivityAddDeviceHintBindingImpl extends ActivityAddDeviceHintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 2 are the root and the two panels,
   * which the constructor resets to a null tag.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_add_device_one_hint, 3);
    sViewsWithIds.put(R.id.iv_add_device_two, 4);
    sViewsWithIds.put(R.id.tv_add_device_two_hint_2, 5);
    sViewsWithIds.put(R.id.tv_add_device_two_hint, 6);
    sViewsWithIds.put(R.id.stv_add_device_next, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts at all bits set, so the binding counts as dirty until its first pass.
   */
  private long mDirtyFlags = -1L;

  public ActivityAddDeviceHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree and fills an 8-slot array, indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityAddDeviceHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array indices follow sViewsWithIds; for example, slot 4 (iv_add_device_two) becomes
    // ivAddDeviceTwo.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (com.zalnonex.jinshiyun.weiget.ShapeTextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.clAddDeviceOne.setTag(null);
    this.clAddDeviceTwo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings apply visibility even if no view model is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x4. This still falls within the 0x7 mask, so every read in executeBindings
      // runs.
      mDirtyFlags = 0x4L;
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
    // Id 2 is the viewModel variable, the same id sent by notifyPropertyChanged below. Any other
    // id is rejected with false.
    if (2 == variableId) {
      setViewModel((com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of the binding's own viewModel property before the rebind is scheduled.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the LiveData that executeBindings registers through
        // updateLiveDataRegistration(0, ...).
        return onChangeViewModelIsSecondStep((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsSecondStep(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSecondStep, int fieldId) {
    // Only a whole-object change marks bit 0x1 and asks for a rebind. Any other field id is
    // ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSecondStep = null;
    com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel viewModel = mViewModel;
    boolean booleanValue2 = false;
    boolean viewModelIsSecondStepGetValue1 = false;

    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.isSecondStep
        viewModelIsSecondStep = viewModel.isSecondStep();
      }
      // With a null view model this registers null and stops watching the previous LiveData.
      // Registering again on each pass keeps the binding watching the current model's LiveData.
      updateLiveDataRegistration(0, viewModelIsSecondStep);


      if ((dirtyFlags & 0x7L) != 0) {

        // read ViewModel.isSecondStep.getValue()
        viewModelIsSecondStepGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSecondStep != null ? viewModelIsSecondStep.getValue() : null);
        booleanValue2 = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSecondStepGetValue1));
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.zalnonex.jinshiyun.ext.BindingsKt.bindVisible(this.clAddDeviceOne, booleanValue2);
      com.zalnonex.jinshiyun.ext.BindingsKt.bindVisible(this.clAddDeviceTwo, viewModelIsSecondStepGetValue1);
    }
  }
}
