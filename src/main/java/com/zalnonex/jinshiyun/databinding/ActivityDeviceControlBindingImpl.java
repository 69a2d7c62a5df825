/*
 * Finds the device control views, with slot 0 serving as both the root and the deviceId field. The
 * click variable is stored without setting a dirty bit or requesting a rebind. executeBindings
 * only clears the flags, so setting click changes no view.
 */
package com.zalnonex.jinshiyun.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.R;

public class ActivityDeviceControlBindingImpl extends ActivityDeviceControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 come from view ids, and slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_title, 1);
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.cl_video, 4);
    sViewsWithIds.put(R.id.ll_control, 5);
    sViewsWithIds.put(R.id.device_tab, 6);
    sViewsWithIds.put(R.id.device_viewpager, 7);
  }

  private long mDirtyFlags = -1L;

  public ActivityDeviceControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityDeviceControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to deviceId, so deviceId and the root are the same ConstraintLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.torvinex.nlassembly.widget.tab.NDTabView) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag on that root ConstraintLayout once mapping is done.
    this.deviceId.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is this binding's invalidate-all bit, and hasPendingBindings reports it until a
      // pass runs.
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
    // Id 1 is the click variable. Any other id is rejected with false.
    if (1 == variableId) {
      setClick((com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClick(@Nullable com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity Click) {
    // No dirty bit, notification or rebind follows, so the stored value is read only through
    // getClick.
    this.mClick = Click;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is registered, so change notifications never start a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass has nothing to apply to the views. It only clears the pending flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
