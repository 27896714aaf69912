/*
 * Stores and reads a Long under "total_integral" in MMKV's default instance; getIntegral returns 0
 * when nothing was saved.
 */
package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

object IntegralUtils {

    fun saveIntegral(integral: Long) {
        MMKV.defaultMMKV().encode("total_integral", integral)
    }

    /** Points are on in this app when its network params describe what they unlock. */
    fun canUseIntegral(): Boolean = !AnGuoParams.getNetWorkParams()?.integral_privileges.isNullOrEmpty()

    fun getIntegral(): Long {
        return  MMKV.defaultMMKV().decodeLong("total_integral", )
    }
}
