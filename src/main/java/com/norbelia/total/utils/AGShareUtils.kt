package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.hjq.toast.Toaster
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use

object AGShareUtils {

    private const val TAG = "AGShareUtils"

    /**
     * Package names that authFile grants read access to, in list order; any other share target
     * relies only on the FLAG_GRANT_READ_URI_PERMISSION set on the intent.
     */
    private val packageNameList = arrayListOf(
        "com.tencent.mm",// 微信
        "com.tencent.mobileqq",// QQ
        "com.sina.weibo",// 微博
        "com.alibaba.android.rimet",// 钉钉
        "com.eg.android.AlipayGphone",// 支付宝
        "com.tencent.weread",// 微信读书
        "com.baidu.netdisk",// 百度网盘
        "com.tencent.wework",// 企业微信
        "com.ss.android.article.news", // 今日头条
        "com.ss.android.ugc.aweme", // 抖音
        "com.smile.gifmaker", // 快手
    )

    /**
     * 授权文件
     */
    fun authFile(apkUri: Uri) {
        LL.d(TAG, "authFile - 开始授权文件访问权限")
        LL.d(TAG, "authFile - uri: $apkUri")

        try {
            // The try wraps the whole loop, so an exception for one package skips the grants for
            // every package after it in the list.
            packageNameList.forEach { it ->
                LL.d(TAG, "authFile - 为包名授权: $it")
                AGBase.mContext.grantUriPermission(
                    it, apkUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            LL.d(TAG, "authFile - 权限授权完成")
        } catch (e: Exception) {
            LL.e(TAG, "authFile - 权限授权失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 分享到蓝牙
     */
    fun shareAppViaBluetooth(activity: Activity) {
        // packageResourcePath is the installed APK's path; getUriForFile below is not inside a
        // try, so an IllegalArgumentException from it reaches the caller.
        val apkFile = File(activity.packageResourcePath)
        if (apkFile.exists()) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/vnd.android.package-archive"
            // Assigning flags replaces any earlier flags, and addFlags below then adds the read
            // grant, so the intent ends up with both.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val apkUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                apkFile
            )
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri)
            authFile(apkUri)
            // 设置蓝牙为分享对象
            shareIntent.setPackage("com.android.bluetooth")

            // 检查是否有可用的蓝牙应用
            if (shareIntent.resolveActivity(activity.packageManager) != null) {
                // 启动分享
                activity.startActivity(shareIntent)
            } else {
                // 设备不支持蓝牙分享
                Toaster.show(activity.getString(R.string.bluetooth_not_available))
            }
        } else {
            // APK 文件不存在
            Toaster.show(activity.getString(R.string.apk_file_not_found))
        }
    }

    /**
     * 分享我的app
     */
    fun shareMyApp(
        activity: Activity
    ) {
        // The same installed APK as in shareAppViaBluetooth is shared here, but with no existence
        // check and no try around getUriForFile.
        val file = File(activity.packageResourcePath)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val apkURI = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider",
            file
        )
        authFile(apkURI)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, apkURI)
        intent.type = "*/*"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // There is no resolve check here, so if no activity handles the intent, startActivity
        // throws ActivityNotFoundException to the caller.
        activity.startActivity(intent)
    }

    /**
     * 视频分享
     */
    fun shareVideo(context: Context, filePath: String) = shareFile(context, filePath, "video/*")

    /**
     * 分享图片
     */
    fun shareImage(context: Context, filePath: String) = shareFile(context, filePath, "image/*")

    /**
     *  分享PDF文件
     */
    fun sharePdf(context: Context, filePath: String) =
        shareFile(context, filePath, "application/pdf")

    /**
     *
     * 分享图片
     * Uri类型
     */
    fun shareImage(context: Context, uri: Uri) = shareFile(context, uri, "image/*")

    /**
     * 分享pdf文件
     */
    fun sharePdf(context: Context, uri: Uri) = shareFile(context, uri, "application/pdf")

    /**
     * 公共文件分享
     */
    fun shareFile(context: Context, filePath: String, fileType: String = "*/*") {
        // The checks run in order (empty path, missing file, zero length), and each one returns
        // after a toast, so only a non-empty existing file reaches the File overload.
        LL.d(TAG, "shareFile(filePath) - 开始分享文件")
        LL.d(TAG, "shareFile(filePath) - context: $context")
        LL.d(TAG, "shareFile(filePath) - filePath: $filePath")
        LL.d(TAG, "shareFile(filePath) - fileType: $fileType")

        // 检查文件路径
        if (filePath.isEmpty()) {
            LL.e(TAG, "shareFile(filePath) - 文件路径为空")
            Toaster.show(R.string.file_is_empty)
            return
        }

        val file = File(filePath)
        if (!file.exists()) {
            LL.e(TAG, "shareFile(filePath) - 文件不存在")
            LL.e(TAG, "filePath:${file.absolutePath}")
            LL.e(TAG, "filePath:$filePath")
            Toaster.show(R.string.file_path_not_exist)
            return
        }

        // 检查文件大小
        if (file.length() == 0L) {
            // A file that exists but holds 0 bytes gets the same file_is_empty message as an empty
            // path.
            LL.e(TAG, "shareFile(filePath) - 文件大小为0")
            Toaster.show(R.string.file_is_empty)
            return
        }

        LL.d(TAG, "shareFile(filePath) - 文件检查通过，开始创建Intent")

        // 创建Intent并调用公共方法
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = fileType
        }

