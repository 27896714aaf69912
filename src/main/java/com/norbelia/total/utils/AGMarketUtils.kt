/*
 * Decides whether to open, update or download an app using version data fetched from the server,
 * and installs downloaded APKs. For another package, getNetAndDown compares the server's
 * version_name with the installed one. It then either launches the app or shows a DialogX
 * confirmation whose OK button starts XUpdateServiceImpl.downApp, and downLoadApk runs a similar
 * check for this app using both version name and code. installApk gates installation on the
 * Android 8.0 unknown-sources permission, then installApkByPermission hands the file to the system
 * installer through a FileProvider content URI, while PackageManager lookups return false, an
 * empty string or zero for a missing package.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.FileProvider

import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.viewmodel.AGViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog

import java.io.File

/**
 * 版本下载功能
 */
object AGMarketUtils {

    private const val TAG = "AGMarketUtils"

    /**
     * 打开或者下载包名
     */
    fun openOrDownPackageName(activity: Activity, packageName: String, viewModel: AGViewModel) {
        getNetAndDown(viewModel, packageName, activity)
    }

    private fun getNetAndDown(
        viewModel: AGViewModel,
        packageName: String,
        activity: Activity
    ) {
        // Fetches the server parameters for packageName asynchronously; the first lambda receives
        // the data and the second receives an error message.
        viewModel.getNetworkOtherParams(packageName, { data ->
            var down_app_url = data.down_app_url
            if (down_app_url.isEmpty()) {
                down_app_url = ""
            }

            // 判断没有发布，没有url
            if (down_app_url.isEmpty()) {
                // An empty download URL counts as not yet published, so nothing is opened or
                // offered even if the app is installed.
                Toaster.show(activity.getString(R.string.app_wait_publish))
                return@getNetworkOtherParams
            }

            // 网络版本
            val version_name = data.version_name

            // 判断是否已安装
            if (isApplicationAvailable(activity, packageName)) {
                // 存在判断当前设备是否是最新版本,是直接就打开
                // 判断 本地版本
                val versionName =
                    getVersionNameByOtherAPP(activity, packageName)

                // This is plain string equality, so any difference, older or newer, leads to the
                // update dialog. Both dialogs below multiply apk_file_size by 1024L before
                // formatBytes, treating it as kilobytes, so 2048 becomes 2,097,152 bytes, and the
                // Long literal keeps the product out of Int range.
                if (version_name == versionName) {
                    // 打开app
                    PackageUtils.openPackage(activity, packageName)
                } else {
                    // 不是最新版本，提示下载最新版本
                    MessageDialog.show(
                        activity.getString(R.string.app_update_title),
                        activity.resources.getString(R.string.app_name_real) + ":" + data.name + "\n" +
                                activity.resources.getString(R.string.description) + ":" + data.app_desc + "\n" +
                                activity.resources.getString(R.string.size) + ":" + AGFileUtils.formatBytes(
                            1024L * data.apk_file_size
                        ) + "\n" +
                                activity.resources.getString(R.string.version) + ":" + data.version_name + "(" + data.version_code + ")\n" +
                                activity.resources.getString(R.string.update_content) + ":" + data.update_str + "\n" +
                                activity.resources.getString(R.string.sure_update_app),
                        activity.getString(android.R.string.ok)
                    )
                        .setOkButton { baseDialog, v ->
                            XUpdateServiceImpl.downApp(activity, down_app_url, data.apk_file_size) {
                            }
                            false
                        }
                }
            } else {
                // 不存在,下载安装
                MessageDialog.show(
                    activity.getString(R.string.app_download_title),
                    activity.resources.getString(R.string.app_name_real) + ":" + data.name + "\n" +
                            activity.resources.getString(R.string.description) + ":" + data.app_desc + "\n" +
                            activity.resources.getString(R.string.size) + ":" + AGFileUtils.formatBytes(
                        1024L * data.apk_file_size
                    ) + "\n" +
                            activity.resources.getString(R.string.version) + ":" + data.version_name + "(" + data.version_code + ")\n" +
                            activity.resources.getString(R.string.update_content) + ":" + data.update_str + "\n" +
                            activity.resources.getString(R.string.sure_down_app),
                    activity.getString(android.R.string.ok)
                )
                    .setOkButton { baseDialog, v ->
                        XUpdateServiceImpl.downApp(activity, down_app_url, data.apk_file_size) {
                        }
                        false
                    }
            }

        }, {
            // On failure the supplied message is only shown as a toast and nothing else happens.
            Toaster.show(it)
        })
    }

