package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.tencent.vasdolly.helper.ChannelReaderUtil

/**
 * AGChannelUtils 类
 * 提供获取应用渠道信息的相关方法。
 */
object AGChannelUtils {

    /**
     * 获取应用渠道信息。
     *
     * @return 应用渠道名称，取不到时返回默认渠道。
     */
    fun getChannel(): String? {
        // The channel is looked up in order: ChannelReaderUtil first, then the AG_CHANNEL manifest
        // metadata, then UMENG_CHANNEL. An empty string counts as missing, so the lookup moves on
        // to the next source.
        var channel: String? = null
        AGBase.mContext?.let {
            channel = ChannelReaderUtil.getChannel(it)
            if (channel.isNullOrEmpty()) {
                channel = ManifestUtils.getMetadata(it, "AG_CHANNEL")
            }
            if (channel.isNullOrEmpty()) {
                channel = ManifestUtils.getMetadata(it, "UMENG_CHANNEL")
            }
        }
        // Returns "anguo" when AGBase.mContext is null or every source is empty, so the result is
        // never null even though the type is String?.
        return channel.takeIf { !it.isNullOrEmpty() } ?: "anguo"
    }

    /**
     * 判断是否为华为渠道。
     *
     * @return true 如果当前渠道是华为渠道，否则 false。
     */
    fun isHuaWei(): Boolean {
        // The comparison is exact and case-sensitive. Each call runs the full channel lookup
        // again.
        return "huawei" == getChannel()
    }

    /**
     * 判断是否为 vivo 渠道。
     *
     * @return true 如果当前渠道是 vivo 渠道，否则 false。
     */
    fun isVivo(): Boolean {
        return "vivo" == getChannel()
    }

    /**
     * 判断是否为应用宝渠道。
     *
     * @return true 如果当前渠道是应用宝渠道，否则 false。
     */
    fun isYYB(): Boolean {
        return "yyb" == getChannel()
    }

    /**
     * 判断是否为 OPPO 渠道。
     *
     * @return true 如果当前渠道是 OPPO 渠道，否则 false。
     */
    fun isOppo(): Boolean {
        return "oppo" == getChannel()
    }

    /**
     * 判断是否为小米渠道。
     *
     * @return true 如果当前渠道是小米渠道，否则 false。
     */
    fun isXiaomi(): Boolean {
        return "xiaomi" == getChannel()
    }

    /**
     * 判断是否为百度渠道。
     *
     * @return true 如果当前渠道是百度渠道，否则 false。
     */
    fun isBaidu(): Boolean {
        return "baidu" == getChannel()
    }

    /**
     * 判断是否为荣耀渠道。
     *
     * @return true 如果当前渠道是荣耀渠道，否则 false。
     */
    fun isHonor(): Boolean {
        return "honor" == getChannel()
    }

    /**
     * 判断是否为 360 应用市场渠道。
     *
     * @return true 如果当前渠道是 360 应用市场渠道，否则 false。
     */
    fun isSanliuling(): Boolean {
        return "sanliuling" == getChannel()
    }

    /**
     * 判断是否为豌豆荚渠道。
     *
     * @return true 如果当前渠道是豌豆荚渠道，否则 false。
     */
    fun isWandoujia(): Boolean {
        return "wandoujia" == getChannel()
    }

    /**
     * 判断是否为默认渠道。
     *
     * @return true 如果当前渠道是默认渠道，否则 false。
     */
    fun isAnGuo(): Boolean {
        // Also true when no channel could be found, because getChannel falls back to "anguo".
        return "anguo" == getChannel()
    }

    /**
     * 判断是否为谷歌渠道。
     *
     * @return true 如果当前渠道是谷歌渠道，否则 false。
     */
    fun isGoogle(): Boolean {
        return "google" == getChannel()
    }

    /**
     * 判断是否为三星渠道。
     *
     * @return true 如果当前渠道是三星渠道，否则 false。
     */
    fun isSamsung(): Boolean {
        return "samsung" == getChannel()
    }

    @Deprecated(
        "建议使用 getChannel()",
        replaceWith = ReplaceWith("getChannel()")
    )
    /**
     * Same as getChannel().
     */
    fun getUmChannel(): String? {
        return getChannel()
    }
}
