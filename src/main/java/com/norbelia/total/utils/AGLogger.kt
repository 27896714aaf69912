/*
 * Logs to Logcat and, depending on a global stage, also to a timestamped file. A call logs only
 * when its level constant is at most currentLevel, so the default W passes e and w but drops i, d
 * and v. Each passing call also goes to info, which under DEVELOP logs to Logcat again, under
 * DEBUG appends to the stream that createStream opened, and otherwise does nothing; releas closes
 * that stream so createStream can open another.
 */
package com.norbelia.total.utils

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

object AGLogger {
    private const val pattern = "yyyy-MM-dd HH:mm:ss"

    /**
     * 全阶段打印
     */
    const val DEVELOP = 0

    /**
     * 上线调试阶段
     */
    const val DEBUG = 1

    /**
     * 内测阶段
     */
    const val BATE = 2

    /**
     * 上线阶段
     */
    const val RELEASE = 3

    /**
     * 错误，阻断
     */
    const val E = 1

    /**
     * 警告，不会阻断流程，但是属于较为重要的事件
     */
    const val W = 2

    /**
     * 重要信息日志，固定输出
     */
    const val I = 3

    /**
     * debug日志，关键位置一般会打印的，在debug阶段会输出
     * 但是测试阶段和上线阶段默认会被忽略
     */
    const val D = 4

    /**
     * volue日志 不影响流程逻辑，调试阶段使用，重要等级最低
     */
    const val V = 5

    private const val TAG = "AGLogger"

    /**
     * Stage constants and level constants share values, so DEBUG and E are both 1; compare
     * currentStage only with stage constants.
     */
    var currentStage = RELEASE
    var currentLevel = W

    private var outputStream: FileOutputStream? = null

    /**
     * 创建文件流
     * @param logDir 日志输出目录
     */
    fun createStream(logDir: String?) {

        //只有调试阶段才写日志
        if (currentStage != DEBUG) return
        // A second call while a stream is open is ignored, so one file stays in use until releas
        // runs.
        if (outputStream != null) return
        if (TextUtils.isEmpty(logDir)) return

        val f = File(logDir!!)
        if (!f.exists()) {
            f.mkdirs()
        }

        val formatTime = AGTimeUtils.formatTime(System.currentTimeMillis(), pattern)
        val out = File(f, "${formatTime}_log.txt")
        Log.i(TAG , logDir)

        try {
            // Append mode means reopening a name from the same second adds to that file instead of
            // truncating it.
            outputStream = FileOutputStream(out, true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Log.i(TAG , "crate outputStream fial $e")
        }
    }


    /**
     * @param tag   打印标签
     * @param msg   打印内容
     */
    fun e(tag: String, msg: String) {
        if (currentLevel >= E) {
            Log.e(tag, msg)
            info(tag, msg)
        }

    }

    @JvmStatic
    fun e(tag: String, msg: String, throwable: Throwable?) {
        if (currentLevel >= E) {
            Log.e(tag, msg, throwable)
            info(tag, "$msg:${Log.getStackTraceString(throwable)}")
        }
    }

    fun w(tag: String, msg: String, throwable: Throwable?) {
        var msg = msg
        if (currentLevel >= W) {
            Log.e(tag, msg, throwable)
            msg = msg + ":" + Log.getStackTraceString(throwable)
            info(tag, msg)
        }
    }

    fun w(tag: String, msg: String) {
        if (currentLevel >= W) {
            Log.w(tag, msg)
            info(tag, msg)
        }
    }

    fun i(tag: String, msg: String) {
        if (currentLevel >= I) {
            Log.i(tag, msg)
            info(tag, msg)
        }
    }

    fun d(tag: String, msg: String) {
        if (currentLevel >= D) {
            Log.d(tag, msg)
            info(tag, msg)
        }
    }

    fun v(tag: String, msg: String) {
        if (currentLevel >= V) {
            Log.d(tag, msg)
            info(tag, msg)
        }
    }

    fun debug(msg: String?) {
        // 5 equals V, so this prints only when the most verbose level is set.
        if (currentLevel >= 5) {
            Log.i("#dbg", msg!!)
        }
    }

    /**
     * 输出信息到磁盘
     */
    fun info(tag: String, msg: String) {

        when (currentStage) {
            DEVELOP -> {
                Log.i(tag, msg)
            }

            DEBUG -> {
                // Without a stream the record is dropped here, though the calling e, w, i, d or v
                // method has already sent it to Logcat.
                if (outputStream == null) return

                //写入时间
                val writeInfo = AGTimeUtils.formatTime(System.currentTimeMillis(), pattern)

                with(outputStream!!) {

                    try {
                        // Each record is a timestamp and tag line followed by the message line,
                        // both CRLF-terminated, and is flushed at once so the file is current
                        // after every record.
                        write(writeInfo.toByteArray())
                        //写入标签
                        write("    $tag\r\n".toByteArray())

                        //写入信息
                        write(msg.toByteArray())
                        //立即换行
                        write("\r\n".toByteArray())
                        flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            else -> Unit
        }
    }

    fun releas() {
        outputStream?.let {

            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Cleared even if close failed, so createStream can open a new file.
        outputStream = null
    }
}
