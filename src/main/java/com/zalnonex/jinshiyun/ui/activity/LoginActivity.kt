/*
 * Runs the login screen, where a user signs in with a phone number and SMS code, through WeChat,
 * or through one-tap phone number authentication. initView sets the layout margin and then wires
 * text watchers, click handlers and the agreement text, in that order. Login and WeChat sign-in
 * both check the agreement checkbox first and show a privacy dialog when it is unchecked. A
 * successful phone-and-code login opens MainActivity and finishes this activity through
 * ActivityManager.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.ActivityLoginBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.countDownCoroutines
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.navIntent
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.textChangeFlow
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.PhoneNumberAuthUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.StatusBarUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.kotlin.dp
import com.torvinex.nlassembly.widget.dialog.NDDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ARouter resolves this path to the activity, so the string must match the one callers navigate
 * with.
 */
@Route(path = "/login/activity/login")
class LoginActivity : BaseDataBindingActivity<ActivityLoginBinding>() {

    /**
     * Scoped to this activity through the viewModels delegate, so the same LoginViewModel survives
     * configuration changes.
     */
    private val mViewModel: LoginViewModel by viewModels()

    override fun initView() {
        // The height is in pixels, so a 1920 px screen gets the smaller 50dp top margin while a
        // 2340 px screen keeps the margin from the layout.
        val h = ScreenUtils.getScreenHeight()
        LogUtils.d("ScreenHeight: $h")
        if (h <= 1920) {
            mBinding.clLoginPhone.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 50.dp
            }
        }
        // initListener reads hasPhoneAuth, so the intent extra is first read here.
        initListener()
        initEvent()
        initAgreement()
    }

    private fun initListener() {
        mBinding.etLoginCode.setEditTextChange()
        mBinding.etLoginPhone.setEditTextChange()
        mBinding.cbLoginAgreement.setOnCheckedChangeListener { _, _ -> updateLoginState() }
        mBinding.ivLoginPhone.isVisible(hasPhoneAuth)
    }

    /**
     * Each text change waits for 300 ms with no further typing before updateLoginState runs. The
     * collection is tied to lifecycleScope, so it stops when the activity is destroyed.
     */
    private fun EditText.setEditTextChange() {
        this.textChangeFlow()
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateLoginState()
            }.launchIn(lifecycleScope)
    }

    private fun initEvent() {
        mBinding.tvLoginCodeGet.onClick {
            // The checks run in order: an empty number gives the empty-number toast, and any other
            // length than 11 gives the format toast. For example, "1380013800" has 10 characters
            // and fails the second check.
            val mobile = mBinding.etLoginPhone.text.toString()
            if (mobile.isEmpty()) {
                SysToast.showShort(string(R.string.login_phone_error_empty))
                return@onClick
            }
            if (mobile.length != 11) {
                SysToast.showShort(string(R.string.login_phone_error))
                return@onClick
            }
            // The button is disabled and the 60-step countdown starts only after the code request
            // is sent. Only onFinish enables the button again, so the request cannot be repeated
            // during the countdown.
            mViewModel.sendCode(mobile)
            mBinding.tvLoginCodeGet.apply {
                isEnabled = false // 禁用按钮，防止重复点击
                countDownCoroutines(
                    total = 60,
                    scope = lifecycleScope,
                    onTick = {
                        // 更新按钮文本为倒计时
                        text = String.format(string(R.string.login_code_get_again), it.toString())
                    },
                    onFinish = {
                        // 倒计时结束，恢复按钮可用状态，恢复按钮文本为初始文本
                        isEnabled = true
                        text = string(R.string.login_code_get)
                    }
                )
            }
        }

        mBinding.tvLogin.onClick {
            // The agreement is checked before any input. In this path the dialog's confirm only
            // ticks the checkbox, so the user must tap login again to go on.
            if (!mBinding.cbLoginAgreement.isChecked) {
                showPrivacyDialog { mBinding.cbLoginAgreement.isChecked = true }
                return@onClick
            }

            val mobile = mBinding.etLoginPhone.text.toString()
            if (mobile.isEmpty()) {
                SysToast.showShort(string(R.string.login_phone_error_empty))
                return@onClick
            }
            if (mobile.length != 11) {
                SysToast.showShort(string(R.string.login_phone_error))
                return@onClick
            }

            // The code must be exactly 4 characters. Empty and wrong-length codes show different
            // toasts.
            val code = mBinding.etLoginCode.text.toString()
            if (code.isEmpty()) {
                SysToast.showShort(string(R.string.login_code_get_error))
                return@onClick
            }
            if (code.length != 4) {
                SysToast.showShort(string(R.string.login_code_error))
                return@onClick
            }
            // Navigation and finishing happen only inside the success callback that is passed to
            // the view model.
            mViewModel.login(mobile, code) {
                navIntent<MainActivity>()
                ActivityManager.finishActivity(LoginActivity::class.java.name)
            }
        }

        mBinding.ivLoginWx.onClick {
            if (!mBinding.cbLoginAgreement.isChecked) {
                // Here confirming the dialog starts WeChat login right away, but it does not tick
                // the agreement checkbox.
                showPrivacyDialog { ShareUtil.wxLogin("wechat_login") }
                return@onClick
            }
            ShareUtil.wxLogin("wechat_login")
        }

        mBinding.ivLoginPhone.onClick {
            // Any auth page that is already open is closed before a new login token is requested.
            PhoneNumberAuthUtils.phoneNumberAuth.quitLoginPage()
            PhoneNumberAuthUtils.phoneNumberAuth.getLoginToken(this, 0)
        }
    }

    private fun initAgreement() {
        // LinkMovementMethod is needed for the ClickableSpans below to receive taps.
        mBinding.tvLoginAgreement1.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvLoginAgreement1.text = buildSpannedString {
            append(strings(R.string.login_agreement))
            inSpans(ForegroundColorSpan(colors(R.color.colorPrimary))) {
                append(strings(R.string.login_agreement_1))
            }
            append(strings(R.string.login_agreement_0))
            inSpans(ForegroundColorSpan(colors(R.color.colorPrimary))) {
                append(strings(R.string.login_agreement_2))
            }
            // The offsets 7..13 count characters in the text appended above, so they depend on the
            // exact lengths of the login_agreement string resources. Editing those strings moves
            // the clickable region.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        this@LoginActivity,
                        strings(R.string.login_agreement_service),
                        strings(R.string.login_agreement_service_title)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = colors(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The span runs from offset 14 to the current end of the built text. If the text is 20
            // characters long, it covers 14..20.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.start(
                        this@LoginActivity,
                        strings(R.string.login_agreement_privacy),
                        strings(R.string.login_agreement_privacy_title)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = colors(R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }, 14, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun updateLoginState() {
    }

    /**
     * super is not called, so Back does not simply close this screen. The press is handed to
     * ActivityManager.finishAllActivity instead.
     */
    override fun onBackPressed() {
        ActivityManager.finishAllActivity { }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The status bar is made transparent with dark text and icons, which suits a light
        // background behind it.
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.changeStatusBarTextIconColor(this, true)

        // The first child of the content view is cast to ViewGroup, so the layout root must be a
        // ViewGroup or this throws. Turning off fitsSystemWindows lets the layout draw under the
        // transparent status bar.
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val childAt = contentView.getChildAt(0)
        (childAt as ViewGroup).fitsSystemWindows = false
    }

    /**
     * Shows the privacy dialog. Cancel only dismisses it, while confirm dismisses it and then runs
     * block, so block runs only after the user agrees.
     */
    private fun showPrivacyDialog(block: () -> Unit) {
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(3)
            .layoutRes(R.layout.layout_privacy_dialog)
            .setOnBindViewListener { inflaterView, baseNDDialog ->

                inflaterView.findViewById<TextView>(R.id.tv_cancel).apply {
                    text = strings(R.string.input_dialog_disagree1)
                    setOnClickListener { baseNDDialog.dismiss() }
                }

                inflaterView.findViewById<TextView>(R.id.privacy_content).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    text = buildSpannedString {
                        append(strings(R.string.input_dialog_privacy_hint1))
                        inSpans(ForegroundColorSpan(colors(R.color.colorPrimary))) {
                            append(strings(R.string.login_agreement_1))
                        }
                        // length - 6 is measured right after login_agreement_1 is appended, so the
                        // span covers its last six characters. The span is correct only while that
                        // string keeps that length.
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    WebViewActivity.start(
                                        this@LoginActivity,
                                        strings(R.string.login_agreement_service),
                                        strings(R.string.login_agreement_service_title)
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = colors(R.color.colorPrimary)
                                    ds.isUnderlineText = false
                                }
                            },
                            length - 6,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        append(strings(R.string.login_agreement_0))
                        inSpans(ForegroundColorSpan(colors(R.color.colorPrimary))) {
                            append(strings(R.string.login_agreement_2))
                        }
                        // Here length is measured after login_agreement_2 is appended, so again
                        // the last six characters are clickable. The hint2 text appended next is
                        // not clickable.
                        setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    WebViewActivity.start(
                                        this@LoginActivity,
                                        strings(R.string.login_agreement_privacy),
                                        strings(R.string.login_agreement_privacy_title)
                                    )
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = colors(R.color.colorPrimary)
                                    ds.isUnderlineText = false
                                }
                            },
                            length - 6,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        append(strings(R.string.input_dialog_privacy_hint2))
                    }
                }

                // Dismissing before running block means block runs with the dialog already closed,
                // for example when it starts WeChat login.
                inflaterView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                    baseNDDialog.dismiss()
                    block()
                }
            }.create().show()
    }

    /**
     * The extra defaults to true when it is absent. Only a caller that passes false hides the
     * one-tap phone login button.
     */
    private val hasPhoneAuth by lazy {
        // 可设置不使用免密登录
        intent.getBooleanExtra("hasPhoneNumberAuth", true)
    }
}
