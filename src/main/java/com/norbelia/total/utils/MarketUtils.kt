/*
 * Decides and shows the install state of an app described by AdminParams on a RoundTextView, and
 * acts on clicks. The state comes from comparing the installed package and its version name with
 * the item. A click either opens the package or starts a download through XUpdateServiceImpl.
 * Downloaded APKs sit in a cache file named after the last URL segment, which getDownFilePath
 * rebuilds to detect an earlier download. Installation is handed to _XUpdate.
 * registerInstallAppBroadcastReceiver lets a caller hear package add, replace and remove events.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.plat.plat11.TargetElevenFile
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.xupdate._XUpdate
import com.norbelia.total.xxpermission.XXPermissionDescription
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects

object MarketUtils {

    fun registerInstallAppBroadcastReceiver(
        mBroadcastReceiver: BroadcastReceiver,
        mContext: Context
    ) {
        // 注册应用安装广播接收者
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // These package broadcasts carry a package: data URI, so without this scheme the filter
        // would not match them.
        intentFilter.addDataScheme("package")
        mContext.registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)

    }

    fun format1(d: Double): String {
        // BigDecimal(d) takes the exact binary value of the double before two-place HALF_UP
        // rounding, e.g. 1.5 gives "1.50" and 0.125 gives "0.13".
        val f = BigDecimal(d)
        val f1 = f.setScale(2, RoundingMode.HALF_UP) // 保留两位小数，四舍五入模式
        return f1.toString()
    }

    fun downAppAndInstall(
        app_name: String,
        apk_file_size: Long,
        mContext: Activity,
        down_app_url: String
    ) {
        var fileSize = "0"
        try {
            // The size is divided by 1024 once, so 1536 gives "1.50". If formatting throws, the
            // message shows "0".
            fileSize = format1(apk_file_size / 1024.0)
        } catch (_: Exception) {
        }
        val msgInfo = mContext.getString(
            R.string.down_app_desc,
            app_name,
            fileSize,
        )
        // Only the OK button starts the download here. Its completion callback is empty, unlike
        // the one in clickDownBtn, which relabels the button.
        MessageDialog
            .show(
                mContext.getString(R.string.down_install_app),
                msgInfo,
                mContext.getString(android.R.string.ok)
            ).setOkButton { baseDialog, v ->
                XUpdateServiceImpl.downApp(
                    mContext,
                    down_app_url,
                    apk_file_size,
                ) { file ->
                }
                false
            }
    }


    /**
     * Shows the button only with the open label, and only when the package is installed and its
     * version name equals item.version_name. Every other case hides it, so this variant never
     * offers download, install or update.
     */
    fun setStatusBySimple(
        roundTextView: RoundTextView,
        it: Context,
        item: AdminParams
    ) {
        val package_name = item.package_name
        val version_name = item.version_name
        val isApplicationAvailable = isApplicationAvailable(it, package_name)
        if (!isApplicationAvailable) {
            roundTextView.visibility = View.GONE
        } else {
            // Versions are compared by exact string equality, so "1.2" against "1.2.0" counts as a
            // mismatch.
            val isOpen = version_name == getVersionNameByOtherAPP(it, package_name)
            if (!isOpen) {
                roundTextView.visibility = View.GONE
            } else {
                roundTextView.visibility = View.VISIBLE
                roundTextView.setText(R.string.open)
            }

        }
    }

    /**
     * Labels the button without changing its visibility. A package that is not installed gets
     * install if the cached APK file exists, otherwise download. An installed package gets open
     * when the version names match, otherwise update. With checkPermission, the same decision runs
     * only inside the callback, and only once the installed-apps permission is granted.
     */
    fun setStatus(
        roundTextView: RoundTextView,
        it: Context,
        item: AdminParams,
        checkPermission: Boolean = false,
    ) {
        // 1. 应用是否安装
        // 2. 应用是否需要更新
        // 3. 获取本地下载文件
        // 4. 描述不同状态
        // 5. 状态（打开、下载、安装、更新、全部下载中、已安装）
        val package_name = item.package_name
        val version_name = item.version_name
        if (checkPermission) {
            XXPermissions.with(it)
                .permission(PermissionLists.getGetInstalledAppsPermission())
                .description(XXPermissionDescription(
                    Objects.requireNonNull<String>(it.getString(R.string.permission_get_installed_apps_title)),
                    Objects.requireNonNull<String>(it.getString(R.string.permission_get_installed_apps_desc))
                ))
                .request { _, deniedList: List<String?> ->
                    // 只要没有全部授权就算没有授予权限
                    if (deniedList.isNotEmpty()) {
                        // On denial, the toast is the only effect and the button keeps whatever
                        // label it had.
                        Toaster.show(it.getString(R.string.ag_permission_get_installed_apps))
                        return@request
                    }
                    val isApplicationAvailable =
                        isApplicationAvailable(it, package_name)
                    if (!isApplicationAvailable) {
                        val downFilePath =
                            getDownFilePath(it, item.down_app_url)
                        // Only existence is checked, so any file at that path selects install.
                        if (File(downFilePath).exists()) {
                            roundTextView.setText(R.string.install)
                        } else {
                            roundTextView.setText(R.string.download)
                        }
                    } else {
                        val isOpen =
                            version_name == getVersionNameByOtherAPP(it, package_name)
                        if (!isOpen) {
                            roundTextView.setText(R.string.update)

                        } else {
                            roundTextView.setText(R.string.open)
                        }
                    }
                }

        } else {
            val isApplicationAvailable = isApplicationAvailable(it, package_name)
            if (!isApplicationAvailable) {
                val downFilePath = getDownFilePath(it, item.down_app_url)
                if (File(downFilePath).exists()) {
                    roundTextView.setText(R.string.install)
                } else {
                    roundTextView.setText(R.string.download)
                }
            } else {
                val isOpen = version_name == getVersionNameByOtherAPP(it, package_name)
                if (!isOpen) {
                    roundTextView.setText(R.string.update)
                } else {
                    roundTextView.setText(R.string.open)
                }
            }
        }
    }

    /**
     * Repeats setStatus's checks without the permission step. A missing package, or a version name
     * different from the item's, leads to clickDownBtn; only an exact version match opens the app.
     */
    fun setOnClick(
        it: Activity,
        item: AdminParams,
        roundTextView: RoundTextView
    ) {
        val package_name = item.package_name
        val version_name = item.version_name
        val isInstall = isApplicationAvailable(it, package_name)
        if (!isInstall) {
            clickDownBtn(item, it, roundTextView)
            return
        }
        val isOpen = version_name == getVersionNameByOtherAPP(it, package_name)
        if (!isOpen) {
            clickDownBtn(item, it, roundTextView)
            return
        }

        PackageUtils.openPackage(it, package_name)
    }

    fun getDownFilePath(
        context: Context,
        down_app_url: String
    ): String {
        // The file name is the text after the last "/" in the URL, so a URL ending in
        // "/files/a.apk" maps to a.apk under the cache path, and any query string stays part of
        // the name.
        val file = File(
            TargetElevenFile.getCachePath(context),
            down_app_url.substringAfterLast("/")
        )
        return file.absolutePath
    }

    fun isApplicationAvailable(
        context: Context,
        appPackageName: String,
    ): Boolean {
        try {
            // Any exception, not only a missing package, is read as not installed.
            context.packageManager.getPackageInfo(appPackageName, 0)
            return true
        } catch (e: Exception) {
            // 该应用未安装
        }
        return false
    }

    fun getVersionNameByOtherAPP(context: Context, packageName: String): String {
        val packageManager: PackageManager = context.packageManager
        // 0代表是获取版本信息
        var versionName: String = ""
        try {
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            // A null versionName becomes the text "null" through toString, and a missing package
            // leaves "". Exceptions other than NameNotFoundException propagate, unlike in
            // isApplicationAvailable.
            versionName = packInfo.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    private fun clickDownBtn(
        item: AdminParams,
        it: Activity,
        roundTextView: RoundTextView
    ) {
        var downAppUrl = ""
        if (!TextUtils.isEmpty(item.down_app_url)) {
            downAppUrl = item.down_app_url
        }
        // An empty down_app_url shows the wait-publish toast instead of downloading.
        if (!TextUtils.isEmpty(downAppUrl)) {
            // When the download finishes, setStatus reruns without the permission step, so the
            // label can move from download to install.
            XUpdateServiceImpl.downApp(
                it,
                downAppUrl,
                item.apk_file_size
            ) { file ->
                setStatus(roundTextView, it, item)
            }
        } else {
            Toaster.show(it.getString(R.string.app_wait_publish))
        }
    }

    fun installApkOnActivityResult(
        context: Activity,
        downloadApk: File,
        requestCode: Int,
        installActivityRequestCode: Int = 10086
    ) {
        // Results with any other request code are ignored, so the default of 10086 has to match
        // the code the caller used when starting the install activity.
        if (requestCode != installActivityRequestCode) {
            return
        }
        installApk(context, downloadApk)
    }

    private fun installApkByPermission(
        context: Context,
        downloadApk: File
    ) {
        _XUpdate.startInstallApk(context, downloadApk)
    }

    fun installApk(context: Context, downloadApk: File) {
        installApkByPermission(context, downloadApk)
    }

    private fun downByXUpdate(
        activity: Activity,
        downAppUrl: String,
        roundTextView: RoundTextView,
        item: AdminParams
    ) {
    }
}
