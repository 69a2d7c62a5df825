/*
 * Concrete binding for fragment_record that connects the seven control-bar views to a
 * DeviceRecordFragment.OnControlClickListener. The constructor has mapBindings fill twelve slots
 * from the inflated tree, passes six views to the base class, keeps the rest in private fields,
 * clears their lookup tags and requests a full rebind. setClick, reached directly or through
 * setVariable, stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings
 * later takes and clears the dirty flags under the lock, wraps the listener in one reused stub per
 * action and sets each stub on its view. mDirtyFlags is read and written only inside
 * synchronized(this).
 */
package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnonex.jinshiyun.BR;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.fragment.DeviceRecordFragment;

/**
 * Dirty bits: 0x1 means click was replaced, 0x2 means a full rebind. The seven control-bar views
 * tagged binding_1 to binding_7 get click listeners that forward to the click variable; the fast
 * button (binding_6) is a TextView, since onFast writes the speed into it.
 */
public class FragmentRecordBindingImpl extends FragmentRecordBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the slot array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are found by their binding_N tags, so only the views from slot 8 on are
        // listed here.
        sViewsWithIds.put(R.id.layoutPlayWnd, 8);
        sViewsWithIds.put(R.id.ll_start_time, 9);
        sViewsWithIds.put(R.id.tv_start_time, 10);
        // record_seekbar takes slot 11 and tv_start_time slot 10, so the SeekBar argument of the
        // base constructor reads bindings[11] even though it is passed before the TextView.
        sViewsWithIds.put(R.id.record_seekbar, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 3 to 7 get the onRecord, onCapture, onDownload, onFast and onRotate stubs in
     * executeBindings; they have no ids, so only this class holds them.
     */
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mClickOnPlayAndroidViewViewOnClickListener;
    /**
     * Each stub is created on the first bind that has a non-null click and is reused afterwards; a
     * later bind only swaps the listener it wraps.
     */
    private OnClickListenerImpl1 mClickOnSoundAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnRecordAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnCaptureAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnDownloadAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnFastAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickOnRotateAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root once and fills the slots before the private constructor casts
     * them.
     */
    public FragmentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root, seven tagged views and four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (SeekBar) bindings[11]
            , (TextView) bindings[10]
            );
        // Clears the binding_N tags once the views are resolved; setRootTag then stores this
        // binding on the root.
        this.ivPlay.setTag(null);
        this.ivVoice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings sets all seven views' listeners
        // even if setClick is never called, in which case they stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full rebind already covers what bit 0x1 asks
                // for.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, e.g. 0x1 left by setClick stays pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails at the cast.
        if (BR.click == variableId) {
            setClick((DeviceRecordFragment.OnControlClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable DeviceRecordFragment.OnControlClickListener Click) {
        // The field is written before the lock, and executeBindings reads it only after taking the
        // flags, so the bind sees this value or a newer one.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable click property.
        notifyPropertyChanged(BR.click);
        // If setClick runs twice before the rebind, bit 0x1 simply stays set and the rebind uses
        // the listener set last.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setClick during this pass
            // sets a new bit and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickOnPlayAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnSoundAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnRecordAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnCaptureAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnDownloadAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnFastAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnRotateAndroidViewViewOnClickListener = null;
        // Read once into a local, so all seven stubs wrap the same listener even if setClick runs
        // during the bind.
        DeviceRecordFragment.OnControlClickListener click = mClick;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so
        // the listeners are built. With flags 0 both blocks are skipped and the views keep their
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null click leaves every listener null, which removes the views' listeners.
            if (click != null) {
                // read click::onPlay
                clickOnPlayAndroidViewViewOnClickListener = (((mClickOnPlayAndroidViewViewOnClickListener == null) ? (mClickOnPlayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnPlayAndroidViewViewOnClickListener).setValue(click));
                // read click::onSound
                clickOnSoundAndroidViewViewOnClickListener = (((mClickOnSoundAndroidViewViewOnClickListener == null) ? (mClickOnSoundAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnSoundAndroidViewViewOnClickListener).setValue(click));
                // read click::onRecord
                clickOnRecordAndroidViewViewOnClickListener = (((mClickOnRecordAndroidViewViewOnClickListener == null) ? (mClickOnRecordAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnRecordAndroidViewViewOnClickListener).setValue(click));
                // read click::onCapture
                clickOnCaptureAndroidViewViewOnClickListener = (((mClickOnCaptureAndroidViewViewOnClickListener == null) ? (mClickOnCaptureAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnCaptureAndroidViewViewOnClickListener).setValue(click));
                // read click::onDownload
                clickOnDownloadAndroidViewViewOnClickListener = (((mClickOnDownloadAndroidViewViewOnClickListener == null) ? (mClickOnDownloadAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnDownloadAndroidViewViewOnClickListener).setValue(click));
                // read click::onFast
                clickOnFastAndroidViewViewOnClickListener = (((mClickOnFastAndroidViewViewOnClickListener == null) ? (mClickOnFastAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnFastAndroidViewViewOnClickListener).setValue(click));
                // read click::onRotate
                clickOnRotateAndroidViewViewOnClickListener = (((mClickOnRotateAndroidViewViewOnClickListener == null) ? (mClickOnRotateAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickOnRotateAndroidViewViewOnClickListener).setValue(click));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivPlay.setOnClickListener(clickOnPlayAndroidViewViewOnClickListener);
            // Each view receives the stub for its own action, or null when click is null.
            this.ivVoice.setOnClickListener(clickOnSoundAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickOnRecordAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnCaptureAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnDownloadAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickOnFastAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(clickOnRotateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        /**
         * Returns this only for a non-null listener, so the ternary in executeBindings yields null
         * and no stub with a null value is set on a view.
         */
        public OnClickListenerImpl setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Dereferences value without a check; a stub is set on a view only while it holds a
            // non-null listener.
            this.value.onPlay(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the clicked view to onSound.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl1 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSound(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onRecord.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl2 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRecord(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onCapture.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl3 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCapture(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onDownload.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl4 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDownload(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onFast with the clicked TextView.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl5 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFast(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onRotate.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        private DeviceRecordFragment.OnControlClickListener value;
        public OnClickListenerImpl6 setValue(DeviceRecordFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRotate(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
