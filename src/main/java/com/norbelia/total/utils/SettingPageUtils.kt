/*
 * Gathers the actions behind a settings screen: opening the app's own activities with extras,
 * sending users to a store page or a browser, copying and sharing the download link, checking
 * installed packages and showing the version. Most entry points build an Intent and start it. Some
 * start it through startActivity_, which turns a null argument or a failed start into a false
 * return. Others call startActivity directly, so failures propagate. Store routing prefers the
 * Play Store app when isInstalled finds it and falls back to an http store URL. No state is kept
 * between calls.
 */
package com.norbelia.total.utils

import com.norbelia.total.config.AGConstant
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import com.norbelia.total.R
import com.norbelia.total.activity.AGADSettingActivity
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGContactActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGWeatherActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.WebViewAcitivity
import com.norbelia.total.activity.WebViewX5Acitivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.viewmodel.AGViewModel
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

object SettingPageUtils {
    private val TAG = SettingPageUtils::class.java.simpleName

    fun checkUpdate(activity: Activity, agAdminParams: AdminParams) {
        AGMarketUtils.downLoadApk(activity, agAdminParams)
    }

    fun feedBack(context: Activity) {
        val intent = Intent(context, AGFeedBackActivity::class.java)
        startActivity_(context, intent)
    }

