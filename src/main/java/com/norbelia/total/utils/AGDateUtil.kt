/*
 * Converts between epoch milliseconds, Date objects and text in the DatePattern formats, and reads
 * the current year, month, day, weekday and month length from Calendar. A new formatter is built
 * on each call, always in the default time zone. firstAndCycleOneDay only reads a timestamp from
 * MMKV, so callers store that key themselves.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.tencent.mmkv.MMKV
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AGDateUtil {

    /**
     * Pattern strings for SimpleDateFormat; HH is the 0–23 hour.
     */
    enum class DatePattern(val value: String) {
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        ONLY_MONTH("yyyy-MM"),
        ONLY_DAY("yyyy-MM-dd"),
        ONLY_HOUR("yyyy-MM-dd HH"),
        ONLY_MINUTE("yyyy-MM-dd HH:mm"),
        ONLY_MONTH_DAY("MM-dd"),
        ONLY_MONTH_SEC("MM-dd HH:mm"),
        ONLY_TIME("HH:mm:ss"),
        ONLY_HOUR_MINUTE("HH:mm")
    }


    /**
     * Seconds in a day; multiplied by 1000L it becomes the Long 86,400,000 ms.
     */
    const val oneDaySeconds = 24 * 60 * 60

    /**
     * True once a full day has passed since the millisecond timestamp stored under key; an absent
     * key decodes as 0, so the first check for a key is true.
     */
    fun firstAndCycleOneDay(key: String): Boolean {
        return System.currentTimeMillis() - MMKV.defaultMMKV()
            .decodeLong(key, 0) >= oneDaySeconds * 1000L
    }


    //时间戳转字符串
    fun stamptoStringDate(dateString: String, datePattern: DatePattern): String {
        val dateFormat = SimpleDateFormat(datePattern.value, Locale.CHINA)
        // Expects epoch milliseconds as text; non-numeric input throws NumberFormatException.
        val dateStamp = dateString.toLong()
        val date = dateFormat.format(Date(dateStamp))
        return date
    }

    /**
     * 时间戳-》yyyy-MM-dd HH:mm:ss格式日期。
     *
     * @param timestamp 时间戳。
     * @return yyyy-MM-dd HH:mm:ss格式日期。
     */
    fun toFormattedDate(timestamp: Long): String {
        // Uses the default locale, unlike the Locale.CHINA formatters in the other conversions.
        return SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
        )
            .format(Date(timestamp))
    }

    //日期转时间戳
    @Throws(ParseException::class)
    fun dateToStamp(dateString: String, datePattern: DatePattern): String {
        val dateFormat = SimpleDateFormat(datePattern.value, Locale.CHINA)
        val date = dateFormat.parse(dateString)
        val time = date.time
        return time.toString()
    }

    //字符串转日期
    fun stringToDate(dateString: String, datePattern: DatePattern): Date? {
        val dateFormat = SimpleDateFormat(datePattern.value, Locale.CHINA)
        var date: Date?
        try {
            date = dateFormat.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
            // Unparseable text gives null, whereas dateToStamp lets ParseException through.
            return null
        }
        return date
    }

    //日期转字符串
    fun dateToString(date: Date, datePattern: DatePattern): String {
        return SimpleDateFormat(datePattern.value, Locale.CHINA).format(date)
    }

    fun getWeekOfDate(date: Date?): String {

        val context = AGBase.mContext
        val weeks = arrayOf(
            context.getString(R.string.weekday_sun),
            context.getString(R.string.weekday_mon),
            context.getString(R.string.weekday_tue),
            context.getString(R.string.weekday_wed),
            context.getString(R.string.weekday_thu),
            context.getString(R.string.weekday_fri),
            context.getString(R.string.weekday_sat),
        )
        val cal = Calendar.getInstance()
        cal.setTime(date)

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes the Sunday-first array:
        // Wednesday gives 4 - 1 = 3.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0
        return weeks[w]
    }


    fun getIndexWeekOfDate(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val week = cal.get(Calendar.DAY_OF_WEEK)
        // Monday-first numbering: Monday's 2 becomes 1 and Sunday's 1 becomes 7.
        return if (week == 1) 7 else week - 1
    }

    fun getNowMonth(): Int {
        val calendar: Calendar = Calendar.getInstance()
        val month: Int = calendar.get(Calendar.MONTH)
        // Calendar.MONTH is zero-based, so March (2) is returned as 3.
        return month + 1
    }

    fun getNowDay(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getNowYear(): Int {
        val calendar = Calendar.getInstance()
        return calendar.get(Calendar.YEAR)
    }

    fun getNowDaysOfMonth(): Int {
        val cal = Calendar.getInstance()
        return daysOfMonth(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1)
    }

    fun daysOfMonth(year: Int, month: Int): Int {
        // Takes a one-based month; anything outside 1 to 12 returns -1.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            // Gregorian leap rule: 2024 gives 29, 1900 gives 28, 2000 gives 29.
            2 -> if ((year % 4 == 0 && year % 100 != 0)
                || year % 400 == 0
            ) 29 else 28

            4, 6, 9, 11 -> 30
            else -> -1
        }
    }
}
