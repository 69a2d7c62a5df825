/*
 * Shows a configurable dialog fragment whose settings live in an NDDialogController. A Builder
 * fills NDDialogParams, and create() copies them into the controller of a new NDDialog; show()
 * then adds the fragment through the builder's FragmentManager. In the fragment lifecycle,
 * onCreate applies the style and back-key cancelability. onCreateView picks one of three layouts
 * by the type value and lets the controller wire it. onStart sizes, positions, dims and animates
 * the window from the same controller state. Showing goes through a reflective path that commits
 * with state loss allowed, falling back to the normal DialogFragment show when reflection throws.
 */
package com.torvinex.nlassembly.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvinex.nlassembly.R;

import java.lang.reflect.Field;

public class NDDialog extends DialogFragment {

    /**
     * Holds every setting and view reference for this dialog; it starts with the controller's own
     * defaults, and only Builder.create() fills it, including the FragmentManager that show()
     * relies on.
     */
    private NDDialogController mController;

    public NDDialog() {
        // The controller keeps a reference back to this fragment, which showSelf, dismissDialog
        // and the click handlers use to add and dismiss it.
        this.mController = new NDDialogController(getContext(), this);
    }

    /**
     * Uses the FragmentManager given to the Builder and the fixed tag "Android", and returns this
     * so the caller can keep the handle for dismissDialog().
     */
    public NDDialog show() {
        this.show(mController.getFragmentManager(), "Android");
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the Dialog is created, which onCreate guarantees because
        // onCreateDialog comes later in the fragment lifecycle; setCancelable governs the back
        // key.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.custom_dialog2);
        this.setCancelable(mController.isCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();//必须Create之后不能为空
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mController.isCancelableOutside());
        View view;
        // Type values match NDDialogTypeEnum ordinals: 3 with a positive layout resource inflates
        // the custom layout and 2 the notice layout; everything else, including 3 with layoutRes
        // 0, falls back to the default layout handled by setupView.
        int type = mController.getNDDialogType();
        if (type == NDDialogController.NDDialogTypeEnum.NDDialogTypeCustom.ordinal() && mController.getLayoutRes() > 0) {
            view = inflater.inflate(mController.getLayoutRes(), container, false);
            mController.setupCustomView(view);
        } else if (type == NDDialogController.NDDialogTypeEnum.NDDialogTypeNotice.ordinal()) {
            view = inflater.inflate(NDDialogController.noticeDialogLayout, container, false);
            mController.setupNoticeView(view);
        } else {
            view = inflater.inflate(NDDialogController.sDialogLayout, container, false);
            mController.setupView(view);
        }
        // The bind listener runs after setup for every type, so it receives the fully wired view
        // and can override anything the setup step applied.
        mController.setBindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        //可以给LayoutParams赋值
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For a full dialog, lp.width and lp.height below keep the MATCH_PARENT size set here.
            if (mController.isFull())
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Unless full, width is a fraction of screen pixels, capped at 1.0 by the controller; with the
            // default 0.8 on a 1080 px screen this gives 864 px.
            lp.width = mController.isFull() ? ViewGroup.LayoutParams.MATCH_PARENT
                    : (int) ((getScreenWidth(getContext()) * mController.getWidthPercent()));
            // Non-full dialogs wrap their content height, so a long message is bounded only by the
            // scroll view's max height.
            lp.height = mController.isFull() ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = mController.getGravity();
            // The offset applies only when nonzero, so 0 keeps the window's own y; the offset is
            // measured from the edge chosen by the gravity.
            if (mController.getStartY() != 0)
                lp.y = mController.getStartY();
            lp.dimAmount = mController.getDimAmount();
            // setAttributes comes last so that width, height, gravity, y and dim are all pushed
            // back to the window together.
            dialogWindow.setWindowAnimations(mController.getDialogAnimationRes());
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Every show call, including the one made by the framework-facing overload, goes through
        // showSelf.
        showSelf(manager, tag);
    }

