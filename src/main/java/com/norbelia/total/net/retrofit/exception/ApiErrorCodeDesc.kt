/*
 * Turns a throwable into a message string. A code registered in errorCode takes priority, and
 * otherwise the exception's own display text is used.
 */
package com.norbelia.total.net.retrofit.exception

import android.text.TextUtils

import java.util.HashMap

/**
 * 处理服务器返回的 errorCode
 */
object ApiErrorCodeDesc {
    /**
     * 获取错误码对应的描述字符串
     */
    fun getErrorMsg(e: Throwable?): String? {
        // Null or non-ApiException input keeps this default, and a non-null one also has its stack
        // trace printed.
        var errMsg: String? = "未知错误"
        if (e != null && e is ApiException) {
            // Code -201 finds a registered message, while an unregistered code such as 12345 gets
            // null and falls through to displayMessage.
            errMsg = errorCode[e.code]
            if (TextUtils.isEmpty(errMsg)) errMsg = e.displayMessage
        } else e?.printStackTrace()
        return errMsg
    }

    /**
     * 错误码注册区
     */
    val errorCode: HashMap<Int, String> = object : HashMap<Int, String>() {
        init {
            put(-201, "登录已失效，请重新登录")
            put(-203, "登录已失效，请重新登录")
            put(-202, "登录已失效，请重新登录")
            put(-200, "登录已失效，请重新登录")
            put(-100, "登录已失效，请重新登录")

            //..注册自定义错误码范围
            put(70001, "apikey错误")
            put(40000, "自定义错误")
        }
    }
}
