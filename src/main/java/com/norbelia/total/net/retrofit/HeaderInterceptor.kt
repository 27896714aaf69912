/*
 * OkHttp interceptor that replaces each request's User-Agent and App-Key headers and adds a bearer
 * Authorization header when ApiConstant.TOKEN is non-empty. The App-Key is an MD5 hash of the
 * current date as yyyyMMdd plus a fixed suffix, so it changes daily. The User-Agent appends the
 * app version and, in debug, a build-type tag, which depends on GranaryConfig.init having run.
 */
package com.norbelia.total.net.retrofit

import android.os.Build
import android.text.TextUtils
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.Md5Utils
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

class HeaderInterceptor : Interceptor {

    /**
     * SimpleDateFormat uses the device's default time zone, so the key changes at local midnight.
     */
    private fun createAppKey(): String {
        val yyyyMMdd = SimpleDateFormat("yyyyMMdd").format(
            Date(
                System.currentTimeMillis()
            )
        ) + "app-key-salt.example"
        return Md5Utils.encode(yyyyMMdd)
    }

    private fun createUserAgent(): String {
        // When the system http.agent property is empty, the agent is built from the Android
        // release and device model.
        var userAgent = System.getProperty("http.agent", "") ?: ""
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "(Android ${Build.VERSION.RELEASE};${Build.MODEL})"
        }
        val buffer = StringBuffer()
        // Printable ASCII is kept as is, everything else is URL-encoded
        for (element in userAgent) {
            val code = element.code
            if (code > 0x1f && code < 0x7f) {
                buffer.append(element)
            } else {
                buffer.append(URLEncoder.encode(element.toString()))
            }
        }
        // GranaryConfig.app must already be initialised here, or the lateinit access throws.
        buffer.append("${" AppVer/" + AppUtils.getLocalVersionName(GranaryConfig.app)}")
        if (GranaryConfig.isDebug) {
            buffer.append(" BuildType/debug")
        }
        return  buffer.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = ApiConstant.TOKEN
        val request = chain.request()

        val builder = request.newBuilder()
        // Removing before adding replaces any value the caller set instead of sending two headers
        // with the same name.
        builder.removeHeader("User-Agent")
            .addHeader("User-Agent", createUserAgent())
            .removeHeader("App-Key")
            .addHeader("App-Key", createAppKey())
            .method(request.method, request.body)

        // With an empty token, the request goes out with no Authorization header.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }
}
