/*
 * Lets the user share one device with another account. Typed text is debounced and gates a search
 * button, search results observed from the view model fill the list, and tapping a row leads
 * through a confirm dialog to shareDevice with the device id from the launch intent and that row's
 * userId.
 */
package com.zalnonex.jinshiyun.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityAccountShareBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.textChangeFlow
import com.zalnonex.jinshiyun.ui.adapter.AccountSearchAdapter
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.widget.dialog.NDDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = "/account/activity/account_share")
class AccountShareActivity : BaseDataBindingActivity<ActivityAccountShareBinding>() {
    private val mViewModel by viewModels<AccountShareViewModel>()
    private val mAdapter by lazy {
        AccountSearchAdapter()
    }

    /**
     * Read lazily on first use, when initView builds the header; the launching intent must carry
     * this type under key_device_intent or the cast throws.
     */
    val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    override fun getTitleText(): String = string(R.string.device_share_account_title)

    override fun initView() {
        mBinding.apply {
            setEditTextChange(mBinding.etSearch)
            rvAccount.adapter = mAdapter
            tvSearch.onClick {
                val phone = mBinding.etSearch.text.toString()
                mViewModel.searchAccount(phone)
            }
            // Recording start after the label is appended makes the black span cover only the
            // device name, e.g. a 6-character label and name "Cam" colour characters 6 to 9.
            tvDeviceName.text = with(SpannableStringBuilder()) {
                append(string(R.string.device_share_account_device_name))
                val span = ForegroundColorSpan(colors(R.color.black))
                val start = length
                append(mDeviceIntent.deviceName)
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(this)
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                NDDialog.Builder(this@AccountShareActivity.supportFragmentManager).NDDialogType(1)
                    .message(string(R.string.device_share_account_share_hint))
                    .negativeButton(string(R.string.device_share_account_share_cancel),
                        { _, dialog -> dialog.dismissDialog() })
                    .positiveButton(string(R.string.device_share_account_share_sure), { _, dialog ->
                        dialog.dismissDialog()
                        // The row is looked up by the position captured at tap time, and the
                        // success toast shows only when shareDevice invokes its callback.
                        mViewModel.shareDevice(mDeviceIntent.deviceId!!, mAdapter.getItem(position).userId) {
                            SysToast.showShort(
                                string(R.string.device_share_account_share_success)
                            )
                        }
                    }).create().show()
            }
            // Observing with the activity as owner ties updates to its lifecycle; each emission
            // replaces the whole list.
            mViewModel.searchAccount.observe(this@AccountShareActivity) {
                mAdapter.setList(it)
            }
        }
    }

    private fun setEditTextChange(editText: EditText) {
        // Only text that stays unchanged for 300 ms is checked, and the button hides again
        // whenever the length is not 11; flowOn affects only the upstream, so onEach still runs in
        // lifecycleScope.
        editText.textChangeFlow().debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                // The search button only appears once an 11-character number has been typed
                mBinding.tvSearch.visibility = if (it.length == 11) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)
    }
}
