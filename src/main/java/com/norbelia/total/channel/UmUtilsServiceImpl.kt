/*
 * Analytics through Umeng (MobclickAgent). Page and event calls are only passed on once the user
 * has agreed to the privacy policy; any failure of the SDK is logged and otherwise ignored, so
 * analytics never breaks a screen.
 */
package com.norbelia.total.channel

import android.content.Context
import com.norbelia.total.AnGuo
import com.norbelia.total.interfacee.IUmUtilsService
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.UmUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.HashMap

object UmUtilsServiceImpl : IUmUtilsService {

    private const val TAG = "UmUtilsServiceImpl"

    override fun onEvent(context: Context, eventName: String) {
        report { MobclickAgent.onEvent(context, eventName) }
    }

    override fun onEvent(context: Context, eventName: String, event: String) {
        report { MobclickAgent.onEvent(context, eventName, event) }
    }

    override fun preInit(context: Context) {
        report(checkAgreement = false) {
            UMConfigure.preInit(context, UmUtils.umKey, UmUtils.umChannel)
        }
    }

    override fun init(application: Context, appKey: String, isDebug: Boolean) {
        report {
            UMConfigure.setLogEnabled(isDebug)
            UMConfigure.init(application, appKey, UmUtils.umChannel, UMConfigure.DEVICE_TYPE_PHONE, null)
        }
    }

    override fun onResume(context: Context) {
        report { MobclickAgent.onResume(context) }
    }

    override fun onPause(context: Context) {
        report { MobclickAgent.onPause(context) }
    }

    override fun onEventObject(context: Context, eventName: String, event: HashMap<String, Any>) {
        report { MobclickAgent.onEventObject(context, eventName, event) }
    }

    /**
     * Same as the interface's onEventObject for maps whose values may be null; null values are left
     * out.
     */
    @JvmName("onEventObjectNullable")
    fun onEventObject(context: Context, eventName: String, event: HashMap<String, Any?>) {
        val values = HashMap<String, Any>()
        for ((key, value) in event) {
            if (value != null) {
                values[key] = value
            }
        }
        onEventObject(context, eventName, values)
    }

    private inline fun report(checkAgreement: Boolean = true, block: () -> Unit) {
        if (checkAgreement && !AnGuo.isAgreePrivacyPolicy()) {
            return
        }
        try {
            block()
        } catch (e: Throwable) {
            LL.w(TAG, "analytics call failed: ${e.message}")
        }
    }
}
