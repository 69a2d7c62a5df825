/*
 * Hosts a WebView page whose URL, title and back behaviour come from Intent extras read lazily
 * below. initView installs a chrome client that sends file-input requests through gotoPicSelect
 * and onActivityResult, a WebViewClient that hands two payment URL schemes to outside apps, and a
 * JavaScript bridge. The toolbar back action and the hardware back key both step back through page
 * history first, then call checkFinish, which may let the page show a popup instead of closing.
 * mFilePathCallback carries state across the file-picking steps.
 */
package com.zalnonex.jinshiyun.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.provider.MediaStore
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.databinding.ActivityWebviewBinding
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.utils.ActivityManager
import com.zalnonex.jinshiyun.utils.AppUtils
import com.zalnonex.jinshiyun.weiget.SysChromeClient

class WebViewActivity : BaseDataBindingActivity<ActivityWebviewBinding>(), WebViewControl {
    /**
     * A missing URL extra becomes an empty string rather than null.
     */
    private val mUrl: String by lazy { intent.getStringExtra(WEBVIEW_ACTIVITY_URL) ?: "" }
    private val mTitle:String? by lazy {intent.getStringExtra(WEBVIEW_ACTIVITY_TITLE)}
    /**
     * Defaults to true when the extra is absent, so a launch that skips start still lets the page
     * intercept closing.
     */
    private val needH5Interactive:Boolean by lazy {intent.getBooleanExtra(WEBVIEW_NEED_H5_INTERACTIVE,true)}

    override fun getActivity(): Context {
        return this
    }

    companion object {
        const val WEBVIEW_ACTIVITY_URL = "url"
        const val WEBVIEW_ACTIVITY_TITLE = "name"
        const val WEBVIEW_NEED_H5_INTERACTIVE: String = "needH5Interactive"
        /**
         * Here the flag defaults to false, unlike the true default used when it is read.
         */
        fun start(context: Context, url: String, title: String? = null,needH5Interactive:Boolean? = false) {
            LogUtils.d("WebViewActivity", "web url is: $url")
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(WEBVIEW_ACTIVITY_URL, url)
                putExtra(WEBVIEW_ACTIVITY_TITLE, title)
                putExtra(WEBVIEW_NEED_H5_INTERACTIVE, needH5Interactive)
            })
        }
    }

    override fun initView() {
        setHintBarTitle(mTitle?:"")
        LogUtils.d(mTag, "utl:---     $mUrl")
        mBinding.webview.loadUrl(mUrl, hashMapOf("Referer" to "https://h5.example"))
        mBinding.webview.webChromeClient = object : SysChromeClient(this, mBinding.webview) {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Stored so the permission denial or onActivityResult can answer it later;
                // returning true tells the WebView the chooser is handled.
                mFilePathCallback = filePathCallback
                gotoPicSelect()
                return true
            }
        }
        mBinding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.d(mTag, "shouldOverrideUrlLoading", url)
                // URLs with these schemes go to the system as ACTION_VIEW, and returning true
                // keeps the WebView from loading them even when no app accepts the Intent.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtils.d("shouldOverrideUrlLoading error", url)
                    }
                    return true
                }
                if (url.startsWith("alipays://")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        LogUtils.d("shouldOverrideUrlLoading 打开支付宝失败", url)
                    }
                    return true
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.d(mTag, "onPageFinished", url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel() // 证书校验失败时不继续加载
            }
        }
        mBinding.webview.addJavascriptInterface(H5Interface(), "H5Interface")
        // Uses the same history-then-checkFinish path as onKeyDown, so toolbar back and hardware
        // back behave alike.
        setBackAction {
            if (mBinding.webview.canGoBack()) {
                mBinding.webview.goBack()
            } else {
                checkFinish()
            }
        }
    }

    private fun checkFinish(){
        // With the flag set, closing depends on the page's reply in checkCouponDialog; otherwise
        // the activity closes at once.
        if (needH5Interactive){
            checkCouponDialog()
        }else{
            finish()
        }
    }

    // 页面定义了 showPopup 时先让页面弹窗，否则直接关闭
    private fun checkCouponDialog() {
        LogUtils.d(mTag, "checkCouponDialog")
        // The result comes back as a JSON value string, so a defined function gives the text true,
        // and anything else, such as false, finishes the activity.
        mBinding.webview.evaluateJavascript("typeof showPopup === 'function'") {
            val hasPopup = "true" == it
            LogUtils.d(mTag, "checkCouponDialog", it)
            if (hasPopup) {
                // The activity stays open here; the page can close it later through finishWebView.
                mBinding.webview.loadUrl("javascript:showPopup()")
            } else {
                finish()
            }
        }
    }

    class H5Interface {
        @JavascriptInterface
        fun isAlipayInstalled(): Boolean {
            return try {
                // Any exception from the check is reported to the page as false.
                AppUtils.isAlipayInstalled(VistaApplication.INSTANCE)
            } catch (e: Exception) {
                false
            }
        }

        @JavascriptInterface
        fun finishWebView() {
            // Works through ActivityManager by class because this nested class holds no reference
            // to the activity.
            ActivityManager.finishActivity(WebViewActivity::class.java)
        }
    }

    internal var mFilePathCallback: ValueCallback<Array<Uri>>?=null

    /**
     * Request code 200 must match the check in onActivityResult.
     */
    internal fun gotoPicSelect() {
        requestPermission(this, STORAGE_PERMISSION) { isGranted ->
            if (isGranted) {
                val pickPhoto = Intent(Intent.ACTION_PICK, null)
                pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(pickPhoto, 200)
            } else {
                // On denial the pending callback gets null and is cleared, so the page's file
                // input is not left waiting.
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = null
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            // A cancelled picker returns no data, which sends null to the callback; a chosen image
            // is passed as a one-element array.
            val result = data?.data
            if (result != null) {
                mFilePathCallback?.onReceiveValue(arrayOf(result))
            } else {
                mFilePathCallback?.onReceiveValue(null)
            }
            // Cleared after each answer so a later result cannot reach a stale callback.
            mFilePathCallback = null
        }
    }

    override fun notifyTitleChanged(title: String) {
        // Page titles replace the bar title only when the title extra was null or empty.
        if (mTitle.isNullOrEmpty()){
            setHintBarTitle(title)
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.webview.canGoBack()) {
                mBinding.webview.goBack()
            } else {
                checkFinish()
            }
            // Consuming the back key stops the default handler from closing the activity without
            // going through checkFinish.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
