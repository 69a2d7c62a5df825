/*
 * Shows the devices of one group, whose id comes from the fragment arguments, in a list that
 * switches between one column and a two-column grid, and routes taps on a device to live view, a
 * renew popup, sharing, support, recharge, message toggling or settings. getData asks
 * DeviceViewModel for the group's cameras. The mDeviceList observer then prompts for pending
 * shares one at a time, registers accepted devices with DevDataCenter and FunSDK, fills the
 * adapter and asks AccountManager for every device's online state. Because the fragment is the
 * OnDevStateListener, results come back through onUpdateDevState for each device and
 * onUpdateCompleted at the end. The fields devInfo (last tapped device) and isSearchOne (a pending
 * single-device check) carry state between click handlers and those callbacks.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.basic.G
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.TTAdManagerHolder
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.base.WebViewActivity
import com.zalnonex.jinshiyun.databinding.FragmentGroupDeviceBinding
import com.zalnonex.jinshiyun.ext.colors
import com.zalnonex.jinshiyun.ext.gone
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ext.visible
import com.zalnonex.jinshiyun.http.api.response.DeviceInfo
import com.zalnonex.jinshiyun.model.DeviceBean
import com.zalnonex.jinshiyun.model.User
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity
import com.zalnonex.jinshiyun.ui.activity.DeviceContainerActivity.DeviceIntent
import com.zalnonex.jinshiyun.ui.activity.DeviceSettingActivity
import com.zalnonex.jinshiyun.ui.adapter.HomeDeviceListAdapter
import com.zalnonex.jinshiyun.ui.popup.HomeActionSmallPopup
import com.zalnonex.jinshiyun.ui.popup.RenewPopup
import com.zalnonex.jinshiyun.ui.user.ConfigManager
import com.zalnonex.jinshiyun.ui.user.DeviceConfigManager
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceViewModel
import com.zalnonex.jinshiyun.ui.viewmodel.EventViewModel
import com.zalnonex.jinshiyun.utils.LogUtils
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.utils.UmEventUtils
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.FunSDK
import com.lib.sdk.struct.SDBDeviceInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.manager.account.AccountManager
import com.manager.account.BaseAccountManager
import com.manager.db.DevDataCenter
import com.torvinex.nlassembly.widget.dialog.NDDialog
import com.orhanobut.logger.Logger
import com.utils.Base64Decoder

/**
 * Implements OnDevStateListener so it can be handed to AccountManager both for the list-wide state
 * refresh and for the single-device check in checkDevVideo.
 */