    /**
     * 安装Apk
     */
    fun installApk(
        context: Activity,
        downloadApk: File,
        installActivityRequestCode: Int = 10086
    ) {

        // canRequestPackageInstalls exists from API 26. Below that, installing from unknown
        // sources is a system-wide setting, so the method installs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 在Android 8.0及以上，检查权限
            val canRequestInstall = context.packageManager.canRequestPackageInstalls()
            if (canRequestInstall) {
                // 已经有权限，执行安装
                installApkByPermission(context, downloadApk)
            } else {
                // 没有权限，引导用户到设置页面授权
                MessageDialog.show(
                    context.getString(R.string.tips),
                    context.getString(R.string.need_install_permission),
                    context.getString(android.R.string.ok)
                )
                    .setOkButton { baseDialog, v ->
                        val uri = Uri.parse("package:${context.packageName}")
                        // Opens the unknown-app-sources settings page for this package, and the
                        // result returns to the activity's onActivityResult with
                        // installActivityRequestCode (10086 by default). The install is not
                        // retried here; it only happens if installApk is called again afterwards.
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                        context.startActivityForResult(intent, installActivityRequestCode) // 跳转到权限设置页面
                        XXPermissions.with(context)
                            .permission("com.android.permission.GET_INSTALLED_APPS")
                            .interceptor(
                                XXPermissionInterceptor(
                                    context.getString(R.string.app_update_title),
                                    context.getString(R.string.app_update_title)
                                )
                            )
                        false
                    }
            }
        } else {
            // 在Android 8.0以下，直接安装
            installApkByPermission(context, downloadApk)
        }
    }

    /**
     * 通过 权限安装Apk
     */
    private fun installApkByPermission(context: Context, downloadApk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match the provider's authorities entry, here packageName plus
        // .fileprovider, and the file must lie under a path that provider exposes, otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri: Uri =
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                downloadApk
            ) // 参数二:清单配置的authorities

        // The installer reads the APK through the content URI, so it needs this temporary read
        // grant to open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 给目标应用⼀个临时授权
        intent.setDataAndType(uri, "application/vnd.android.package-archive") // ⽂件路径

        context.startActivity(intent)
    }


    /**
     * @param appPackageName : 表示要查找的app包名
     */
    fun isApplicationAvailable(context: Context, appPackageName: String): Boolean {
        //获取packageManager
        val packageManager = context.packageManager
        //获取所有已安装程序的包信息
        val installedPackages = packageManager.getInstalledPackages(0)
        // Scans every installed package for an exact name match and returns on the first hit. On
        // Android 11 and later the list only holds packages this app may see, so a hidden app
        // reports as not installed.
        installedPackages.forEach {
            //已安装程序的包名
            val packageName = it.packageName
            //判断是否有执行跳转的应用的包名相同
            if (appPackageName == packageName) return true
        }
        return false
    }

    /**
     * 根据包名获取已安装APP的版本号
     */
    fun getVersionNameByOtherAPP(context: Context, packageName: String): String {
        val packageManager: PackageManager = context.packageManager
        try {
            // For a missing package, getPackageInfo throws NameNotFoundException, which is caught
            // and leads to the empty string below.
            val packinfo = packageManager.getPackageInfo(packageName, 0)
            val version = packinfo.versionName
            // versionName is nullable, and toString turns a null into the text null rather than an
            // empty string.
            return version.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Uses the same lookup as getVersionNameByOtherAPP but for the integer versionCode, and
     * returns 0 when the package is missing.
     */
    private fun getVersionCodeByOtherAPP(context: Context, packageName: String): Int {
        val packageManager: PackageManager = context.packageManager
        try {
            val packinfo = packageManager.getPackageInfo(packageName, 0)
            val code = packinfo.versionCode
            return code
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 下载 apk
     */
    fun downLoadApk(context: Context, data: AdminParams) {

        var down_app_url = data.down_app_url
        if (down_app_url.isEmpty()) {
            down_app_url = ""
        }

        // 判断没有发布，没有下载地址
        if (down_app_url.isEmpty()) {
            Toaster.show(R.string.app_wait_publish)
            return// 当前站点未发布 app
        }

        // 判断是否有最新版本的app
        val versionCode = data.version_code.toInt()// 接口内的版本号
        val versionName = data.version_name // 接口内的版本名字


        // Both lookups use this app's own package. It counts as up to date if the version names
        // match or the installed code is at least the server's. For example, installed 1.2.0 with
        // code 12 and a server value of 1.3.0 with code 12 gives 12 >= 12, so the latest-version
        // toast shows and no dialog appears.
        if (versionName == getVersionNameByOtherAPP(context, context.packageName)
            || getVersionCodeByOtherAPP(context, context.packageName) >= versionCode
        ) {
            Toaster.show(R.string.latest_version)
            return// 已经是最新版本的app
        }

        // 弹出提示框, 是否下载最新的app
        MessageDialog.show(
            context.getString(R.string.app_update_title),
            data.name + "\n" +
                    data.app_desc + "\n" +

                    AGFileUtils.formatBytes(1024L * data.apk_file_size) + "\n" +

                    context.resources.getString(R.string.version) + ":" + data.version_name + "(" + data.version_code + ")\n" +
                    context.resources.getString(R.string.update_content) + ":" + data.update_str + "\n" +
                    context.resources.getString(R.string.sure_update_app),
            context.getString(android.R.string.ok)
        )
            .setOkButton { baseDialog, v ->
                baseDialog.dismiss()
                // The dialog is dismissed on the line above, and downApp receives the raw
                // apk_file_size rather than the value multiplied by 1024 for display.
                XUpdateServiceImpl.downApp(context, down_app_url, data.apk_file_size) {
                }
                false
            }

    }

    fun downAppByXUpdate(activity: Context, downAppUrl: String) {
    }


}
