/*
 * Shows the recorded videos of one device from either cloud storage or its SD card, grouped by
 * hour in a list of groups, each holding a three-column grid of clips. Start-up is a chain:
 * initView asks for the cloud status, and that answer (or its error) starts a storage config query
 * through the presenter. onUpdateView or error then calls checkTabStatus, which picks a tab from
 * the choice saved for this device. Each tab click sets selectCloud and the shared record type,
 * and the record list that comes back through mRecordDataFinish is grouped by getPlayBackData and
 * added to the adapter two groups per page. Thumbnails and the playing highlight are keyed by one
 * combined integer that packs the group position and the clip position together.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlPlaybackBinding
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.drawable
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.model.DateChangeBean
import com.zalnonex.jinshiyun.model.PlayBackBean
import com.zalnonex.jinshiyun.model.StorageInfo
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.imageconfig.listener.DevSetConfigContract
import com.zalnonex.jinshiyun.ui.imageconfig.presenter.DevSetConfigPresenter
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceCloudViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.utils.ShareUtil
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.sdk.struct.H264_DVR_FILE_DATA
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.utils.Base64Decoder

class DeviceControlPlayBackFragment : BaseDataBindingFragment<FragmentDeviceControlPlaybackBinding>(),
    DevSetConfigContract.IDevCameraSetView {

    /**
     * Set when any partition in the storage reply has a non-zero status; when the counted capacity
     * is zero, it picks the card-error text instead of the no-card text.
     */
    private var sdCardStatusError: Boolean = false
    /**
     * Combined index of the clip last tapped, in the same (group + 1) * 10000 + position form that
     * the thumbnails use; it is reset to null whenever a new record list arrives, so no clip is
     * highlighted.
     */
    private var playingIndex: Int? = null

    // 列表底部视图
    private lateinit var mFootView: View

    // 媒体资源列表
    private var mRecordList: List<PlayBackBean>? = null

    // 回放媒体资源适配器
    private val mAdapter: PlayBackAdapter by lazy {
        PlayBackAdapter()
    }
    /**
     * Page size used by load-more; it drops to the total when the list holds fewer than two
     * groups.
     */
    private var mAppendSize = 2 // 分页起始2个
    private var mLastSeq = -1

    // 用户信息
    private val userInfo: User? by lazy { UserInfoManager.getUserInfo() }

    // 设备视图模型
    private val mViewModel: DeviceControlViewModel by activityViewModels()
    /**
     * Built directly rather than through a provider, so this view model belongs to this fragment
     * instance alone and is not shared with the activity.
     */
    private val mDeviceCloudViewModel: DeviceCloudViewModel by lazy { DeviceCloudViewModel() }

    // 占位视图
    private val mEmptyView: View by lazy {
        View.inflate(context, R.layout.layout_empty, null)
    }

    /**
     * True while the cloud tab is active. It chooses searchRecordByTime over searchRecordByFile,
     * the empty-view text, the go-buy action and the record type value (2 for cloud, 1 for SD
     * card).
     */
    private var selectCloud = true

    private val mDevSetConfigPresenter: DevSetConfigPresenter by lazy { //内存参数
        DevSetConfigPresenter(this)
    }

    private var cloudEmptyString = "" //cloud所对应提示
    private var sdCardEmptyString = "" //sdcard所对应提示
    private val devStorageConfig = "StorageInfo"     //内存卡配置名
    private var cloudStatus = 1 //0:开通，1，未开通
    /**
     * Cleared only when the storage reply shows zero counted capacity with no partition error; on
     * the SD tab this decides whether the buy button shows.
     */
    private var hasSdCard = true
    private var firstGetCloudStorage = true //是否首次获取云存储状态

    private val mEventViewModel : EventViewModel by viewModels() //提交事件信息到后台


    /**
     * Runs the set-up in order: empty view, bus events, listeners, observers, the loading state,
     * and last the cloud status request. The observers must be registered before that request so
     * its reply is caught.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Both hints start with the same no-record text and are replaced later by the cloud status
        // and storage replies.
        cloudEmptyString = string(R.string.device_control_no_record)
        sdCardEmptyString =  string(R.string.device_control_no_record)

        mFootView = View.inflate(context, R.layout.layout_play_back_foot, null)
        mBinding?.let {

            it.emptyView?.let {emptyView->
                emptyView.tvEmptyHint.text = string(R.string.device_control_no_record)
                emptyView.ivEmptyImg.background = drawable(R.mipmap.ic_record_empty)
                // The empty view's button has two targets. On the cloud tab it opens a web page
                // built from the decoded config path, with the user id and device id appended. On
                // the SD tab it opens the store page.
                emptyView.tvGoBuy.setOnClickListener {
                    if (selectCloud) {
                        // 点击跳转至云服务充值
                        WebViewActivity.start(
                            requireContext(),
                            "${Base64Decoder.decode(ConfigManager.getConfigInfo()?.ICloudBuyPath)}&userId=${userInfo?.userInfo?.userId}&deviceId=${mViewModel.devId}",
                            null,
                            true
                        )
                    } else {
                        // 点击跳转至店铺购买SD卡
                        ShareUtil.toWxStoreBuySdCard()
                    }
                }
            }
        }

        initEvent()
        initListener()
        initObserve()
        // The loading view stays until the first record list arrives and showContent is called.
        hintView.showLoadingView()

        //获取云存储拥有状态 从接口
        mViewModel.mRecordPresent?.let {
            mDeviceCloudViewModel.getDeviceCloudStageStatus(it.getDevId())
        }

    }

    // 初始化监听事件
    private fun initListener() {

        mBinding?.run {
            // 设置上拉加载底部视图
            rvRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
            // 上拉加载更多
            rvRefresh.setOnLoadMoreListener {
                mRecordList?.run {
                    // Compares the total number of hour groups with the number already in the
                    // adapter; when they are equal there is nothing left to append.
                    if(size == mAdapter.data.size){ //总量和 适配器数据量相同
                        LogUtils.i("数据已全部加载完成")
                        rvRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        //分页添加 使用集合切片
                        val pos = mAdapter.data.size //当前数量 加上分页数量超过总量时取总量
                        // Example with 5 groups and a page size of 2. pos 2 gives max 4, so groups
                        // 2 and 3 are added. The next call, pos 4, gives max 5 and adds only group
                        // 4.
                        val max = if (pos + mAppendSize < size) pos + mAppendSize else size
                        LogUtils.i("分页添加: $pos <= pos < $max")
                        // IntRange is inclusive, hence max - 1.
                        val elements = slice(IntRange(pos, max - 1))
                        mAdapter.addData(elements)

                        if(mAdapter.data.size == size){
                            LogUtils.i("分页数据已全部加载完成")
                            rvRefresh.finishLoadMoreWithNoMoreData()
                        } else {
                            LogUtils.i("完成此次的分页数据加载")
                            rvRefresh.finishLoadMore(true) //更多数据
                        }

                    }

                }
            }
            // 优化RecyclerView性能
            rvPlayBack.isNestedScrollingEnabled = false //不响应嵌套滑动
            (rvPlayBack.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false //屏蔽Item变化动画
            rvPlayBack.adapter = mAdapter

            // 日期选择监听
            clPlayBackDate.addOnDateSelectListener(1) {
                // The picked calendar is stored on the shared view model so the presenter's search
                // reads the same date.
                mViewModel.mCalendar = it
                isSelectDate = true
                SysWaitDialog.show(requireContext())
                // 点击选择了时间，更新录像列表数据
                mViewModel.mRecordPresent?.run {

                    // The active tab decides the source: a time search for cloud records, or a
                    // file search on the device for SD card records.
                    if(selectCloud){

                        searchRecordByTime(mViewModel.mCalendar) //从cloud中取
                    } else {
                        searchRecordByFile(mViewModel.mCalendar)
                    }


                }
            }

            tvCloud.setOnClickListener { //cloud 时
                //提交事件信息到后台
                commitPlayBackEvent("playback_icloud_btn_click")

                // Tapping the tab that is already active only logs the event. The choice is saved
                // and a reload starts only on a real switch.
                if(selectCloud)return@setOnClickListener
                //点击cloud数据存储
                MMKVUtil.putInt("cloud_tab_select_" + mViewModel.devId, 2)
                isSelectDate = true
                SysWaitDialog.show(requireContext())
                tvCloudClick()
            }

            tvCatchCard.setOnClickListener {

                //提交事件信息到后台
                commitPlayBackEvent("playback_sd_card_btn_click")

                if(!selectCloud)return@setOnClickListener
                    MMKVUtil.putInt("cloud_tab_select_" + mViewModel.devId, 1)
                isSelectDate = true
                SysWaitDialog.show(requireContext())

                tvCatchCardClick() //sd卡存储
            }
        }
    }
    /**
     * Set by date picks and tab clicks; while it is true, each arriving record list closes the
     * wait dialog.
     */
    private var isSelectDate: Boolean = false //是否日历控件选择
    //初始化事件总线监听
    private fun initEvent() {
        //不同模块之间的消息传送 有事件就会触发
        LiveEventBus.get<Any>("play_back_get_data_day").observe(this) {
            LogUtils.d("PLAY_BACK_CALENDAR", "收到发送请求event")
            if (it is DateChangeBean) {
                SysWaitDialog.show(requireContext())
                // The month's dates come back on the play_back_get_data_response event handled
                // below.
                mViewModel.mRecordPresent?.searchMediaFileCalendar(it.calendar) //查询该月有录像的日期
            }
        }
        LiveEventBus
            .get<Any>("play_back_get_data_response")
            .observe(this) {
                LogUtils.d("PLAY_BACK_CALENDAR", "收到数据的回调")

                mBinding?.run {

                    //设置日期日历
                    clPlayBackDate.setSchemeDateFun(it)
                }


            }
    }

    override fun onResume() {
        super.onResume()
        // The first status request is made in initView, and this flag stays true until that reply
        // is handled. Because of that, only later resumes ask again, and the first resume does not
        // send a duplicate.
        if(!firstGetCloudStorage){
            //再次获取云存储
            LogUtils.d("getDeviceCloudStageStatus", "onResume 重新获取云存储状态")
            mViewModel.mRecordPresent?.let {
                mDeviceCloudViewModel.getDeviceCloudStageStatus(it.getDevId()) }
        }
        //提交事件信息到后台
         commitPlayBackEvent("playback_show")

    }

    //提交事件信息到后台
    private fun commitPlayBackEvent(eventType:String){
        LogUtils.d("commitPlayBackEvent", "上传event类型：$eventType" )
        // Nothing is sent while the presenter is null.
        mViewModel.mRecordPresent?.let {
            mEventViewModel.commitEvent(eventType,
                it.devId)
        }
    }

    //cloud按钮点击事件
    private fun tvCloudClick(){
        // Switches to cloud. Publishes record type 2 on the shared view model and repaints the tab
        // buttons. The buy button is hidden when cloud storage is active (cloudStatus 0).
        // Otherwise it is shown with the open text only when the decoded config flag equals "10".
        selectCloud = true
        mViewModel.recordTypeChange.value = 2
        changeBtnUi()  //改变ui btn点击状态
        if(cloudStatus == 0){
            //不显示默认按钮
            mBinding?.emptyView?.tvGoBuy?.gone()
        } else {
            if(Base64Decoder.decode(ConfigManager.getConfigInfo()?.IsOpenICloudBtn)=="10"){
                //这里控制开通
                mBinding?.emptyView?.let { emptyView->
                    emptyView.tvGoBuy.visible()
                    emptyView.tvGoBuy.text = strings(R.string.device_control_go_open)
                }

            } else {
                mBinding?.emptyView?.tvGoBuy?.gone()
            }
        }
    }

    //sd卡按钮点击事件
    private fun tvCatchCardClick(){
        // Switches to SD card and publishes record type 1. The buy button shows only when the
        // storage reply found no card.
        selectCloud = false
        mViewModel.recordTypeChange.value = 1
        changeBtnUi() //改变ui
        if(hasSdCard){
            mBinding?.emptyView?.tvGoBuy?.gone()
        } else {
            mBinding?.emptyView?.let { emptyView->
                emptyView.tvGoBuy.visible()
                emptyView.tvGoBuy.text = strings(R.string.device_control_go_buy)
            }
        }
    }

    // 初始化观察者事件
    private fun initObserve() {
        // 获取数据响应完毕观察者
        mViewModel.mRecordDataFinish.observe(this) {
            // The observed value itself is ignored. The list is read from the presenter, and
            // nothing happens while that list is null.
            mViewModel.mRecordPresent?.recordList?.let {
                LogUtils.d("getFileList", "mRecordDataFinish: ${it.size}")
                //选择日期或切换tab时关闭等待框
                if(isSelectDate){
                    SysWaitDialog.dismiss()
                }

                hintView.showContent()
                playingIndex = null
                mRecordList = getPlayBackData(it)
                if(!mRecordList.isNullOrEmpty()){
                    mBinding?.rvRefresh?.setNoMoreData(false) //可以上拉加载更多

                    //mAppendSize 分页单页显示数量 初始化2条，总量不足时取总量
                    mAppendSize = if(2 > mRecordList!!.size) mRecordList!!.size else 2

                    LogUtils.i("分页初始化: 0 <= pos < $mAppendSize / 总量: ${mRecordList!!.size}")
                    // Only the first page is set here; the rest is appended by the load-more
                    // listener.
                    mAdapter.setList(mRecordList?.slice(IntRange(0, mAppendSize - 1)))
                    // 判断显示占位视图
                    mBinding?.emptyView?.clEmptyContainer?.gone()

                } else {
                    //mRecordList 为空 显示占位视图
                    mAdapter.setList(mRecordList)
                    mBinding?.emptyView?.clEmptyContainer?.visible()
                }
                //轻微滚动列表
                mBinding?.let { binding ->
                    try {
                        // The list is nudged by 10 pixels after each reload, and any exception
                        // from the scroll is ignored.
                        binding.rvPlayBack.scrollBy(0, 10)
                        LogUtils.d("PlayBackItemAdapter", "移动10像素")
                    }catch (e:Exception){

                    }
                }
            }

        }
        // 获取缩略图响应观察者
        mViewModel.mRecordThumbFinish.observe(this) {
            Logger.d("mRecordThumbFinish ${it.second}")
            val num = it.second
            // The pair carries the bitmap first and the combined index second, as passed to
            // downloadVideoThumb.
            val bitmap = it.first as Bitmap
            //num = (外层下标 + 1) * 10000 + 内层下标
            val firstIndex: Int = num / 10000 - 1
            val secondIndex = num % 10000
            mBinding?.run {
                val holder =
                    rvPlayBack.findViewHolderForAdapterPosition(firstIndex)
                val imageView =
                    holder?.itemView?.findViewById<RecyclerView>(R.id.item_rv)
                        ?.findViewHolderForAdapterPosition(secondIndex)?.itemView?.findViewById<ImageView>(
                            R.id.iv_video)
                imageView?.setImageBitmap(bitmap)
            }


        }

        //观察者模式监听是否有云存储
        mDeviceCloudViewModel.getDeviceCloudStatusResult.observe(this){deviceClooudStatusResponse->
            deviceClooudStatusResponse?.caps?.let { caps ->
                if(caps.cloudStatus){    //cloud:true 是否开通云存储。true:已开通；false:未开通
                    cloudEmptyString = string(R.string.device_control_no_record)
                    cloudStatus = 0 //云存储已开通
                    LogUtils.d("getDeviceCloudStageStatus", "response 云存已开通")
                } else {
                    LogUtils.d("getDeviceCloudStageStatus", "response 云存未开通")
                    //未开通 显示btn btn为开通或去购买
                    cloudEmptyString = string(R.string.device_control_cloud_no_open)
                    cloudStatus = 1
                }
                //是否初始化进入 是查询云存有无， 再查询SD卡有无
                if(firstGetCloudStorage){
                    //首次进入时再查询内存卡状态
                    mDevSetConfigPresenter.setDevId(mViewModel.mRecordPresent?.getDevId())
                    mDevSetConfigPresenter.getInfo(devStorageConfig, false)

                }else {
                    if(selectCloud) { //是否 点击cloud存储 如果当前界面不是这个tab没必要更新

                        LogUtils.d("getDeviceCloudStageStatus", "选中云存tab 更新云存储空视图状态")
                        mBinding?.emptyView?.run {
                            tvEmptyHint.text = cloudEmptyString
                            if(cloudStatus == 0){ //表明开通云存储不显示按钮
                                tvGoBuy.gone()
                            } else { //表明没开通
                                if(Base64Decoder.decode(ConfigManager.getConfigInfo()?.IsOpenICloudBtn)=="10"){
                                    //这里控制开通
                                    tvGoBuy.visible()
                                    tvGoBuy.text = strings(R.string.device_control_go_open)
                                } else {
                                    tvGoBuy.gone()
                                }
                            }
                        }
                    }
                }
                // Cleared only when caps is present, so a reply without caps leaves onResume from
                // asking again.
                firstGetCloudStorage = false
            }
        }
        //云存储请求错误也是接着查询内存卡 ,cloud request error
        mDeviceCloudViewModel.errorInfo.observe(this) {

            // When the cloud request fails, the same storage query still runs, so a tab is still
            // chosen; firstGetCloudStorage stays true.
            mDevSetConfigPresenter.setDevId(mViewModel.mRecordPresent?.getDevId())
            mDevSetConfigPresenter.getInfo(devStorageConfig, false)

        }
    }

    // 解析获取到的录像文件列表数据
    private fun getPlayBackData(data: List<H264_DVR_FILE_DATA>): List<PlayBackBean> {
        // Groups the files by the hour of their start time. Example: a start of "14:05:30" goes
        // into group "14". Because the files are sorted newest first and the map keeps insertion
        // order, groups come out newest hour first, with the clips in each group newest first.
        val cacheMap = mutableMapOf<String, MutableList<H264_DVR_FILE_DATA>>()
        // 按照开始时间降序排列
        for (fileData in data.sortedByDescending { it.longStartTime }) {
            val date = fileData.startTimeOfDay.split(":")[0] //取开始时间的小时作为分组
            if (cacheMap.containsKey(date)) { //map中小时是key H264_DVR_FILE_DATA 是value 集合
                cacheMap[date]?.add(fileData)
            } else {
                cacheMap[date] = mutableListOf<H264_DVR_FILE_DATA>().apply {
                    add(fileData)
                }
            }
        }

        val result = mutableListOf<PlayBackBean>()
        for (item in cacheMap.entries){
            result.add(PlayBackBean(item.key, item.value))
        }
        return result
    }

    // 改变按钮状态
    private fun changeBtnUi() {
        // Repaints the two tab buttons and swaps the empty hint to the text for the active source.
        mBinding?.run {
            if (selectCloud) { //切换到云存储
                tvCloud.setTextColor(color(R.color.white))
                tvCloud.setBackgroundResource(R.drawable.bg_cloud_catch_check)
                tvCatchCard.setTextColor(color(R.color.color_2867FF))
                tvCatchCard.setBackgroundResource(R.drawable.bg_catch_card_un_check)
                mBinding?.emptyView?.run {
                    tvEmptyHint.text = cloudEmptyString
                }
            } else {
                tvCloud.setTextColor(color(R.color.color_2867FF))
                tvCloud.setBackgroundResource(R.drawable.bg_cloud_catch_un_check)
                tvCatchCard.setTextColor(color(R.color.white))
                tvCatchCard.setBackgroundResource(R.drawable.bg_catch_card_check)
                mBinding?.emptyView?.run {
                    tvEmptyHint.text = sdCardEmptyString
                }
            }
        }

    }

    /**
     * Handles only the storage config reply. It adds up the capacity of the counted partitions and
     * passes the result to checkTabStatus.
     */
    override fun onUpdateView(configName: String?, result: String?) {

        if(configName == devStorageConfig){
            var info: List<StorageInfo>? = null
            try {
                // The device's reply nests the disk list under the config name, next to Name and Ret.
                info = GsonUtils.fromJson(
                    JSON.parseObject(result).getString(devStorageConfig), GsonUtils.getListType(StorageInfo::class.java)
                )
            } catch (e: Exception) {
                LogUtils.d("getCloudStatus", "获取内存参数解析异常")
            }
            // A null list, from a failed parse or a missing field, takes the else branch and is
            // treated as storage present.
            if (info != null) {
                var seleSpace = 0
                // Only the first storage entry's partitions are read; a missing entry or partition
                // list gives zero capacity.
                for (driverReport in info.firstOrNull()?.Partition.orEmpty()) {
                    LogUtils.d("getCloudStatus", "storageInfo.Status:${driverReport.Status}")
                    // A partition with a non-zero status counts as a card error and adds nothing
                    // to the total.
                    if (driverReport.Status != 0L) { // 状态非0视为内存卡异常
                        sdCardStatusError = true
                        continue
                    }
                    LogUtils.d(
                        "getCloudStatus",
                        "storageInfo.DirverType:" + driverReport.DirverType + "=========storageInfo.totalSpace:" + driverReport.totalSpace
                    )
                    // Only driver types 0, 4 and 5 add their totalSpace.
                    if(driverReport.DirverType == 4L || driverReport.DirverType == 0L || driverReport.DirverType==5L)//只统计这几类存储的容量
                    seleSpace+=driverReport.totalSpace
                }
                // Without a binding no tab is chosen.
                if (mBinding != null) {
                    if (seleSpace == 0) { // 总内存为0
                        if (sdCardStatusError) {
                            LogUtils.d("getCloudStatus", "storageInfo:内存卡异常")
                            sdCardEmptyString = strings(R.string.device_control_sd_card_error)
                        } else {
                            LogUtils.d("getCloudStatus", "storageInfo:没有内存卡")
                            sdCardEmptyString = strings(R.string.device_control_no_sd_card)
                            hasSdCard = false //没有sd卡
                        }
                        // Zero capacity means no usable card, so on a first visit (saved value 0)
                        // the cloud tab opens.
                        checkTabStatus(false)

                    } else {
                        LogUtils.d("getCloudStatus", "storageInfo:有内存卡")
                        checkTabStatus(true)
                    }
                }

            } else { //解析失败时按有存储处理
                checkTabStatus(true)

            }
        }
    }

    //接着查看当前选择 cloud_SD查看
    private fun checkTabStatus(hasStorage: Boolean){
        LogUtils.d("cloud_tab_select_", MMKVUtil.getInt("cloud_tab_select_" + mViewModel.devId))
        // Reads the per-device tab choice. 1 and 2 are written by the tab clicks, and 0 gets the
        // automatic choice from hasStorage. Any other value matches no branch, and no tab is set.
        when (MMKVUtil.getInt("cloud_tab_select_" + mViewModel.devId)) {
            0 -> {
                //初始化
                if (hasStorage) {
                    //显示sd卡菜单
                    tvCatchCardClick()
                } else {
                    //sd卡无 显示cloudui
                    tvCloudClick()
                }
            }

           1 -> {
                //sd卡
                tvCatchCardClick()
            }

            2 -> {
                //cloud
                tvCloudClick()
            }
        }


    }
    override fun error(configName: String?, errorMsg: String?) {
        // A failed storage query is handled like a present card, so the SD tab is the default on a
        // first visit.
        if (configName!=null && configName == devStorageConfig) {
            LogUtils.d("getCloudStatus", "获取内存参数失败")
            checkTabStatus(true)
        }
    }



    override fun onSaveResult(configName: String?, state: Int) {

    }

    //按小时分组的回放列表适配器
    inner class PlayBackAdapter : BaseQuickAdapter<PlayBackBean, BaseViewHolder>(R.layout.item_play_back) {

        override fun convert(holder: BaseViewHolder, item: PlayBackBean) {
            // A new child adapter is built on every bind, using this row's position as the group
            // index for the combined clip index.
            val itemAdapter = PlayBackItemAdapter(holder.adapterPosition) //以分组下标创建子适配器
            holder.getView<RecyclerView>(R.id.item_rv).run {
                // Three clips per row.
                layoutManager = GridLayoutManager(this@PlayBackAdapter.context, 3) //每行3列
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = itemAdapter
            }
            itemAdapter.setList(item.listData)
            // 分组的小时
            holder.setText(R.id.tv_play_back_date, "${item.date}:00")
        }
    }


    //某小时分组内的录像列表适配器
    inner class PlayBackItemAdapter(private val parentIndex: Int) :
        BaseQuickAdapter<H264_DVR_FILE_DATA, BaseViewHolder>(R.layout.item_play_back_sub) {

        override fun convert(holder: BaseViewHolder, item: H264_DVR_FILE_DATA) {
            // 计算访问缩略图需要的数据
            val index: Int = (parentIndex + 1) * 10000 + holder.adapterPosition
            val time = item.startTimeOfDay.split(":")
            // 显示媒体资源的开始时间
            holder.setText(R.id.tv_video_date, "${time[0]}:${time[1]}")

            // 设置媒体资源的持续时间
            val startTime = DateTimeHelper.getDateFromString(item.startTimeOfYear).time
            val endTime = DateTimeHelper.getDateFromString(item.endTimeOfYear).time
            // Milliseconds between start and end, turned into seconds. Example: 125 s gives 2’05”,
            // and 130 s gives 2’10”. The zero check is already covered by sec < 10.
            val duration = (endTime - startTime) / 1000
            val model = 60
            val min = duration / model
            val sec = duration % model
            if(sec == 0.toLong() || sec < 10){
                holder.setText(R.id.tv_video_duration, "$min’0${sec}”")
            } else {
                holder.setText(R.id.tv_video_duration, "$min’${sec}”")
            }

            // 设置播放效果设置
            holder.setGone(R.id.cl_play, index != playingIndex)
            /**
             * 设置播放图标显隐
             */
            holder.setGone(R.id.iv_playing, index !=playingIndex)

            val presenter = mViewModel.mRecordPresent!!
            // 获取控件
            val imageView = holder.getView<ImageView>(R.id.iv_video)
            // 根据访问路径获取图片
            val result = presenter.getLocalVideoThumb(item)
            if (result == null) {
                // 加载占位图片
                LogUtils.d("downloadVideoThumb $index")
                presenter.downloadVideoThumb(item, index)
                Glide.with(context)
                    .load(R.mipmap.ic_device_default2)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .into(imageView)
            } else {
                // 设置资源
                imageView.setImageBitmap(result!!)
            }
            // Asks the parent view not to intercept touches on the thumbnail.
            imageView.parent.requestDisallowInterceptTouchEvent(true) //外层不拦截
            // 设置点击播放事件
            imageView.setOnClickListener {
                LogUtils.d("PlayBackItemAdapter", "setOnClickListener")
                mViewModel.mRecordPlayInfo.value = item
                // Recorded before playing so the rebind below moves the highlight to this clip.
                playingIndex = (parentIndex + 1) * 10000 + holder.adapterPosition
                presenter.recordTypeChange(if(selectCloud)2 else 1)
                //提交事件信息到后台
                commitPlayBackEvent(if(selectCloud) "playback_icloud_video_play" else "playback_sd_card_video_play" )

                presenter.startPlayRecord(item)
                // Rebinds every group, which rebuilds the child adapters so the overlay follows
                // the new playingIndex.
                mAdapter.notifyDataSetChanged()

                //轻微滚动列表
                mBinding?.let { binding ->
                    try {
                        binding.rvPlayBack.scrollBy(0, 1)
                        LogUtils.d("PlayBackItemAdapter", "移动1像素")
                    }catch (e:Exception){

                    }
                }
            }

        }
    }

}
