/*
 * Shows the alarm messages of one device that carry a picture, for a chosen date. The view setup
 * attaches the adapter and runs a first search for the current calendar time; each later date pick
 * stores the new calendar, shows a wait dialog and searches again. Each search builds a new
 * DevAlarmInfoManager whose callback replaces the adapter's list. The isSelectDate flag decides
 * whether a result also closes the wait dialog. Tapping an item with a picture opens it in an
 * image popup.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentDeviceControlMessageBinding
import com.zalnonex.jinshiyun.ui.adapter.DeviceMessageAdapter
import com.zalnonex.jinshiyun.ui.popup.AlbumImageViewPopup
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.lib.MsgContent
import com.lib.sdk.bean.alarm.AlarmGroup
import com.lib.sdk.bean.alarm.AlarmInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.manager.device.alarm.DevAlarmInfoManager
import java.util.Calendar

class DeviceControlMessageFragment : BaseDataBindingFragment<FragmentDeviceControlMessageBinding>() {
    companion object {
        /**
         * The id is stored under the same "devId" key that the lazy devId property reads back from
         * arguments.
         */
        fun newInstance(devId: String) = DeviceControlMessageFragment().apply {
            val bundle = Bundle()
            bundle.putString("devId", devId)
            arguments = bundle
        }
    }

    /**
     * Stays false for the first search, which opens no wait dialog; after the first date pick,
     * every result dismisses one.
     */
    private var isSelectDate = false

    private val devId: String? by lazy {
        arguments?.getString("devId")
    }

    /**
     * Starts at the time of creation, and its time is the date passed to every search.
     */
    private var mCalendar = Calendar.getInstance()
    private val mAdapter: DeviceMessageAdapter by lazy {
        DeviceMessageAdapter()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.apply {
            rvMessageFace.adapter = mAdapter
            clPlayBackDate.addOnDateSelectListener(2) {
                mCalendar = it
                isSelectDate = true
                SysWaitDialog.show(requireContext())
                searchAlarmMsg()
            }
        }
        // Shown whenever a search sets an empty list.
        mAdapter.setEmptyView(R.layout.layout_message_empyt)
        searchAlarmMsg()

        // Items without a picture ignore taps; the tapped row's image view is passed to the popup
        // as its source view.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!mAdapter.data[position].pic.isNullOrEmpty()) {
                activity?.apply {
                    val ivMessageFaceDetection = view.findViewById<ImageView>(R.id.iv_message_face_detection)
                    XPopup.Builder(this).asCustom(AlbumImageViewPopup(this, 1).apply {
                        setSingleSrcView(ivMessageFaceDetection, mAdapter.data[position].pic)
                        setXPopupImageLoader(SmartGlideImageLoader())
                        isShowSaveButton(false)
                        isShowIndicator(false)
                        isShowPlaceholder(false)
                    }).show()
                }
            }
        }
    }

    /**
     * Results arrive only through the listener, which updates the adapter and dismisses the
     * dialog.
     */
    private fun searchAlarmMsg() {
        DevAlarmInfoManager(object : DevAlarmInfoManager.OnAlarmInfoListener {
            override fun onSearchResult(groupList: List<AlarmGroup>?) {
                if (isSelectDate) {
                    SysWaitDialog.dismiss()
                }
                // A null or empty result clears old items so the empty view appears.
                if (groupList.isNullOrEmpty()) {
                    mAdapter.setList(emptyList())
                    return
                }
                // Only alarms that carry a picture are listed
                val list = groupList[0].infoList
                // Only the first group is read; any later groups are dropped.
                val listPic = arrayListOf<AlarmInfo>()
                for (alarmInfo in list) {
                    if (alarmInfo.isHavePic) {
                        listPic.add(alarmInfo)
                    }
                }
                mAdapter.setList(listPic)
            }

            override fun onDeleteResult(isOK: Boolean, msg: Message, msgContent: MsgContent, alarmInfoList: List<AlarmInfo>) {
                // Deletion results only close the wait dialog.
                SysWaitDialog.dismiss()
            }
        }).searchAlarmInfo(devId, 0, 0, mCalendar.time, 1, 0, 0)
    }
}
