/*
 * Keeps the login token in the default MMKV instance under one fixed key; reading returns an empty
 * string when nothing is stored.
 */
package com.norbelia.total.bean

import com.tencent.mmkv.MMKV

object TokenManager{
    private const val TOKEN_KEY = "user_token"

    fun setToken(newToken: String) {
        MMKV.defaultMMKV().encode(TOKEN_KEY,newToken)
    }

    fun getToken(): String =
        MMKV.defaultMMKV().decodeString(TOKEN_KEY)?:""

    fun clearToken() {
        MMKV.defaultMMKV().removeValueForKey(TOKEN_KEY)
    }
}
