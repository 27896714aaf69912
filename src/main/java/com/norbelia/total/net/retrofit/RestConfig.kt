/*
 * Holds network settings gathered through a chained Builder: base host, cache size and directory,
 * accepted success codes, an error-code handler, extra OkHttp interceptors and named domain hosts.
 * Each Builder setter stores its value and returns the same Builder. build hands the Builder to
 * the constructor, whose init copies the fields and fills defaults for a non-positive cache size
 * or an empty success-code list.
 */
package com.norbelia.total.net.retrofit

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import okhttp3.Interceptor

class RestConfig(builder: Builder) {

    /**
     * Keeps interceptors in insertion order, and adding one that is already present leaves the set
     * unchanged.
     */
    val customInterceptors: LinkedHashSet<Interceptor>
    val successCodes: MutableList<Int>

    /**
     * 获取服务器域名地址列表
     */
    val domains: HashMap<String, String?>
    val apiCodeHandler: ApiErrorCodeHandler?

    /**
     * 缓存大小
     */
    var cacheSize: Long

    /**
     * 缓存地址
     */
    val cacheDir: String?

    /**
     * 服务器地址
     */
    val baseHost: String?

    class Builder {
        var baseHost: String? = null
        var cacheSize: Long = 0
        var cacheDir: String? = null
        val successCodes: MutableList<Int> = ArrayList()
        var apiCodeHandler: ApiErrorCodeHandler?                = null
        val customInterceptors: LinkedHashSet<Interceptor>      = LinkedHashSet()
        val domains: HashMap<String, String?>                   = HashMap()

        fun baseHost(baseHost: String?): Builder {
            this.baseHost = baseHost
            return this
        }

        fun apiCodeHandler(codeHandler: ApiErrorCodeHandler?): Builder {
            apiCodeHandler = codeHandler
            return this
        }

        fun addSuccessCode(successCode: Int): Builder {
            successCodes.add(successCode)
            return this
        }

        fun cancheSize(cancheSize: Long): Builder {
            this.cacheSize = cancheSize
            return this
        }

        fun cancheDir(cancheDir: String?): Builder {
            this.cacheDir = cancheDir
            return this
        }

        fun addInterceptors(interceptor: Interceptor): Builder {
            customInterceptors.add(interceptor)
            return this
        }

        // A repeated domain key replaces the earlier host.
        fun addDomains(domain: String, host: String?): Builder {
            domains[domain] = host
            return this
        }

        fun build(): RestConfig {
            return RestConfig(this)
        }
    }

    /**
     * The collections are taken by reference, not copied, so the config and its Builder share the
     * same set, list and map.
     */
    init {
        baseHost = builder.baseHost
        successCodes = builder.successCodes
        cacheDir = builder.cacheDir
        cacheSize = builder.cacheSize
        apiCodeHandler = builder.apiCodeHandler
        customInterceptors = builder.customInterceptors
        domains = builder.domains
        // Zero or a negative value falls back to DEFAULT_CANCHE_SIZE; for example, cancheSize(-5)
        // yields 10485760.
        if (cacheSize <= 0L) {
            cacheSize = DEFAULT_CANCHE_SIZE.toLong()
        }
        // Adding the default here also adds it to the Builder's list, because both refer to the
        // same object.
        if (successCodes.isEmpty()) {
            successCodes.add(DEFAULT_SUCCESS_CODE)
        }
    }

    companion object {
        // 默认缓存信息
        const val DEFAULT_CANCHE_SIZE = 1024 * 1024 * 10

        // 业务服务器返回的默认成功状态码
        const val DEFAULT_SUCCESS_CODE = 1
    }
}
