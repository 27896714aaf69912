/*
 * Converts between epoch times, date strings and display text for clocks, durations and relative
 * day labels. Most methods build a new SimpleDateFormat on each call and use localized strings
 * from AGBase.mContext, so that context must be set before they run. stringForTime reuses one
 * shared StringBuilder and Formatter and clears the buffer on each call. The runBy* helpers run a
 * callback only when a timestamp or flag, stored in the default MMKV instance under the given key,
 * allows it.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.tencent.mmkv.MMKV
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale

object AGTimeUtils {
    /**
     * Shared buffer behind sFormatter. stringForTime clears it before each format so results do
     * not build up.
     */
    var sFormatBuilder = StringBuilder()
    var sFormatter = Formatter(sFormatBuilder, Locale.getDefault())
    var PATTERN1 = "yyyy-MM-dd HH:mm:ss"
    var PATTERN2 = "yyyy_MM_dd_HH_mm_ss"

    fun getCurrentTime(): String {
        return formatTime(System.currentTimeMillis(), PATTERN1)
    }

    fun getCurrentTimeByFile(): String {
        return formatTime(System.currentTimeMillis(), PATTERN2)
    }

    /**
     * Parses strTime with formatType in the default locale. On any failure, including a bad
     * pattern, it prints the stack trace and returns the current time, so a failed parse looks the
     * same as a valid "now".
     */
    fun stringToDate(strTime: String, formatType: String): Date {
        val date: Date =
            Date()
        try {
            val sdf = SimpleDateFormat(formatType)
            val parsed: Date = sdf.parse(strTime)
            return parsed
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Formats in the device's default time zone and locale. For example, 0 in a UTC zone gives
     * 1970-01-01 00:00:00.
     */
    fun formatTime(timeMillis: Long, pattern:String = PATTERN1): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        return simpleDateFormat.format(Date(timeMillis))
    }

    /**
     * Splits uptime into whole days plus hour, minute and second remainders. For example, 90061000
     * ms gives 1 day, 01 h, 01 min and 01 s, joined by dashes with localized unit labels. Days are
     * not padded and have no upper bound.
     */
    fun formatUptime(uptimeMillis: Long): String {
        val context = AGBase.mContext
        val seconds = uptimeMillis/1000 % 60
        val minutes = uptimeMillis/1000/60 % 60
        val hours = uptimeMillis/1000/60/60 % 24
        val days = uptimeMillis/1000/60/60/24
        val strDay = context.getString(R.string.uptime_days)
        val strHour = String.format("%02d", hours)
        val strHourUnit = context.getString(R.string.uptime_hours)
        val strMinute = String.format("%02d", minutes)
        val strMinuteUnit = context.getString(R.string.uptime_minutes)
        val strSecond = String.format("%02d", seconds)
        val strSecondUnit = context.getString(R.string.uptime_seconds)
        return "$days $strDay-$strHour $strHourUnit-$strMinute $strMinuteUnit-$strSecond $strSecondUnit"
    }

    /**
     * 获取余下时间 hour:minute:seconds 字符串
     */
    fun stringForTime(timeMs: Long): String {
        return stringForTime(false, timeMs)
    }

    /**
     * 获取时间
     *
     * @param showHour 强制显示时，过小的数字会前缀0补充
     */
    fun stringForTime(showHour: Boolean, timeMs: Long): String {
        // Integer division drops the sub-second part. For example, 3725999 ms becomes 3725 s,
        // which shows as 01:02:05.
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        // Hours are not wrapped at 24, so long durations can show values such as 25:00:00.
        val hours = totalSeconds / 3600

        // The Formatter appends to sFormatBuilder, so without this reset each call would return
        // the earlier text followed by the new one.
        sFormatBuilder.setLength(0)
        // Hours appear only when nonzero or forced. For example, 65000 ms gives 01:05, or 00:01:05
        // when showHour is true.
        return if (hours > 0 || showHour) {
            sFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            sFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * 开始时间时间戳将时间转换为白话文格式时间
     */
    fun formatTimeWithDayContext(timestamp: Long): String {
        // Compares year and day-of-year with today and with now minus one day. A timestamp on 31
        // Dec therefore still matches yesterday when today is 1 Jan.
        val targetCalender: Calendar = Calendar.getInstance()
        targetCalender.timeInMillis = timestamp
        val todayCalender: Calendar = Calendar.getInstance()
        val yesterdayCalender: Calendar = Calendar.getInstance()
        yesterdayCalender.add(Calendar.DAY_OF_MONTH, -1)
        val context = AGBase.mContext
        if (targetCalender.get(Calendar.YEAR) == todayCalender.get(Calendar.YEAR) &&
            targetCalender.get(Calendar.DAY_OF_YEAR) == todayCalender.get(Calendar.DAY_OF_YEAR)
        ) {
            val hourMinute =
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(targetCalender.time)
            return context.getString(R.string.today) + " " + hourMinute
        } else if (targetCalender.get(Calendar.YEAR) == yesterdayCalender.get(Calendar.YEAR) &&
            targetCalender.get(Calendar.DAY_OF_YEAR) == yesterdayCalender.get(Calendar.DAY_OF_YEAR)
        ) {
            val hourMinute =
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(targetCalender.time)
            return context.getString(R.string.yesterday) + " " + hourMinute
        } else {
            // Any day that is neither today nor yesterday, including future days, falls back to
            // the full PATTERN1 form.
            return SimpleDateFormat(PATTERN1, Locale.getDefault()).format(targetCalender.time)
        }
    }

    /**
     * 格式化学习时间
     */
    fun formatStudyTime(timeSecond: Int): String {
        // Seconds are cut down to whole minutes. For example, 3725 gives 62 minutes, so hour 1 and
        // minute 2 go into the hours-minutes string, while 59 seconds gives the minutes-only
        // string with 0.
        val timeMinute = timeSecond / 60
        val minute = timeMinute % 60
        val hour = timeMinute / 60
        val context = AGBase.mContext
        return if (hour > 0) {
            String.format(context.getString(R.string.format_hours_minutes), hour, minute)
        } else {
            String.format(context.getString(R.string.format_minutes), minute)
        }
    }

    /**
     * 格式化课程学习时间
     */
    fun formatCourseStudyTime(timeSecond: Int): String {
        // Unlike formatStudyTime, this always uses the shorter hours-minutes string, even when
        // hour is 0.
        val timeMinute = timeSecond / 60
        val minute = timeMinute % 60
        val hour = timeMinute / 60
        return String.format(
            AGBase.mContext.getString(R.string.format_hours_minutes_shorter),
            hour,
            minute
        )
    }

    /**
     * Returns 0 for null, for empty text and for text that does not parse as PATTERN1. So 0 is
     * both the failure value and the real epoch result.
     */
    fun getTimeMillis(time: String?): Long {
        if (time == null || time.isEmpty()) {
            return 0
        }

        try {
            val sdf = SimpleDateFormat(PATTERN1)
            val date: Date = sdf.parse(time)
            return date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * time is in seconds. It is scaled to milliseconds and formatted as the local hour of day, so
     * the result is in 0..23, and 0 is also returned when parsing fails.
     */
    fun fromatHHToInt(time: Long): Int {
        val hh = formatTime(time * 1000, "HH")
        if (hh.isNotEmpty()) {
            try {
                return Integer.parseInt(hh)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return 0;
    }

    /**
     * Matches the same calendar day by comparing yyyyMMdd strings in the default zone, not by a
     * 24-hour window.
     */
    fun isToday(date: Date): Boolean {
        val ct = Date()
        val df: DateFormat = SimpleDateFormat("yyyyMMdd")
        val ken1: String = df.format(ct)
        val ken2: String = df.format(date)
        return ken2 == ken1
    }

    fun formatLiveStartTime(startTime: Long): String {
        val live = Date()
        live.time = startTime
        val today = Date()
        val df: DateFormat = SimpleDateFormat("yyyyMMdd")
        val ken1: String = df.format(today)
        val ken2: String = df.format(live)
        val context = AGBase.mContext
        return when (ken2) {
            ken1 -> {
                context.getString(R.string.time_today_live, formatTime(startTime, "HH:mm"))

            }
            // Tomorrow is found by formatting now plus 24 hours. The when branches are checked in
            // order, so the today match is tried first.
            df.format(Date(today.time + 24 * 3600 * 1000)) -> {
                context.getString(R.string.time_tomorrow_live, formatTime(startTime, "HH:mm"))
            }
            else -> {
                // Any other day uses the localized date pattern from resources.
                formatTime(startTime, context.getString(R.string.time_date_live_pattern))
            }
        }
    }

    /**
     * Maps the Calendar.DAY_OF_WEEK values returned by getWeekDay to localized labels. Any other
     * number gives an empty string.
     */
    fun getWeekDayUpperCase(weekDay: Int): String {
        val context = AGBase.mContext
        when (weekDay) {
            Calendar.SUNDAY -> return context.getString(R.string.weekday_sun)
            Calendar.MONDAY -> return context.getString(R.string.weekday_mon)
            Calendar.TUESDAY -> return context.getString(R.string.weekday_tue)
            Calendar.WEDNESDAY -> return context.getString(R.string.weekday_wed)
            Calendar.THURSDAY -> return context.getString(R.string.weekday_thu)
            Calendar.FRIDAY -> return context.getString(R.string.weekday_fri)
            Calendar.SATURDAY -> return context.getString(R.string.weekday_sat)
        }
        return ""
    }

    /**
     * 获取周几
     */
    fun getWeekDay(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * 获取一年中的第几周
     */
    fun getWeekOfYear(timeMillis: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // WEEK_OF_YEAR follows the default locale's first-day-of-week and minimal-days rules, so
        // the same instant can get different numbers in different locales.
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * 格式化回答时间
     */
    fun formatAnswerTime(threadTime: Int): String {
        val context = AGBase.mContext
        val currentTime = System.currentTimeMillis() / 1000
        // threadTime is in epoch seconds. Under 60 s shows "just now", under 3600 s shows whole
        // minutes and under 86400 s shows whole hours. For example, a span of 7300 s gives 2 hours
        // ago.
        val timeSpan = currentTime - threadTime
        if (timeSpan < 60) {
            return context.getString(R.string.time_just_now)
        } else if (timeSpan < 60 * 60) {
            return context.getString(R.string.time_minutes_ago, (timeSpan / 60).toInt())
        } else if (timeSpan < 60 * 60 * 24) {
            return context.getString(R.string.time_hours_ago, (timeSpan / 60 / 60).toInt())
        } else {
            val current = Calendar.getInstance()
            val target: Calendar = Calendar.getInstance()
            target.timeInMillis = threadTime * 1000L
            // Older times use the difference in day-of-year, and only when the years match and the
            // difference is at most 7. For example, 30 hours that cross one midnight give 1 day.
            val dayOfYear =
                current.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR)
            if (dayOfYear <= 7 && current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
                return context.getString(R.string.time_days_ago, dayOfYear)
            } else {
                // Across a year boundary, or beyond 7 days, it falls back to a full date built
                // from a localized pattern.
                return formatTime(threadTime * 1000L, context.getString(R.string.time_full_date_pattern))
            }
        }
    }

    /**
     * 执行函数，但是一小时内不会重复执行
     */
    fun runByOneHour(funName: String, somthing: ()-> Unit){
        // MMKV 获取上次执行时间，如果为空，则为0
        val date = MMKV.defaultMMKV().decodeLong(funName)
        // decodeLong gives 0 for a key that was never stored, so the first call always runs. The
        // timestamp is written only after somthing returns, so if it throws, nothing is saved and
        // the next call runs it again.
        if (System.currentTimeMillis() - date > 1000 * 60 * 60) {
            somthing()
            MMKV.defaultMMKV().encode(funName, System.currentTimeMillis())
        }
    }


    /**
     * 执行函数，但是一些时间里不会重复执行
     */
    fun runByTime(funName: String, somthing: ()-> Unit, millis: Long){
        // MMKV 获取上次执行时间，如果为空，则为0
        val date = MMKV.defaultMMKV().decodeLong(funName)
        // Same gating as runByOneHour, but with a window the caller chooses. The check is strictly
        // greater, so the window must be passed, not just reached.
        if (System.currentTimeMillis() - date > millis) {
            somthing()
            MMKV.defaultMMKV().encode(funName, System.currentTimeMillis())
        }
    }

    /**
     * 执行函数，但只执行一次
     */
    fun runByOneTime(funName: String, somthing: ()-> Unit){
        // decodeBool is false for a missing key, so the block runs once per key for as long as the
        // stored MMKV data exists. The flag is set only after the block returns.
        val isRun = MMKV.defaultMMKV().decodeBool(funName)
        if (!isRun) {
            somthing()
            MMKV.defaultMMKV().encode(funName, true)
        }
    }

}
