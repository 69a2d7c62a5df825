/*
 * Holds the settings and view references behind an NDDialog and wires its layouts to listeners.
 * NDDialogParams.apply copies builder values into a controller, choosing by dialog type which
 * content fields to take. NDDialog then calls one of setupView, setupNoticeView or setupCustomView
 * on the inflated view, followed by setBindView. The controller is also the click listener for the
 * default layout's confirm and cancel buttons, where a sure or cancel listener takes precedence
 * over a view click listener and plain dismissal is the fallback. A zero color, text size or max
 * height means not set.
 */
package com.torvinex.nlassembly.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torvinex.nlassembly.R;
import com.torvinex.nlassembly.widget.other.MaxHeightScrollView;

public class NDDialogController implements View.OnClickListener {
    /**
     * These fields are static and mutable, so changing either layout id affects every dialog
     * inflated afterwards.
     */
    public static int sDialogLayout = R.layout.nd_layout_dialog_default;
    public static int noticeDialogLayout = R.layout.nd_layout_dialog_notice;
    private View mActionDivider;
    private View mContentDivider;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    private TextView mTvDialogContent;
    private TextView mTvDialogTitle;
    public NDDialog mNDDialog;
    /**
     * Compared against NDDialogTypeEnum ordinals; the default 0 selects the normal type.
     */
    private int NDDialogType;//默认为Normal
    private FragmentManager mFragmentManager;
    private CharSequence mNegativeButton;
    public OnViewClickListener mNegativeButtonListener;
    private CharSequence mPositiveButton;
    public OnViewClickListener mPositiveButtonListener;
    public onNDDialogCancelListener cancelListener;
    public onNDDialogSureListener sureListener;
    private int mLayoutRes;
    private CharSequence mTitle, mMessage;
    private int mMessageTextColor;
    private float mMessageTextSize;
    private int mPositiveTextColor;
    private int mNegativeTextColor;
    private int mTitleTextColor;
    private boolean cancelableOutside;
    private boolean hiddenCloseButton;
    private boolean cancelable;//返回键
    private int gravity = Gravity.CENTER;
    /**
     * This stays 0 unless apply copies it over; the Builder's own default is 0.8.
     */
    private double widthPercent;
    private boolean full;//是否全屏
    private float maxHeight;
    private int dialogAnimationRes;
    private int[] ids;
    public OnViewClickListener customViewListener;
    public OnBindViewListener bindViewListener;

