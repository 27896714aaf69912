/*
 * Logs every HTTP exchange that passes through an OkHttp chain and returns a possibly rewritten
 * response. intercept forwards the request and times the call. When the server sent a gzip body,
 * it swaps in a decompressing body and drops the encoding headers, so both the log and later
 * readers get plain bytes. It then copies at most 2 MiB of that body for the log without consuming
 * it. getRequestParams supplies the form fields of POST requests, and a counter in the companion
 * object, shared by all instances, numbers each exchange.
 */
package com.norbelia.total.net.retrofit.interceptor

import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.AGTimeUtils

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okhttp3.internal.http.promisesBody

import okio.BufferedSource
import okio.GzipSource
import okio.buffer

class OkHttpNetworkInterceptor : Interceptor {


    /**
     * Builds "name=value" pairs joined by "&" from FormBody's decoded names and values, so fields
     * a=1 and b=2 give "a=1&b=2". Returns null for non-POST methods, for non-form or empty bodies,
     * and when any exception is thrown.
     */
    private fun getRequestParams(request: Request): String? {
        try {
            if ("POST" != request.method) return null

            val requestBody = request.body
            if (requestBody != null && requestBody is FormBody) {
                val paramSize = requestBody.size
                if (paramSize <= 0) return null
                val params = StringBuilder()
                for (i in 0 until paramSize) {
                    val key = requestBody.name(i)
                    val value = requestBody.value(i)
                    params.append(key)
                    params.append("=")
                    params.append(value)
                    if (i < paramSize - 1) {
                        params.append("&")
                    }
                }
                return params.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Locking on the companion keeps ids unique when calls run on several threads at once; the
        // post-increment makes the first exchange "0".
        val requestId = synchronized(Companion) { java.lang.Long.toString(sRequestId++) }

        // request
        val request = chain.request()

        val getRequestParams = getRequestParams(request)
        val method = request.method

        val requestStartTime = System.currentTimeMillis()
        // The measured duration spans everything later in the chain, including the network round
        // trip.
        val response = chain.proceed(request)
        val responseEndTime = System.currentTimeMillis()
        val builder = response.newBuilder().request(request)
        var responseBody: ResponseBody? = null
        var bodySource: BufferedSource? = null
        // Unzip gzip bodies so the logged response is readable
        if ("gzip" == response.header("Content-Encoding") && response.promisesBody()) {
            bodySource = response.body!!.source()
            val gzippedResponseBody = GzipSource(bodySource)
            // Content-Length described the compressed bytes, so it is dropped, and the new body's
            // length is passed as -1, meaning unknown.
            val forwardedHeaders = response.headers.newBuilder()
                .removeAll("Content-Encoding")
                .removeAll("Content-Length")
                .build()
            builder.headers(forwardedHeaders)
            val buffer = gzippedResponseBody.buffer()
            val mediaType = response.header("Content-Type")
            responseBody = RealResponseBody(mediaType, -1, buffer)
            builder.body(responseBody)
        }
        val tempResponse = builder.build()

        // peekBody copies up to 2,097,152 bytes and leaves tempResponse's own body unread for the
        // caller; longer bodies appear cut off in the log.
        val responseBody1 = tempResponse.peekBody((2 * 1024 * 1024).toLong())

        // One debug entry per exchange; the connection slot prints null when this runs as an
        // application interceptor, and params prints null for anything but a non-empty POST form.
        AGLogger.d(
            TAG,
            String.format(
                "%s%n"
                        + "--> sending request %s on %s%n"
                        + "sequence: %s%n"
                        + "requestTime: %s%n"
                        + "params: %s%n"
                        + "method: %s%n"
                        + "header: %n{%n" + "%s}%n"
                        + "<--received response for %s%n"
                        + "sequence: %s%n"
                        + "receivedTime: %s%n"
                        + "duration: %s%n"
                        + "response: %s%n"
                        + "header: %n{%n"
                        + "%s}%n",
                "网络日志：",
                request.url,
                chain.connection(),
                requestId,
                AGTimeUtils.formatTime(
                    requestStartTime,
                    "yyyy-MM-dd HH:mm:ss SSS"
                ),
                getRequestParams,
                method,
                request.headers,
                tempResponse.request.url,
                requestId,
                AGTimeUtils.formatTime(
                    responseEndTime,
                    "yyyy-MM-dd HH:mm:ss SSS"
                ),
                responseEndTime - requestStartTime,
                responseBody1.string(),
                tempResponse.headers
            )
        )

        // Returning tempResponse rather than response is what hands the decompressed body and
        // trimmed headers on to the caller.
        return tempResponse
    }

    companion object {

        private const val TAG = "OkHttpNetworkInterceptor"


        /**
         * Read and incremented only inside synchronized(Companion) in intercept.
         */
        private var sRequestId: Long = 0

    }
}
