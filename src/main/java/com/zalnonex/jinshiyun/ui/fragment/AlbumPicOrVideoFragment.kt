/*
 * Shows the snapshot pictures or videos saved on the device, grouped into date sections, and lets
 * the user view, select, delete, save or share them. The "type" argument picks the mode. initData
 * lists files through PicUtils, keeps those passing filterByDate, groups them by the day their
 * file was last modified, and hands the groups to the adapter. Edit mode, the date filter and the
 * device filter come from the activity-scoped AlBumViewModel, so sibling fragments share them.
 * Selection lives in each bean's isSelect flag plus the running mSelectCount, and both are cleared
 * whenever edit mode turns off.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.VistaApplication
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentCheckPicVideoBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.model.AlbumBean
import com.zalnonex.jinshiyun.ui.adapter.AlbumAdapter
import com.zalnonex.jinshiyun.ui.popup.AlbumImageViewPopup
import com.zalnonex.jinshiyun.ui.viewmodel.AlBumViewModel
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import com.zalnonex.jinshiyun.utils.PicUtils
import com.zalnonex.jinshiyun.utils.SaveImageUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.imagePreview.enitity.ImageInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Calendar

class AlbumPicOrVideoFragment : BaseDataBindingFragment<FragmentCheckPicVideoBinding>() {
    /**
     * Counts selected items while in edit mode. Each tap adds or subtracts one, so the count is
     * never rebuilt from the adapter data; it resets to 0 only when edit mode ends.
     */
    private var mSelectCount = 0
    /**
     * Holds the last date from the ViewModel. It is kept alongside mSelectDevice so that changing
     * one filter reloads with the other still applied.
     */
    private var mSelectDate: Calendar? = null
    private val mAdapter by lazy { AlbumAdapter() }
    /**
     * Scoped to the activity, so the edit flag and filters are shared with any other fragment of
     * this class in the same activity.
     */
    private val mViewModel: AlBumViewModel by activityViewModels()
    private var mSelectDevice: String? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached; the view is first
     * used in initView.
     */
    private val mEmptyView: View by lazy {
        View.inflate(requireContext(), R.layout.layout_empty_album, null)
    }

    //0:图片 1:视频
    private val mType: Int? by lazy {
        // A missing key gives 0, so the default mode is pictures. Null arguments give null, and
        // every "mType == 0" check then falls through to the video branch.
        arguments?.getInt("type", 0)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.apply {
            rvCheckPicVideo.adapter = mAdapter
            // Sharing is offered only in picture mode.
            albumBottomShare.isVisible(mType != null && mType == 0)
            albumBottomDelete.onClick {
                // Deletion must run before edit mode is switched off, because the isEdit observer
                // clears every isSelect flag and would leave nothing to delete.
                deleteFile()
                mViewModel.isEdit().value = false
            }
            albumBottomSave.onClick {
                //0:图片 1:视频
                if (mType != null && mType == 0) {
                    savePics()
                } else {
                    saveVideos()
                }
                // Leaving edit mode afterwards resets the selection flags and the counter through
                // the observer below.
                mViewModel.isEdit().value = false
            }
            albumBottomShare.onClick {
                // Collects selected paths across every date group, not just one section.
                val selectList = ArrayList<String>()
                for (item in mAdapter.data) {
                    for (picVideoBean in item.listData) {
                        if (picVideoBean.isSelect) {
                            selectList.add(picVideoBean.path)
                        }
                    }
                }
                shareFiles(requireActivity(), selectList)
                mViewModel.isEdit().value = false
            }
            swipeRefreshLayout.setColorSchemeColors(colors(R.color.colorPrimary))
            // Waits one second, then reloads with no date or device filter. The stored mSelectDate
            // and mSelectDevice are kept and apply again on the next filter event.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.postDelayed({
                    swipeRefreshLayout.isRefreshing = false
                    initData()
                }, 1000)
            }
            albumBottomSelectAll.text = String.format(string(R.string.album_select_all_count), 0)
        }
        mAdapter.setEmptyView(mEmptyView)
        initData()
        val owner = this
        // The owner is the fragment itself, so this observer follows the fragment's lifecycle
        // rather than its view's.
        mViewModel.isEdit().observe(owner) {
            if (mType != null) {
                // Only the fragment whose type equals the ViewModel's current mType reacts, so the
                // picture and video pages do not both change on one edit toggle.
                if (mViewModel.mType == mType) {
                    mAdapter.isEdit = it
                    mAdapter.notifyDataSetChanged()
                    mBinding?.albumBottomLayout?.isVisible(it)
                    // On exit from edit mode, every flag in every group is cleared so a later edit
                    // session starts with nothing selected.
                    if (!it) {
                        for (item in mAdapter.data) {
                            for (picVideoBean in item.listData) {
                                picVideoBean.isSelect = false
                            }
                        }

                        mBinding?.albumBottomSelectAll?.text =
                            String.format(string(R.string.album_select_all_count), 0)
                        mSelectCount = 0
                    }
                }
            }
        }
        mAdapter.addOnAlbumItemClickListener { item, adapter, position, imgView ->
            when {
                // Edit mode takes priority: while it is on, a tap toggles selection instead of
                // opening the picture or video.
                mViewModel.isEdit().value == true -> {
                    item.isSelect = !item.isSelect
                    mSelectCount = if (item.isSelect) {
                        mSelectCount + 1
                    } else {
                        mSelectCount - 1
                    }
                    mBinding?.albumBottomSelectAll?.text =
                        String.format(string(R.string.album_select_all_count), mSelectCount)

                    // Refreshes only the tapped entry, using the adapter passed to the listener.
                    adapter.notifyItemChanged(adapter.data.indexOf(item))
                }
                // A picture tap opens a viewer over the paths of every item in every date group,
                // starting from the tapped view and position.
                item.type == 0 -> {
                    val imagePath = ArrayList<ImageInfo>()
                    for (item in mAdapter.data) {
                        for (picVideoBean in item.listData) {
                            imagePath.add(ImageInfo(picVideoBean.path))
                        }
                    }
                    //转为url
                    val imagePathString =
                        imagePath.map { it.url.toString() } as ArrayList<String>
                    activity?.let { act ->
                        XPopup.Builder(act)
                            .asCustom(
                                AlbumImageViewPopup(
                                    context = act,
                                    imageUrlsSize = imagePathString.size
                                ).apply {
                                    setImageUrls(imagePathString)
                                    setSrcView(imgView, position)
                                    setXPopupImageLoader(SmartGlideImageLoader())
                                    isShowSaveButton(false)
                                    isShowIndicator(false)
                                    isShowPlaceholder(false)
                                }
                            ).apply {
                                show()
                            }
                    }
                }
                else -> {
                    // The duration stored for videos is whole seconds, so the player receives
                    // seconds, not milliseconds.
                    openVideo(item.path, item.duration.toLong())
                }
            }
        }


        //0:图片 1:视频
        val eventKey = if (mType != null && mType == 0) {
            "event_snap_image"
        } else {
            "event_snap_video"
        }
        // The "type" argument selects the event key, so a new snapshot reloads only the matching
        // page, without filters.
        LiveEventBus.get(eventKey, Boolean::class.java).observe(owner) {
            Logger.d("接收到抓拍事件")
            initData()
        }
        mViewModel.getSelectDate().observe(owner) {
            Logger.d("接收到日期选择事件")
            mSelectDate = it
            // Each filter change reloads with both stored filters, e.g. date 5 May plus device "A"
            // lists only files in the "A" subfolder modified that day.
            initData(mSelectDate, mSelectDevice)
        }

        mViewModel.getSelectDevice().observe(owner) {
            Logger.d("接收到设备选择事件")
            mSelectDevice = it
            initData(mSelectDate, mSelectDevice)
        }
    }

    //0:图片 1:视频
    private fun initData(calender: Calendar? = null, device: String? = null) {
        when {
            mType != null && mType == 0 ->
                mAdapter.setList(getPicData(calender, device))
            else ->
                mAdapter.setList(getVideoData(calender, device))
        }
    }

    /**
     * Deletes the selected files from storage and drops their beans from each group. A group left
     * empty stays in the adapter data until the next reload.
     */
    private fun deleteFile() {
        for (item in mAdapter.data) {
            val selectBeans = ArrayList<AlbumBean.PicVideoBean>()
            for (picVideoBean in item.listData) {
                if (picVideoBean.isSelect) {
                    // Matches are collected first and removed after the loop, so listData is not
                    // changed while it is being iterated.
                    selectBeans.add(picVideoBean)
                    val file = File(picVideoBean.path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
            item.listData.removeAll(selectBeans)

        }
        mAdapter.notifyDataSetChanged()
    }

    private fun getPicData(calender: Calendar?, device: String?): List<AlbumBean> {
        // A device name narrows the listing to that device's subfolder under the snapshot root.
        val path = if (device.isNullOrEmpty()) {
            VistaApplication.PATH_PHOTO_SNAP
        } else {
            VistaApplication.PATH_PHOTO_SNAP + File.separator + device
        }
        val pictures = PicUtils.getPictures(path)
        if (!pictures.isNullOrEmpty()) {
            // mutableMapOf keeps insertion order, so date sections appear in the order PicUtils
            // returns the files.
            val beanMap: MutableMap<String, ArrayList<AlbumBean.PicVideoBean>> = mutableMapOf()
            pictures.filter { filterByDate(it, calender) }.forEach {
                val file = File(it)
                val date = DateTimeHelper.getDate(file.lastModified())
                // The group key is the string DateTimeHelper makes from the file's last-modified
                // time. Files whose times map to the same string share one section.
                val beans = beanMap.getOrPut(date) { ArrayList() }
                // The second argument 0 marks a picture, matching the item.type == 0 check in the
                // click listener.
                beans.add(AlbumBean.PicVideoBean(it, 0,0, 0))

            }
            val picList = ArrayList<AlbumBean>()
            beanMap.forEach {
                val bean = AlbumBean()
                bean.date = it.key
                bean.listData = it.value
                picList.add(bean)
            }
            return picList
        }
        // A null or empty listing yields no groups, and the adapter then shows mEmptyView.
        return emptyList()
    }

    private fun getVideoData(calender: Calendar?, device: String?): List<AlbumBean> {
        val path = if (device.isNullOrEmpty()) {
            VistaApplication.PATH_VIDEO_SNAP
        } else {
            VistaApplication.PATH_VIDEO_SNAP + File.separator + device
        }
        val videos = PicUtils.getVideos(path)
        if (!videos.isNullOrEmpty()) {
            val beanMap: MutableMap<String, ArrayList<AlbumBean.PicVideoBean>> = mutableMapOf()
            videos.filter {
                filterByDate(it, calender)
            }.forEach {
                val file = File(it)
                val date = DateTimeHelper.getDate(file.lastModified())
                // Each video is opened with a MediaMetadataRetriever to read its duration and a
                // frame for the thumbnail.
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(file.path)
                    // Duration metadata is in milliseconds and is cut to whole seconds, e.g. 65432
                    // ms becomes 65. If the key is missing, the !! throws, and that video is
                    // skipped by the catch below.
                    val duration =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                            .toInt() / 1000
                    val beans = beanMap.getOrPut(date) { ArrayList() }
                    // The second argument 1 marks a video. The bean also receives the duration,
                    // the file size in bytes and the extracted frame.
                    beans.add(AlbumBean.PicVideoBean(it, 1, duration, file.length(), mmr.frameAtTime))
                } catch (e: Exception) {
                    Logger.d(e.message)
                    e.printStackTrace()
                }
            }

            val videoList = ArrayList<AlbumBean>()
            beanMap.forEach {
                val bean = AlbumBean()
                bean.date = it.key
                bean.listData = it.value
                videoList.add(bean)
            }
            return videoList
        }
        return emptyList()
    }

    private fun filterByDate(path: String, calender: Calendar?): Boolean {
        // With no date chosen, every file passes.
        if (calender == null)
            return true
        val file = File(path)
        val selectCalenderDate = DateTimeHelper.getDate(calender)
        val date = DateTimeHelper.getDate(file.lastModified())
        // Compares the two formatted strings, so a file passes when its last-modified time and the
        // chosen calendar format to the same day.
        return selectCalenderDate == date
    }

    private fun openVideo(path: String, duration: Long) {
        // The extra keys, including "videDuration", must match what the activity at that route
        // reads; the duration is in seconds.
        ARouter.getInstance()
            .build("/device/activity/video_play")
            .withString("videoUrl", path)
            .withLong("videDuration", duration)
            .navigation()
    }

    private fun shareFiles(context: Activity, fileInfoBeans: ArrayList<String>) {
        try {
            // Nothing is launched when no item is selected.
            if (fileInfoBeans.isEmpty()) return
            val shareIntent: Intent
            if (fileInfoBeans.size == 1) {
                shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // FileProvider.getUriForFile throws IllegalArgumentException for files outside its
                // configured roots. The authority must equal the provider declared with
                // packageName + ".fileprovider". Any exception is caught below, and no chooser
                // opens.
                val uri = FileProvider.getUriForFile(
                    context.applicationContext,
                    context.packageName + ".fileprovider",
                    File(fileInfoBeans[0])
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.setDataAndType(uri, "image/*")
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppName())
            } else {
                shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                val imageUris: ArrayList<Uri> = ArrayList()
                val textDes: ArrayList<CharSequence> = ArrayList()
                for (path in fileInfoBeans) {
                    textDes.add(AppUtils.getAppName())
                    // On Huawei ROMs the MediaStore content URI is used instead. Files the
                    // MediaStore has not indexed return null and are left out of the share.
                    if (RomUtils.isHuawei()) {
                        val uri1 = getImagePathFromURI(context, path)
                        if (uri1 != null) {
                            imageUris.add(uri1)
                        }
                    } else {
                        val uri = FileProvider.getUriForFile(
                            context.applicationContext,
                            context.packageName + ".fileprovider",
                            File(path)
                        )
                        imageUris.add(uri)
                    }
                    // These extras are rewritten on every pass, so the last iteration carries the
                    // complete URI and text lists.
                    shareIntent.type = "image/*"
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                    shareIntent.putCharSequenceArrayListExtra(Intent.EXTRA_TEXT, textDes)
                }
            }
            // Lets the receiving app read the content URIs; without it, access to FileProvider
            // URIs would be denied.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT)

            // Launched from the activity context, with the app name as the chooser title.
            context.startActivity(Intent.createChooser(shareIntent, AppUtils.getAppName()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the MediaStore image row whose _data column equals the file path and builds a
     * content URI from its _ID. Null means no row was found or the query failed.
     */
    private fun getImagePathFromURI(context: Context, path: String): Uri? {
        val cr: ContentResolver = context.contentResolver
        val buff = StringBuffer()
        // Builds the selection "(_data=?)"; the path is bound as a query argument rather than put
        // into the string.
        buff.append("(").append("_data").append("=")
            .append("?").append(")")
        val cur: Cursor? = try {
            cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.ImageColumns._ID),
                buff.toString(), arrayOf(path), null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        var index = 0
        var dataIdx = 0
        if (cur == null) return null
        try {
            cur.moveToFirst()
            // If several rows match, the loop keeps the last row's id.
            while (!cur.isAfterLast) {
                dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID)
                index = cur.getInt(dataIdx)
                cur.moveToNext()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            cur.close()
            return null
        }
        var uri: Uri? = null
        // An id of 0 is treated as "not found", and null is returned.
        if (index != 0) {
            uri = Uri.parse("content://media/external/images/media/$index")
        }
        cur.close()
        return uri
    }

    /**
     * Glide loads each selected picture on its own schedule, and each bitmap is written when
     * ready. The toast at the end is shown once all loads are requested, not after they finish.
     */
    private fun savePics() {
        for (item in mAdapter.data) {
            for (picVideoBean in item.listData) {
                if (picVideoBean.isSelect) {
                    Glide.with(this)
                        .asBitmap()
                        .load(picVideoBean.path)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Names the copy after the current time in milliseconds, saved as
                                // JPEG at quality 100.
                                val fileName = System.currentTimeMillis().toString() + ".jpg"
                                // Android Q and later go through saveQUp; older versions use
                                // saveQNext.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    SaveImageUtils.saveQUp(resource, activity, fileName, 100)
                                } else {
                                    SaveImageUtils.saveQNext(resource, activity, fileName, 100)
                                }
                            }
                        })
                }

            }

        }
        SysToast.showShort(strings(R.string.device_share_permission_save_success))
    }

    private fun saveVideos() {
        for (item in mAdapter.data) {
            for (picVideoBean in item.listData) {
                if (picVideoBean.isSelect) {
                    // Each selected video is handed to SaveImageUtils in turn, within this loop.
                    SaveImageUtils.saveVideoToAlbum(activity, picVideoBean.path)
                }
            }
        }
        SysToast.showShort(strings(R.string.device_share_permission_save_success))
    }

    companion object {
        /**
         * Pass 0 for pictures or 1 for videos. Keeping the type in the arguments Bundle lets it
         * survive fragment recreation, because the framework restores arguments.
         */
        fun newInstance(type: Int): AlbumPicOrVideoFragment {
            val picFragment = AlbumPicOrVideoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            picFragment.arguments = bundle
            return picFragment
        }
    }
}
