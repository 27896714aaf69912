/*
 * Starts Umeng analytics and reports which distribution channel the build carries. The app key and
 * the channel are read from manifest metadata through AGBase.mContext each time they are accessed.
 * Each channel check compares that string with a fixed lowercase name, so a missing or differently
 * cased value makes every check false.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.AGBase
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils

object UmUtils {

    fun init(context: Context, isDebug: Boolean) {
        UMConfigure.setLogEnabled(isDebug)
        // The channel passed to init comes from UMUtils.getChannel, separate from the umChannel
        // property that the checks below read.
        UMConfigure.init(
            context,
            umKey,
            UMUtils.getChannel(context),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        // Crash capture works opposite to the debug flag, so uncaught exceptions reach Umeng only
        // when isDebug is false.
        MobclickAgent.setCatchUncaughtExceptions(!isDebug)
    }

    val umChannel: String
        get() = ManifestUtils.getMetadata(AGBase.mContext, "UMENG_CHANNEL")

    val umKey: String
        get() = ManifestUtils.getMetadata(AGBase.mContext, "UMENG_APPKEY")

    fun isHuaWei(): Boolean {
        val channel = umChannel
        return "huawei" == channel
    }

    fun isVivo(): Boolean {
        val channel = umChannel
        return "vivo" == channel
    }

    fun isYYB(): Boolean {
        val channel = umChannel
        return "yyb" == channel
    }

    fun isOppo(): Boolean {
        val channel = umChannel
        return "oppo" == channel
    }

    fun isXiaomi(): Boolean {
        val channel = umChannel
        return "xiaomi" == channel
    }

    fun isBaidu(): Boolean {
        val channel = umChannel
        return "baidu" == channel
    }

    fun isHonor(): Boolean {
        val channel = umChannel
        return "honor" == channel
    }

    fun isSanliuling(): Boolean {
        val channel = umChannel
        return "sanliuling" == channel
    }

    fun isGoogle(): Boolean {
        return "google" == umChannel
    }

    fun isSamsung(): Boolean {
        return "samsung" == umChannel
    }
}
