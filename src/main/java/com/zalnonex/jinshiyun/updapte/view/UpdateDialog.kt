/*
 * Shows an app update prompt whose message, button texts and force flag come from the fragment
 * arguments, and drives a DownloadControl. Tapping sure requests storage permission first; when it
 * is granted, showDialogProgress swaps the button row for the progress bar and starts the
 * download. The caller then pushes progress with setProgress, or restores the buttons with
 * showUpdateBtn. The install-package route goes from requestInstallPermission to
 * onRequestPermissionsResult. On O and above, a denial opens the unknown-sources settings screen,
 * whose return is handled in onActivityResult. The view fields are null until onViewCreated, and
 * several methods dereference them with !!.
 */
package com.zalnonex.jinshiyun.updapte.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.LayoutUpdateDialogBinding
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.updapte.DownloadControl
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.ShapeTextView
import com.torvinex.nlassembly.widget.dialog.NDDialog

/**
 * Dialog for an app update that reads its text and force flag from the fragment arguments and
 * hands the download work to mDownloadControl. The system recreates it without one, through the
 * no-argument constructor.
 */
class UpdateDialog(private val mDownloadControl: DownloadControl? = null) : BaseDialog<LayoutUpdateDialogBinding>(),
    View.OnClickListener {
    private var ndDialog: NDDialog? = null
    /**
     * Holds the sure and cancel buttons; hidden while the progress bar shows, and always the
     * opposite of dialogProgressbar's visibility.
     */
    private var cltBtn: LinearLayout? = null
    private var dialogProgressbar: ContentLoadingProgressBar? = null
    /**
     * Interpreted as HTML when drawn, not as plain text.
     */
    private var dialogMessage: String? = null
    private var sureText: String? = null
    private var cancelText: String? = null
    /**
     * When true, the cancel button keeps whatever visibility the layout gives it.
     */
    private var isForce = false//判断是否强制升级
    override fun setLayoutId() = R.layout.layout_update_dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the dialog was shown without arguments, and getBoolean gives false when
        // the force key is missing.
        dialogMessage = arguments!!.getString(EXTRA_DIALOG_MESSAGE)
        sureText = arguments!!.getString(EXTRA_DIALOG_BUTTON_SURE_TEXT)
        cancelText = arguments!!.getString(EXTRA_DIALOG_BUTTON_CANCEL_TEXT)
        isForce = arguments!!.getBoolean(EXTRA_DIALOG_FORCE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSure = view.findViewById<ShapeTextView>(R.id.update_sure)
        val tvCancel = view.findViewById<ShapeTextView>(R.id.update_cancel)
        // Null or empty values leave the layout's own button texts in place.
        if (!TextUtils.isEmpty(sureText))//替换按钮文字
            tvSure.text = sureText
        if (!TextUtils.isEmpty(cancelText))//替换按钮文字
            tvCancel.text = cancelText
        val tvMessage = view.findViewById<TextView>(R.id.update_message)
        if (!TextUtils.isEmpty(dialogMessage)) {
            tvMessage.text = Html.fromHtml(dialogMessage)
        }
        // Only a non-forced update makes cancel visible, and nothing here hides it.
        if (!isForce) tvCancel.visibility = View.VISIBLE
        dialogProgressbar = view.findViewById(R.id.dialog_progressbar)
        cltBtn = view.findViewById(R.id.update_btn)
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.update_cancel -> {
                mDownloadControl?.onCancelClick()
                // The control is told about the cancel before dismissal; dismissAllowingStateLoss
                // also works after the host state has been saved.
                dismissAllowingStateLoss()
            }
            // Sure does not download directly; it goes through the storage permission check first.
            R.id.update_sure -> verifyStoragePermissions()
        }
    }

    /**
     * 这里调用下载apk，进度由外界调用展示
     */
    fun showDialogProgress() {
        // It must run after onViewCreated, because the !! fails while the views are still null.
        dialogProgressbar!!.visibility = View.VISIBLE
        cltBtn!!.visibility = View.GONE
        // onDownLoadClick is called before downloadApk, so the control learns about the tap before
        // the download starts.
        mDownloadControl?.onDownLoadClick()
        mDownloadControl?.downloadApk()
    }

    /**
     * 进度回调
     *
     * @param progress 进度值
     */
    fun setProgress(progress: Int) {
        // Progress that arrives before the view exists is dropped, not stored.
        if (dialogProgressbar != null) dialogProgressbar!!.progress = progress
    }

    /**
     * 显示更新的按钮
     */
    fun showUpdateBtn() {
        dialogProgressbar!!.visibility = View.GONE
        cltBtn!!.visibility = View.VISIBLE
    }

    /**
     * The result comes back in onRequestPermissionsResult with the private install request code.
     */
    fun requestInstallPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
            RQ_CODE_INSTALL_PACKAGES_REQUESTCODE
        )
    }

    /**
     * Without an activity nothing happens; any exception thrown while requesting restores the
     * buttons and shows the generic update error.
     */
    private fun verifyStoragePermissions() {
        try {
            if (activity == null) return
            requestPermission(
                this,
                STORAGE_PERMISSION
            ) {
                if (it) {
                    showDialogProgress()
                } else {
                    showToast(R.string.update_err_promiss)
                }
            }
        } catch (e: Exception) {
            showUpdateBtn()
            showToast(R.string.update_err)
            e.printStackTrace()
        }
    }

    /**
     * Only the return from the unknown-sources screen is handled here, and below O that return has
     * no effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RQ_CODE_GET_UNKNOWN_APP_SOURCES) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The user returns from the unknown-sources settings screen, and on O and above
                // the install permission is checked again. When denied, the buttons are shown again.
                // When allowed, the download is started directly here and the progress bar is
                // shown.
                val haveInstallPermission = context!!.packageManager.canRequestPackageInstalls()
                if (haveInstallPermission) {
                    dialogProgressbar!!.visibility = View.VISIBLE
                    cltBtn!!.visibility = View.GONE
                    // It skips onDownLoadClick, unlike showDialogProgress, so the control hears
                    // only downloadApk on this route.
                    mDownloadControl?.downloadApk()
                } else {
                    showUpdateBtn()
                    showToast(R.string.update_err_promiss)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RQ_CODE_INSTALL_PACKAGES_REQUESTCODE) {
            // An empty grantResults, as on a cancelled request, counts as a denial.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                showDialogProgress()
            else {
                // Instead of a toast, a denial sends the user to this app's unknown-sources page,
                // and the return arrives at onActivityResult with code 1113.
                if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val packageURI =
                        Uri.parse("package:" + context!!.packageName)
                    val intent =
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                    startActivityForResult(intent, RQ_CODE_GET_UNKNOWN_APP_SOURCES)
                }
            }
        } else if (requestCode == RQ_CODE_REQUEST_EXTERNAL_STORAGE) {
            // It has the same outcome as the requestPermission callback: a grant starts the
            // download, otherwise an error toast is shown.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialogProgress()
            } else {
                showToast(R.string.update_err_promiss)
            }
        }
    }

    private fun showToast(text: Int) {
        // The resource id is resolved through the fragment's resources, so the fragment must still
        // be attached.
        SysToast.showShort(resources.getString(text))
    }

    companion object {
        /**
         * These are the keys of the argument bundle that onCreateView reads.
         */
        const val EXTRA_DIALOG_MESSAGE = "dialog_message"
        const val EXTRA_DIALOG_BUTTON_SURE_TEXT = "dialog_button_sure_text"
        const val EXTRA_DIALOG_BUTTON_CANCEL_TEXT = "dialog_button_cancel_text"
        const val EXTRA_DIALOG_TITLE = "dialog_title" //弹框标题
        const val EXTRA_DIALOG_FORCE = "dialog_force" //是否强制升级

        /**
         * The request codes 1112, 1113 and 1114 must stay distinct, because each result is routed
         * by its code alone.
         */
        const val RQ_CODE_GET_UNKNOWN_APP_SOURCES = 1113
        private const val RQ_CODE_INSTALL_PACKAGES_REQUESTCODE = 1112
        private const val RQ_CODE_REQUEST_EXTERNAL_STORAGE = 1114
        private val PERMISSIONS_STORAGE: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
