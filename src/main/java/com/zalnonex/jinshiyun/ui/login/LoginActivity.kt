/*
 * Builds the phone-and-code login screen. It checks input, requests a verification code, requires
 * the agreement checkbox before login, and shows the agreement text with two clickable links. Taps
 * go through throttled click handlers and local checks into LoginViewModel, whose login callback
 * opens the home route and closes this screen. Both the login handler and the privacy dialog's
 * callback use the checkbox: the handler reads it and the callback can tick it. Status bar styling
 * is applied in onPostCreate, after the layout exists.
 */
package com.zalnonex.jinshiyun.ui.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.text.color
import androidx.core.text.toSpannedString
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.main.databinding.ActivityLoginBinding
import com.app.main.ui.login.LoginCheckListener
import com.app.main.ui.login.PrivacyDialogBinder
import com.common.util.ktx.ext.colorRes
import com.common.util.ktx.ext.contextString
import com.common.util.ktx.ext.countDown
import com.common.util.ktx.ext.lightStatusBar
import com.common.util.ktx.ext.stringRes
import com.common.util.ktx.ext.textChanges
import com.common.util.ktx.ext.throttleClick
import com.common.util.ktx.ext.transparentStatusBar
import com.common.util.ktx.ext.viewString
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.widget.dialog.NDDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 登录页
 */
@Route(path = "/login/activity/login")
class LoginActivity : BaseDataBindingActivity<ActivityLoginBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<LoginViewModel>()

    override fun initEvent() {
        // 文本改变防抖
        setEditTextChange(mBinding.etLoginCode)
        // Both fields get the same 300 ms debounced collector, tied to lifecycleScope so it stops
        // when the activity is destroyed.
        setEditTextChange(mBinding.etLoginPhone)

        // 监听复选框是否勾选
        mBinding.cbAgreement.setOnCheckedChangeListener(LoginCheckListener(this))

        // 发送验证码
        mBinding.tvLoginCodeGet.throttleClick {
            val phone = mBinding.etLoginPhone.text.toString()
            // Empty is checked before length, so a blank field shows the empty message rather than
            // the length one. A 10-digit number such as 1380013800 fails the length check and no
            // code is sent.
            when {
                phone.isEmpty() -> SysToast.showShort(contextString(R.string.login_phone_empty))
                phone.length != 11 -> SysToast.showShort(contextString(R.string.login_phone_length_invalid))
                else -> {
                    viewModel.sendCode(phone)
                    mBinding.tvLoginCodeGet.apply {
                        // Disabling the button first blocks repeat taps from sending more codes
                        // while the countdown runs. Only onFinish enables it again and restores
                        // the label.
                        isEnabled = false
                        countDown(60, lifecycleScope, onTick = {
                            text = String.format(
                                viewString(R.string.login_code_get_ing),
                                it.toString()
                            )
                        }, onFinish = {
                            isEnabled = true
                            text = viewString(R.string.login_code_get)
                        })
                    }
                }
            }
        }
        // 登录
        mBinding.tvLogin.throttleClick {
            // The agreement check runs before any field validation, so an unchecked box shows the
            // dialog even when the fields are empty.
            if (!mBinding.cbAgreement.isChecked) {
                // 用户没同意`服务条款和隐私政策`去登录要给用户弹框提示
                NDDialog.Builder(supportFragmentManager)
                    .NDDialogType(3)
                    .layoutRes(R.layout.dialog_login_privacy)
                    .setOnBindViewListener(PrivacyDialogBinder(this@LoginActivity) {
                        // Accepting in the dialog only ticks the box. The login is not retried, so
                        // the user must tap login again.
                        mBinding.cbAgreement.isChecked = true
                    })
                    .create()
                    .show()
                // Leaves only the click lambda, skipping the validation and login below.
                return@throttleClick
            }
            val phone = mBinding.etLoginPhone.text.toString()
            val code = mBinding.etLoginCode.text.toString()
            when {
                phone.isEmpty() -> SysToast.showShort(contextString(R.string.login_phone_empty))
                phone.length != 11 -> SysToast.showShort(contextString(R.string.login_phone_length_invalid))
                code.isEmpty() -> SysToast.showShort(contextString(R.string.login_code_empty))
                // Only exactly 4 characters pass, so "12345" or "123" stops here with the
                // incomplete-code message.
                code.length != 4 -> SysToast.showShort(contextString(R.string.login_code_incomplete))
                else -> {
                    viewModel.login(phone, code) {
                        // Runs only from the view model's login callback. Finishing afterwards
                        // removes the login screen from the back stack.
                        ARouter.getInstance().build("/main/activity/home").navigation()
                        this@LoginActivity.finish()
                    }
                }
            }
        }

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans set
        // below.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAgreement.text = SpannableStringBuilder().apply {
            append(stringRes(R.string.login_agreement_start))
            color(colorRes(R.color.common_blue3)) { append(stringRes(R.string.login_agreement_term_of_service)) }
            append(stringRes(R.string.login_agreement_and))
            color(colorRes(R.color.common_blue3)) { append(stringRes(R.string.login_agreement_privacy_policy)) }
            // The offsets 7 to 13 index into the text appended above, so they must match the
            // lengths of the start and terms strings. Editing those resources shifts the tappable
            // region.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            this@LoginActivity,
                            stringRes(R.string.user_agreement_url),
                            "用户协议"
                        )
                    }

                    // Replaces the default link styling so the span keeps the blue color and has
                    // no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = colorRes(R.color.common_blue3)
                        ds.isUnderlineText = false
                    }
                }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Spans from offset 14 to the current end of the built text, so it ends with the
            // appended privacy policy string and follows its length.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(
                            this@LoginActivity,
                            stringRes(R.string.privacy_policy_url),
                            "隐私政策"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = colorRes(R.color.common_blue3)
                        ds.isUnderlineText = false
                    }
                }, 14, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.toSpannedString()
    }

    /**
     * edittext防抖
     */
    @OptIn(FlowPreview::class)
    private fun setEditTextChange(editText: EditText) {
        // debounce drops changes that are followed by another within 300 ms and emits the last
        // value once typing pauses.
        editText.textChanges()
            .debounce(300)
            .flowOn(Dispatchers.Default)
            .onEach {

            }.launchIn(lifecycleScope)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // 透明状态栏
        transparentStatusBar()
        lightStatusBar(true)
        // Takes the first child of the content frame, which is the inflated layout root, and the
        // cast requires that root to be a ViewGroup. Clearing fitsSystemWindows lets the layout
        // draw under the transparent status bar.
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        (rootView as ViewGroup).fitsSystemWindows = false
    }

    // 点击跳转用户协议的Span
    class UserAgreementSpan(private val activity: LoginActivity) : ClickableSpan() {
        /**
         * Opens the user agreement URL in WebViewActivity with a fixed title, using the held
         * activity as the context.
         */
        override fun onClick(widget: View) {
            WebViewActivity.start(
                activity,
                stringRes(R.string.user_agreement_url),
                "用户协议"
            )
        }

        /**
         * Same styling as the inline spans: blue text with the underline removed.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorRes(R.color.common_blue3)
            ds.isUnderlineText = false
        }
    }

    // 点击跳转隐私政策的Span
    class PrivacyPolicySpan(private val activity: LoginActivity) : ClickableSpan() {
        /**
         * Same as UserAgreementSpan but loads the privacy policy URL with its own title.
         */
        override fun onClick(widget: View) {
            WebViewActivity.start(
                activity,
                stringRes(R.string.privacy_policy_url),
                "隐私政策"
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorRes(R.color.common_blue3)
            ds.isUnderlineText = false
        }
    }
}
