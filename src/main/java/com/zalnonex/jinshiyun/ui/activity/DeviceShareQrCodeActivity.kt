/*
 * Asks the view model for the device's share QR code. When the code arrives, the page fills the
 * account and hint texts and renders the code text as a 400 by 400 bitmap with ZXing. The save and
 * share buttons both draw the laid-out card into a bitmap through getCardBitmap. Save writes that
 * bitmap to the gallery, choosing the method by API level. Share writes it as a JPEG to a fixed
 * temp file and passes the path to ShareUtil. Neither button does anything until the code image
 * has been set.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityShareQrcodeBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.viewmodel.AccountShareViewModel
import com.zalnonex.jinshiyun.utils.SaveImageUtils
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.utils.SysToast
import java.io.File
import java.io.FileOutputStream

/**
 * 二维码分享设备：shows the share QR code the server issues for the device, and saves or shares
 * the code card as a picture.
 */
@Route(path = "/device/activity/device_share_qr_code")
class DeviceShareQrCodeActivity : BaseDataBindingActivity<ActivityShareQrcodeBinding>() {

    /**
     * Activity-scoped, so the loaded code survives a configuration change; its shareQrCode
     * LiveData drives the page.
     */
    private val mViewModel by viewModels<AccountShareViewModel>()

    /**
     * The cast throws if the activity starts without the "key_device_intent" extra.
     */
    private val mDeviceIntent by lazy {
        intent.getSerializableExtra("key_device_intent") as DeviceContainerActivity.DeviceIntent
    }

    override fun getTitleText(): String = string(R.string.device_share_qr_code_title)

    override fun initView() {
        // The lifecycle owner lets LiveData bound in the layout update the views.
        mBinding.viewModel = mViewModel
        mBinding.lifecycleOwner = this
        mBinding.tvShareQrCodeTitle.text = mDeviceIntent.deviceName

        // Runs for each value the view model posts while the page is started; expirationTime is
        // inserted as received.
        mViewModel.shareQrCode.observe(this) { rep ->
            mBinding.tvShareQrCodeShareAccount.text =
                String.format(strings(R.string.device_share_qr_code_share_account), rep.shareUserNickName)
            mBinding.tvShareQrCodeHint.text =
                String.format(strings(R.string.device_share_qr_code_hint), rep.expirationTime)
            // qrCodeMsg is the text the code carries ("share?code=...", which the add-device scan binds by): drawn as a QR code.
            val matrix = QRCodeWriter().encode(rep.qrCodeMsg, BarcodeFormat.QR_CODE, 400, 400)
            // Pixels are row-major: index i maps to x = i % width and y = i / width. For example,
            // with width 400, index 401 is x 1, y 1. Set modules are black and the rest white.
            val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
            mBinding.ivShareQrCode.setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
        }

        mBinding.stvShareQrCodeSave.onClick {
            val bitmap = getCardBitmap() ?: return@onClick
            // A name from the current time keeps each save from overwriting an earlier one.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SaveImageUtils.saveQUp(bitmap, this, fileName, 100)
            } else {
                SaveImageUtils.saveQNext(bitmap, this, fileName, 100)
            }
            SysToast.showShort(strings(R.string.device_share_permission_save_success))
        }

        mBinding.stvShareQrCodeShare.onClick {
            val bitmap = getCardBitmap() ?: return@onClick
            // One fixed file name, so each share overwrites the previous temp picture.
            val path = VistaApplication.PATH_PHOTO_TEMP + File.separator + "share_qr_code.jpg"
            // Creates the file and its parent folders if they are missing, so the stream below can
            // open it.
            FileUtils.createOrExistsFile(path)
            // use closes the stream even if compress throws.
            FileOutputStream(path).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            ShareUtil.shareFile(this, path)
        }

        // With no device id no request is made, so the image stays empty and both buttons return
        // early.
        mDeviceIntent.deviceId?.let { mViewModel.getShareQrCode(it) }
    }

    /**
     * The QR code card as it is drawn on screen; null before the card has been laid out or
     * before the code has loaded.
     */
    private fun getCardBitmap(): Bitmap? {
        val view: View = mBinding.llShareQrCode
        // Width and height are 0 before layout; the drawable is null until the observer has set
        // the code.
        if (view.width <= 0 || view.height <= 0 || mBinding.ivShareQrCode.drawable == null) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Draws the card and its children at their on-screen size into the new bitmap.
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
