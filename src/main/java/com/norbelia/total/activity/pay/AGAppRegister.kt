/*
 * Registers this app's WeChat app id with the WeChat SDK whenever any broadcast reaches the
 * receiver, so the WeChat client accepts later requests made under that id.
 */
package com.norbelia.total.activity.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.pay.AGPayUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@StabilityInferred(parameters = 1)
open class AGAppRegister : BroadcastReceiver() {

    private val TAG: String = "AGAppRegister"
    override fun onReceive(context: Context, intent: Intent) {
        val appId = AGPayUtils.getWeChatAppId()
        // With no configured id there is nothing to register, so it returns.
        if (appId.isNullOrEmpty()) {
            return
        }
        val api = WXAPIFactory.createWXAPI(context, appId, false)
        LL.e(TAG, "reg wechat")
        api.registerApp(appId)
    }
}