class GroupDeviceFragment : BaseDataBindingFragment<FragmentGroupDeviceBinding>(), BaseAccountManager.OnDevStateListener {
    /**
     * Stays 0 when no argument is given; it is sent to the camera query and the navigation routes,
     * and it is matched against the payload of the group refresh event.
     */
    private var groupId :Long = 0
    private var isGotoMsg : Boolean = false
    /**
     * Device of the row most recently tapped; the renew popup callbacks and onUpdateCompleted read
     * it later, so every click handler sets it first.
     */
    var devInfo: DeviceInfo? = null
    /**
     * Inflated in initView before initListener looks up its move button; any earlier access
     * throws.
     */
    private lateinit var mFootView:View
    private val mViewModel: DeviceViewModel by viewModels()
    private val mEventViewModel: EventViewModel by viewModels()
    /**
     * One adapter instance for the fragment's lifetime; checkBigSmallStatus reattaches it rather
     * than creating a new one.
     */
    internal val mAdapter by lazy { HomeDeviceListAdapter() }
    /**
     * Inflated without a parent and shown by the adapter when the list is empty; its move button
     * is hidden when the user has only one group.
     */
    private val mEmptyView: View by lazy { View.inflate(context,R.layout.layout_home_empty,null) }
    private val userInfo: User? by lazy(GroupDeviceFragmentUserInfoProvider)
    /**
     * Created in initView and not dismissable by outside taps; it is closed when the device list
     * arrives and is shown for the duration of watchAdDuration.
     */
    private var asLoadingPopup: BasePopupView? = null
    /**
     * Holds the latest share-accept dialog so a new round of prompts can close a leftover one
     * first.
     */
    private var acceptDialog : NDDialog?= null
    //用户排序类型 默认是4
    private var sortType = 4
    /**
     * Used only by watchAdDuration to report a finished ad.
     */
    private val deviceControlViewModel: DeviceControlViewModel by viewModels()
    /**
     * True while a state lookup for one tapped device, started by checkDevVideo, is pending;
     * onUpdateCompleted acts on it and then clears it.
     */
    private var isSearchOne = false

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Read before listeners and the first query run, because both use the group id.
        groupId = arguments?.getLong(GROUP_ID)?:0L
        asLoadingPopup = XPopup.Builder(activity).dismissOnTouchOutside(false).asLoading()
        mFootView = View.inflate(context,R.layout.layout_main_device_foot,null)
        mBinding?.apply {
            // Empty view and footer are attached once here; later list updates only replace the
            // data.
            mAdapter.run {
                setEmptyView(mEmptyView)
                addFooterView(mFootView)
            }
            rvDevice.apply {
                layoutManager = if (isBig()) {
                    LinearLayoutManager(rvDevice.context).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                } else {
                    GridLayoutManager(rvDevice.context, 2)
                }
                adapter = mAdapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations=false
                itemAnimator = null
            }
            swipeRefreshLayout.setColorSchemeColors(colors(R.color.colorPrimary))
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is stopped after 500 ms and the reload runs without the loading
                // popup; the list observer never touches the refresh layout.
                swipeRefreshLayout.postDelayed({
                    swipeRefreshLayout.isRefreshing = false
                    getData(false)
                }, 500)
            }
        }
        // Listeners come after mFootView is inflated, and observers are registered before getData
        // starts the first query.
        initListener()
        initObserver()
        initEvent()
        getData()
    }

    /**
     * Hard cast: this fragment must be hosted by a DeviceFragment, otherwise it throws a
     * ClassCastException.
     */
    private fun isBig(): Boolean = (parentFragment as DeviceFragment).isBig

    private fun initListener(){
        // The empty-view and footer buttons pass groupId so the add or move screen opens for this
        // group; from_type is always 0 here.
        mEmptyView.findViewById<View>(R.id.llAddDevice).onClick {
            ARouter.getInstance().build("/main/activity/addDevice").withLong("group_id", groupId).navigation()
        }
        mEmptyView.findViewById<View>(R.id.llMoveDevice).onClick{
            ARouter.getInstance().build("/group/activity/group_move").withLong("group_id", groupId).withInt("from_type", 0).navigation()
        }
        mFootView.findViewById<View>(R.id.llMoveDevice).onClick{
            ARouter.getInstance().build("/group/activity/group_move").withLong("group_id", groupId).withInt("from_type",0).navigation()
        }
        mAdapter.run {
            addChildClickViewIds(R.id.ivActionMenu,R.id.item_device_cloud)
            // devInfo is set before branching so that later callbacks (renew popup,
            // onUpdateCompleted) refer to this row's device.
            setOnItemChildClickListener { _, view, position ->
                devInfo = mAdapter.data[position].device
                when (view.id) {
                    R.id.ivActionMenu -> {
                        activity?.apply {
                            // The index chosen in the small popup is forwarded to actionClick
                            // together with the row position.
                            XPopup.Builder(this).asCustom(HomeActionSmallPopup(this, mAdapter.data[position]) { actionClick(position, it) }).show()
                        }
                    }
                    R.id.item_device_cloud ->{
                        // The URL is the decoded config path followed by userId and deviceId query
                        // parameters.
                        val url = Base64Decoder.decode(ConfigManager.configInfo?.ICloudBuyPath) + "&userId=" + userInfo?.userInfo?.userId + "&deviceId=" + devInfo?.deviceId
                        com.blankj.utilcode.util.LogUtils.i("跳转地址: $url")
                        WebViewActivity.start(requireContext(), url, needH5Interactive = true)
                    }
                }
            }
            // Action buttons shown inside a row use the same index scheme as the popup, so both
            // end in actionClick.
            addOnDeviceChildClick { parentPos, childIndex ->
                actionClick(parentPos,childIndex)
            }
            setOnItemClickListener { _, _, position ->
                val data = mAdapter.data[position].device
                //监控回放
                devInfo = mAdapter.data[position].device
                // Rows with no device ignore the tap.
                if (data == null) return@setOnItemClickListener
                LogUtils.d("setOnItemClickListener", "data.newDialog.type = ${data.newDialog?.type}")
                // Dialog type 1 opens live view directly; any other type shows the renew popup
                // first. For example, type 3 shows the popup, and its hint button later reaches
                // startDevMonitor with type 3.
                if (data.newDialog?.type == 1){
                    isGotoMsg = false
                    DeviceConfigManager.setDevAcceptMessage(devInfo!!.acceptMessage)
                    // A false result means the device state was 0 and a server lookup was started;
                    // the tap ends here, and onUpdateCompleted reports the result.
                    if (!checkDevVideo(devInfo!!) {}) return@setOnItemClickListener
                    startDevMonitor(devInfo!!, type = data.newDialog!!.type!!, message = data.newDialog!!.msg?:"", deadlineTime = data.deadline)
                } else {
                    //展示续费弹窗
                    isGotoMsg = false
                    DeviceConfigManager.setDevAcceptMessage(devInfo!!.acceptMessage)
                    val hasPermission = checkDevVideo(devInfo!!) {}
                    LogUtils.d("setOnItemClickListener", "hasPermission = $hasPermission")
                    if (!hasPermission) return@setOnItemClickListener
                    // buttonUp feeds the buttonDownMsg parameter and buttonDown feeds
                    // hintDownMessage, so the popup's upper button carries buttonUp text.
                    showRenewPopup(isAdvertising = data.newDialog!!.type!!, buttonDownMsg = data.newDialog!!.buttonUp!!, hintDownMessage = data.newDialog!!.buttonDown!!, message = data.newDialog!!.msg?:"", deadlineTime = data.deadline)
                }
            }
        }
    }

    internal fun actionClick(position: Int, childIndex: Int) {
        // Guards against a stale index after the list shrank between the popup opening and the
        // click.
        if (position >= mAdapter.data.size) return
        when (childIndex) {
            // Index 0 opens the share screen for this device.
            0 -> {
                (ARouter.getInstance().build("/device/activity/device_share"))
                    .withSerializable("key_device_intent", DeviceIntent().apply {
                        deviceName = mAdapter.data[position].device.deviceName
                        deviceId = mAdapter.data[position].device.deviceId
                    }
                )
                    .navigation()
            }
            1 -> {
                // With no support URL in the config, index 1 does nothing.
                val kefuUrl = ConfigManager.configInfo?.keFuLieBiaoUrl
                kefuUrl?.apply {
                    WebViewActivity.start(
                        requireActivity(),
                        Base64Decoder.decode(kefuUrl) + "&userId=" + userInfo?.userInfo?.userId + "&deviceId=" + mAdapter.data[position].device.deviceId, "客服"
                    )
                }
            }
            2 -> {
                val url = ConfigManager.configInfo?.cameraRechargeLink
                url?.apply {
                    WebViewActivity.start(
                        requireActivity(),
                        Base64Decoder.decode(url) + mAdapter.data[position].device.iccid + "&userId=" + userInfo?.userInfo?.userId + "&deviceId=" + mAdapter.data[position].device.deviceId, needH5Interactive = true
                    )
                }
            }
            3 -> {
                val item = mAdapter.data[position].device
                // Sends the flipped flag and flips the local copy only in the success callback.
                // For example, acceptMessage 1 sends 0, then the item becomes 0 and the row
                // rebinds with the "openMessage" payload.
                mViewModel.updateDeviceMessageStatus(
                    item.deviceId!!,
                    if (item.acceptMessage == 1) 0 else 1
                ) {
                    item.acceptMessage = if (item.acceptMessage == 1) 0 else 1
                    mAdapter.notifyItemChanged(position, "openMessage")
                }
            }
            4 -> {
                // The message flag is stored before settings open so that the settings screen can
                // read it; "home" tells that screen where it was started from.
                DeviceConfigManager.setDevAcceptMessage(mAdapter.data[position].device.acceptMessage)
                DeviceSettingActivity.startActivity(
                    DeviceIntent().apply {
                        deviceName = mAdapter.data[position].device.deviceName
                        deviceId = mAdapter.data[position].device.deviceId
                        iccid = mAdapter.data[position].device!!.iccid
                    }, "home"
                )
            }
        }
    }

    /**
     * When AccountManager reports state 0 for the device, it shows a wait dialog, marks
     * isSearchOne and asks the server for that one device, returning false so the caller stops.
     * Any other state returns true at once. The dialog is closed in onUpdateCompleted.
     */
    private fun checkDevVideo(devInfo: DeviceInfo, negativeBlock: () -> Unit): Boolean {
        if (AccountManager.getInstance().getDevState(devInfo.deviceId) == 0) {
            SysWaitDialog.show(requireContext())
            isSearchOne = true
            AccountManager.getInstance().updateDevStateFromServer(this, devInfo.deviceId)
            return false
        }
        return true
    }


    /**
     * Sort type is always 4 here; pull-to-refresh and event reloads pass no loading flag, so the
     * default false applies.
     */
    private fun getData(showLoading:Boolean = false){
       mViewModel.queryBindCamera(sortType, groupId, showLoading)
    }

    /**
     * Opens DeviceContainerActivity with the device's name, id and iccid; type and message are
     * passed through unchanged.
     */
    internal fun startDevMonitor(devInfo: DeviceInfo,isGotoMessage: Boolean? = false, type:Int, message:String, deadlineTime:Int){
        DeviceContainerActivity.start(requireActivity(),
            DeviceIntent().apply {
                deviceName = devInfo.deviceName
                deviceId = devInfo.deviceId
                iccid = devInfo.iccid
            },
            gotoMes = isGotoMessage,
            type = type,
            message = message)
    }


    private fun initObserver(){
        // Runs on every list result, including reloads triggered by share answers, events and
        // pull-to-refresh.
        mViewModel.mDeviceList.observe(this) {
            asLoadingPopup?.apply {
                if (isShow) dismiss()
            }
            LogUtils.d("groupId","groupId:${groupId}")
            // Devices with shareStatus 0 are pending shares; any open prompt is closed and the
            // chain restarts from index 0 of this batch.
            it.filter { data -> data.shareStatus == 0 }.apply { if (isNotEmpty()){acceptDialog?.dismissDialog();showAcceptDialog(this,0)} }
            // Only accepted shares (status 1) are listed. Each one is also built into an
            // SDBDeviceInfo with nType 21 when deviceType is "2", else 0, added to DevDataCenter
            // and passed to FunSDK.AddDevInfoToDataCenter.
            filterList = it.filter { data -> data.shareStatus == 1 }.map { bean ->
                SDBDeviceInfo().apply {
                    G.SetValue(st_0_Devmac, bean.deviceId)
                    G.SetValue(st_5_loginPsw, "")
                    G.SetValue(st_4_loginName, "")
                    if (bean.deviceType == "2") {
                        st_7_nType = 21
                    } else {
                        st_7_nType = 0
                    }
                    DevDataCenter.getInstance().addDev(this)
                    FunSDK.AddDevInfoToDataCenter(G.ObjToBytes(this), 0, 0, "")
                }
                // Row type 2 means the one-column layout and 1 means the grid, matching
                // checkBigSmallStatus.
                DeviceBean(if (isBig()) 2 else 1,bean)
            }
            mAdapter.run {
                mAdapter.isLoadCompleted = false
                setList(filterList.toMutableList())
                // Starts the state lookup for every listed id; answers arrive in onUpdateDevState,
                // and onUpdateCompleted runs when they are done.
                AccountManager.getInstance().updateAllDevStateFromServer(filterList.map { data -> data.device.deviceId!! }.toMutableList(), this@GroupDeviceFragment)
            }
            // With a single group there is nowhere to move devices, so both move buttons are
            // hidden; otherwise only the empty view's button is shown again.
            if (mViewModel.groupListValue.size==1){
                mFootView.findViewById<View>(R.id.llMoveDevice).gone()
                mEmptyView.findViewById<View>(R.id.llMoveDevice).gone()
            } else mEmptyView.findViewById<View>(R.id.llMoveDevice).visible()
        }
    }

    private fun initEvent() {
        // The group refresh event carries a group id; only the fragment whose groupId matches
        // reloads.
        LiveEventBus.get<Long>("refresh_home_group_device_fragment").observe(this){
            LogUtils.d("GroupDeviceFragment", "收到刷新分组信息消息 ：$groupId")
            if (it==groupId) {
                LogUtils.d("GroupDeviceFragment", "收到刷新分组信息消息:GroupId==$groupId")
                getData()
            }
        }
        // The payload is the new big/small flag and is applied to rows and layout manager without
        // reloading.
        LiveEventBus.get<Boolean>("change_home_device_item").observe(this){
            LogUtils.d("GroupDeviceFragment", "收到切换大小图消息:$it")
            checkBigSmallStatus(it)
        }
        // Any payload reloads every group fragment.
        LiveEventBus.get<Any>("refresh_home_device_all_item").observe(this){
            LogUtils.d("GroupDeviceFragment", "收到刷新分组信息消息")
            getData()
        }
    }


    /**
     * The accepted rows last given to the adapter, in the same order; onUpdateDevState turns a
     * device id into an adapter position through indexOf on this list.
     */
    private var filterList = listOf<DeviceBean>()

    /**
     * Shows one prompt per pending device. Declining sends status 2 and accepting sends 1, and the
     * next prompt opens only after the server callback. For example, with two pending devices,
     * indexes 0 and 1 are prompted, then index 2 exceeds size - 1 and the list reloads.
     */
    internal fun showAcceptDialog(devList: List<DeviceInfo>, position: Int) {
        if (position > devList.size - 1) {
            getData()
            return
        }
        val devInfo = devList[position]
        acceptDialog = NDDialog.Builder(childFragmentManager)
            .NDDialogType(1)
            .message(String.format(string(R.string.device_share_accept_hint), devInfo.deviceId))
            .setCancelableOutside(false)
            .negativeButton(
                string(R.string.device_share_accept_cancel)
            ) { _, dialog ->
                dialog.dismissDialog()
                // Both buttons advance the chain only from the update callback.
                mViewModel.updateShareDeviceStatus(devInfo.deviceId!!, 2) { showAcceptDialog(devList, position + 1) }
            }
            .positiveButton(
                string(R.string.device_share_accept_sure)
            ) { _, dialog ->
                dialog.dismissDialog()
                mViewModel.updateShareDeviceStatus(devInfo.deviceId!!, 1) { showAcceptDialog(devList, position + 1) }
            }
            .positiveTextColor(
                colors(R.color.colorPrimary)
            ).create().show()
    }


    //展示续费弹窗
    internal fun showRenewPopup(isAdvertising: Int,
                       buttonDownMsg: String,
                       hintDownMessage: String,
                       message: String,
                       deadlineTime: Int) {
        // The hostActivity label lets the reward-ad call below pass the Activity rather than the DeviceInfo
        // receiver of the inner apply.
        activity?.apply hostActivity@{
            // The popup reads the devInfo field for device id and iccid, so it relies on the click
            // handler having set it.
            XPopup.Builder(this)
                .asCustom(RenewPopup(this,
                    message = message,
                    buttonUpMessage = buttonDownMsg,
                    hintMessage = hintDownMessage,
                    payCall = {
                        val url = ConfigManager.configInfo?.cameraRechargeLink
                        url?.apply {
                            // The analytics event and the server event are sent before the
                            // recharge page opens, but only when a recharge link is configured.
                            UmEventUtils.sendEvent(requireContext(), "um_pay_dialog_click_pay_num")
                            val strDeviceId = devInfo?.deviceId ?: ""
                            mEventViewModel.commitEvent("guide_pay_dialog_go_pay_click", strDeviceId)
                            WebViewActivity.start(requireActivity(), Base64Decoder.decode(url) + devInfo?.iccid + "&userId=" + userInfo?.userInfo?.userId + "&deviceId=" + devInfo?.deviceId, needH5Interactive = true)
                        }
                    },
                    hintCall = {
                        devInfo?.apply {
                            LogUtils.d("hintCall", "isAdvertising:$isAdvertising")
                            // isAdvertising decides the hint button's action: 2 or 3 go to live
                            // view, 4 goes through an optional reward ad, 5 opens the chat page,
                            // and any other value does nothing.
                            when (isAdvertising) {
                                2, 3 -> {
                                    isGotoMsg = false
                                    DeviceConfigManager.setDevAcceptMessage(this.acceptMessage)
                                    if (!checkDevVideo(this) {}) return@apply
                                    startDevMonitor(this, type = isAdvertising, message = message, deadlineTime = deadlineTime)
                                }
                                4 ->{
                                    val jsyGromoreIsOpen = ConfigManager.configInfo?.jsyGromoreAndroidIsOpen
                                    // The decoded config flag must equal "1" for the ad to play;
                                    // otherwise watchAdDuration runs straight away with the same
                                    // arguments.
                                    if (Base64Decoder.decode(jsyGromoreIsOpen) == "1"){
                                        UmEventUtils.sendEvent(requireContext(), "um_pay_dialog_click_ad_num")
                                        val strDeviceId = devInfo?.deviceId ?: ""
                                        mEventViewModel.commitEvent("guide_pay_dialog_watch_ad_click", strDeviceId)
                                        LogUtils.d("hintCall")
                                        TTAdManagerHolder.showRewardVideoAd(this@hostActivity){ _, _ ->
                                            watchAdDuration(this.deviceId!!, false, acceptMessage = this.acceptMessage!!, info = this, isAdvertising = isAdvertising, message = message, deadlineTime = deadlineTime)
                                        }
                                    } else watchAdDuration(deviceId!!, false, acceptMessage!!, this, isAdvertising = isAdvertising, message = message, deadlineTime = deadlineTime)
                                }
                                5 ->{
                                    WebViewActivity.start(requireContext(), strings(R.string.account_chat) + "&userId="+ userInfo?.userInfo?.userId, strings(R.string.mine_chat))
                                }
                            }
                        }
                    },
                ))
                .show()
            // Show counts are recorded each time the popup opens, whether or not a button is
            // pressed.
            UmEventUtils.sendEvent(requireContext(), "um_pay_dialog_show_num")
            val strDeviceId = devInfo?.deviceId ?: ""
            mEventViewModel.commitEvent("guide_pay_dialog_show", strDeviceId)
        }
    }

    /**
     * Keeps the loading popup up while setAfterWatchAd runs, then follows the same state check and
     * live-view path as types 2 and 3. Both callers pass flash as false.
     */
    internal fun watchAdDuration(devId: String, flash: Boolean, acceptMessage: Int, info: DeviceInfo, isAdvertising: Int, message: String, deadlineTime: Int) {
        asLoadingPopup?.apply { show() }
        deviceControlViewModel.setAfterWatchAd(devId, flash) {
            LogUtils.d("hintCall","setAfterWatchAd")
            asLoadingPopup?.apply { dismiss() }
            isGotoMsg = false
            DeviceConfigManager.setDevAcceptMessage(acceptMessage)
            if (!checkDevVideo(info) {}) return@setAfterWatchAd
            startDevMonitor(info, type = isAdvertising, message = message, deadlineTime = deadlineTime)
        }
    }

    /**
     * Updates every row's type, installs a new layout manager, reattaches the same adapter and
     * rebinds all rows.
     */
    private fun checkBigSmallStatus(isBig: Boolean) {
        for (data in mAdapter.data) {
            data.type = if (isBig) 2 else 1
        }
        mBinding?.run {
            if (isBig) {
                LinearLayoutManager(rvDevice.context).apply {
                    orientation = RecyclerView.VERTICAL
                    rvDevice.layoutManager = this
                }
            } else {
                rvDevice.layoutManager = GridLayoutManager(rvDevice.context, 2)
            }
            rvDevice.adapter = mAdapter
        }
        mAdapter.notifyDataSetChanged()
    }


    companion object {
        private const val GROUP_ID  = "GROUP_ID"
        /**
         * Stores the group id under GROUP_ID, where initView reads it back.
         */
        fun newInstance(type: Long): GroupDeviceFragment {
            val args = Bundle()
            val fragment = GroupDeviceFragment()
            args.putLong(GROUP_ID, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copies the state from DevDataCenter into the matching row and refreshes just that row with
     * the "refresh_device_status" payload; ids not in filterList are ignored.
     */
    override fun onUpdateDevState(devId: String?) {
        filterList.forEach { data ->
            if (data.device.deviceId == devId) {
                DevDataCenter.getInstance().getDevInfo(devId).apply {
                    Log.d("JRP_TAG", "设备名称：${this.devId}   设备状态：${this.devState}")
                    data.device.devStatus = devState
                    mAdapter.notifyItemChanged(
                        filterList.indexOf(data),
                        "refresh_device_status"
                    )
                }
            }
        }
    }

    /**
     * Also runs after the list-wide refresh, but acts only when a single-device check is pending;
     * if devInfo's device still has state 0 afterwards, the offline toast is shown.
     */
    override fun onUpdateCompleted() {
        Logger.d("更新列表状态成功")
        if (isSearchOne) {
            SysWaitDialog.dismiss()
            isSearchOne = false
            if (AccountManager.getInstance()
                    .getDevState(devInfo!!.deviceId) == 0
            ) SysToast.showShort(strings(R.string.main_device_off))
        }
    }
}
