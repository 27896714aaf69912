/*
 * Builds cache and files directory paths on the roots from TargetElevenFile, measures, formats and
 * clears cache folders, reports storage space, copies content URIs to files, prunes week-old log
 * and crash files and reads text from assets. Getters under the cache root only build strings,
 * while getFileDir, getVideoDir and getDataDir also create missing directories. Size reporting
 * runs getFolderSize and then formatBytes, and every deletion of a folder goes through the
 * recursive deleteDir.
 */
package com.norbelia.total.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.norbelia.total.plat.plat11.TargetElevenFile
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

object AGFileUtils {
    private const val TAG = "AGFileUtils"
    /**
     * Seven days in milliseconds, 604,800,000; files last modified at least this long ago are
     * pruned by deleteOleFile.
     */
    private const val INVALID_TIME = 7 * 24 * 60 * 60 * 1000L

    /**
     * 日志目录
     */
    private const val LOG_DIR = "log"

    /**
     * 崩溃目录
     */
    private const val CRASH_DIR = "crash"

    /**
     * 视频目录
     */
    private const val CCVIDEO_DIR = "CCVideo"

    /**
     * 视频目录
     */
    private const val SHORT_VIDEO_DIR = "ShortVideo"

    /**
     * 离线缓存目录
     */
    private const val DATA_DIR = "data"

    /**
     * okHttp目录
     */
    private const val OKHTTP = "okhttp"

    /**
     * 图片目录
     */
    private const val IMAGE = "image"

    /**
     * 获取崩溃目录的路径
     *
     * @param context 应用程序上下文
     * @return 崩溃目录的完整路径
     */
    fun getCrashDir(context: Context): String {
        // Only composes <cache root>/crash; the directory is not created here.
        return getCacheDir(context) + File.separator + CRASH_DIR
    }

    /**
     * 获取日志目录的路径
     *
     * @param context 应用程序上下文
     * @return 日志目录的完整路径
     */
    fun getLogDir(context: Context): String {
        return getCacheDir(context) + File.separator + LOG_DIR
    }

    fun getOkhttpDir(context: Context): String {
        return getCacheDir(context) + File.separator + OKHTTP
    }

    fun getImageDir(context: Context): String {
        return getFileDir(context) + File.separator + IMAGE
    }

    /**
     * 获取应用缓存目录
     *
     * @param context 应用程序上下文
     * @return 应用缓存目录
     */
    fun getCacheDir(context: Context): String {

        return TargetElevenFile.getCachePath(context)

    }

