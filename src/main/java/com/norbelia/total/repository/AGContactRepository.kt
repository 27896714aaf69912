/*
 * Fetches QQ and WeChat contact details from AGContactApi and keeps a local copy in MMKV, with one
 * entry per package name plus one global entry. Saves write the normalized contact to the package
 * entry when a name is given, and always to the global entry. Reads try the package entry first,
 * fall back to the global one, and return normalized() results.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.QQWechat
import com.norbelia.total.interfacee.net.AGContactApi
import com.norbelia.total.utils.MMKVUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import javax.inject.Inject

class AGContactRepository @Inject constructor(
    private val myAPi: AGContactApi
) {
    companion object {
        private const val KEY_CONTACT_CACHE_PREFIX = "ag_contact_qq_wechat_cache_"
        private const val KEY_CONTACT_CACHE_GLOBAL = "ag_contact_qq_wechat_cache"
    }

    suspend fun getQQAndWechat(packageName: String = ""): NetDataResponse<QQWechat> {
        return myAPi.getQQAndWechat(packageName)
    }

    fun getCachedContact(packageName: String = ""): QQWechat? {
        // An absent or empty stored string counts as a miss. Malformed JSON makes Gson throw, and
        // that exception is not caught here.
        val cache = if (packageName.isNotEmpty()) {
            // 优先读取按包名存储的缓存
            MMKV.defaultMMKV().decodeString(KEY_CONTACT_CACHE_PREFIX + packageName)?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, QQWechat::class.java)
            }
        } else {
            // 读取全局缓存
            MMKV.defaultMMKV().decodeString(KEY_CONTACT_CACHE_GLOBAL)?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, QQWechat::class.java)
            }
        }

        // 如果按包名取不到，降级使用全局缓存确保有数据
        if (cache == null && packageName.isNotEmpty()) {
            return MMKV.defaultMMKV().decodeString(KEY_CONTACT_CACHE_GLOBAL)?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, QQWechat::class.java)
            }?.normalized()
        }

        return cache?.normalized()
    }

    fun saveContactToCache(packageName: String = "", contact: QQWechat) {
        val normalizedContact = contact.normalized()
        if (packageName.isNotEmpty()) {
            MMKVUtils.put(KEY_CONTACT_CACHE_PREFIX + packageName, normalizedContact)
        }
        // 总是同步保存到全局缓存
        MMKVUtils.put(KEY_CONTACT_CACHE_GLOBAL, normalizedContact)
    }
}
