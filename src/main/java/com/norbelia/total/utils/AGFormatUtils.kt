/*
 * Turns a millisecond duration into a clock-style string and a byte count into a binary-unit size
 * string, formatting numbers with the device's default locale.
 */
package com.norbelia.total.utils

import android.annotation.SuppressLint
import java.util.Locale

object AGFormatUtils {
    /**
     * 格式化时长
     */
    @SuppressLint("DefaultLocale")
    fun formatDuration(durationMillis: Long): String {
        // Worked example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2 and seconds
        // 5,000 / 1,000 = 5, so "01:02:05". Hours are not capped, so 100 hours prints "100:…".
        val hours = (durationMillis / (1000 * 60 * 60))
        val minutes = (durationMillis % (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (durationMillis % (1000 * 60)) / 1000

        // Under one hour the hours field is dropped, e.g. 65,000 ms gives "01:05".
        return if (hours > 0) {
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds
            )
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * 格式化文件大小
     */
    @SuppressLint("DefaultLocale")
    fun formatSize(sizeB: Long): String {
        // Uses float division by 1024, e.g. 1,572,864 B gives 1536 KB and then 1.5 MB, printed as
        // "1.50 MB".
        val sizeKB = sizeB / 1024f
        val sizeMB = sizeKB / 1024f
        val sizeGB = sizeMB / 1024f

        return when {
            sizeGB >= 1 -> String.format(Locale.getDefault(), "%.2f GB", sizeGB)
            sizeMB >= 1 -> String.format(Locale.getDefault(), "%.2f MB", sizeMB)
            // Anything below 1024 bytes skips these branches and prints the raw integer, e.g. "512
            // B".
            sizeKB >= 1 -> String.format(Locale.getDefault(), "%.2f KB", sizeKB)
            else -> "$sizeB B"
        }
    }
}
