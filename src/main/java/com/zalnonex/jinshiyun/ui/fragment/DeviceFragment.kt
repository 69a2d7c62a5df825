/*
 * Runs the home device screen: a tab strip of device groups, each backed by a GroupDeviceFragment
 * in a ViewPager2, plus a top advert banner and a floating bottom advert. initView wires clicks,
 * observers and bus listeners, then asks the activity-scoped DeviceViewModel for bound devices and
 * advert config, and the results come back through LiveData. Each device-list emission rebuilds
 * fragmentList and titleList, recreates the adapter and custom tabs, and re-selects the group id
 * last stored in MMKV. Tab selection sets tabPosition, which currentGroupId maps to a group id for
 * binding and refresh broadcasts. Adding a device goes through a camera-gated QR scan whose text
 * is parsed and sent to the view model.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentDeviceBinding
import com.zalnonex.jinshiyun.ext.CAMERA_PERMISSION
import com.zalnonex.jinshiyun.ext.color
import com.zalnonex.jinshiyun.ext.dp2px
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.model.DeviceBean
import com.zalnonex.jinshiyun.model.TabTextChangeBean
import com.zalnonex.jinshiyun.model.adv.HomeAdvBean
import com.zalnonex.jinshiyun.model.adv.HomeAdvDetailBean
import com.zalnonex.jinshiyun.ui.adapter.banner.HomeAdvBannerAdapter
import com.zalnonex.jinshiyun.ui.popup.DevAddPopup
import com.zalnonex.jinshiyun.ui.popup.DevMorePopup
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.UserInfoManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.utils.AdvUtils
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.MMKVUtil
import com.zalnonex.jinshiyun.utils.MathUtils
import com.zalnonex.jinshiyun.utils.StatusBarSettingHelper
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.utils.UmEventUtils
import com.zalnonex.jinshiyun.weiget.dialog.DeviceSelectPop
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils
import com.manager.account.AccountManager
import com.manager.account.BaseAccountManager
import com.manager.db.DevDataCenter
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import com.utils.Base64Decoder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.utils.BannerUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 设备列表(扫描/搜索)
 */

