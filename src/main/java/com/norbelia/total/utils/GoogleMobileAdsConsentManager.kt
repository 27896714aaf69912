/*
 * Wraps the User Messaging Platform consent flow behind one lazily created, process-wide instance.
 * getInstance builds the object once, and the constructor fetches the ConsentInformation that the
 * ads and privacy getters read. gatherConsent first requests a consent info update and, only if
 * that succeeds, loads and shows the consent form when one is required. Both the success path and
 * the failure path end by calling the listener with the error from their step.
 * showPrivacyOptionsForm is a separate entry point for reopening the privacy choices later.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** 管理 GDPR 同意以及收集用户同意信息的开关 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    // 唯一实例
    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees a fully constructed
         * object.
         */
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * The second null check inside synchronized stops two threads that both saw null from each
         * creating an instance. Once instance exists, the context passed on later calls is
         * ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            return instance ?: synchronized(this) {
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
        }
    }

    init {
        // 获取 ConsentInformation 的唯一实例
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    // 可以请求广告的情况
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * True only when the platform reports REQUIRED; any other status gives false.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * 用户应用中需要额外的消息，并收集和更新他们的用户同意
     * @param activity activity
     * @param onConsentGatheringCompleteListener onRequest collect user 的回调方法
     */
    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // 设置测试环境
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .addTestDeviceHashedId("TEST-DEVICE-HASHED-ID")
            .build()

        // 请求同意信息更新
        val params = ConsentRequestParameters
            .Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
        // If the update succeeds, the listener gets the form step's error, which may be null. If
        // the update fails, no form is loaded and the listener gets the request error instead.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // 同意信息已更新，按需加载并显示同意表单
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    // 通知调用方同意收集已完成
                    onConsentGatheringCompleteListener.consentGatheringComplete(
                        loadAndShowError
                    )
                }
            }
        ) { requestConsentError ->
            // 处理请求错误
            onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
        }
    }


    /**
     * 此方法用于隐私选项表单
     * @param activity activity
     * @param onConsentFormDismissedListener onConsentFormDismissedListener
     */
    fun showPrivacyOptionsForm(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        // Delegates straight to the platform, which reports any form error to the dismissal
        // listener.
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            onConsentFormDismissedListener
        )
    }

}