    fun fiveStar(context: Activity) {
        try {
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(goToMarket.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
            Toaster.show(R.string.no_market)
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when getPackageInfo finds the package. A null name and a
     * NameNotFoundException both give false.
     */
    fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun openAbout(context: Activity) {
        val intent = Intent(context, AGAboutActivity::class.java)
        startActivity_(context, intent)
    }

    fun openAdSetting(activity: Activity) {
        val intent = Intent(activity, AGADSettingActivity::class.java)
        activity.startActivity(intent)
    }

    fun openBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // resolveActivity checks that some app can handle the VIEW intent before the browser
        // chooser is offered. If none can, only a toast is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            Toaster.show("链接错误或无浏览器")
        }
    }

    fun openContact(activity: Activity) {
        activity.startActivity(Intent(activity, AGContactActivity::class.java))

    }

    fun openH5Acvitiy(context: Context, url: String, title: String) {
        val intent = Intent(context, WebViewAcitivity::class.java)
        // The "title" and "url" keys match those openX5H5Acvitiy puts, so both web activities get
        // the same extras.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    fun openHelp(context: Activity, agViewModel : AGViewModel) {
        // When offline, a confirm dialog is shown whose confirm button hands off to
        // NetworkUtil.GoSetting, and the method returns without opening help.
        if (!NetworkUtil.isNetWorkEnable(context)) {
            XPopup.Builder(context)
                .asConfirm(
                    context.getString(R.string.warning),
                    context.getString(R.string.net_err_check)
                ) { NetworkUtil.GoSetting(context) }.show()
            return
        }
        // The help page opens only when AnGuoParams.getNetWorkParams() returns non-null; otherwise
        // the call does nothing.
        AnGuoParams.getNetWorkParams()?.let {
            val help = AGConstant.getHelpUrl(context)
            val title = context.resources.getString(R.string.help)
            openX5H5Acvitiy(context, help, title)
        }
    }

    fun openIntegral(activity: Activity) {
        // The failure toast needs both conditions: integral use not allowed and a balance of zero
        // or less. For example, canUseIntegral false with a balance of 5 still opens
        // IntegralSystemActivity.
        if (!IntegralUtils.canUseIntegral() && IntegralUtils.getIntegral() <= 0) {
            Toaster.show(R.string.integral_open_failed)
        } else {
            activity.startActivity(Intent(activity, IntegralSystemActivity::class.java))
        }
    }

    fun openOrDownPackageName(activity: Activity, packageName: String, agViewModel : AGViewModel) {
        AGMarketUtils.openOrDownPackageName(activity, packageName,agViewModel)
    }

    fun openTextAcvitiy(
        activity: Activity,
        title: String,
        content: String,
        showInsertId: Boolean = false
    ) {
        val intent = Intent(activity, ShowTextActivity::class.java)
        // The title travels as "sub_text" and the body as "text"; show_insert_id is false unless
        // the caller passes true.
        intent.putExtra("text", content)
        intent.putExtra("sub_text", title)
        intent.putExtra("show_insert_id", showInsertId)
        activity.startActivity(intent)
    }

    fun openVip(activity: Activity, jumpsVipLookAd: Boolean = false) {
        val intent = Intent(activity, VipOpenActivity::class.java)
        intent.putExtra("jumps_vip_look_ad", jumpsVipLookAd)
        activity.startActivity(intent)
    }

    fun openWeather(context: Activity) {
        val intent = Intent(context, AGWeatherActivity::class.java)
        startActivity_(context, intent)
    }

    fun openX5H5Acvitiy(
        activity: Activity,
        url: String,
        title: String,
        showInsertId: Boolean = false
    ) {
        val intent = Intent(activity, WebViewX5Acitivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        intent.putExtra("show_insert_id", showInsertId)
        activity.startActivity(intent)
    }

    fun shareMyApp(context: Activity) {
        // The dialog does not block, so ShareUtils.shareMyApp runs right after show(). The copy
        // happens only if the user confirms, and the copied text is APP_SHARE_URL, a slash, then
        // the package name.
        XPopup.Builder(context)
            .asConfirm(
                context.resources.getString(R.string.copy_down_url),
                context.resources.getString(R.string.copy_down_url_content)
            ) {
                CopyTextUitls.copyTextToBoard(
                    context,
                    ApiConstant.APP_SHARE_URL + "/" + context.packageName
                )
                Toaster.show(context.getString(R.string.copy_down_url_title))
            }.show()
        ShareUtils.shareMyApp(context)
    }

    /**
     * Returns true only when the start succeeds. A null context or intent gives false, and any
     * exception from startActivity, such as ActivityNotFoundException, is printed and turned into
     * false rather than thrown.
     */
    fun startActivity_(context: Context?, intent: Intent?): Boolean {
        if (context != null && intent != null) {
            try {
                context.startActivity(intent)
                return true
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            } catch (iae: IllegalArgumentException) {
                iae.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun startGoogleMyApp(context: Context) {
        val pn = context.packageName
        if (isInstalled(context, "com.android.vending")) {
            val value = "market://details?id=" + pn + "&referrer=" + "utm_source%3D" + AppUtils.getAppName(
                context
            )
            val intent = Intent()
            intent.setPackage("com.android.vending")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.parse(value)
            intent.action = Intent.ACTION_VIEW
            context.startActivity(intent)
        } else {
            startGooglePlayByHttpUrl(context, pn, AppUtils.getAppName(context))
        }
    }

    /**
     * zui becomes the utm_source value inside the referrer parameter of the http store URL.
     */
    fun startGooglePlayByHttpUrl(context: Context, packageName: String, zui: String) {
        val uri =
            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + "utm_source%3D" + zui)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = uri
        context.startActivity(intent)
    }

    fun startGooglePlayByMarketUrl(context: Context, packageName: String) {
        // An installed target is launched through its launch intent. If getLaunchIntentForPackage
        // returns null, startActivity_ returns false and nothing opens.
        if (isInstalled(context, packageName)) {
            startActivity_(context, context.packageManager.getLaunchIntentForPackage(packageName))
        } else {
            // This is the same Play Store-or-web fallback as startGoogleMyApp, but for the given
            // package rather than this app.
            if (isInstalled(context, "com.android.vending")) {
                val value =
                    "market://details?id=" + packageName + "&referrer=" + "utm_source%3D" + AppUtils.getAppName(
                        context
                    )
                val intent = Intent()
                intent.setPackage("com.android.vending")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(value)
                intent.action = Intent.ACTION_VIEW
                context.startActivity(intent)
            } else {
                startGooglePlayByHttpUrl(context, packageName, AppUtils.getAppName(context))
            }
        }
    }

    fun version(context: Activity) {
        val packageManager = context.packageManager
        val packName = context.packageName
        try {
            // Reads the version name and label from this app's own PackageInfo, so the message
            // looks like "MyApp (1.2.0)". A NameNotFoundException is only printed, and no dialog
            // appears.
            val info = packageManager.getPackageInfo(packName, 0)
            val versionName = info.versionName
            val appName = info.applicationInfo.loadLabel(packageManager).toString()
            AlertDialog.Builder(context, R.style.MainActivityAlertDialog).setTitle(context.getString(R.string.version))
                .setMessage("$appName ($versionName)")
                .show()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
