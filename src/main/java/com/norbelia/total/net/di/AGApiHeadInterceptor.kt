/*
 * Adds to every request of the v2 API clients the headers the server reads the caller from: the
 * signed-in user's token (Authorization: Bearer, only when signed in), the app's identity on the
 * server (App-Key and Platform from PackageMappingUtils, Package-Name), its version
 * (Version-Code, Version-Name), the distribution channel, the device id (empty until the privacy
 * policy is agreed) and the user's language (Accept-Language). A header the request already
 * carries is kept.
 */
package com.norbelia.total.net.di

import com.norbelia.total.AGBase
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGChannelUtils
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.PackageMappingUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AGApiHeadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val context = AGBase.mContext

        val token = TokenManager.getToken()
        if (token.isNotEmpty()) {
            builder.putIfAbsent(request, "Authorization", "Bearer $token")
        }
        builder.putIfAbsent(request, "App-Key", PackageMappingUtils.getAppKey())
        builder.putIfAbsent(request, "Platform", PackageMappingUtils.getPlatform())
        builder.putIfAbsent(request, "Package-Name", context.packageName)
        builder.putIfAbsent(request, "Version-Code", AppUtils.getVersionCode(context).toString())
        builder.putIfAbsent(request, "Version-Name", AppUtils.getVersionName(context))
        builder.putIfAbsent(request, "Channel", AGChannelUtils.getChannel() ?: "")
        builder.putIfAbsent(request, "Device-Id", DeviceUtils.getUniqueDeviceId(context))
        builder.putIfAbsent(request, "Accept-Language", AGLangUtils.getAcceptLanguage())
        return chain.proceed(builder.build())
    }

    /**
     * OkHttp refuses header values outside printable ASCII, so such characters are dropped.
     */
    private fun Request.Builder.putIfAbsent(request: Request, name: String, value: String) {
        if (request.header(name) != null) {
            return
        }
        val clean = value.filter { it.code in 0x20..0x7e }
        if (clean.isNotEmpty()) {
            header(name, clean)
        }
    }
}