        // 使用公共方法进行分享
        shareFile(context, file, fileType)
    }

    /**
     * 公共文件分享（支持文件对象）
     */
    fun shareFile(context: Context, file: File, fileType: String = "*/*") {
        // Unlike the path overload, this one only logs existence and size and checks neither.
        LL.d(TAG, "shareFile(file) - 开始分享文件对象")
        LL.d(TAG, "shareFile(file) - context: $context")
        LL.d(TAG, "shareFile(file) - file: ${file.absolutePath}")
        LL.d(TAG, "shareFile(file) - fileType: $fileType")
        LL.d(TAG, "shareFile(file) - 文件存在: ${file.exists()}")
        LL.d(TAG, "shareFile(file) - 文件大小: ${file.length()}")

        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths. Here that is logged and shown with a toast, as in the Uri
        // overload.
        try {
            // 使用FileProvider将文件转换为URI
            val fileUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            LL.d(TAG, "shareFile(file) - FileProvider URI创建成功: $fileUri")

            // 调用内部分享方法
            shareFile(context, fileUri, fileType)
        } catch (e: Exception) {
            LL.e(TAG, "shareFile(file) - FileProvider URI创建失败: ${e.message}")
            e.printStackTrace()
            Toaster.show(context.getString(R.string.share_failed, e.message))
        }
    }

    /**
     * 公共文件分享（支持URI对象）
     */
    fun shareFile(context: Context, uri: Uri, fileType: String = "*/*") {
        // All the other shareFile overloads and shareFileWithName end here, and the chooser is
        // started only from this overload.
        LL.d(TAG, "shareFile - 开始分享文件")
        LL.d(TAG, "shareFile - context: $context")
        LL.d(TAG, "shareFile - uri: $uri")
        LL.d(TAG, "shareFile - fileType: $fileType")

        try {
            // 如果传入的是file://，自动转换为FileProvider URI
            val finalUri = if (uri.scheme.equals("file", ignoreCase = true) && uri.path != null) {
                try {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        File(uri.path!!)
                    )
                } catch (e: Exception) {
                    LL.e(TAG, "shareFile - file uri转FileProvider失败: ${e.message}")
                    uri // 回退到原始uri
                }
            } else {
                uri
            }

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = fileType
                // 先授权，再putExtra
                authFile(finalUri)
                putExtra(Intent.EXTRA_STREAM, finalUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            LL.d(TAG, "shareFile - Intent创建完成")
            LL.d(TAG, "shareFile - Intent action: ${intent.action}")
            LL.d(TAG, "shareFile - Intent type: ${intent.type}")
            LL.d(TAG, "shareFile - Intent flags: ${intent.flags}")

            val packageManager = context.packageManager
            // With flags 0, the query is not limited to MATCH_DEFAULT_ONLY. An empty result shows
            // no_app_can_share_file instead of starting the chooser.
            val activities = packageManager.queryIntentActivities(intent, 0)
            LL.d(TAG, "shareFile - 可处理Intent的应用数量: ${activities.size}")

            if (activities.isNotEmpty()) {
                val chooserTitle = when (fileType) {
                    "application/pdf" -> context.getString(R.string.share_file_pdf)
                    "video/*" -> context.getString(R.string.share_file_video)
                    "image/*" -> context.getString(R.string.share_file_image)
                    else -> context.getString(R.string.share_file_generic)
                }

                val chooser = Intent.createChooser(intent, chooserTitle)
                // NEW_TASK lets the chooser start from a non-Activity context, such as the
                // application context.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(chooser)
            } else {
                Toaster.show(context.getString(R.string.no_app_can_share_file))
            }
        } catch (e: Exception) {
            LL.e(TAG, "shareFile - 分享失败: ${e.message}")
            e.printStackTrace()
            Toaster.show(context.getString(R.string.share_failed, e.message))
        }
    }

    /**
     * 多文件分享
     */
    fun shareFiles(context: Context, files: List<File>) {
        // An empty list shows the same message as a missing file, and no intent is built.
        if (files.isEmpty()) {
            Toaster.show(R.string.file_paths_not_exist)
            return
        }
        val uris = ArrayList<Uri>()
        // The return inside this inline forEach leaves shareFiles itself, so one missing file
        // cancels the whole share, and grants already made for earlier files stay in place.
        files.forEach { it ->
            if (it.exists().not()) {
                Toaster.show(R.string.file_paths_not_exist)
                return
            }
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                it
            )
            uris.add(uri)
            authFile(uri)
        }

        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // There is no chooser and no resolve check here, unlike the single-file Uri overload.
        context.startActivity(intent)
    }

    /**
     * 分享文本
     * @param context 上下文
     * @param results 分享的文本
     */
    fun sharText(context: Context, results: String) {
        // The text goes in EXTRA_TEXT with no chooser, started directly with NEW_TASK.
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, results)
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(shareIntent)
    }

    /**
     * 拷贝文档 Uri 到 cacheDir，返回本地 File
     */
    fun copyUriToCache(context: Context, uri: Uri, fileName: String): File? {
        return try {
            // The elvis return exits copyUriToCache with null when the resolver yields no stream.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // fileName is used as given under cacheDir, and FileOutputStream truncates any
            // existing file of that name.
            val outputFile = File(context.cacheDir, fileName)
            inputStream.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
            outputFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将 Uri 文件拷贝到 cache 后再转成 FileProvider URI 进行分享
     */
    fun shareFileWithName(
        context: Context,
        uri: Uri,
        fileName: String,
        fileType: String = "*/*"
    ) {
        // Read failures of any kind come back as null and are shown as file_path_not_exist.
        val cachedFile = copyUriToCache(context, uri, fileName)
        if (cachedFile == null) {
            Toaster.show(context.getString(R.string.file_path_not_exist))
            return
        }
        // This call is not inside a try, so an exception here reaches the caller instead of
        // becoming a toast.
        val fileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            cachedFile
        )
        shareFile(context, fileUri, fileType)
    }
}
