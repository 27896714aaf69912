/*
 * Picks the base URLs the network layer talks to: a value set at runtime wins, otherwise
 * AGBase.mDebug chooses between the test host and the production host. The override and the flag
 * are read on every access, so the result can change between reads. The ANGUO_* properties and
 * overrideBaseUrl are aliases over the same two backing fields, so writing overrideBaseUrl also
 * changes what overrideGoBaseUrl returns.
 */
package com.norbelia.total.net.retrofit.constant

import com.norbelia.total.AGBase

object ServerUrlConfig {
    private const val TAG = "ServerUrlConfig"
    const val API_DOMAIN_GO = "api_domain_go"
    @Deprecated("All Android APIs have been migrated to Go backend")
    const val API_DOMAIN_PHP = "api_domain_php"
    const val API_DOMAIN_OTHERS = "api_domain_others"
    @Deprecated("All Android APIs have been migrated to Go backend")
    const val API_DOMAIN_API = "api_domain_api"

    /**
     * Null means no override; the setters only take non-null strings, so nothing here clears an
     * override once it is set.
     */
    private var customGoBaseUrl: String? = null
    private var customPhpBaseUrl: String? = null

    /**
     * 获取当前生效的 Go 基础 URL
     * 优先使用自定义地址 -> Debug环境 -> Release环境
     */
    var overrideGoBaseUrl: String
        get() {
            return customGoBaseUrl ?: if (AGBase.mDebug) {
                "https://t-go.service.example"
            } else {
                "https://go.service.example"
            }
        }
        set(value) {
            customGoBaseUrl = value
        }
    val ANGUO_GO_BASE_URL
        get() = overrideGoBaseUrl

    /**
     * 获取当前生效的 Php 基础 URL
     */
    @Deprecated("All Android APIs have been migrated to Go backend")
    var overridePhpBaseUrl: String
        get() {
            // Same rule as the Go URL: the override comes first, then the debug flag.
            return customPhpBaseUrl ?: if (AGBase.mDebug) {
                "https://t-api.service.example"
            } else {
                "https://api.service.example"
            }
        }
        set(value) {
            customPhpBaseUrl = value
        }

    @Deprecated("All Android APIs have been migrated to Go backend")
    val ANGUO_PHP_BASE_URL
        get() = overridePhpBaseUrl
    @Deprecated("All Android APIs have been migrated to Go backend")
    val ANGUO_API_BASE_URL
        get() = overridePhpBaseUrl

    /**
     * 等同于 Go 基础 URL
     */
    var overrideBaseUrl: String
        get() = overrideGoBaseUrl
        set(value) {
            overrideGoBaseUrl = value
        }

    val ANGUO_BASE_URL
        get() = overrideGoBaseUrl
}
