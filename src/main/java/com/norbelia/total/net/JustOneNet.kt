/*
 * Fetches server-side data into local stores and handles crash-report delivery, with every network
 * path except the package-mapping fetch gated on privacy consent. initAll starts the
 * network-parameter, user-info and, when needed, package-mapping requests, and each success
 * callback writes its response data into the matching utils store. Crash reports are saved to disk
 * first: logV2 writes the map to a JSON file under filesDir/ag_crash_logs, uploads it on an IO
 * task only while the app is in the foreground, and deletes the file once the upload succeeds.
 * flushOfflineCrashLogs later retries leftover files oldest first and stops once the app leaves
 * the foreground.
 */
package com.norbelia.total.net

import android.content.Context
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.CoroutineTask
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.PackageMappingUtils
import org.json.JSONObject
import java.io.File
import java.util.HashMap
import java.util.UUID

object JustOneNet {
    private const val TAG = "JustOneNet"
    private const val CRASH_DIR_NAME = "ag_crash_logs"
    private const val MAX_OFFLINE_CRASH_FILES = 20

    fun initAll() {
        initNetWorkParams()
        initUserInfo()
        // Mapping is fetched only when there is no bundled config and no non-empty cached app_key;
        // isNullOrEmpty also treats a null mapping as missing.
        if (!PackageMappingUtils.hasLocalBundledConfig() && PackageMappingUtils.getMapping()?.app_key.isNullOrEmpty()) {
            initPackageMapping()
        }
    }

    fun initUserInfo(onSuccess: () -> Unit = {}) {
        if (!AnGuo.isAgreePrivacyPolicy()) return

        val userApi = BaseApi.v2UserAPi
        // Nothing is requested without a login, so onSuccess runs only after a fetched user record
        // has replaced the saved login params.
        if (AGV2UserUtils.isLogin()) {
            CoroutineTask.launchNetRequest({ userApi.userInfo() }, { it1 ->
                AGV2UserUtils.saveLoginParams(it1.data)
                onSuccess()
            })
        }
    }

    /**
     * Refreshes the stored points balance (IntegralUtils) of the signed-in user.
     */
    fun initIntegralInfo(context: Context) {
        if (!AnGuo.isAgreePrivacyPolicy() || !AGV2UserUtils.isLogin()) return

        CoroutineTask.launchNetRequest({ BaseApi.getIntegralApi().integralRank() }, {
            // The fetched total_fraction overwrites the previously stored balance.
            IntegralUtils.saveIntegral(it.data.total_fraction)
        })
    }

    fun initNetWorkParams() {
        if (!AnGuo.isAgreePrivacyPolicy()) {
            LL.w(TAG, "initNetWorkParams 拦截：用户尚未同意隐私政策，禁止拉取网络参数")
            return
        }

        val agApi = BaseApi.getAGAPi()
        CoroutineTask.launchNetRequest({ agApi.netWorkParams() }, {
            val adminParams = it.data
            LL.e(TAG, " initNetWorkParams success $adminParams")
            AnGuoParams.setParams(adminParams)
        })
    }

    fun initPackageMapping() {
        val agApi = BaseApi.getAGAPi()
        CoroutineTask.launchNetRequest({ agApi.packageMappings() }, {
            PackageMappingUtils.setMapping(it.data)
        })
    }

    /**
     * Mutates hm in place, adding package_name, platform and a non-blank app_key only where the
     * caller did not supply them, then returns the written file so the caller can delete it after
     * upload, or null if any step throws.
     */
    internal fun saveCrashLogLocally(context: Context, hm: HashMap<String, Any>): File? {
        return try {
            // 注入基础信息
            if (!hm.containsKey("package_name")) {
                hm["package_name"] = context.packageName
            }
            if (!hm.containsKey("app_key")) {
                val appKey = PackageMappingUtils.getAppKey()
                if (appKey.isNotBlank()) {
                    hm["app_key"] = appKey
                }
            }
            if (!hm.containsKey("platform")) {
                hm["platform"] = PackageMappingUtils.getPlatform()
            }

            val logDir = File(context.filesDir, CRASH_DIR_NAME)
            if (!logDir.exists()) {
                logDir.mkdirs()
            }
            val logFiles = logDir.listFiles { file -> file.extension == "json" } ?: emptyArray()
            // The cap is checked before writing, so with 20 files present the oldest by
            // lastModified is removed and the new file brings the count back to 20; only one file
            // is removed per call.
            if (logFiles.size >= MAX_OFFLINE_CRASH_FILES) {
                val oldest = logFiles.sortedBy { it.lastModified() }.firstOrNull()
                oldest?.delete()
            }
            val jsonObject = JSONObject(hm as Map<*, *>)
            // Six UUID characters after the timestamp keep names distinct when two crashes share a
            // millisecond.
            val fileName = "crash_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(6)}.json"
            val file = File(logDir, fileName)
            file.writeText(jsonObject.toString())
            LL.d(TAG, "Crash log persisted to local storage: ${file.name}")
            file
        } catch (e: Throwable) {
            LL.w(TAG, "Failed to save crash log locally: ${e.message}")
            null
        }
    }

