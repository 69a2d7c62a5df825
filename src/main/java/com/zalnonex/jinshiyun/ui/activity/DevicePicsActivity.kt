/*
 * Lists the pictures stored on a device for a chosen day, and opens a tapped picture once it has
 * downloaded. The activity gives the presenter the device id and a shared Calendar. The presenter
 * does the searching and downloading, and reports back through onUpdateView, onDownloadResult and
 * onDownThumb. A wait dialog is shown before each search or download and dismissed in the matching
 * callback. Choosing a date in the popup rewrites the Calendar and runs a new search.
 */
package com.zalnonex.jinshiyun.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingActivity
import com.zalnonex.jinshiyun.databinding.ActivityDevicePicBinding
import com.zalnonex.jinshiyun.ext.drawable
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.popup.AlbumImageViewPopup
import com.zalnonex.jinshiyun.ui.presenter.DevPicturePresenter
import com.zalnonex.jinshiyun.ui.record.listener.DevPictureContract
import com.zalnonex.jinshiyun.weiget.dialog.SelectDatePopView
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.struct.H264_DVR_FILE_DATA
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.orhanobut.logger.Logger
import java.util.Calendar

@Route(path = "/device/activity/device_control_album")
class DevicePicsActivity : BaseDataBindingActivity<ActivityDevicePicBinding>(), DevPictureContract.IDevPictureView {
    /**
     * Read once from the "key_device_intent" extra; it is null when the extra is absent.
     */
    private val mDeviceId: String? by lazy { intent.getStringExtra("key_device_intent") }
    private val mDevicePicsAdapter: DevicePicsAdapter by lazy { DevicePicsAdapter() }
    private val mPresent: DevPicturePresenter by lazy { DevPicturePresenter(this) }
    private val mPopView: SelectDatePopView by lazy { SelectDatePopView(this) }
    /**
     * Starts at the current time; the date popup overwrites it, and every search reads it, so this
     * is the shared query date.
     */
    private val mCalendar: Calendar by lazy { Calendar.getInstance() }

    override fun getTitleText(): String {
        return string(R.string.album_title)
    }

    override fun initView() {
        hintView.actionBar.setRightImgButton(drawable(R.mipmap.ic_date)) {
            mPopView.showAsDropDown(hintView.actionBar)
        }
        // If the selection is null, the search still runs again with the previous date.
        mPopView.addOnDateSelect {
            it?.let { time ->
                mCalendar.timeInMillis = time.timeInMillis
            }
            getData()
        }
        mBinding.devicePics.adapter = mDevicePicsAdapter
        // Must come before the first getData so the presenter knows which device to query.
        mPresent.setDevId(mDeviceId)
        getData()
        initListener()
    }

    private fun getData() {
        SysWaitDialog.show(this)
        Logger.d("查询卡存相册")
        mPresent.searchPicByFile(mCalendar)
    }

    private fun initListener() {
        mDevicePicsAdapter.setOnItemClickListener { _, _, position ->
            SysWaitDialog.show(this)
            // The item comes from the adapter's own list, which is sorted, so it is the entry the
            // user actually sees at that position.
            mPresent.downloadFileByItem(mDevicePicsAdapter.data[position])
        }
    }

    inner class DevicePicsAdapter : BaseQuickAdapter<H264_DVR_FILE_DATA, BaseViewHolder>(R.layout.item_device_pics) {
        override fun convert(holder: BaseViewHolder, item: H264_DVR_FILE_DATA) {
            holder.setText(R.id.device_pic_date, item.getStartTimeOfYear())
            // Only the last row hides its divider; for 3 items, position 2 equals size 3 minus 1.
            holder.setGone(R.id.device_pic_divider, holder.layoutPosition == data.size - 1)
            // The position passed here comes back as seq in onDownThumb, where it is used to find
            // this row again.
            val bitmap = mPresent.downloadThumb(item, holder.layoutPosition)
            Glide.with(context)
                .load(bitmap)
                .placeholder(R.mipmap.ic_device_default)
                .error(R.mipmap.ic_device_default)
                .transform(CenterCrop())
                .into(holder.getView(R.id.device_pic) as ImageView)
        }
    }

    override fun onSearchCalendarResult(isSuccess: Boolean, result: Any?) {

    }

    override fun onUpdateView() {
        SysWaitDialog.dismiss()
        val picList = mPresent.getPicList()
        // A null list and an empty list both show the empty view.
        if (picList.isNullOrEmpty()) {
            hintView.showEmptyView(R.mipmap.ic_album_empty, strings(R.string.album_empty)) {
            }
        } else {
            // Sorted newest first by longStartTime, so adapter positions can differ from the order
            // of the presenter's list.
            mDevicePicsAdapter.setList(mPresent.getPicList()?.sortedByDescending { it.longStartTime })
            hintView.showContent()
        }
    }

    override fun onDownloadResult(state: Int, filePath: String) {
        SysWaitDialog.dismiss()
        // The dialog is dismissed for every state, including state 1, and states other than 1, 5
        // and 6 do nothing else.
        when (state) {
            //开始下载
            1 -> {
                LogUtils.d(mTag, "onDownloadResult:开始下载")
            }
            //下载失败
            5 -> {
                LogUtils.d(mTag, "onDownloadResult:下载失败")
            }
            //下载成功
            6 -> {
                LogUtils.d(mTag, "onDownloadResult:下载成功：$filePath")
                // Asks the media scanner to index the downloaded file by its file URI.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath")))
                val list: MutableList<Any> = mutableListOf()
                list.add(filePath)
                // Opens a one-image viewer with the save button, indicator and placeholder turned
                // off.
                XPopup.Builder(this)
                    .asCustom(
                        AlbumImageViewPopup(this, list.size)
                            .setImageUrls(list).setXPopupImageLoader(SmartGlideImageLoader())
                            .isShowSaveButton(false)
                            .isShowIndicator(false)
                            .isShowPlaceholder(false)
                    )
                    .show()
            }
        }
    }

    override fun onDownThumb(isSuccess: Boolean, imagePath: String?, bitmap: Bitmap?, seq: Int) {
        // The thumbnail callback can arrive off the main thread, so the view is updated on the UI
        // thread.
        runOnUiThread {
            if (isSuccess) {
                LogUtils.d(mTag, "onDownThumb imagePath:${imagePath}")
                // If row seq is not currently bound, for example because it has scrolled away, the
                // lookup returns null and the bitmap is dropped.
                mBinding.devicePics.findViewHolderForAdapterPosition(seq)?.itemView?.findViewById<ImageView>(R.id.device_pic)?.setImageBitmap(bitmap)
            }
        }
    }
}
