/*
 * Shows the About screen, where two labels open the privacy policy and user agreement in a web
 * page and a version label shows the installed version name after a colored status text that
 * depends on whether an update is available. initView wires the clicks first and then asks
 * LoginViewModel for update info; the callback fills updateInfo, which the version click handler
 * reads later, so a tap made before the callback or after an empty result does nothing. On the
 * "Dev" channel the screen also shows the environment stored under "key_dev_type" and reacts to
 * ten quick taps on a debug label by opening an environment picker. Picking a different
 * environment saves it, clears user data and asks the user to restart the app.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.viewModels

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route

import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.ActivityAboutUsBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.http.api.response.UpdateInfo
import com.zalnonex.jinshiyun.model.common.CommonSelectBean
import com.zalnonex.jinshiyun.ui.dialong.CommonBottomDialog
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.LoginViewModel
import com.zalnonex.jinshiyun.updapte.NKDownloadManager
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.utils.OSUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.torvinex.nlassembly.widget.dialog.NDDialog

/**
 * 关于我们
 */
@Route(path = "/about/activity/about_us")
class AboutUsActivity : BaseDataBindingActivity<ActivityAboutUsBinding>() {

    //通过 by viewModels() 获得 ViewModel 实例
    private val mViewModel: LoginViewModel by viewModels()

    /**
     * Stays null until the checkUpdate callback returns info with both updateUrl and
     * needUpdateVersion non-empty.
     */
    private var updateInfo: UpdateInfo? = null

    override fun getTitleText(): String {
        return string(R.string.about_title)
    }


