/*
 * Normalizes any throwable into an ApiException that carries one of the codes below, so callers
 * handle a single exception type. Null input gets UNKNOWN with a fixed text. Otherwise the stack
 * trace is printed and the throwable's type picks the code.
 */
package com.norbelia.total.net.retrofit.exception

import android.net.ParseException

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

/**
 * 处理回调的错误信息
 */
object CustomException {
    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003

    /**
     * 异常信息转换
     */
    fun handleException(e: Throwable?): ApiException {
        return if (e == null) {
            ApiException(
                UNKNOWN, "未知异常 throwable 为 null",
                "未知异常 throwable 为 null"
            )
        } else {
            e.printStackTrace()
            // Parse failures map to PARSE_ERROR, and DNS, connection, timeout and HTTP failures
            // map to NETWORK_ERROR. An existing ApiException is returned as is, and anything else
            // becomes UNKNOWN.
            when (e) {
                is JsonParseException,
                is JSONException,
                is ParseException,
                -> {
                    ApiException(PARSE_ERROR, e.message, "数据出错啦~")
                }
                is UnknownHostException,
                is ConnectException,
                is SocketTimeoutException,
                is HttpException,
                -> {
                    ApiException(NETWORK_ERROR, e.message, "网络出错啦~")
                }
                is ApiException -> {
                    e
                }
                else -> {
                    ApiException(UNKNOWN, e.message, "系统异常")
                }
            }
        }
    }
}
