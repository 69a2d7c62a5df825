package com.zalnonex.jinshiyun.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting in the default time zone. getDate gives the day as "yyyy-MM-dd", e.g.
 * "2024-03-07", which the album groups by and UmEventUtils compares.
 */
object DateTimeHelper {

    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** Today. */
    fun getDate(): String = format(Date(), DATE_PATTERN)

    fun getDate(millis: Long): String = format(Date(millis), DATE_PATTERN)

    /** The calendar's day, or today for null. */
    fun getDate(calendar: Calendar?): String = format(calendar?.time ?: Date(), DATE_PATTERN)

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", the form of the recording times; throws ParseException for
     * other text.
     */
    fun getDateFromString(s: String): Date = SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(s)!!

    fun getFormatDate(date: Date, pattern: String): String = format(date, pattern)

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