    override fun initView() {
        LogUtils.d("getRegistrationID",JPushInterface.getRegistrationID(this))
        mBinding.labelAboutPrivacyPolicy.onClick {
            WebViewActivity.start(
                this,
                strings(R.string.login_agreement_privacy),
                strings(R.string.login_agreement_privacy_title)
            )
        }
        mBinding.labelAboutUserAgreement.onClick {
            WebViewActivity.start(
                this,
                strings(R.string.login_agreement_service),
                strings(R.string.login_agreement_service_title)
            )
        }
        mBinding.labelAboutVersion.onClick {
            updateInfo?.also {
                // An updateType of 0 makes the update forced; builder() is called with safe calls
                // afterwards, so a null result skips both the check and the listener.
                val update = NKDownloadManager.Builder().isNotificationVisibility(true)
                    .setDownloadUrl(it.updateUrl)
                    .setLanguage(NKDownloadManager.LanguageType.ZH_CH)
                    .isForceUpdate(it.updateType == 0).setMd5(it.updateMd5)
                    .setUpdateMessage(it.updateContent)
                    .builder()
                update?.checkUpdate(this)
                update?.setOnDownLoadClickListener(object : NKDownloadManager.DownLoadClickListener{
                    override fun onCancelClick() {
                        // The !! cannot fail here, because updateInfo is only set when
                        // needUpdateVersion is non-empty.
                        mViewModel.ignoreThisUpdate(it.reminderFrequency,it.needUpdateVersion!!)
                    }

                    override fun onDownLoadClick() {

                    }

                })
            }
        }
        // Everything in this block runs only for the "Dev" channel build.
        if (OSUtils.getChannelName() == "Dev") {
            mBinding.labelCurrentDev.visible()
            // Stored values 0 to 3 pick the test, pre, product and local labels; any other value
            // leaves the label text as it is.
            val deaType = MMKVUtil.getLong("key_dev_type")
            if (deaType == 0L) {
                mBinding.labelCurrentDev.setLabelValue(strings(R.string.about_dev_test))
            } else if (deaType == 1L) {
                mBinding.labelCurrentDev.setLabelValue(strings(R.string.about_dev_pre))
            } else if (deaType == 2L) {
                mBinding.labelCurrentDev.setLabelValue(strings(R.string.about_dev_product))
            } else if (deaType == 3L) {
                mBinding.labelCurrentDev.setLabelValue(strings(R.string.about_dev_local))
            }
            mBinding.tvInfo.visible()
            mBinding.tvInfo.text="当前为Debug版本"
            mBinding.tvInfo.setOnClickListener(object :View.OnClickListener{
                // These counters live in the anonymous listener, so they persist across clicks for
                // as long as this listener is attached.
                var lastClickTime: Long = 0
                var clickCount: Int = 0
                override fun onClick(v: View?) {
                    // Example: the very first tap sees lastClickTime 0 and sets the count to 1;
                    // taps 500 ms apart then raise it to 2, 3 and so on; any gap of 1000 ms or
                    // more starts over at 1.
                    val clickTime = System.currentTimeMillis()
                    //两次点击间隔小于一秒视为连续快速点击，否则重新计数
                    if (clickTime - lastClickTime < 1000) {
                        clickCount++
                        if (clickCount == 10){
                            //快速点击10次的处理
                            showChooseGroup()
                            // After the picker opens the count drops to 0, so another ten quick
                            // taps are needed to open it again.
                            clickCount = 0
                        }
                    } else {
                        clickCount = 1
                    }
                    lastClickTime = clickTime
                }
            })
        }
        //检查更新
        mViewModel.checkUpdate {
            // takeIf drops a response that lacks either the URL or the version, so the click
            // handler never sees partial data.
            updateInfo = it?.takeIf {
                !it.updateUrl.isNullOrEmpty() && !it.needUpdateVersion.isNullOrEmpty()
            }
            //设置版本文案
            mBinding.labelAboutVersion.setLabelValue(
                SpannedString(SpannableStringBuilder().apply {
                    // This condition mirrors the filter above, so the label shows update available
                    // exactly when updateInfo is set; a null response counts as up to date.
                    if (it?.updateUrl.isNullOrEmpty() || it?.needUpdateVersion.isNullOrEmpty()) {
                        //当前已是最新版本
                        val color =
                            ForegroundColorSpan(colors(R.color.color_CBCBCB))
                        // The span covers only the status text; with SPAN_INCLUSIVE_EXCLUSIVE, the
                        // space and version appended after it keep the default color.
                        var startIndex = length
                        append(strings(R.string.about_update_is_new))
                        setSpan(color, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                    } else {
                        //有最新版本
                        val color =
                            ForegroundColorSpan(colors(R.color.colorPrimary))
                        // Same span layout as the up-to-date case, but in the primary color.
                        var startIndex = length
                        append(strings(R.string.about_update_has_new))
                        setSpan(color, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(" ")
                    }
                    //追加内容
                    append("V${packageManager.getPackageInfo(packageName, 0).versionName}")
                })
            )
        }
    }

    /**
     * 展示选择面板
     */
    private fun showChooseGroup() {
        // These ids 0 to 3 are the same values that initView reads back from "key_dev_type".
        val itemList = arrayListOf<CommonSelectBean>()
        itemList.add(CommonSelectBean(strings(R.string.about_dev_test), 0))
        itemList.add(CommonSelectBean(strings(R.string.about_dev_pre), 1))
        itemList.add(CommonSelectBean(strings(R.string.about_dev_product), 2))
        itemList.add(CommonSelectBean(strings(R.string.about_dev_local), 3))
        //展示分组选择列表
        val dialog = CommonBottomDialog.newInstance(
            this,
            "切换环境",
            itemList,
            false
        )
        dialog.addOnItemClickListener { item, _ ->
            if (MMKVUtil.getLong("key_dev_type") == item.id!!) {
                SysToast.showShort("当前已是此环境")
                dialog.dismiss()
                return@addOnItemClickListener
            }
            // The new environment is saved before user data is cleared and the restart prompt is
            // shown.
            MMKVUtil.putLong("key_dev_type", item.id!!)
            cleanInfoAndOut()
            showResetDialog()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showResetDialog() {
        // The prompt cannot be closed by the back key or an outside tap, so its button is the only
        // action offered.
        NDDialog.Builder(supportFragmentManager)
            .NDDialogType(1)
            .message("请手动重启APP")
            .setCancelable(false)
            .setCancelableOutside(false)
            .positiveButton(strings(R.string.device_status_no_login_btn)) { v, dialog ->
                onResetDialogPositive(v, dialog)
            }
            .create()
            .show()
    }

    private fun onResetDialogPositive(view: View, dialog: NDDialog) {

    }

    //切换环境直接登出
    fun cleanInfoAndOut() {
        // Besides clearing user info, this resets the stored home tab group id to an empty string.
        UserInfoManager.clearUserInfo()
        MMKVUtil.putString("home_tab_group_id","")
    }
}
