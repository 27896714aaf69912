/*
 * Contract for supplying a token, the HTTP base URL and a connect timeout to network setup code.
 */
package com.norbelia.total.net.okhttp

import android.content.Context

interface NetwokConfigInteface {
    fun getToken(
        context: Context?,
        method: String?,
        token: String?
    ): String?
    fun getHttpServiceBaseUrl(): String?
    fun getHttpConnectTimeOut(): Int
}