    /**
     * 获取 <filesPath>/Android/data/<应用包名>/files 目录
     *
     * @param context 应用程序上下文
     * @return <filesPath>/Android/data/<应用包名>/files 目录
     */
    @SuppressLint("SdCardPath")
    fun getFileDir(context: Context): String? {


        val filesPath = TargetElevenFile.getFilesPath(context)


        // A null or empty files root is returned unchanged, so no custom directory is built or
        // created.
        if (filesPath.isNullOrEmpty()) {
            return filesPath
        }

        val customSelfDir = getCustomSelfDir(context)

        if (customSelfDir.isNullOrEmpty()) {
            return null
        }
        // Otherwise the result is <files root>/Android/data/<package>/files, created together with
        // its parents when missing.
        val file = File(customSelfDir + File.separator + "files")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    /**
     * 获取 files 目录下的 CCVideo/<uid> 目录
     *
     * @param context 应用程序上下文
     * @return files 目录下的 CCVideo/<uid> 目录
     */
    fun getVideoDir(context: Context, uid: String): File {
        // Appends CCVideo/<uid> to the getFileDir path and creates the whole chain if needed, so
        // each uid gets its own folder.
        val s = getFileDir(context) + File.separator + CCVIDEO_DIR + File.separator + uid

        val file = File(s)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }


    /**
     * 获取 files 目录下的 data 目录
     *
     * @param context 应用程序上下文
     * @return files 目录下的 data 目录
     */
    fun getDataDir(context: Context): File {

        val s = getFileDir(context) + File.separator + DATA_DIR

        val file = File(s)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * 获取 <filesPath>/Android/data/<应用包名> 目录
     *
     * @param context 应用程序上下文
     */
    private fun getCustomSelfDir(context: Context): String? {
        // Plain string concatenation, e.g. <files root>/Android/data/com.example.app.
        return TargetElevenFile.getFilesPath(context) + File.separator +
                "Android" + File.separator + "data" +
                File.separator + context.packageName
    }

    /**
     * 获取context.getCacheDir() 和 context.getExternalCacheDir() 的大小.
     *
     * @param context 应用程序上下文
     * @return 缓存大小
     */
    fun getTotalCacheSize(context: Context): String {
        // The internal cache is always counted; the external cache is added only while external
        // storage reports MEDIA_MOUNTED.
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return formatBytes(cacheSize)
    }

    /**
     * 获取文件夹大小 Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/
     * 目录，一般放一些长时间保存的数据 Context.getExternalCacheDir() -->
     * SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     *
     * @param file 文件夹
     * @return 文件大小
     */
    fun getFolderSize(file: File?): Long {
        var size: Long = 0
        try {
            // A null argument or a plain file makes a !! throw inside the try, and the catch turns
            // that into size 0 rather than the file's own length.
            val fileList = file!!.listFiles()
            for (aFileList in fileList!!) {
                // 如果下面还有文件
                size = if (aFileList.isDirectory) {
                    size + getFolderSize(aFileList)
                } else {
                    size + aFileList.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 文件大小格式化
     *
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    fun formatBytes(size: Long): String {
        // Sizes are divided by 1024 as fractions, so "%.2f" shows the real size: 1023 gives
        // "1023 B", 1536 gives "1.50 KB", and 2,560,000 gives "2.44 MB".
        val kiloByte = size / 1024.0
        if (kiloByte < 1) {
            return "$size B"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.2f KB", kiloByte.toDouble())
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return String.format("%.2f MB", megaByte.toDouble())
        }
        val teraBytes = gigaByte / 1024
        // Anything from 1024 GB up is printed in TB, since no larger unit follows.
        return if (teraBytes < 1) {
            String.format("%.2f GB", gigaByte.toDouble())
        } else String.format("%.2f TB", teraBytes.toDouble())
    }

    /**
     * 清除缓存.
     */
    fun clearAllCache(context: Context) {
        // deleteDir removes the cache directories themselves after their contents, not just the
        // files inside.
        deleteDir(context.cacheDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            deleteDir(context.externalCacheDir)
        }
    }

    /**
     * 清除okhttp缓存目录
     *
     * @param context
     */
    public fun clearOkhttpCache(context: Context) {
        // Removes the okhttp folder under the cache root, including the folder itself.
        deleteDir(File(getOkhttpDir(context)))
    }

    // 递归删除目录及其内容
    fun deleteDir(dir: File?): Boolean {
        // Children are deleted depth-first because File.delete only removes empty directories; the
        // first child that fails ends the walk with false, leaving later siblings and the parent
        // in place.
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        // Reached for plain files and for directories once emptied; returns File.delete's result.
        return dir!!.delete()
    }


    /**
     * 获取文件夹存储空间
     * 包含总空间，剩余空间
     */
    fun getStorageSpace(context: Context): LongArray {
        var mAvailableSize: Long = 0
        // 文件目录
        var statFs: StatFs?
        var mTotalSize: Long = 0
        var blockSize: Long
        var totalBlocks: Long
        var availableBlocks: Long
        // 文件路径
        val str: String

        // 判断SDCard是否存在
        val status = Environment.getExternalStorageState()
        // Both sizes stay 0 when external storage is not mounted, when the files root is null or
        // when StatFs rejects the path.
        if (status != Environment.MEDIA_MOUNTED) {
            return longArrayOf(mTotalSize, mAvailableSize)
        }

        str = TargetElevenFile.getFilesPath(context) ?: return longArrayOf(mTotalSize, mAvailableSize)
        statFs = try {
            StatFs(str)
        } catch (e: Exception) {
            // 无法读取该路径时返回 0
            return longArrayOf(mTotalSize, mAvailableSize)
        }
        if (statFs != null) {
            availableBlocks = statFs.availableBlocks.toLong()
            totalBlocks = statFs.blockCount.toLong()
            blockSize = statFs.blockSize.toLong()
            // Sizes are block count times block size in bytes, e.g. 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000; the result order is [total, available].
            mTotalSize = blockSize * totalBlocks
            mAvailableSize = availableBlocks * blockSize
        }
        return longArrayOf(mTotalSize, mAvailableSize)
    }

    /**
     * 拷贝文件
     *
     * @param context
     * @param srcFileUri
     * @param targetFile
     * @throws IOException
     */
    @Throws(IOException::class)
    fun copyUriFile(context: Context, srcFileUri: String, targetFile: File) {
        copyUriFile(context, Uri.parse(srcFileUri), targetFile)
    }

    /**
     * 拷贝文件
     *
     * @param context
     * @param srcFileUri
     * @param targetFile
     * @throws IOException
     */
    @Throws(IOException::class)
    fun copyUriFile(context: Context, srcFileUri: Uri, targetFile: File) {
        var inputStream: InputStream? = null
        var os: FileOutputStream? = null
        try {
            // Opening through the ContentResolver accepts content and file URIs, and
            // FileOutputStream overwrites any existing target.
            inputStream = context.contentResolver.openInputStream(srcFileUri)
            os = FileOutputStream(targetFile)
            // Copies in 128 KiB chunks, writing only the len bytes each read returned, until read
            // signals end of stream with -1.
            val buffer = ByteArray(1024 * 128)
            var len = 0
            while (inputStream!!.read(buffer).also { len = it } != -1) {
                os.write(buffer, 0, len)
            }
            os.flush()
        } catch (e: Exception) {
            // Exceptions propagate unchanged; the finally block still closes both streams, input
            // first.
            throw e
        } finally {
            close(inputStream)
            close(os)
        }
    }

    /**
     * Null is ignored and an IOException from close is printed instead of thrown, so it can run in
     * finally blocks.
     */
    fun close(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 删除旧日志
     *
     * @param context
     */
    fun deleteOldLogFile(context: Application) {
        // Prunes both the log and crash folders under the cache root with the same seven-day rule.
        val logDir = getLogDir(context)
        if (logDir != null && logDir.isNotEmpty()) {
            deleteOleFile(File(logDir))
        }
        val crashDir = getCrashDir(context)
        if (crashDir != null && crashDir.isNotEmpty()) {
            deleteOleFile(File(crashDir))
        }
    }

    private fun deleteOleFile(fileDir: File) {
        // Only direct entries of fileDir are checked, keeping those modified at or before now
        // minus INVALID_TIME; a missing folder makes listFiles return null and nothing is deleted.
        val files = fileDir.listFiles(FileFilter { pathname ->
            pathname!!.lastModified() <= System.currentTimeMillis() - INVALID_TIME
        })
        if (files != null) {
            for (file in files) {
                LL.d(TAG, "delete old file path=" + file.absolutePath)
                // Each outcome is only passed to LL.d; a failed delete does not stop the loop.
                val state = file.delete()
                LL.d(TAG, "delete old file state=$state")
            }
        }
    }

    /**
     * 读取 本地文件 asset
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readLocalFile2Text(context: Context, fileName: String, charset: String = "UTF-8"): String {
        // The asset stream is handed to readTextFile, which closes it once reading completes.
        val openStream = context.assets.open(fileName)
        return readTextFile(openStream, charset)
    }


    @Throws(IOException::class)
    fun readTextFile(fileInputStream: InputStream, charset: String = "UTF-8"): String {
        //读取文件:

        val pInStream: InputStream = fileInputStream

        val read: Reader = InputStreamReader(pInStream, charset)

        val reader: BufferedReader = BufferedReader(read)

        val sb = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            // readLine drops line terminators, so each line gets '\n' back: "a\r\nb" reads as
            // "a\nb\n", and an empty stream gives an empty string.
            sb.append(line).append('\n')
        }

        // Closing the InputStreamReader also closes the wrapped InputStream.
        read.close()
        reader.close()

        return sb.toString()
    }


    fun formatFileSize(fileSize: Long): String {
        // Alias of formatBytes: 1,048,576 gives "1.00 MB".
        return formatBytes(fileSize)
    }
}
