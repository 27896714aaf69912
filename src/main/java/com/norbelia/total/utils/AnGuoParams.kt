/*
 * Keeps the server's admin parameters in MMKV under "ag_net_params" and answers queries from them.
 * Every getter re-reads and re-parses the stored string, so results follow the latest setParams,
 * which also toggles tracking. Ad availability is delegated to the ad wrappers.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.ads.GroMoreAds
import com.norbelia.total.ads.PangolinAds
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.tracker.AppTracker
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * 参数缓存对象
 */
object AnGuoParams {

    /**
     * 获取网络参数
     * @return AdminParams?
     */
    fun getNetWorkParams(): AdminParams? {
        val params = MMKV.defaultMMKV().decodeString("ag_net_params")
        // Returns null for a missing or empty string without calling Gson.
        return if (params.isNullOrEmpty()) null else Gson().fromJson(params, AdminParams::class.java)
    }

    /**
     * 设置网络参数
     * @param adminParams
     */
    fun setParams(adminParams: AdminParams) {
        MMKVUtils.put("ag_net_params", adminParams)
        // Tracking is on only when track_switch is exactly 1.
        AppTracker.setTrackingEnabled(adminParams.track_switch == 1)
    }

    /**
     * 是否是上架版本
     *
     * @return Boolean
     */
    fun isServiceVersion(): Boolean {
        // True only when both the stored code and name equal the installed app's; each line parses
        // the store separately.
        val versionCodeParmas = getNetWorkParams()?.version_code
        val versionNameParmas = getNetWorkParams()?.version_name
        val versionCode =
            versionCodeParmas == AppUtils.getVersionCode(AGBase.mContext)
        val versionName =
            versionNameParmas.equals(AppUtils.getVersionName(AGBase.mContext))

        return versionCode && versionName
    }

    /**
     * 当前渠道是否在网络参数的别名列表中
     * @return Boolean
     */
    fun getNetParamsByAlias(): Boolean {
        val alias = getNetWorkParams()?.alias ?: ""

        // The result is whether umChannel equals one of the "|"-separated entries exactly.
        val strings = alias.split("|")
        if (strings.isNotEmpty()) {
            return strings.contains(UmUtils.umChannel)
        }
        return false
    }

    /**
     * 获取网络参数
     * @return 返回String中是否包含指定字符串
     */
    fun getNetParamsByParams(key: String): Boolean {
        val rawVal = getNetWorkParams()?.params ?: ""
        val strings = rawVal.split("|")
        // Substring match, unlike the alias check: key "ad" matches the entry "badge".
        for (s in strings) {
            if (s.contains(key)) {
                return true
            }
        }
        return false
    }

    /**
     * 将网络参数中的 JSON 解析为指定类型
     */
    fun <T> getNetParamsByJson(clazz: Class<T>): T? {
        val params = getNetWorkParams()?.json_params
        // Gson returns null for null json_params; malformed JSON throws and is not caught here.
        return Gson().fromJson(params, clazz)
    }

    /** The network parameters, for the callers that read them as a property. */
    val netWorkParams: AdminParams?
        @JvmName("netWorkParamsValue") get() = getNetWorkParams()

    val isVip: Boolean
        get() = AGVipUtils.isVip()

    /**
     * Huawei's own ads run where the other networks are off: the Huawei channel on a Huawei device.
     */
    fun canUseHuawei(): Boolean = DeviceUtils.isHuawei && UmUtils.isHuaWei()

    fun canUseGroMore(): Boolean = GroMoreAds.canUse()

    fun canUsePangolin(): Boolean = PangolinAds.canUse()
}
