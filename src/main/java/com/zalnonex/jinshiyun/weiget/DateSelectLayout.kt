/*
 * A day picker showing "today" or an MM-dd date between left and right arrows. The arrows move the
 * shared Calendar mDate back or forward one day. Tapping the centre opens a
 * SelectDataBottomDialog, which is created once and reused. Every change runs updateDate and then
 * the registered listener. addOnDateSelectListener should be called before the first centre tap,
 * because dateType is read only when the dialog is built.
 */
package com.zalnonex.jinshiyun.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.ext.string
import com.zalnonex.jinshiyun.ui.fragment.SelectDataBottomDialog
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import java.util.Calendar

class DateSelectLayout : FrameLayout {

    private var leftDateSelectImage: ImageView
    private var centerDateText: TextView
    private var rightDateSelectImage: ImageView
    private var mSelectDataBottomDialog: SelectDataBottomDialog? = null

    /**
     * The arrows change this instance in place, so a Calendar handed to the listener changes with
     * later arrow taps.
     */
    private var mDate: Calendar = Calendar.getInstance()
    private var dateType = 0
    private var mOnDateSelectListener: ((Calendar) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_select_date, this, true)

        leftDateSelectImage = findViewById(R.id.iv_play_back_left)
        centerDateText = findViewById(R.id.tv_play_back_date)
        rightDateSelectImage = findViewById(R.id.iv_play_back_right)
    }

    private fun initParams(context: Context, attrs: AttributeSet?) {

        updateDate()
        leftDateSelectImage.onClick {
            // Calendar.add rolls over month and year boundaries, so 1 January minus one day
            // becomes 31 December of the year before.
            mDate.add(Calendar.DATE, -1)
            updateDate()
            mOnDateSelectListener?.invoke(mDate)
        }

        rightDateSelectImage.onClick {
            mDate.add(Calendar.DATE, 1)
            updateDate()
            mOnDateSelectListener?.invoke(mDate)
        }
        findViewById<View>(R.id.cl_play_back_date).onClick {
            // Later calls to addOnDateSelectListener do not rebuild the dialog, so a changed
            // dateType has no effect after this first creation.
            if (mSelectDataBottomDialog == null) {
                LogUtils.d("PLAY_BACK_CALENDAR", "新建SelectDataBottomDialog实例")
                mSelectDataBottomDialog = SelectDataBottomDialog(dateType).apply {
                    addOnDateSelectListener {
                        // mDate takes the dialog's Calendar instance itself, not a copy made here.
                        mDate = it
                        updateDate()
                        mOnDateSelectListener?.invoke(it)
                    }
                }
            }
            LogUtils.d("PLAY_BACK_CALENDAR", "SelectDataBottomDialog show")
            // The hard cast throws a ClassCastException if the view's context is not a
            // FragmentActivity.
            mSelectDataBottomDialog?.show(
                (context as FragmentActivity).supportFragmentManager,
                "SelectDataBottom"
            )
        }
    }

    /**
     * Does nothing until the centre has been tapped once, because the dialog is created then.
     */
    fun setSchemeDateFun(it: Any) {
        mSelectDataBottomDialog?.setSchemeDateFun(it)
    }

    constructor(context: Context) : this(context, null) {
        initParams(context = context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initParams(context, attrs)
    }

    private fun updateDate() {

        // For example, 5 March of a year other than today's date shows "03-05".
        centerDateText.text = if (isToday(mDate))
            string(R.string.device_control_today)
        else
            DateTimeHelper.format(mDate.time, "MM-dd")

    }

    /**
     * Compares only year, month and day, so the time of day does not matter.
     */
    private fun isToday(date: Calendar): Boolean {
        val today = Calendar.getInstance()
        val isSameYear = today[Calendar.YEAR] == date[Calendar.YEAR]
        val isSameMonth = today[Calendar.MONTH] == date[Calendar.MONTH]
        val isSameDay = today[Calendar.DAY_OF_MONTH] == date[Calendar.DAY_OF_MONTH]
        return isSameYear && isSameMonth && isSameDay
    }

    private fun isTodayOrAfter(date: Calendar): Boolean {
        val today = Calendar.getInstance()
        val isSameYear = today[Calendar.YEAR] < date[Calendar.YEAR]
        val isSameMonth = today[Calendar.MONTH] < date[Calendar.MONTH]
        val isSameDay = today[Calendar.DAY_OF_MONTH] > date[Calendar.DAY_OF_MONTH]
        return isSameYear || isSameMonth || isSameDay
    }

    /**
     * Sets the type passed to the dialog and replaces any earlier listener, since only one is
     * kept.
     */
    fun addOnDateSelectListener(type: Int, listener: ((Calendar) -> Unit)) {
        this.dateType = type
        mOnDateSelectListener = listener
    }

    /**
     * Stores the caller's instance without notifying the listener, so arrow taps afterwards also
     * change the caller's Calendar.
     */
    fun setDate(date: Calendar) {
        this.mDate = date
        updateDate()
    }

}
