/*
 * Locates the seventeen views of fragment_monitor and keeps the six control-bar buttons' click
 * listeners in step with the click variable. The constructor fills the view slots and marks
 * everything dirty; setClick stores a new listener and sets bit 0x1. Both request a rebind, and
 * executeBindings later snapshots and clears mDirtyFlags under the instance lock and re-sets the
 * listeners. Each button has its own small listener class with one cached instance, whose setValue
 * points it at the current click object so rebinds reuse it.
 */
package com.zalnonex.jinshiyun.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xm.ui.media.MultiWinLayout;
import com.zalnonex.jinshiyun.BR;
import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.ui.fragment.DeviceMonitorFragment;
import com.zalnonex.jinshiyun.weiget.VistaPtzView;

/**
 * Dirty bits: 0x1 means click was replaced, 0x2 means a full rebind. The six control-bar views
 * tagged binding_1 to binding_6 get click listeners that forward to the click variable.
 */
public class FragmentMonitorBindingImpl extends FragmentMonitorBinding  {

    /**
     * No included layouts, so mapBindings resolves nothing through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are found by their binding_N tags, so only the views from slot 7 on are
        // listed here.
        sViewsWithIds.put(R.id.layoutPlayWnd, 7);
        // These slot numbers must match the indexes the private constructor reads; changing one
        // without the other casts the wrong view.
        sViewsWithIds.put(R.id.rl_back, 8);
        sViewsWithIds.put(R.id.ptz_view, 9);
        sViewsWithIds.put(R.id.ll_start_time, 10);
        sViewsWithIds.put(R.id.tv_start_time, 11);
        sViewsWithIds.put(R.id.iv_device_signal, 12);
        sViewsWithIds.put(R.id.rl_electric_quantity, 13);
        sViewsWithIds.put(R.id.tv_electric_quantity, 14);
        sViewsWithIds.put(R.id.tv_device_rate, 15);
        sViewsWithIds.put(R.id.ll_control_btn, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 4 to 6 have no id and no public field; they are kept here only to receive the capture,
     * definition and full-screen listeners.
     */
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mClickOnVoiceClickAndroidViewViewOnClickListener;
    /**
     * Like the voice listener above, each is created on the first rebind with a non-null click and
     * kept from then on.
     */
    private OnClickListenerImpl1 mClickOnSoundClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnRecordClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnCaptureClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnDefinitionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnFullScreenClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree and fills 17 slots: 0 is the root, 1 to 6 come from
     * binding_N tags, and 7 to 16 come from sViewsWithIds.
     */
    public FragmentMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, six tagged views and ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Casting each slot to its field type throws ClassCastException if the layout changes a view's
     * class.
     */
    private FragmentMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (MultiWinLayout) bindings[7]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (VistaPtzView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            );
        // The binding_N tags served only to locate these views, so they are reset to null like the
        // root's tag.
        this.ivRecord.setTag(null);
        this.ivSound.setTag(null);
        this.ivVoice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on root, so a later lookup of the binding for that view returns
        // this object.
        setRootTag(root);
        // Forces one executeBindings even if setClick is never called, so the buttons start with
        // null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone makes executeBindings redo everything, which
                // covers a pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setClick and executeBindings use, so a flag set on
        // another thread is seen.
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
        // A click id goes to setClick, and a value of another type throws ClassCastException in
        // the cast. Any other id returns false, so the caller knows the variable was not applied.
        if (BR.click == variableId) {
            setClick((DeviceMonitorFragment.OnControlClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable DeviceMonitorFragment.OnControlClickListener Click) {
        // The field is written outside the lock; executeBindings reads it only after taking its
        // snapshot of the flags.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own click property before the views are updated.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing together under the lock means a setClick arriving while the rest of
        // this method runs sets its bit again and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickOnVoiceClickAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnSoundClickAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnRecordClickAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnCaptureClickAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnDefinitionClickAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnFullScreenClickAndroidViewViewOnClickListener = null;
        // Read once, so all six listeners forward to the same click even if setClick runs
        // meanwhile.
        DeviceMonitorFragment.OnControlClickListener click = mClick;

        // 0x3 covers both flags. For example, after setClick alone dirtyFlags is 0x1, and 0x1 &
        // 0x3 = 0x1, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null click leaves every listener null, which removes the views' listeners.
            if (click != null) {
                // read click::onVoiceClick
                clickOnVoiceClickAndroidViewViewOnClickListener = (((mClickOnVoiceClickAndroidViewViewOnClickListener == null) ? (mClickOnVoiceClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnVoiceClickAndroidViewViewOnClickListener).setValue(click));
                // read click::onSoundClick
                clickOnSoundClickAndroidViewViewOnClickListener = (((mClickOnSoundClickAndroidViewViewOnClickListener == null) ? (mClickOnSoundClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnSoundClickAndroidViewViewOnClickListener).setValue(click));
                // read click::onRecordClick
                clickOnRecordClickAndroidViewViewOnClickListener = (((mClickOnRecordClickAndroidViewViewOnClickListener == null) ? (mClickOnRecordClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnRecordClickAndroidViewViewOnClickListener).setValue(click));
                // read click::onCaptureClick
                clickOnCaptureClickAndroidViewViewOnClickListener = (((mClickOnCaptureClickAndroidViewViewOnClickListener == null) ? (mClickOnCaptureClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnCaptureClickAndroidViewViewOnClickListener).setValue(click));
                // read click::onDefinitionClick
                clickOnDefinitionClickAndroidViewViewOnClickListener = (((mClickOnDefinitionClickAndroidViewViewOnClickListener == null) ? (mClickOnDefinitionClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnDefinitionClickAndroidViewViewOnClickListener).setValue(click));
                // read click::onFullScreenClick
                clickOnFullScreenClickAndroidViewViewOnClickListener = (((mClickOnFullScreenClickAndroidViewViewOnClickListener == null) ? (mClickOnFullScreenClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnFullScreenClickAndroidViewViewOnClickListener).setValue(click));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivVoice.setOnClickListener(clickOnVoiceClickAndroidViewViewOnClickListener);
            // Each button gets its own action: ivVoice (set just before) voice, ivSound sound,
            // ivRecord record, slot 4 capture, slot 5 definition, slot 6 full screen.
            this.ivSound.setOnClickListener(clickOnSoundClickAndroidViewViewOnClickListener);
            this.ivRecord.setOnClickListener(clickOnRecordClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnCaptureClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnDefinitionClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickOnFullScreenClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The target that onClick forwards to; it is replaced on every rebind that has a non-null
         * click.
         */
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            // Returns null for a null value, so the view gets no listener rather than one
            // forwarding to null; otherwise it returns this same reused instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // setValue is called only with a non-null click, so value is set before the listener
            // reaches a view.
            this.value.onVoiceClick(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onSoundClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl1 setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSoundClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onRecordClick.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl2 setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRecordClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onCaptureClick for slot 4.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl3 setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCaptureClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onDefinitionClick for slot 5.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl4 setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDefinitionClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to onFullScreenClick for slot 6.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        private DeviceMonitorFragment.OnControlClickListener value;
        public OnClickListenerImpl5 setValue(DeviceMonitorFragment.OnControlClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFullScreenClick(arg0);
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
