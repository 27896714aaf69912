/*
 * Opens the account, settings and store pages from menus, the account screen and dialogs.
 * SettingPageUtils holds most of these pages; this object forwards to it and adds the ones it lacks
 * (AI chat, personalization, personal information, store pages, feedback with preset texts).
 * Callers in Compose pass the LocalContext, so a Context is accepted and the hosting Activity is
 * looked up where SettingPageUtils needs one; outside an activity the page starts in a new task.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.activity.AGAiChatActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGPersonalInformationActivity
import com.norbelia.total.activity.AGPersonalizedSettingActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.viewmodel.AGViewModel
import com.hjq.toast.Toaster

object AGSettingPageUtils {

    /**
     * The developer's own app store app; its store page lists the other apps.
     */
    private const val MARKET_PACKAGE_NAME = "com.norbelia.market"
    private const val HUAWEI_APP_GALLERY = "com.huawei.appmarket"

    fun openVip(context: Context, jumpsVipLookAd: Boolean = false) {
        val activity = findActivity(context)
        if (activity != null) {
            SettingPageUtils.openVip(activity, jumpsVipLookAd)
        } else {
            start(context, Intent(context, VipOpenActivity::class.java).putExtra("jumps_vip_look_ad", jumpsVipLookAd))
        }
    }

    fun openAbout(activity: Activity) {
        SettingPageUtils.openAbout(activity)
    }

    /**
     * The points page; refused with a toast while points can't be used and the balance is empty.
     */
    fun openIntegral(context: Context) {
        val activity = findActivity(context)
        if (activity != null) {
            SettingPageUtils.openIntegral(activity)
        } else {
            start(context, Intent(context, IntegralSystemActivity::class.java))
        }
    }

    /**
     * The gift entry of the main screen's toolbar leads to the points page, where gifts are
     * exchanged.
     */
    fun gift(activity: FragmentActivity) {
        openIntegral(activity)
    }

    fun openAI(context: Context) {
        start(context, Intent(context, AGAiChatActivity::class.java))
    }

    fun openPersonalizedSetting(context: Context) {
        start(context, Intent(context, AGPersonalizedSettingActivity::class.java))
    }

    fun openPersonInformation(context: Context) {
        start(context, Intent(context, AGPersonalInformationActivity::class.java))
    }

    fun openContact(activity: Activity) {
        SettingPageUtils.openContact(activity)
    }

    fun shareMyApp(activity: Activity) {
        SettingPageUtils.shareMyApp(activity)
    }

    fun openOrDownPackageName(activity: Activity, packageName: String, viewModel: AGViewModel) {
        SettingPageUtils.openOrDownPackageName(activity, packageName, viewModel)
    }

    /**
     * Rating: the Play Store page on Google builds, else the store page of this app in whichever
     * store handles market:// links.
     */
    fun goMarket(context: Context) {
        if (UmUtils.isGoogle()) {
            SettingPageUtils.startGoogleMyApp(context)
            return
        }
        val activity = findActivity(context)
        if (activity != null) {
            SettingPageUtils.fiveStar(activity)
        } else {
            openMarketDetails(context, context.packageName, null)
        }
    }

    /**
     * The developer's other apps: the store page of its app store app, in the phone's own store.
     */
    fun market(activity: Activity) {
        openMarketDetails(activity, MARKET_PACKAGE_NAME, null)
    }

    /**
     * Same as market, in Huawei AppGallery when it is installed.
     */
    fun openByHuaWei(activity: Activity) {
        val store = if (SettingPageUtils.isInstalled(activity, HUAWEI_APP_GALLERY)) HUAWEI_APP_GALLERY else null
        openMarketDetails(activity, MARKET_PACKAGE_NAME, store)
    }

    /**
     * Opens the feedback page. Every text is optional: an empty one leaves the page's default.
     * feedbackContent is put into the input box, feedbackDesc is the explanation above it and
     * feedbackHint the input's hint; feedbackCategory is sent with the feedback, and
     * isRequireImage makes an image or video mandatory.
     */
    fun feedBack(
        context: Context,
        feedbackTitle: String = "",
        feedbackContent: String = "",
        feedbackDesc: String = "",
        feedbackHint: String = "",
        feedbackCategory: String = "",
        isRequireImage: Boolean = false,
    ) {
        val intent = Intent(context, AGFeedBackActivity::class.java)
            .putExtra("title", feedbackTitle)
            .putExtra("content", feedbackContent)
            .putExtra("desc", feedbackDesc)
            .putExtra("contentHint", feedbackHint)
            .putExtra("category", feedbackCategory)
            .putExtra("isRequireImage", isRequireImage)
        start(context, intent)
    }

    /**
     * The feedback page's Intent, for callers that wait for its result (RESULT_OK once sent).
     * appType is the feedback category and useType makes an image mandatory; fileList and
     * coverList travel along under their own names.
     */
    fun feedBackIntent(
        context: Context,
        title: String,
        content: String,
        fileList: String,
        coverList: String,
        appType: String,
        useType: Boolean,
    ): Intent {
        return Intent(context, AGFeedBackActivity::class.java)
            .putExtra("title", title)
            .putExtra("content", content)
            .putExtra("fileList", fileList)
            .putExtra("coverList", coverList)
            .putExtra("category", appType)
            .putExtra("isRequireImage", useType)
    }

    private fun openMarketDetails(context: Context, packageName: String, storePackage: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        if (storePackage != null) {
            intent.setPackage(storePackage)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toaster.show(R.string.no_market)
        }
    }

    private fun start(context: Context, intent: Intent) {
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        SettingPageUtils.startActivity_(context, intent)
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
