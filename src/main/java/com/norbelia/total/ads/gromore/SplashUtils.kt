/*
 * Builds mediation network request info by wrapping an app id and a code id in a
 * PangleNetworkRequestInfo.
 */
package com.norbelia.total.ads.gromore

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo

import kotlin.jvm.JvmStatic

object SplashUtils {

    @JvmStatic
    fun getGMNetworkRequestInfo(
        appId: String,
        codeId: String
    ): GMNetworkRequestInfo {
        return PangleNetworkRequestInfo(appId, codeId)
    }
}
