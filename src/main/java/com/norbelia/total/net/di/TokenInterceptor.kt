/*
 * OkHttp interceptor that checks each response's JSON envelope for account status codes after the
 * call has completed. Streaming and binary bodies are skipped. For other bodies it peeks a bounded
 * copy, parses it into NetResponse, and runs side effects by code: sign-out, a toast, or
 * re-initialising JustOneNet's package mapping. The response is always passed on unchanged.
 */
package com.norbelia.total.net.di

import android.content.Context
import android.content.Intent

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.google.gson.Gson
import com.hjq.toast.Toaster

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    companion object {
        /** peekBody 最多读取的字节数 */
        private const val MAX_PEEK_BYTES = 64 * 1024L

        /**
         * One Gson instance is shared because interceptors run concurrently on OkHttp's threads.
         */
        private val gson = Gson()

        /** 仅这些错误码触发登出 */
        private val TOKEN_EXPIRED_CODES = setOf(70001, 70002, 70004, 70005, 70006)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent unmodified; only the response is inspected.
        val response = chain.proceed(request)

        val body = response.body ?: return response

        val contentType = body.contentType()
        val type = contentType?.type?.lowercase() ?: ""
        val subtype = contentType?.subtype?.lowercase() ?: ""
        // A peek asks for up to MAX_PEEK_BYTES, which could wait on a long-lived event stream. A
        // content type of "text/event-stream" matches here through its subtype "event-stream".
        val isEventStream = subtype.contains("event-stream") ||
            (request.header("Accept")?.contains("text/event-stream", ignoreCase = true) == true) ||
            request.url.encodedPath.endsWith("/stream")
        // For example, "image/png" or "application/pdf" returns early without being read.
        val isBinaryOrStream = type in setOf("image", "audio", "video") ||
            subtype.contains("octet-stream") || subtype.contains("zip") || subtype.contains("pdf")

        if (isEventStream || isBinaryOrStream) {
            return response
        }

        // peekBody 读取有限字节用于解析，不消费原 response
        val responseBodyString = try {
            response.peekBody(MAX_PEEK_BYTES).string()
        } catch (e: Exception) {
            // A read failure yields null, which parses to no code, so the response still passes
            // through.
            null
        }
        val netResponse = parseResponseBody(responseBodyString)
        // A null netResponse gives a null code, which is not in the set, so nothing happens.
        if (netResponse?.code in TOKEN_EXPIRED_CODES) {
            LL.i("Token expired (${netResponse?.code}), signing out: $responseBodyString")
            AGV2UserUtils.signOut()
        }

        // 70003 only shows a toast; it does not sign out.
        if (netResponse?.code == 70003) {
            Toaster.showLong(R.string.account_delete)
        }

        if (netResponse?.code ==70007){
            JustOneNet.initPackageMapping()
        }

        // The codes cause only side effects; callers still receive and parse the full original
        // body.
        return response
    }

    private fun parseResponseBody(responseBodyString: String?): NetResponse? {
        // Blank text and anything not starting with "{" (arrays, HTML error pages) return null
        // before Gson runs.
        if (responseBodyString == null || responseBodyString.isBlank()) {
            return null
        }
        val trimmed = responseBodyString.trimStart()
        if (!trimmed.startsWith("{")) {
            return null
        }
        return try {
            gson.fromJson(trimmed, NetResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun redirectToLogin() {
        val context: Context = AGBase.mContext.applicationContext
        val intent = Intent(context, AGLoginActivity::class.java)
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // removes the existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }

    private fun redirectToBlack() {
        val context: Context = AGBase.mContext.applicationContext
        val intent = Intent(context, AGLoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)

    }
}
