/*
 * Holds shared app constants, grouped here under a weather section covering notification ID,
 * worker tag and intent key.
 */
package com.norbelia.total.config

import android.content.Context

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

    /**
     * 帮助页面地址：与隐私政策同一文档站，按语言和包名区分
     */
    fun getHelpUrl(context: Context): String {
        val language = context.resources.configuration.locales[0].language
        val base = "https://docs.example" + if (language == "zh") "" else "/en"
        return "$base/docs/app-help/${context.packageName}"
    }
}
