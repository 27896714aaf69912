package com.norbelia.total.activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.interfacee.net.AGFeedBackApi
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.PackageMappingUtils
import com.norbelia.total.utils.PhoneUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.UmUtils
import kotlinx.coroutines.runBlocking

/**
 * The send of the older feedback screen (FeedBackActivity.feedback_click), run on its own thread:
 * the checked text and contact go to the feedback endpoint with the device details. Back on the
 * main thread, success thanks the user and closes the screen; failure shows the reason and enables
 * the button again.
 */
class FeedbackClickTask(
    private val activity: Activity,
    private val content: String,
    private val contact: String,
    private val view: View
) : Runnable {

    override fun run() {
        val error: String? = try {
            val body = FeedbackRequestBody(
                packageName = activity.packageName,
                appKey = PackageMappingUtils.getAppKey(),
                platform = PackageMappingUtils.getPlatform(),
                content = content,
                contact = contact.ifEmpty { null },
                appName = AppUtils.getAppName(activity),
                model = PhoneUtil.getMobileModel(activity),
                appVersion = AppUtils.getVersionName(activity),
                osType = "android",
                osVersion = PhoneUtil.getSystemVersion(),
                deviceUniqueId = DeviceUtils.getUniqueDeviceId(activity),
                category = activity.getString(R.string.feed_back),
                channel = UmUtils.umChannel,
                filesInfo = emptyList(),
            )
            val response = runBlocking { BaseApi.getDefaultApi<AGFeedBackApi>().feedBack(body) }
            if (response.code == 20000) null else response.message
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
        Handler(Looper.getMainLooper()).post {
            if (error == null) {
                ToastUtils.showShort(R.string.feedback_success)
                activity.finish()
            } else {
                ToastUtils.showShort(error)
                view.isEnabled = true
                view.isClickable = true
            }
        }
    }
}
