/*
 * Plays back a device's recordings by acting as the view for DevRecordPresenter: the presenter
 * does the playing, searching and downloading, and calls back into this fragment with results.
 * initView passes the presenter to the activity-scoped DeviceControlViewModel. It then observes
 * the ViewModel's LiveData, which drives new searches, and forwards presenter results back into
 * that LiveData or onto LiveEventBus channels. Seekbar releases become seek times in seconds, and
 * lifecycle and visibility callbacks pause, resume or destroy playback. Button taps arrive through
 * OnControlClickListener, and each handler checks the presenter's play state first.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.base.BaseDataBindingFragment
import com.zalnonex.jinshiyun.databinding.FragmentRecordBinding
import com.zalnonex.jinshiyun.ext.requestPermission
import com.zalnonex.jinshiyun.ext.STORAGE_PERMISSION
import com.zalnonex.jinshiyun.ext.isVisible
import com.zalnonex.jinshiyun.ext.stopTrackingFlow
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ext.strings
import com.zalnonex.jinshiyun.ui.record.listener.DevRecordContract
import com.zalnonex.jinshiyun.ui.record.presenter.DevRecordPresenter
import com.zalnonex.jinshiyun.ui.viewmodel.DeviceControlViewModel
import com.zalnonex.jinshiyun.utils.SysToast
import com.zalnonex.jinshiyun.weiget.wait.SysWaitDialog
import com.manager.ScreenOrientationManager
import com.orhanobut.logger.Logger
import com.utils.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeviceRecordFragment : BaseDataBindingFragment<FragmentRecordBinding>(),
    DevRecordContract.IDevRecordView {
    /**
     * Scoped to the host activity, so other fragments of the same activity see the same instance
     * and its LiveData.
     */
    private val mViewModel: DeviceControlViewModel by activityViewModels()
    /**
     * Created on first access, with this fragment passed in as the presenter's view for all the
     * callbacks below.
     */
    private val mPresent: DevRecordPresenter by lazy { DevRecordPresenter(this) }
    /**
     * Reads the "devId" key that newInstance stores, and is null if the fragment was built without
     * those arguments.
     */
    private val devId by lazy { arguments?.getString("devId") }
    private val screenOrientationManager: ScreenOrientationManager by lazy { ScreenOrientationManager.getInstance() }
    /**
     * Set to true while a local recording runs; mRecordTimeRunnable keeps ticking only while it
     * stays true.
     */
    private var isStop = false
    /**
     * Holds the MainScope running the seek collector, so onDestroyView can cancel it.
     */
    private var seekScope: CoroutineScope? = null


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The presenter gets its device id before the ViewModel is handed the presenter.
        mPresent.setDevId(devId)
        mViewModel.setMRecordPresent(mPresent)
        mBinding?.run {
            click = OnControlClickListener()
            lifecycleOwner = this@DeviceRecordFragment
            // Each emitted value is treated as a percentage of the seekbar, from 0 to 100.
            recordSeekbar.stopTrackingFlow().flowOn(Dispatchers.IO).onEach {
                // Total time is in milliseconds, because onPlayInfoResult compares it with a
                // millisecond difference, so this yields seconds: a total of 600000 at progress 50
                // gives 600000 × 0.5 / 1000 = 300.
                val pressSeekTime = mPresent.getTotalTime() * (it / 100.0) / 1000
                Logger.d("seek = $pressSeekTime")
                // toInt drops any fractional second.
                mPresent.seekToTime(pressSeekTime.toInt())
            }.launchIn(MainScope().also { seekScope = it })

        }

        // Every new play-info value resets the voice icon to unselected, whatever the value holds.
        mViewModel.getMRecordPlayInfo().observe(this) {
            mBinding?.run {
                ivVoice.isSelected = false
            }
        }
        // On a type change the channel is reset to 0 and the data manager is rebuilt for the new
        // type before searching. Type 2 searches by time and any other type searches by file, and
        // the outcome returns through onSearchRecordBy…Result.
        mViewModel.getRecordTypeChange().observe(this) {
            LogUtils.d("getFileList", "getFileList:$it")

            dataRecordType = it
            mPresent.setChnId(0)
            mPresent.setDataRecordType(dataRecordType)
            mPresent.initDataManager(mBinding!!.layoutPlayWnd as ViewGroup, dataRecordType)
            if (dataRecordType == 2) {
                mPresent.searchRecordByTime(mViewModel.getMCalendar())
            } else {
                mPresent.searchRecordByFile(mViewModel.getMCalendar())
            }
        }

        // Runs after the observers are registered, using the default record types of 2.
        initData()

        // Uses the same pause/restart/replay choice as onPlay, but without onPlay's state check or
        // its icon toggle.
        LiveEventBus.get<Any>("event_dev_playback").observe(this) {
            if (mPresent.isRecordPlay()) {
                mPresent.pausePlay()
            } else if (mPresent.isRecordStop()) {
                mPresent.reStart()
            } else {
                mPresent.rePlay()
            }
        }

    }

    /**
     * The player is built for recordType and the data manager for dataRecordType, and both are
     * attached to the same layoutPlayWnd container.
     */
    private fun initData() {
        mPresent.setChnId(0)
        mPresent.setRecordType(recordType)
        mPresent.setDataRecordType(dataRecordType)
        mPresent.initRecordPlayer(mBinding!!.layoutPlayWnd as ViewGroup, recordType)
        mPresent.initDataManager(mBinding!!.layoutPlayWnd as ViewGroup, dataRecordType)
        mPresent.setPlayView(mBinding!!.layoutPlayWnd as ViewGroup)
    }

    override fun onSearchRecordByFileResult(isSuccess: Boolean) {
        LogUtils.d("getFileList", "onSearchRecordByFileResult")
        // isSuccess is ignored, so the finish flag becomes true whether or not the search
        // succeeded.
        mViewModel.getMRecordDataFinish().value = true
    }

    override fun onSearchRecordByTimeResult(isSuccess: Boolean) {
        LogUtils.d("getFileList", "onSearchRecordByTimeResult")
        // As with the file search, completion is signalled regardless of isSuccess.
        mViewModel.getMRecordDataFinish().value = true
    }

    /**
     * 播放状态
     *
     * @param playState
     */
    override fun onPlayStateResult(playState: Int, playSpeed: Int) {
        // State 0 shows the play icon unselected and states 1 or 4 show it selected; any other
        // state leaves it as it was.
        mBinding?.run {
            when (playState) {
                0 -> {
                    ivPlay.isSelected = false
                }
                1, 4 -> {
                    ivPlay.isSelected = true
                }
            }
        }
    }


    override fun onPlayInfoResult(time: String?, rate: String?) {
        if (time != null) {
            val stdTime = TimeUtils.getNormalFormatCalender(time)
            // Offset of the reported play time from the recording start, in milliseconds.
            val difTime = stdTime.timeInMillis - mPresent.getStartTime().timeInMillis

            // Example: 150000 ms into a 600000 ms recording gives 0.25, so the progress is set to
            // 25.
            val percent = difTime.toDouble() / mPresent.getTotalTime().toDouble()

            mBinding?.recordSeekbar?.run {
                isVisible(true)
            }
            mBinding?.recordSeekbar?.progress = (percent * 100).toInt()
        }
        // A null time hides the seekbar instead of moving it.
        if (time == null) {
            mBinding?.recordSeekbar?.run {
                isVisible(false)
            }
        }
    }

    /**
     * 根据日历获取哪几天中有回放
     */
    override fun onSearchCalendarResult(isSuccess: Boolean, result: Any?) {
        // The wait dialog is dismissed before the result is inspected, so it closes even on
        // failure.
        SysWaitDialog.dismiss()
        LogUtils.d("PLAY_BACK_CALENDAR", "根据日历获取有回放的日期  ", "onSearchCalendarResult ---")
        // A null result does nothing, and a String result is treated as failure and only logged.
        // Any other result is posted to "play_back_get_data_response" for the calendar's
        // listeners.
        if (result != null) {
            if (result is String) {
                LogUtils.d("PLAY_BACK_CALENDAR", "根据日历获取有回放的日期  ", "onSearchCalendarResult 失败")
            } else {
                LiveEventBus.get<Any>("play_back_get_data_response").post(result)
            }

        }
    }


    override fun onDownloadState(state: Int, filePath: String?) {
        // Only state 6 is handled, as completion; every other state is ignored here.
        if (state == 6) {
            LiveEventBus.get<Boolean>("event_snap_video").post(true)
            Logger.d("下载完成  filePath = $filePath")
            SysWaitDialog.dismiss()
            try {
                // Any exception from showing the toast is swallowed, so the success event and
                // dialog dismissal above still stand.
                SysToast.showShort(strings(R.string.video_down_success))
            } catch (e: Exception) {

            }

        }
    }

    override fun onDownloadProgress(progress: Int) {
        // Progress replaces the wait dialog's text, shown as a percentage.
        SysWaitDialog.updateContent("$progress%")
    }

    override fun onUpdateVideoThumb(bitmap: Bitmap?, pos: Int) {
        // Bitmap and position are published together so observers know which item the thumbnail
        // belongs to.
        mViewModel.getMRecordThumbFinish().value = Pair(bitmap, pos)
    }


    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment leaves the foreground.
        mPresent.pausePlay()

        Logger.d("devRecord onPause")
    }

    override fun onResume() {
        super.onResume()
        // Calls rePlay on every resume, including the first one after initView.
        mPresent.rePlay()

        Logger.d("devRecord onResume")
    }

    override fun onStop() {
        super.onStop()
        Logger.d("devRecord onStop")

    }

    override fun onUpdateView() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops and destroys the player, while showing again only calls rePlay.
        if (hidden) {
            mPresent.stopPlay()
            mPresent.destroyPlay()
        } else {
            mPresent.rePlay()
        }
        Logger.d("devRecord onHiddenChanged hidden = $hidden")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the seekbar collector with the view; setting it to null keeps a later call from
        // cancelling it twice.
        seekScope?.cancel()
        seekScope = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // destroyPlay may run here even after onHiddenChanged has already destroyed the player.
        mPresent.destroyPlay()

        Logger.d("devRecord onDestroy")
    }

    /**
     * Both default to 2, which the type-change observer treats as search-by-time.
     */
    private var recordType = 2
    private var dataRecordType = 2

    inner class OnControlClickListener {


        /**
         * The view's selected state stands for voice on: a selected view closes the voice, an
         * unselected one opens it, and the state then flips.
         */
        fun onSound(view: View) {
            //声音
            if (!checkVideo()) {
                return
            }
            if (view.isSelected) {
                mPresent.closeVoice()
            } else {
                mPresent.openVoice()
            }
            view.isSelected = view.isSelected.not()
        }

        fun onPlay(view: View) {
            // Play accepts states 0, 1 and 4, a wider set than checkVideo accepts. The icon flips
            // before the presenter call.
            if (!checkPlayVideoBtn()) {
                return
            }
            view.isSelected = view.isSelected.not()
            if (mPresent.isRecordPlay()) {
                mPresent.pausePlay()
            } else if (mPresent.isRecordStop()) {
                mPresent.reStart()
            } else {
                mPresent.rePlay()
            }
        }

        /**
         * A selected view means a recording is running, so it is stopped and the timer is hidden.
         * Otherwise the timer starts and the recording begins.
         */
        fun onRecord(view: View) {
            if (!checkVideo()) {
                return
            }
            //录制
            if (view.isSelected) {
                isStop = false
                mBinding?.llStartTime?.run {
                    isVisible(false)
                }
                mPresent.stopRecord()
            } else {
                mBinding?.llStartTime?.run {
                    isVisible(true)
                }
                isStop = true
                startRecordTime()
                mPresent.startRecord()

            }
            view.isSelected = view.isSelected.not()
        }

        fun onCapture(view: View) {
            //抓拍
            if (!checkVideo()) return
            mPresent.capture()
        }

        fun onDownload(view: View) {
            //下载
            requestPermission(STORAGE_PERMISSION) { granted ->
                if (granted) {
                    // The wait dialog stays up until onDownloadState reports state 6, and
                    // onDownloadProgress updates its text meanwhile.
                    // Nothing downloads when no play info has been observed yet.
                    mViewModel.getMRecordPlayInfo().value?.run {
                        SysWaitDialog.show(requireContext(), null, false)
                        mPresent.downloadFile(this)
                    }
                }
            }

        }


        fun onFast(view: View) {
            //快进
            if (!checkVideo()) {
                return
            }
            // The label shows getPlaySpeed() + 1 after the speed changes.
            mPresent.playFast()
            (view as TextView).text =
                String.format(string(R.string.recoding_fast), mPresent.getPlaySpeed() + 1)
        }

        fun onRotate(view: View) {
            // Toggles between portrait and landscape; any other orientation value does nothing.
            when (this@DeviceRecordFragment.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    screenOrientationManager.portraitScreen(activity, true)
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    screenOrientationManager.landscapeScreen(activity, true)
                }
                else -> {

                }
            }

        }

    }

    /**
     * Counts recording seconds and reposts itself every second while isStop is true: 75 shows
     * "01:15". Once isStop is false it resets the count to 0 and stops reposting.
     */
    private val mRecordTimeRunnable = Runnable {
        if (isStop) {
            mRecordTime++
            val minute = mRecordTime / 60
            val second = mRecordTime % 60
            mBinding?.tvStartTime?.text = "${getNum(minute)}:${getNum(second)}"
            startRunnable()
        } else {
            mRecordTime = 0
        }
    }

    /**
     * Shows 00:00 at once; the first tick comes one second later.
     */
    private fun startRecordTime() {
        mBinding?.tvStartTime?.text = "00:00"
        mRecordTime = 0
        mBinding?.tvStartTime?.postDelayed(mRecordTimeRunnable, 1000)
    }

    private var mRecordTime = 0

    /**
     * Pads to two digits; a value of 100 or more prints in full, such as "100".
     */
    private fun getNum(num: Int): String {
        return if (num < 10) {
            "0$num"
        } else {
            num.toString()
        }
    }

    private fun startRunnable() {
        mBinding?.tvStartTime?.postDelayed(mRecordTimeRunnable, 1000)
    }

    /**
     * Controls other than play and download need the presenter to report state exactly 0,
     * otherwise an error toast is shown.
     */
    private fun checkVideo(): Boolean {
        return if (mPresent.getRecordPlayState() == 0) {
            true
        } else {
            SysToast.showShort(strings(R.string.device_control_error))
            false
        }
    }

    private fun checkPlayVideoBtn(): Boolean {
        return if (mPresent.run { getRecordPlayState() == 0 || getRecordPlayState() == 4 || getRecordPlayState() == 1 }) {
            true
        } else {
            SysToast.showShort(strings(R.string.device_control_error))
            false
        }
    }

    companion object {
        /**
         * The id is stored under the same "devId" key that the lazy devId property reads.
         */
        fun newInstance(devId: String): DeviceRecordFragment {
            val fragment = DeviceRecordFragment()
            val bundle = Bundle()
            bundle.putString("devId", devId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)
        // Every branch is empty, so only the super call has any effect.
        if (this.isHidden.not()) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {

                }
                Configuration.ORIENTATION_PORTRAIT -> {

                }
                else -> {

                }
            }
        }

    }


}
