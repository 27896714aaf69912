/*
 * Holds shared app constants, grouped here under a weather section covering notification ID,
 * worker tag and intent key.
 */
package com.norbelia.total.config

/**
 * 公共常量类，管理整个应用程序的常量
 */
object AGConstant {

    // 天气相关常量
    object Weather {
        // 默认天气通知ID
        const val WEATHER_NOTIFICATION_ID = 1001
        const val REPEAT_INTERVAL = 24L // 重复间隔

        // 默认天气通知WorkerTag
        const val WEATHER_WORKER_TAG = "weather_worker_tag"

        const val WEATHER_OPEN_NOTIFICATION = "WEATHER_OPEN_NOTIFICATION"
        const val AUTO_CANCEL = false
    }
}