    /**
     * 通过反射设置DialogFragment的显示状态，再以commitAllowingStateLoss提交，反射失败时使用普通show
     *
     * @param manager 管理器
     * @param tag     表示
     */
    private void showSelf(FragmentManager manager, String tag) {
        // A fragment that is already added returns here, so calling show twice does not queue a
        // second add transaction.
        if (isAdded()) {
            return;
        }
        boolean reflectionFailed = false;
        // These two DialogFragment fields are the flags its own show() sets before committing;
        // setting them by reflection lets this method commit the transaction itself.
        try {
            Class<?> mClass = Class.forName(DialogFragment.class.getName());// 通过类名获取类对象
            Field mDismissedField = mClass.getDeclaredField("mDismissed");// 1.获取成员变量即(字段)
            mDismissedField.setAccessible(true);// 2.设置成员变量的访问权限
            mDismissedField.set(this, false);// 设为取消显示状态,为了达到再次显示dialog

            Field mShownByMeField = mClass.getDeclaredField("mShownByMe");// 1.获取成员变量即(字段)
            mShownByMeField.setAccessible(true);// 2.设置成员变量的访问权限
            mShownByMeField.set(this, true);// 设为显示状态,为了达到再次显示dialog
        } catch (Exception e) {
            e.printStackTrace();
            reflectionFailed = true;
        } finally {
            if (!reflectionFailed) {
                // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws
                // after the host has saved its state; mNDDialog is this same fragment, set by the
                // constructor.
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(mController.mNDDialog, tag);
                ft.commitAllowingStateLoss();
                Log.e("NDDialog", "show commitAllowingStateLoss");
            }
        }
        // If any field lookup or write threw, the standard show with a normal commit is used
        // instead, which can still throw when state is already saved.
        if (reflectionFailed) {
            super.show(manager, tag);
            Log.e("NDDialog", "show commit");
        }
    }

    /**
     * Dismisses only while the fragment is attached to an activity, and allows state loss so the
     * call also works after onSaveInstanceState.
     */
    public void dismissDialog() {
        NDDialog mDialog = mController.mNDDialog;
        if (mDialog != null && null != mDialog.getActivity())
            mDialog.dismissAllowingStateLoss();
    }