    public interface OnBindViewListener {
        void onBindView(View view, NDDialog dialog);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, NDDialog dialog);
    }

    public NDDialogController(Context context, NDDialog NDDialog) {
        this.mNDDialog = NDDialog;
    }

    public FragmentManager getFragmentManager() {
        return this.mFragmentManager;
    }

    public int getLayoutRes() {
        return this.mLayoutRes;
    }

    public int getNDDialogType() {
        return NDDialogType;
    }

    public boolean isCancelableOutside() {
        return cancelableOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public double getWidthPercent() {
        // Caps the fraction at 1.0, so a value of 1.5 yields the full screen width instead of 150
        // percent.
        return Math.min(widthPercent, 1f);
    }

    /**
     * apply overwrites this, and onStart passes it to the window as the dim level behind the
     * dialog, from 0 for none to 1 for fully dark.
     */
    public float dimAmount = 0.3f;

    public float getDimAmount() {
        return dimAmount;
    }

    public int y = 0;

    public int getStartY() {
        return y;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public int getGravity() {
        return gravity;
    }

    public int getDialogAnimationRes() {
        return dialogAnimationRes;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * setSureListener会设为独立Listener两个都设置只保留sureListener
     */
    public void setPositiveButton(CharSequence negativeButton, OnViewClickListener listener) {
        // Stores the confirm button's text and click listener, which setupView and onClick read.
        this.mPositiveButton = negativeButton;
        this.mPositiveButtonListener = listener;
    }

    public void setPositiveTextColor(int negativeTextColor) {
        this.mPositiveTextColor = negativeTextColor;
    }

    public void setNegativeButton(CharSequence negativeButton, OnViewClickListener listener) {
        this.mNegativeButton = negativeButton;
        this.mNegativeButtonListener = listener;
    }

    public void setNegativeTextColor(int negativeTextColor) {
        this.mNegativeTextColor = negativeTextColor;
    }

    /**
     * setSureListener会设为独立Listener两个都设置只保留sureListener
     */
    public void setSureListener(CharSequence negativeButton, onNDDialogSureListener listener) {
        // This shares mPositiveButton with setPositiveButton, so whichever runs last sets the
        // confirm text; onClick checks the sure listener before mPositiveButtonListener.
        this.mPositiveButton = negativeButton;
        this.sureListener = listener;
    }

    /**
     * The cancel counterpart: the text goes to the cancel button, and this listener takes
     * precedence over mNegativeButtonListener in onClick.
     */
    public void setCancelListener(CharSequence negativeButton, onNDDialogCancelListener listener) {
        this.mNegativeButton = negativeButton;
        this.cancelListener = listener;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.mTitleTextColor = titleTextColor;
    }

    public void setMessageTextColor(int messageTextColor) {
        this.mMessageTextColor = messageTextColor;
    }

    public void setMessageTextSize(float mMessageTextSize) {
        this.mMessageTextSize = mMessageTextSize;
    }

    /**
     * Binds the default layout by looking up its views, capping the scroll height, then filling
     * the title, message and buttons from stored settings. Type-specific styling comes before the
     * message color and size, so nonzero user values override the headless defaults.
     */
    public void setupView(View rootView) {
        mTvDialogTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        mTvDialogContent = (TextView) rootView.findViewById(R.id.tv_dialog_content);
        mContentDivider = (View) rootView.findViewById(R.id.content_divider);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mActionDivider = (View) rootView.findViewById(R.id.action_divider);
        mTvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) rootView.findViewById(R.id.scrollView);
        if (getMaxHeight() != 0)
            scrollView.setMaxHeight(getMaxHeight());

        // The normal type expects a title; without one, the title view shows a fixed prompt in the
        // error color instead.
        if (NDDialogType == NDDialogController.NDDialogTypeEnum.NDDialogTypeNormal.ordinal()) {
            if (mTvDialogTitle == null || mTitle == null) {
                mTvDialogTitle.setTextColor(mNDDialog.getActivity().getResources().getColor(R.color.design_default_color_error));
                mTvDialogTitle.setText("该类型需要设置title");
            } else {
                mTvDialogTitle.setVisibility(View.VISIBLE);
                mTvDialogTitle.setText(mTitle);
                if (mTitleTextColor != 0)
                    mTvDialogTitle.setTextColor(mTitleTextColor);
            }
        }

        // The headless type hides the title and sets the content to the main text color at 17 sp,
        // which the checks below replace when the message color or size is nonzero.
        if (NDDialogType == NDDialogController.NDDialogTypeEnum.NDDialogTypeHeadless.ordinal()) {
            mTvDialogTitle.setVisibility(View.GONE);
            mTvDialogContent.setTextColor(mNDDialog.getActivity().getResources().getColor(R.color.nd_colorTextMain));
            mTvDialogContent.setTextSize(17);
        }
        if (mTvDialogContent != null) {
            // A null message leaves the content text empty.
            mTvDialogContent.setText(mMessage);
            if (mMessageTextColor != 0)
                mTvDialogContent.setTextColor(mMessageTextColor);
            if (mMessageTextSize != 0)
                mTvDialogContent.setTextSize(mMessageTextSize);
        }

        /*
        设置控件的监听事件
         */
        mTvConfirm.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        mTvCancel.setOnClickListener(this);
        // Without positive text, the confirm button keeps the label from the layout.
        if (mPositiveButton != null) {
            mTvConfirm.setText(mPositiveButton);
            if (mPositiveTextColor != 0)
                mTvConfirm.setTextColor(mPositiveTextColor);
        }
        // With no negative text, both the cancel button and the divider between the buttons are
        // hidden, leaving confirm alone.
        if (mNegativeButton != null) {
            mTvCancel.setVisibility(View.VISIBLE);
            mTvCancel.setText(mNegativeButton);
            if (mNegativeTextColor != 0)
                mTvCancel.setTextColor(mNegativeTextColor);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mActionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Only ids given to addOnClickListenerView are wired; with none, the custom view gets no click
     * handling here and can be wired in the bind listener instead.
     */
    public void setupCustomView(View rootView) {
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // customViewListener is read at click time; when it is null the click does
                    // nothing, and it never dismisses the dialog on its own.
                    if (customViewListener != null)
                        customViewListener.onViewClick(view, mNDDialog);
                }
            });
        }
    }

    /**
     * Called for every type after that type's setup, handing the listener the root view and the
     * dialog.
     */
    public void setBindView(View rootView) {
        if (bindViewListener != null)
            bindViewListener.onBindView(rootView, mNDDialog);
    }

    /**
     * The notice layout has a single button; the title is hidden when none was set, and the
     * message is set only when present, otherwise keeping the layout's text.
     */
    public void setupNoticeView(View rootView) {
        mTvDialogTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        mTvDialogContent = (TextView) rootView.findViewById(R.id.tv_dialog_content);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) rootView.findViewById(R.id.scrollView);
        if (getMaxHeight() != 0)
            scrollView.setMaxHeight(getMaxHeight());
        Button mButtonSubmit = (Button) rootView.findViewById(R.id.tv_notice_confirm);
        if (mTvDialogTitle == null || mTitle == null) {
            mTvDialogTitle.setVisibility(View.GONE);
        } else {
            mTvDialogTitle.setText(mTitle);
        }
        if (this.mTvDialogContent != null && this.mMessage != null) {
            this.mTvDialogContent.setText(mMessage);
        }

        // With the button hidden, the back key or an outside tap (enabled by setHiddenCloseButton)
        // remain as ways to close.
        if (hiddenCloseButton) {
            mButtonSubmit.setVisibility(View.GONE);
        }
        // Falls back to a fixed default label when no positive text reached the controller, which
        // for notice dialogs happens only through a sure listener in apply.
        mButtonSubmit.setText(mPositiveButton == null ? "知道了" : mPositiveButton);
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice button always dismisses; a sure listener, if set, is called after
                // dismissal.
                mNDDialog.dismiss();
                if (sureListener != null) {
                    sureListener.onSureClick();
                }
            }
        });
    }

    /**
     * Serves only the default layout's buttons. On confirm, a sure listener runs and then the
     * dialog dismisses; otherwise a positive click listener runs and must dismiss the dialog
     * itself; with neither, the click just dismisses. Cancel follows the same order with its own
     * listeners.
     */
    @Override
    public void onClick(View v) {
        int res = v.getId();
        if (res == R.id.tv_confirm) {
            if (sureListener != null) {
                sureListener.onSureClick();
                mNDDialog.dismiss();
            } else if (mPositiveButtonListener != null)
                mPositiveButtonListener.onViewClick(v, mNDDialog);
            else
                mNDDialog.dismiss();
        } else if (res == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancelClick();
                mNDDialog.dismiss();
            } else if (mNegativeButtonListener != null)
                mNegativeButtonListener.onViewClick(v, mNDDialog);
            else
                mNDDialog.dismiss();
        }
    }

    public interface onNDDialogSureListener {
        void onSureClick();
    }

    public interface onNDDialogCancelListener {
        void onCancelClick();
    }

    public interface DismissDialogListener {
        void dismissDialog();
    }

    /**
     * Ordinals 0 to 3 are the type values stored as ints, so reordering these constants would
     * change which layout each stored value selects.
     */
    public enum NDDialogTypeEnum {
        NDDialogTypeNormal, NDDialogTypeHeadless, NDDialogTypeNotice, NDDialogTypeCustom
    }

    /**
     * A Builder-side holder with its own defaults (cancelable true, width 0.8, dim 0.3, centered),
     * which apply() copies into a controller.
     */
    public static class NDDialogParams {

        /**
         * Copies window and behavior fields for every type, then takes content fields only from
         * the branch matching the type; fields outside that branch keep the controller's defaults.
         */
        public void apply(NDDialogController NDDialog) {
            NDDialog.mFragmentManager = this.fragmentManager;
            NDDialog.NDDialogType = this.NDDialogType;
            NDDialog.cancelableOutside = this.cancelableOutside;
            NDDialog.cancelable = this.cancelable;
            NDDialog.gravity = this.gravity;
            NDDialog.widthPercent = this.widthPercent;
            NDDialog.maxHeight = this.maxHeight;
            NDDialog.hiddenCloseButton = this.hiddenCloseButton;
            NDDialog.dialogAnimationRes = this.animationRes;
            NDDialog.full = this.full;
            NDDialog.dimAmount = this.dimAmount;
            NDDialog.y = this.y;

            if (this.bindViewListener != null)
                NDDialog.bindViewListener = this.bindViewListener;

            // For the custom type only, layoutRes is copied when positive, so 0 leaves mLayoutRes
            // at 0 and NDDialog falls back to the default layout.
            if (NDDialogType == NDDialogController.NDDialogTypeEnum.NDDialogTypeCustom.ordinal()) {
                if (this.ids != null)
                    NDDialog.ids = this.ids;
                if (this.layoutRes > 0)
                    NDDialog.mLayoutRes = this.layoutRes;
                if (this.customViewListener != null)
                    NDDialog.customViewListener = this.customViewListener;
            } else if (NDDialogType == NDDialogController.NDDialogTypeEnum.NDDialogTypeNotice.ordinal()) {
                if (this.title != null)
                    NDDialog.mTitle = this.title;
                if (this.message != null)
                    NDDialog.mMessage = this.message;
                // Positive text reaches a notice controller only here, together with the sure
                // listener; without one, the button keeps its default label.
                if (this.sureListener != null) {
                    NDDialog.setSureListener(this.positiveButton, this.sureListener);
                }
            } else {
                if (this.title != null)
                    NDDialog.mTitle = this.title;
                if (this.message != null)
                    NDDialog.mMessage = this.message;
                // Colors and size are always copied, and 0 means unset, so setupView skips them.
                NDDialog.setTitleTextColor(this.titleTextColor);
                NDDialog.setMessageTextColor(this.messageTextColor);
                NDDialog.setMessageTextSize(this.messageTextSize);
                // Button colors apply only when that button's text is set. For example, positive
                // text with both a sure listener and a positive listener stores only the sure
                // listener, so onClick calls it and then dismisses.
                if (this.positiveButton != null) {
                    //如果设置了sureListener则独立隔开
                    if (this.sureListener != null) {
                        NDDialog.setSureListener(this.positiveButton, this.sureListener);
                    } else {
                        NDDialog.setPositiveButton(this.positiveButton, this.positiveButtonListener);
                    }
                    if (positiveTextColor != 0)
                        NDDialog.setPositiveTextColor(positiveTextColor);
                }
                if (this.negativeButton != null) {
                    if (this.cancelListener != null) {
                        NDDialog.setCancelListener(this.negativeButton, this.cancelListener);
                    } else {
                        NDDialog.setNegativeButton(this.negativeButton, this.negativeButtonListener);
                    }
                    if (negativeTextColor != 0)
                        NDDialog.setNegativeTextColor(negativeTextColor);
                }
            }
        }

        public Context context;
        public int NDDialogType;
        public int gravity = Gravity.CENTER;
        /**
         * This is the default window animation, which NDDialog.onStart passes to
         * setWindowAnimations.
         */
        public int animationRes = R.style.Animation_AppCompat_DropDownUp;
        public int[] ids;
        public int layoutRes;
        public float dimAmount = 0.3f;
        public double widthPercent = 0.8;
        public float maxHeight = 0;
        public int y = 0;
        public FragmentManager fragmentManager;
        /**
         * The back key cancels by default here; the controller's own field defaults to false, so
         * this true takes effect only through apply.
         */
        public boolean cancelable = true;//返回键
        public boolean cancelableOutside;
        public boolean hiddenCloseButton;
        public CharSequence positiveButton;
        public OnViewClickListener positiveButtonListener;
        public onNDDialogCancelListener cancelListener;
        public onNDDialogSureListener sureListener;
        public CharSequence title;
        public int titleTextColor;
        public CharSequence message;
        public int messageTextColor;
        public float messageTextSize;
        public CharSequence negativeButton;
        public OnViewClickListener negativeButtonListener;
        public OnViewClickListener customViewListener;
        public OnBindViewListener bindViewListener;
        public int positiveTextColor;
        public int negativeTextColor;
        public boolean full;
    }
}