    fun logV2(hm: HashMap<String, Any>) {
        // Without a context the report is neither saved nor sent.
        val context = AGBase.mContext ?: return

        // 1. 第一时间保存到本地磁盘
        val savedFile = saveCrashLogLocally(context, hm)

        // 2. 仅在前台才尝试网络发送
        if (AnGuo.isAgreePrivacyPolicy() && AppTracker.isForeground()) {
            val logApi = BaseApi.logApi
            try {
                // The report is already on disk, so a send failure or a switch to background
                // before the call leaves the file for flushOfflineCrashLogs.
                CoroutineTask.runIOTask {
                    try {
                        // 再次确认是否处于前台
                        if (!AppTracker.isForeground()) {
                            LL.d(TAG, "App transitioned to background before network call, keeping local storage")
                            return@runIOTask
                        }
                        // The file is deleted only after log returns without throwing; if saving
                        // failed, savedFile is null and nothing is removed.
                        logApi.log(hm)
                        // 网络发送成功后删除本地缓存
                        savedFile?.delete()
                        LL.d(TAG, "Crash log sent successfully")
                    } catch (e: Throwable) {
                        // 网络失败，保留本地文件
                        LL.e(TAG, "Error sending crash log, kept locally for retry", e)
                    }
                }
            } catch (t: Throwable) {
                LL.e(TAG, "Failed to launch crash log coroutine, kept locally", t)
            }
        } else {
            // 不在前台或未同意隐私政策，保留在本地缓存区
            LL.d(TAG, "App is in background or privacy not agreed, crash log cached to disk")
        }
    }

    fun flushOfflineCrashLogs(context: Context) {
        if (!AnGuo.isAgreePrivacyPolicy()) return

        // 仅在前台才上报补传
        if (!AppTracker.isForeground()) return

        CoroutineTask.runIOTask {
            try {
                val logDir = File(context.filesDir, CRASH_DIR_NAME)
                if (!logDir.exists()) return@runIOTask
                // listFiles returns null on an I/O error, which ends the flush.
                val logFiles = logDir.listFiles { file -> file.extension == "json" } ?: return@runIOTask
                if (logFiles.isEmpty()) return@runIOTask
                LL.d(TAG, "Found ${logFiles.size} offline crash logs, preparing to flush in foreground")
                val logApi = BaseApi.logApi
                val sortedFiles = logFiles.sortedBy { it.lastModified() }
                for (file in sortedFiles) {
                    // Foreground is rechecked before each file, so files left after a background
                    // switch wait for a later flush.
                    if (!AppTracker.isForeground()) {
                        LL.d(TAG, "App entered background during crash log flush, aborting remaining files")
                        break
                    }
                    // A read failure here is outside the inner try, so the outer handler catches
                    // it and the remaining files are skipped.
                    val jsonString = file.readText()
                    if (jsonString.isBlank()) {
                        // Blank files are discarded without an upload.
                        file.delete()
                        continue
                    }
                    try {
                        val json = JSONObject(jsonString)
                        val map = HashMap<String, Any>()
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Values come back as JSON types such as JSONObject, JSONArray or
                            // numbers, not the objects originally passed to logV2.
                            map[key] = json.get(key)
                        }
                        // 发送补传，成功后再删除本地文件
                        logApi.log(map)
                        file.delete()
                        LL.d(TAG, "Offline crash log reported successfully: ${file.name}")
                    } catch (t: Exception) {
                        // A parse or send failure keeps the file and moves on to the next one.
                        LL.w(TAG, "Failed to send offline crash log: ${t.message}")
                    }
                }
            } catch (e: Exception) {
                LL.w(TAG, "Error flushing offline crash logs: ${e.message}")
            }
        }
    }
}