    /**
     * Reads the pixel width from the context's display metrics; onStart multiplies it by the width
     * fraction to size non-full dialogs.
     */
    public static final int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mWidth = dm.widthPixels;
        return mWidth;
    }

    public static final int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int mHeight = dm.heightPixels;
        return mHeight;
    }

    /**
     * These constants equal the ordinals of NDDialogTypeEnum, which is what the type checks in
     * both classes compare against.
     */
    public interface NDDialogType {
        int NDDialogTypeCustom = 3;
        int NDDialogTypeHeadless = 1;
        int NDDialogTypeNormal = 0;
        int NDDialogTypeNotice = 2;
    }

    /**
     * Collects settings in a public NDDialogParams; nothing reaches a dialog until create() copies
     * them, so later builder calls do not change dialogs already created.
     */
    public static class Builder {
        public final NDDialogController.NDDialogParams params;

        public Builder(FragmentManager manager) {
            this.params = new NDDialogController.NDDialogParams();
            this.params.fragmentManager = manager;
        }

        /**
         * 设置类型
         *
         * @param NDDialogType 类型
         */
        public Builder NDDialogType(int NDDialogType) {
            // Only 0 to 3 select a known branch; any other value gets the default layout without
            // the title handling of the normal or headless type.
            this.params.NDDialogType = NDDialogType;
            return this;
        }

        /**
         * 设置点击dialog以外是否关闭dialog
         *
         * @param cancelable 点击dialog以外是否关闭dialog
         */
        public Builder setCancelableOutside(boolean cancelable) {
            this.params.cancelableOutside = cancelable;
            return this;
        }

        /**
         * 设置Dialog是否可取消
         *
         * @param cancelable Dialog是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        /**
         * 设置Gravity
         *
         * @param Gravity Gravity
         */
        public Builder setGravity(int Gravity) {
            this.params.gravity = Gravity;
            return this;
        }

        /**
         * 设置宽度占比
         *
         * @param widthPercent 百分比
         */
        public Builder setWidthPercent(double widthPercent) {
            // This is a fraction of the screen width, capped at 1.0 when read; the default 0.8
            // applies if this is never called, and the value is ignored when setFull(true) is set.
            this.params.widthPercent = widthPercent;
            return this;
        }

        /**
         * 设置是否全屏
         *
         * @param full 是否全屏
         */
        public Builder setFull(boolean full) {
            this.params.full = full;
            return this;
        }

        /**
         * 设置content区域所占最大高度，默认为0
         *
         * @param maxHeight 最大高度
         */
        public Builder maxHeightOfScroll(float maxHeight) {
            // It is applied to the scroll view of the default and notice layouts only when
            // nonzero, so 0 leaves the scroll view's own height rule in place.
            this.params.maxHeight = maxHeight;
            return this;
        }

        public Builder setHiddenCloseButton(boolean gone) {
            this.params.hiddenCloseButton = gone;
            // Outside-touch cancel is set to the same value, so a dialog without its close button
            // can still be closed by tapping outside; a later setCancelableOutside call overrides
            // this.
            setCancelableOutside(gone);
            return this;
        }

        public Builder setDialogAnimationRes(int res) {
            this.params.animationRes = res;
            return this;
        }

        public Builder layoutRes(int layoutRes) {
            this.params.layoutRes = layoutRes;
            return this;
        }

        public Builder dimAmount(float dimAmount) {
            this.params.dimAmount = dimAmount;
            return this;
        }

        public Builder startY(int startY) {
            this.params.y = startY;
            return this;
        }

        public Builder addOnClickListenerView(int... ids) {
            // The ids take effect only for the custom type, where each matching view forwards its
            // clicks to the listener given to setOnViewClickListener.
            this.params.ids = ids;
            return this;
        }

        public Builder setOnViewClickListener(NDDialogController.OnViewClickListener listener) {
            this.params.customViewListener = listener;
            return this;
        }

        /**
         * 设置弹框标题
         *
         * @param title 标题
         */
        public Builder title(CharSequence title) {
            this.params.title = title;
            return this;
        }

        /**
         * 设置弹框标题
         *
         * @param title          标题文字
         * @param titleTextColor 颜色
         */
        public Builder title(CharSequence title, int titleTextColor) {
            this.params.title = title;
            this.params.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * message简单设置
         */
        public Builder message(CharSequence message) {
            // Zero color and zero size act as not set, because setupView applies them only when
            // nonzero and otherwise leaves the layout's defaults.
            message(message, 0, 0f);
            return this;
        }

        /**
         * message简单设置
         */
        public Builder message(CharSequence message, int messageTextColor) {
            message(message, messageTextColor, 0f);
            return this;
        }

        /**
         * message简单设置
         */
        public Builder message(CharSequence message, int messageTextColor, float messageTextSize) {
            this.params.message = message;
            this.params.messageTextColor = messageTextColor;
            this.params.messageTextSize = messageTextSize;
            return this;
        }

        /**
         * With a listener, a confirm click calls it and leaves dismissing to it; text alone stores
         * a null listener, so the click just dismisses.
         */
        public Builder positiveButton(CharSequence text, NDDialogController.OnViewClickListener listener) {
            this.params.positiveButton = text;
            this.params.positiveButtonListener = listener;
            return this;
        }

        public Builder positiveButton(CharSequence text) {
            this.params.positiveButton = text;
            return this;
        }

        public Builder positiveTextColor(int color) {
            this.params.positiveTextColor = color;
            return this;
        }

        /**
         * When positive text is set, the sure listener wins over any positive click listener,
         * which is dropped; in the default layout it takes effect only together with positive
         * text.
         */
        public Builder setSureListener(NDDialogController.onNDDialogSureListener sureListener) {
            this.params.sureListener = sureListener;
            return this;
        }

        public Builder negativeButton(CharSequence text, NDDialogController.OnViewClickListener listener) {
            this.params.negativeButton = text;
            this.params.negativeButtonListener = listener;
            return this;
        }


        public Builder negativeTextColor(int color) {
            this.params.negativeTextColor = color;
            return this;
        }

        public Builder setCancelListener(NDDialogController.onNDDialogCancelListener cancelListener) {
            this.params.cancelListener = cancelListener;
            return this;
        }

        public Builder negativeButton(CharSequence text) {
            this.params.negativeButton = text;
            return this;
        }

        public Builder setOnBindViewListener(NDDialogController.OnBindViewListener bindViewListener) {
            this.params.bindViewListener = bindViewListener;
            return this;
        }

        /**
         * 创建Dialog
         */
        public NDDialog create() {
            // The params are copied into the controller once, so the same Builder can create
            // further dialogs with identical settings.
            NDDialog dialog = new NDDialog();
            this.params.apply(dialog.mController);
            return dialog;
        }
    }
}
