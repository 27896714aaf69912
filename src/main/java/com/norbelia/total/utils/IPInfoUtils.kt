/*
 * Caches the IP lookup result in the default MMKV store under IP_ALL_KEY and answers country
 * checks from its country field.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.IpAll
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object IPInfoUtils {


    const val IP_ALL_KEY = "IP_ALL_KEY"

    fun getAllIpInfo(): IpAll? {
        val allStr = MMKV.defaultMMKV().decodeString(IP_ALL_KEY)
        if (allStr == null || allStr.isEmpty()) return null
        return Gson().fromJson(allStr, IpAll::class.java)
    }

    fun saveAllIpInfo(it: IpAll) {
        MMKVUtils.put(IP_ALL_KEY,it)
    }

    fun isChina(): Boolean {
        val ipAll = getAllIpInfo()
        // Nothing cached or a null country falls back to "China", so isChina defaults to true
        // while isUnitedStates defaults to false.
        val currentCountry = ipAll?.country ?: "China"
        return currentCountry == "China"
    }

    fun isUnitedStates(): Boolean {
        val ipAll = getAllIpInfo()
        val currentCountry = ipAll?.country
        return "United States" == currentCountry
    }


}
