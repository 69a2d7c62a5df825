/*
 * Shows a month calendar popup whose title follows the displayed month and passes the chosen day
 * back through onDateSelect as a java.util.Calendar. The arrow buttons page the CalendarView, and
 * both month changes and selections rewrite the title. Only clicked selections fire the callback
 * and dismiss the popup, while the unlimited option sends null and dismisses.
 */
package com.zalnonex.jinshiyun.weiget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.zalnonex.jinshiyun.R
import com.zalnonex.jinshiyun.ext.onClick
import com.zalnonex.jinshiyun.utils.DateTimeHelper
import java.util.Calendar
import com.haibin.calendarview.Calendar as CBDate

class SelectDatePopView(context: Context) : BasePopWindow(context), CalendarView.OnCalendarSelectListener {
    var onDateSelect: ((date: Calendar?) -> Unit)? = null

    init {
        val contentView = contentView

        val tvTitle = contentView.findViewById<TextView>(R.id.dialog_date_title)
        val calendar = Calendar.getInstance()
        // The title starts at the current month until a month change or selection event rewrites
        // it.
        tvTitle.text = DateTimeHelper.format(calendar.time, "yyyy年MM月")

        val tvCancel = contentView.findViewById<View>(R.id.album_pop_cancel)
        tvCancel.onClick { dismiss() }

        val dateView = contentView.findViewById<CalendarView>(R.id.calendarView)
        dateView.run {
            setOnCalendarSelectListener(this@SelectDatePopView)
            // Keeps the title in step with the displayed month when paging with the arrows or
            // swiping.
            setOnMonthChangeListener { year, month -> contentView.findViewById<TextView>(R.id.dialog_date_title).text = "${year}年${month}月" }
        }

        val ivLeft = contentView.findViewById<View>(R.id.iv_dialog_date_left)
        ivLeft.onClick { dateView.scrollToPre() }

        val ivRight = contentView.findViewById<View>(R.id.iv_dialog_date_right)
        ivRight.onClick { dateView.scrollToNext() }

        val ivDateUnlimited = contentView.findViewById<View>(R.id.tv_date_unlimited)
        ivDateUnlimited.onClick {
            // A null date tells the callback that no date limit was chosen.
            this@SelectDatePopView.onDateSelect?.invoke(null)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_album_pop
    }

    /**
     * Works the same as assigning onDateSelect directly, so a later call replaces the earlier
     * callback.
     */
    fun addOnDateSelect(onDateSelect: ((date: Calendar?) -> Unit)?) {
        this.onDateSelect = onDateSelect
    }

    override fun onCalendarOutOfRange(calendar: CBDate?) {

    }

    override fun onCalendarSelect(calendar: CBDate?, isClick: Boolean) {
        contentView.findViewById<TextView>(R.id.dialog_date_title).text = "${calendar?.year}年${calendar?.month}月"
        // Selections with isClick false only update the title and leave the popup open.
        if (!isClick) return

        // Copies the selected day's timeInMillis into a fresh java.util.Calendar, and a null
        // selection falls back to the current time.
        onDateSelect?.invoke(calendar?.run { Calendar.getInstance().also { instance -> instance.timeInMillis = this.timeInMillis } } ?: Calendar.getInstance())
        // The popup closes after every clicked selection.
        dismiss()
    }
}