class DeviceFragment : BaseDataBindingFragment<FragmentDeviceBinding>(),
    BaseAccountManager.OnDevStateListener {
    /**
     * Loading popup built in initView with outside-touch dismissal turned off.
     */
    private var asLoadingPopup: BasePopupView? = null
    /**
     * Read with a non-null assertion in onUpdateCompleted, and only while isSearchOne is true.
     */
    private var devInfo: DeviceInfo? = null
    private var mBannerVp: BannerViewPager<String>? = null
    /**
     * Scoped to the host activity, so the device list, group list and advert config are shared
     * with any other fragment of that activity using the same view model.
     */
    private val mViewModel by activityViewModels<DeviceViewModel>()
    /**
     * When true, the next onUpdateCompleted closes the wait dialog, clears this flag and shows a
     * toast if the device in devInfo reports state 0.
     */
    private var isSearchOne = false

    // 顶部列表弹窗
    private val mPopView by lazy { DeviceSelectPop(requireContext()) }
    /**
     * List item size mode, passed into DevMorePopup and updated from its toggle; starts as the
     * large layout.
     */
    var isBig: Boolean = true

    /**
     * Registers click handlers, LiveData observers and bus listeners, then starts the group and
     * advert requests, whose results reach the observers set up in initObserver.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val userInfo = UserInfoManager.getUserInfo()
        // Logs only whether a token exists, masking its value.
        Log.d("JRP_TAG", "token：${if (userInfo?.token == null) "null" else "***"}")
        asLoadingPopup =
            XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asLoading()
        mBannerVp = view.findViewById(R.id.bannerVP)

        mBinding?.apply {
            // Top padding equal to the status bar height keeps the action bar content below the
            // status bar.
            actionbar.setPadding(
                0, StatusBarSettingHelper.getStatusBarHeight(requireContext()), 0, 0
            )
            //监听tab切换
            tabLayout?.addOnTabSelectedListener(onTabSelectedListener)
        }
        initEvent()
        initObserver()
        initEventObserver()
        getGroupList()
        getHomeAdv()
    }

    /**
     * All four subscriptions are bound to this fragment's lifecycle, so they stop delivering once
     * it is destroyed.
     */
    private fun initEventObserver() {
        //添加设备成功
        LiveEventBus.get<Any>("event_device_binding_successful")
            .observe(this) {
                // The payload is cast to String and shown in an NDDialog of type 1 with one
                // positive button, so posters of this key must send a String.
                NDDialog.Builder(childFragmentManager!!)
                    .NDDialogType(1)
                    .message(it as String)
                    .positiveButton(strings(R.string.device_status_no_login_btn))
                    .create()
                    .show()
            }
        //删除设备刷新消息
        LiveEventBus.get<Any>("event_device_update").observe(this) {
            Logger.d("收到删除设备刷新消息")
            // Reloading the bound devices leads initObserver to rebuild every tab, not only the
            // affected one.
            getGroupList()
        }
        //修改tab文案
        LiveEventBus.get<Any>("refresh_home_tab_text").observe(this) { data ->
            val bean = data as TabTextChangeBean
            LogUtils.d("DeviceFragment", "收到修改tab文本====groupId:${bean.groupId}===text:${bean.newTabText}")
            mBinding?.apply {
                //找出要修改文本的groupId的position
                var currentSelectGroupIdPosition = -1
                for (i in 0 until mViewModel.groupListValue.size) {
                    if (bean.groupId == mViewModel.groupListValue[i].id) {
                        currentSelectGroupIdPosition = i
                    }
                }
                if (currentSelectGroupIdPosition >= 0) {
                    tabLayout.getTabAt(currentSelectGroupIdPosition)?.apply {
                        customView?.findViewById<TextView>(R.id.tvTabText)?.apply {
                            text = bean.newTabText
                        }
                    }
                }
            }
        }
        //刷新分组信息
        LiveEventBus.get<Any>("refresh_home_group_info").observe(this) {
            LogUtils.d("DeviceFragment", "收到刷新分组信息消息")
            getGroupList()
        }
    }

    /**
     * Passes sortType; the result arrives through mDeviceList, whose observer rebuilds the tabs.
     */
    private fun getGroupList() = mViewModel.queryBindCamera(sortType)

    private fun getHomeAdv() {
        mViewModel.getMainAdvConfig()
    }

    /**
     * Maps tabPosition to a group id, falling back to 0 when groups are not loaded or the index is
     * past the end, e.g. tabPosition 0 with an empty list yields 0.
     */
    private val currentGroupId: Long
        get() {
            val data = mViewModel.groupListValue
            return if (tabPosition < data.size) data[tabPosition].id else 0
        }
    /**
     * Device count from the LiveData, 0 before the first load.
     */
    val deviceAllNum: Int
        get() {
            return mViewModel.mDeviceList.value?.size ?: 0
        }
    /**
     * Type 1 config entries are the top banners (type 2 is the float advert). This is recomputed
     * on every read, so the banner click handler always sees the latest config; it is empty before
     * config arrives.
     */
    val advBannerList: List<HomeAdvBean>?
        get() {
            return if (mViewModel.advConfigResult.value != null){
                mViewModel.advConfigResult.value?.filter { it.type == 1 }?.toMutableList()
            }else{
                ArrayList()
            }
        }

    /**
     * Posts currentGroupId under refresh_home_group_device_fragment so that listeners for that key
     * can reload that group.
     */
    private fun refreshCurrentTab() {
        LiveEventBus.get<Any>("refresh_home_group_device_fragment").post(currentGroupId)
    }

    /**
     * Runs on every resume, including the return from the scan and add-device screens.
     */
    override fun onResume() {
        super.onResume()
        refreshCurrentTab()
    }

    private fun initObserver() {
        // Runs on every device-list emission.
        mViewModel.mDeviceList.observe(this) {
            //遇到第一个离线设备时加载一次激励视频广告
            for (device in it) {
                // Only the first device with status false matters: the loop breaks after it, so at
                // most one reward video load happens per emission, and none when every device is
                // online.
                if (device.status) continue
                LogUtils.d("TTAdManagerHolder", "加载激励视频广告")
                // The load also needs the decoded config flag to equal "1"; the break below runs
                // either way.
                if (Base64Decoder.decode(ConfigManager.getConfigInfo()?.jsyGromoreAndroidIsOpen) == "1") {
                    LogUtils.d("TTAdManagerHolder", "加载激励视频广告1")
                    TTAdManagerHolder.loadRewardVideoAd()
                }
                break
            }

            //tabLayout数据
            mViewModel.groupListValue.takeIf { data ->
                !data.isNullOrEmpty()
            }?.let { groupList ->
                fragmentList.clear()
                titleList.clear()
                groupList.forEach { group ->
                    val fragment = GroupDeviceFragment.newInstance(group.id)
                    fragmentList.add(fragment)
                    titleList.add(group.groupName)
                }
                //设置默认选中tabPosition
                tabPosition = 0
                isFirstAddTabAndCatch = true
                // The order matters: TabLayoutMediator.attach in initTabLayout fills tabs from the
                // adapter, and initTabListener then removes those and adds the custom ones.
                initTabLayout()
                initTabListener()
            }
        }
        //广告配置信息回调
        mViewModel.advConfigResult.observe(this) { configList ->
            floatAdvBean = configList.find { it.type == 2 }
            floatAdvBean?.let {
                val gson = Gson()
                // The advert's info field is JSON holding the image url.
                val data = gson.fromJson<HomeAdvDetailBean>(
                    it.info, HomeAdvDetailBean::class.java
                )
                mBinding?.apply {
                    // If the fragment has no context, the image is skipped but the container is
                    // still made visible.
                    getContext()?.let { context ->
                        Glide.with(context)
                            .load(data.url)
                            .into(ivBottomAdv)
                    }
                    clBottomAdv?.visible()
                }
                UmEventUtils.sendEvent(requireContext(), "um_home_float_show_num")
            }
            // The banner is reconfigured on every config emission, whether or not a float advert
            // was found.
            initViewPager()
        }
    }

    private fun initEvent() {
        mBinding?.apply {
            // Type 0 starts the QR scan, type 1 opens the add-device route with the current group
            // id, and any other value is ignored.
            ivAdd.onClick {
                activity?.let {

                    XPopup.Builder(it)
                        .atView(ivAdd)
                        .asCustom(DevAddPopup(it) { type ->
                            when (type) {
                                0 -> {
                                    scanCall()
                                }
                                1 -> {
                                    ARouter.getInstance()
                                        .build("/main/activity/addDevice")
                                        .withLong("group_id", currentGroupId)
                                        .navigation()
                                }
                            }
                        }).show()

                }
            }

            ivMenu.onClick { //分组管理弹窗

                activity?.let {
                    XPopup.Builder(it)
                        .atView(ivMenu)
                        .asCustom(DevMorePopup(it, isBig) { type, `is` ->
                            when (type) {

                                //分组管理
                                0 -> {
                                    ARouter.getInstance().build("/group/activity/group_main")
                                        .navigation()
                                }
                                //切换列表大小
                                1 -> {
                                    // Broadcasts the chosen size on change_home_device_item and
                                    // keeps it in isBig for the next popup.
                                    isBig = if (`is`) {
                                        LiveEventBus.get<Boolean>("change_home_device_item").post(true)
                                        true
                                    } else {
                                        LiveEventBus.get<Boolean>("change_home_device_item").post(false)
                                        false
                                    }
                                    LogUtils.d("isbIG", "isBig:${isBig}")
                                }
                            }
                        }).show()
                }
            }
            ivAdvClose.onClick {
                clBottomAdv.gone()
            }
            // Does nothing until a float advert has been received.
            ivBottomAdv.onClick {
                floatAdvBean?.let { adv ->
                    //友盟首页悬浮广告点击
                    UmEventUtils.sendEvent(
                        requireContext(),
                        "um_home_float_click_num"
                    )
                    AdvUtils.advClick(context, adv)
                }
            }
        }
    }

    /**
     * 更新设备状态
     */
    override fun onUpdateDevState(devId: String?) {
        // Copies the state held in DevDataCenter into every DeviceBean in filterList whose device
        // id matches.
        for (groupDeviceInfo in filterList) {
            if (groupDeviceInfo.device.deviceId == devId) {
                val localDevInfo = DevDataCenter.getInstance().getDevInfo(devId)
                groupDeviceInfo.device.devStatus = localDevInfo.devState
            }
        }
    }

    /**
     * The toast is shown only when AccountManager reports state 0 for devInfo's device.
     */
    override fun onUpdateCompleted() {
        Logger.d("更新列表状态成功")
        if (isSearchOne) {
            SysWaitDialog.dismiss()
            isSearchOne = false
            val devState =
                AccountManager.getInstance().getDevState(devInfo!!.deviceId)
            if (devState == 0) {
                SysToast.showShort(strings(R.string.main_device_off))
            }
        }
    }

    /**
     * A new adapter is created on every rebuild. It reads titleList and fragmentList by reference,
     * so both must be filled first, and createFragment hands back the prebuilt instance for that
     * index.
     */
    private fun initTabLayout() {
        if (mFragmentAdapter != null) {
            mFragmentAdapter = null
        }
        //设置适配器
        mFragmentAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return titleList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        mBinding?.apply {
            viewPager2.adapter = mFragmentAdapter
            // Keeps up to 10 pages on each side alive instead of destroying them.
            viewPager2.offscreenPageLimit = 10 //不销毁

            // The mediator callback is left empty because tab text comes from the custom views
            // added in initTabListener.
            TabLayoutMediator(tabLayout, viewPager2) { _, _ ->
                //tab样式在initTabListener中设置
            }.attach()
        }
    }

    //自定义tab样式
    private fun initTabListener() {
        // Each tab's tag holds its index, which onTabSelected reads back as tabPosition.
        mBinding?.apply {
            tabLayout.removeAllTabs()

            //添加自定义tab
            for (index in 0 until titleList.size) {
                val groupName = titleList[index]
                val tabCustomView =
                    LayoutInflater.from(context).inflate(R.layout.layout_hom_group_tab, null)
                val tvTabText: TextView = tabCustomView.findViewById<TextView>(R.id.tvTabText)
                tvTabText.text = groupName

                val tab = tabLayout.newTab()
                tab.customView = tabCustomView
                tab.tag = index
                tabLayout.addTab(tab)
            }

            //选中上次记录的tab
            tabLayout.getTabAt(getLastPosition())?.select()

        }
    }

    /**
     * Configures the banner from scratch on each call; create() must come after every setter. Its
     * size is scaled to the server-given aspect ratio of the first banner.
     */
    private fun initViewPager() {
        mBannerVp?.setAdapter(HomeAdvBannerAdapter())
            ?.setIndicatorVisibility(View.VISIBLE) //显示指示器
            ?.setIndicatorStyle(0)
            ?.setIndicatorSliderGap(BannerUtils.dp2px(5f))
            ?.setIndicatorSliderWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(6f))
            ?.setScrollDuration(800) // 滚动时长
            ?.registerLifecycleObserver(lifecycle) //添加生命周期观察者
            ?.setIndicatorGravity(0)
            ?.setIndicatorSlideMode(0)
            ?.setIndicatorSliderColor(color(R.color.white), color(R.color.color_C0C0C0))
            ?.setIndicatorMargin(0, 0, 0, BannerUtils.dp2px(5f))
            ?.apply {
                //点击事件
                setOnPageClickListener { _, position ->
                    //点击广告统计
                    if (!advBannerList.isNullOrEmpty() && position < advBannerList!!.size) {
                        //友盟首页顶部轮播广告点击
                        UmEventUtils.sendEvent(
                            requireContext(),
                            "um_home_banner_click_num"
                        )
                        AdvUtils.advClick(this@DeviceFragment.context, advBannerList!![position])
                    }
                }
                setAutoPlay(true) //自动轮播
                create() // create()放在最后
            }?.let { vp ->
                val datas = arrayListOf<String>()
                // The banner is shown only when type 1 adverts exist; otherwise bannerGroup
                // visibility is not changed here.
                advBannerList?.takeIf {
                    //检测是否有广告
                    it.isNotEmpty()

                }?.let { list ->
                    list.forEach {
                        val data = Gson().fromJson<HomeAdvDetailBean>(
                            it.info, HomeAdvDetailBean::class.java
                        )
                        datas.add(data.url)
                    }
                    mBinding?.bannerGroup?.visible()
                    //点击关闭图标
                    mBinding?.ivBannerClose?.setOnClickListener {
                        mBinding?.bannerGroup?.gone()
                    }

                    //轮播宽高根据服务器配置
                    list[0].let { banner ->
                        val data = Gson().fromJson<HomeAdvDetailBean>(
                            banner.info, HomeAdvDetailBean::class.java
                        )


                        val param = vp.layoutParams
                        val screenWidth: Int = XPopupUtils.getAppWidth(requireContext()) - dp2px(40f)
                        // Height = width × h / w. Example: app width 1080 px minus dp2px(40) = 120
                        // px at 3x density gives 960; with w 690 and h 300 the height is 960 × 300
                        // / 690 ≈ 417.
                        param.height = MathUtils.doubleDivide2(MathUtils.doubleMultiply(screenWidth.toDouble(), data.h.toDouble()), data.w.toDouble()).toInt()
                        param.width = screenWidth
                        vp.layoutParams = param
                        LogUtils.d("params", "screenWidth:${screenWidth}height:${param.height}")
                    }
                    //友盟首页顶部轮播广告显示
                    UmEventUtils.sendEvent(
                        requireContext(),
                        "um_home_banner_show_num"
                    )
                    // URLs keep the config order, so page positions match advBannerList indices in
                    // the click handler.
                    vp.refreshData(datas)
                }
            }
    }

    /**
     * Index of the selected tab, taken from the tab's tag.
     */
    private var tabPosition = 0
    private var mFragmentAdapter: FragmentStateAdapter? = null
    private val fragmentList = ArrayList<Fragment>()

    /** 设备排列一般显示方法 */
    private var sortType = 4

    /** 过滤额外信息的筛选框信息  */
    private var filterList: List<DeviceBean> = listOf()

    // 监听Tab选中
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Styles the selected tab large, bold and dark, and stores its group id unless the rebuild
        // flag is armed.
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.let { tabView ->
                tabPosition = tab.tag as Int
                LogUtils.d("TabPosition", "TabPosition==${tabPosition}")
                val tvTabText: TextView = tabView.findViewById<TextView>(R.id.tvTabText)
                tvTabText.apply {
                    textSize = 21f  //增大字体
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333333
                        )
                    )
                }
                //首次添加tab时不写入缓存
                if (isFirstAddTabAndCatch) {
                    LogUtils.d("TabPosition", "getLastPosition===first不写入缓存")
                    isFirstAddTabAndCatch = false
                } else {
                    LogUtils.d("TabPosition", "getLastPosition===存入==lastGroupId:${currentGroupId}")
                    // Stored as a string; getLastPosition parses it back to Long.
                    MMKVUtil.putString(
                        "home_tab_group_id",
                        currentGroupId.toString()
                    )
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
        // Restores the default size, weight and grey colour, skipping the colour when the fragment
        // has no context.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let { tabView ->

                val tvTabText: TextView = tabView.findViewById<TextView>(R.id.tvTabText)
                tvTabText.apply {
                    textSize = 17f  //默认字体
                    setTypeface(null, Typeface.NORMAL)
                    this@DeviceFragment.context?.let {
                        setTextColor(
                            ContextCompat.getColor(
                                it, R.color.color_999999
                            )
                        )
                    }
                }
            }
        }
    }

    private var titleList = ArrayList<String>()
    private var floatAdvBean: HomeAdvBean? = null

    //第一次新增tab不存储
    var isFirstAddTabAndCatch = true

    /**
     * 获取上次记录值
     */
    private fun getLastPosition(): Int {
        //上次记录的grouId
        val lastGroupId = MMKVUtil.getString("home_tab_group_id")
        // The last matching index wins. Example: stored "12" with group ids [5, 12] returns 1,
        // while a stored id that no longer exists returns 0.
        var lastPosition = 0
        if (lastGroupId.isNotEmpty()) {
            for (i in 0 until mViewModel.groupListValue.size) {
                val groupId = mViewModel.groupListValue[i].id
                if (lastGroupId.toLong() == groupId) {
                    //更新lastPosition
                    LogUtils.d("TabPosition", "getLastPosition==获取===lastGroupId:${lastGroupId}")
                    lastPosition = i
                }
            }
        }
        LogUtils.d("TabPosition", "getLastPosition:${lastPosition}")
        return lastPosition
    }

    /**
     * 扫描二维码/条形码,获取设备sn码
     */
    private fun scanCall() {
        // Nothing happens if camera permission is denied.
        requestPermission(CAMERA_PERMISSION) {
            if (it) {
                val config = ScanRequest()
                // Restricts the scanner to QR codes.
                config.setScanType(ScanRequest.ScanType.QRCODE)
                MPScan.startMPaasScanActivity(
                    activity, config
                ) { success: Boolean, result: Intent? ->
                    if (!success) {
                        // A cancelled or failed scan returns without any message.
                        return@startMPaasScanActivity
                    }
                    result?.takeIf {
                        it.data != null
                    }?.apply {
                        val data = data

                        // "code=" is checked first, and the text after its first occurrence goes
                        // to bindDeviceByCode, e.g. "…?code=AB12" gives "AB12". Otherwise text
                        // after the first "id=" goes to bindDevice, and anything else is bound
                        // using the whole string as the id. The full scanned text is always passed
                        // as the second argument.
                        if (data.toString().contains("code=")) {
                            val code = data.toString().substring(
                                this.data.toString().indexOf("code=") + "code=".length,
                                data.toString().length
                            )
                            Logger.d("code:${code}")
                            mViewModel.bindDeviceByCode(
                                childFragmentManager,
                                code,
                                data.toString(),
                                currentGroupId
                            ) {
                                // A successful bind refreshes the group currently shown.
                                refreshCurrentTab()
                            }
                        } else if (data.toString().contains("id=")) {
                            val deviceID = data.toString().substring(
                                data.toString().indexOf("id=") + "id=".length,
                                data.toString().length
                            )
                            Logger.d("id:${deviceID}")

                            mViewModel.bindDevice(
                                childFragmentManager,
                                deviceID,
                                data.toString(),
                                currentGroupId
                            ) {
                                refreshCurrentTab()
                            }
                        } else {
                            mViewModel.bindDevice(
                                childFragmentManager,
                                data.toString(),
                                data.toString(),
                                currentGroupId
                            ) {
                                refreshCurrentTab()
                            }
                        }
                        return@startMPaasScanActivity
                    }
                    // Reached only when the scan succeeded but returned no Intent or no data.
                    Toast.makeText(context, "扫码失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
