/*
 * Shows a bottom-sheet calendar for picking a day, marks the days passed in through
 * setSchemeDateFun, and hands the chosen date to the listener on confirm. initView wires the
 * buttons, sets the year-month title and, for date type 1, posts the selected day on LiveEventBus.
 * onCalendarSelect then keeps mCalendar in step with each selection and posts again whenever the
 * shown month changes. The title text doubles as the record of the last month shown, so it must be
 * set before the first selection is compared against it.
 */
package com.zalnonex.jinshiyun.ui.fragment

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.databinding.LayoutSelectDateBottomBinding
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.model.DateChangeBean
import com.zalnonex.jinshiyun.weiget.dialog.BaseDeviceControlDialog
import java.util.Calendar

@SuppressLint("UseRequireInsteadOfGet")
class SelectDataBottomDialog(private val dateType: Int) :
    BaseDeviceControlDialog<LayoutSelectDateBottomBinding>(), CalendarView.OnCalendarSelectListener {

    private var mOnDateSelectListener: ((Calendar) -> Unit)? = null
    /**
     * Starts at the current time, so confirming without any selection returns now.
     */
    private var mCalendar = Calendar.getInstance()

    fun addOnDateSelectListener(listener: (Calendar) -> Unit) {
        this.mOnDateSelectListener = listener
    }

    private var isFirst = true

    //记录 设备拥有录像的天数
    private val schemeMap = HashMap<String, com.haibin.calendarview.Calendar>()

    override fun initView() {
        LogUtils.d("PLAY_BACK_CALENDAR", " Dialog initView")
        mBinding?.apply {
            //设置监听
            calendarView.setOnCalendarSelectListener(this@SelectDataBottomDialog)

            dialogDateClose.onClick {
                dismiss()
            }
            dialogDateConfirm.onClick {
                mOnDateSelectListener?.invoke(mCalendar)
                dismiss()
            }
            ivDialogDateLeft.onClick {
                calendarView.scrollToPre()
            }

            ivDialogDateRight.onClick {
                calendarView.scrollToNext()
            }
            dialogDateTitle.text = "${calendarView.curYear}-${calendarView.curMonth}"
            // Posts the initially selected day once when the dialog opens; later posts come from
            // month changes in onCalendarSelect.
            sendMonthChangeEvent()
        }
    }

    /**
     * 传来的数据
     */
    fun setSchemeDateFun(it: Any) {
        LogUtils.d("PLAY_BACK_CALENDAR", " Dialog设置数据")
        mBinding?.apply {
            try {
                // Only the keys are read; a value that is not a HashMap throws here and is
                // swallowed by the catch below.
                val hash = it as HashMap<*, *>
                val arr = mutableListOf<String>()
                for ((key) in hash) {
                    arr.add(key.toString())
                    LogUtils.d("PLAY_BACK_CALENDAR", "KEY:${key}")
                }
                // Cleared after the keys are copied, so each call replaces the previous marks
                // instead of adding to them.
                schemeMap.clear()
                arr.forEach {
                    // The year comes from the first four characters of the key.
                    val year = it.substring(0, 4).toInt()
                    // Keys are read as eight digits, for example "20240315" gives year 2024, month
                    // 3, day 15; a shorter or non-numeric key throws, which stops the loop before
                    // setSchemeDate runs.
                    val month = it.substring(4, 6).toInt()
                    val day = it.takeLast(2).toInt()
                    val scheme = getSchemeCalendar(year, month, day).toString()
                    schemeMap[scheme] = getSchemeCalendar(year, month, day)
                }

                calendarView.setSchemeDate(schemeMap)
            } catch (e: Exception) {
                LogUtils.d("PLAY_BACK_CALENDAR", "Exception:$e")
            }

        }
    }

    /**
     * 选择的年 月日
     * 发送这一日 获取的列表数据
     */
    private fun sendMonthChangeEvent(type: String = "default") {
        //仅日期类型为 1 时发送
        if (dateType != 1) return
        LogUtils.d("PLAY_BACK_CALENDAR", "日历发送事件", "type:$type")
        mBinding?.apply {
            //选中的时间
            val selectTime = calendarView.selectedCalendar
            LogUtils.d(
                "PLAY_BACK_CALENDAR",
                "日历发送事件 selectTime",
                "${selectTime.year}-${selectTime.month}-${selectTime.day}"
            )
            //需要发送的时间
            val sendTime = Calendar.getInstance()
            //设置 在日历中选择的时间
            sendTime.timeInMillis = selectTime.timeInMillis
            //当前真实的时间
            val currentTime = Calendar.getInstance()
            val currentYear = currentTime.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so one is added to match the calendar view's 1-based
            // month. With today in May 2024, choosing June 2024 or any 2025 date posts nothing,
            // while May 2024 or earlier posts the selected day.
            val currentMonth = currentTime.get(Calendar.MONTH) + 1
            LogUtils.d("PLAY_BACK_CALENDAR", "日历发送事件 currentTime", "$currentYear-$currentMonth")
            //比较
            if (selectTime.year > currentYear || (selectTime.year == currentYear && selectTime.month > currentMonth)) {
                //超过当前时间直接返回
                return
            } else {
                //发送此刻数据
                LiveEventBus.get<Any>("play_back_get_data_day").post(DateChangeBean(sendTime))
            }
        }
    }


    private fun getSchemeCalendar(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // requireContext throws when the dialog is not attached; coming from setSchemeDateFun,
        // that is caught and no marks are applied.
        calendar.schemeColor = ContextCompat.getColor(requireContext(), R.color.color_9F9F9F)//如果单独标记颜色、则会使用这个颜色
        return calendar
    }

    /**
     * Left empty, so selections outside the view's range are ignored.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        LogUtils.d("PLAY_BACK_CALENDAR", "onCalendarSelect${calendar?.year}-${calendar?.month}-${calendar?.day}", "isClick:${isClick}")
        calendar?.also {
            mCalendar = Calendar.getInstance()
            mCalendar.timeInMillis = calendar.timeInMillis
            //直接滑动月份切换
            if(mBinding?.dialogDateTitle?.text != "${calendar.year}-${calendar.month}") {
                // The title still shows the previous year-month, so a mismatch means the user
                // moved to another month: with the title "2024-3", selecting an April day posts
                // it, and because the title is updated right after, the next April selection posts
                // nothing.
                sendMonthChangeEvent("onCalendarSelect")
            }
            mBinding?.dialogDateTitle?.text = "${calendar.year}-${calendar.month}"

        }
    }

}
