/*
 * Connects the notebook directory on disk to a cloud sync service, passing local saves and deletes
 * to LoroSyncEngine and running network sync rounds through a Retrofit API. File events turn a
 * file into a slash-separated path relative to the notebook root before the engine is told about
 * it. A full round asks the service which paths need pulling or pushing, applies pulled deltas to
 * files on disk, then exports and pushes pending local deltas. The push, pull and full-sync entry
 * points first require cloud sync to be enabled and the user to be logged in. Network calls treat
 * codes 20000 and 200 as success, and quota values returned by the service are cached through the
 * engine as they arrive.
 */
package com.norbelia.text.sync

import com.norbelia.opoc.util.FileUtils
import com.norbelia.text.sync.model.HistoryItem
import com.norbelia.text.sync.model.RollbackRequest
import com.norbelia.text.sync.model.SyncCheckRequest
import com.norbelia.text.sync.model.SyncPullRequest
import com.norbelia.text.sync.model.SyncPushRequest
import com.norbelia.text.sync.model.UserQuotaInfo
import com.norbelia.text.sync.net.AGTextSyncApi
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.net.module.AGNetModule
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Objects

/**
 * Keeps no mutable state of its own apart from the lazily built API; sync metadata is held by
 * LoroSyncEngine, and the last sync time is held in AppSettings.
 */
object LoroSyncManager {

    /**
     * Built on first use and shared through AGNetModule.serviceCache under the key "go:" + base
     * URL + interface class name, so anything else creating this interface against the same URL
     * can reuse one instance.
     */
    private val api: AGTextSyncApi by lazy {
        // 按 Go 服务地址与接口类名缓存服务实例
        val baseUrl = ServerUrlConfig.ANGUO_GO_BASE_URL
        val cacheKey = "go:" + baseUrl + ":" + AGTextSyncApi::class.java.name
        val serviceCache = AGNetModule.serviceCache
        var service = serviceCache[cacheKey]
        if (service == null) {
            val created: Any = AGNetModule.provideGoRetrofit(baseUrl).create(AGTextSyncApi::class.java)
            // If another thread stored an instance between the get and this call, putIfAbsent
            // returns that instance and the one just created is dropped; if nothing was stored it
            // returns null and the created instance is used.
            service = serviceCache.putIfAbsent(cacheKey, created) ?: created
        }
        service as AGTextSyncApi
    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved first; the trailing
     * separator stops root /n from matching sibling /n2/x, and the root itself does not count. Any
     * failure while resolving a path counts as outside the notebook.
     */
    private fun isUnderNotebook(file: File, rootDir: File): Boolean {
        return try {
            val rootPath = rootDir.canonicalPath
            val fitPath = file.canonicalPath
            fitPath.startsWith(rootPath + File.separator) && fitPath != rootPath
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only existing regular files inside the notebook are recorded. The engine key uses forward
     * slashes, e.g. root /n and file /n/a/b.md give "a/b.md". The whole file is read as UTF-8, and
     * errors are logged rather than thrown.
     */
    fun onFileSaved(file: File) {
        val settings = AppSettings.get()
        val rootDir = settings.notebookDirectory
        if (file.exists() && file.isFile && isUnderNotebook(file, rootDir)) {
            try {
                val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
                val currentContent = file.readText(StandardCharsets.UTF_8)
                LoroSyncEngine.onLocalFileModified(relPath, currentContent)
            } catch (e: Exception) {
                LL.e("LoroSyncManager", "记录文件本地修改异常: ${e.message}")
            }
        }
    }

    /**
     * There is no exists check because the file is already gone; canonical paths can still be
     * resolved for a missing file, so the notebook check works.
     */
    fun onFileDeleted(file: File) {
        val settings = AppSettings.get()
        val rootDir = settings.notebookDirectory
        if (isUnderNotebook(file, rootDir)) {
            try {
                val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
                LoroSyncEngine.onLocalFileDeleted(relPath)
            } catch (e: Exception) {
                LL.e("LoroSyncManager", "记录文件本地删除异常: ${e.message}")
            }
        }
    }

    suspend fun pushCurrentFileImmediately(file: File): SyncResult = withContext(Dispatchers.IO) {
        val settings = AppSettings.get()
        if (!settings.isCloudSyncEnabled || !AGV2UserUtils.isLogin()) {
            return@withContext SyncResult(false, msg = AGBase.mContext.getString(com.norbelia.text.R.string.sync_err_not_enabled_or_logged_in))
        }

        val rootDir = settings.notebookDirectory
        if (!file.exists() || !file.isFile || !isUnderNotebook(file, rootDir)) {
            return@withContext SyncResult(false, msg = AGBase.mContext.getString(com.norbelia.text.R.string.sync_err_not_in_notebook))
        }

        try {
            val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
            val currentContent = file.readText(StandardCharsets.UTF_8)
            // The engine produces one delta for this path from the current text, and it is sent as
            // a single-element list.
            val delta = LoroSyncEngine.getOrCreateDeltaForPush(relPath, currentContent)
            val pushRequest = SyncPushRequest(
                deviceId = LoroSyncEngine.deviceId,
                deltas = listOf(delta)
            )

            val resp = api.pushDeltas(pushRequest)
            // On success the quota is cached if present, the accepted paths are marked synced, and
            // the sync time is stamped. pushedCount is the number of paths the server accepted,
            // which can be zero. On any other code nothing is marked and the server message is
            // returned.
            if (resp.code == 20000 || resp.code == 200) {
                val successPaths = resp.data.successPaths
                val cloudQuota = resp.data.quota
                if (cloudQuota != null) LoroSyncEngine.saveCachedQuota(cloudQuota)
                LoroSyncEngine.markSyncSuccess(successPaths)
                settings.lastCloudSyncTime = System.currentTimeMillis()

                LL.d("LoroSyncManager", "实时文件推送成功: $relPath")
                return@withContext SyncResult(true, pushedCount = successPaths.size, quota = cloudQuota)
            } else {
                return@withContext SyncResult(false, msg = resp.message)
            }
        } catch (e: Exception) {
            LL.e("LoroSyncManager", "实时推送异常: ${e.message}")
            return@withContext SyncResult(false, msg = e.message)
        }
    }

    /**
     * Returns the merged text that was written to the file, or null when sync is off, the user is
     * logged out, the file is missing, the server reports failure, no usable delta matches, or an
     * exception occurs.
     */
    suspend fun pullCurrentFileImmediately(file: File): String? = withContext(Dispatchers.IO) {
        val settings = AppSettings.get()
        if (!settings.isCloudSyncEnabled || !AGV2UserUtils.isLogin()) return@withContext null
        val rootDir = settings.notebookDirectory
        if (!file.exists() || !file.isFile) return@withContext null

        try {
            val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
            val vvStr = LoroSyncEngine.getVersionVector(relPath)
            // The stored vector string is parsed into a JSONObject and serialized again, so a
            // malformed string throws and ends in the catch with null.
            val vvMap = mapOf(relPath to JSONObject(Objects.requireNonNull(vvStr)).toString())

            val pullRequest = SyncPullRequest(
                deviceId = LoroSyncEngine.deviceId,
                local_vvs = vvMap
            )

            val resp = api.pullDeltas(pullRequest)
            if (resp.code != 20000 && resp.code != 200) {
                return@withContext null
            }

            val deltas = resp.data.deltas
            // Deltas for other paths in the response are ignored. Only the first non-deleted delta
            // for this path whose merge yields text is written.
            for (d in deltas) {
                if (d.filePath == relPath && !d.isDeleted) {
                    val mergedText = LoroSyncEngine.applyRemoteDelta(d, rootDir)
                    if (mergedText != null) {
                        file.parentFile?.mkdirs()
                        FileUtils.writeFile(file, mergedText)
                        settings.lastCloudSyncTime = System.currentTimeMillis()
                        LL.d("LoroSyncManager", "成功即时拉取云端最新版本并合并: $relPath")
                        return@withContext mergedText
                    }
                }
            }
            null
        } catch (e: Exception) {
            LL.w("LoroSyncManager", "即时拉取云端单文件异常: ${e.message}")
            null
        }
    }

    /**
     * Calls the check endpoint only to get the quota; it sends the full local manifest but ignores
     * needPull and needPush. Login is required, but the sync setting is not checked.
     */
    suspend fun fetchQuotaOnly(): UserQuotaInfo? = withContext(Dispatchers.IO) {
        if (!AGV2UserUtils.isLogin()) {
            return@withContext null
        }
        try {
            val settings = AppSettings.get()
            val rootDir = settings.notebookDirectory
            val localManifest = LoroSyncEngine.buildLocalManifest(rootDir)

            val checkRequest = SyncCheckRequest(
                deviceId = LoroSyncEngine.deviceId,
                localManifest = localManifest
            )

            val resp = api.checkSyncStatus(checkRequest)
            if (resp.code == 20000 || resp.code == 200) {
                val q = resp.data.quota
                if (q != null) {
                    LoroSyncEngine.saveCachedQuota(q)
                }
                q
            } else {
                null
            }
        } catch (e: Exception) {
            LL.e("LoroSyncManager", "获取云端配额异常: ${e.message}")
            null
        }
    }

    suspend fun performSync(): Boolean {
        val syncRes = performSyncWithResult()
        return syncRes.success
    }

    /**
     * Runs one round in this order: check, pull, push. Because pulling comes first, remote deltas
     * are applied before exportPendingDeltas runs.
     */
    suspend fun performSyncWithResult(): SyncResult = withContext(Dispatchers.IO) {
        val settings = AppSettings.get()
        if (!settings.isCloudSyncEnabled) {
            LL.d("LoroSyncManager", "云端同步开关未开启，跳过同步")
            return@withContext SyncResult(false, msg = AGBase.mContext.getString(com.norbelia.text.R.string.sync_err_disabled))
        }

        if (!AGV2UserUtils.isLogin()) {
            LL.w("LoroSyncManager", "用户尚未登录账号，跳过云端同步")
            return@withContext SyncResult(false, msg = AGBase.mContext.getString(com.norbelia.text.R.string.sync_err_not_logged_in))
        }

        val rootDir = settings.notebookDirectory
        // Creates the root so that building the manifest and writing pulled files have a directory
        // to work in.
        if (!rootDir.exists()) rootDir.mkdirs()

        var pulledCount = 0
        var pushedCount = 0
        // Starts from the quota in the check response and is replaced by the push response's quota
        // when that is present; if both are missing, the engine's cached quota is returned.
        var latestQuota: UserQuotaInfo? = null

        try {
            val localManifest = LoroSyncEngine.buildLocalManifest(rootDir)
            val checkRequest = SyncCheckRequest(
                deviceId = LoroSyncEngine.deviceId,
                localManifest = localManifest
            )

            val checkResp = api.checkSyncStatus(checkRequest)
            if (checkResp.code != 20000 && checkResp.code != 200) {
                LL.e("LoroSyncManager", "服务端 check 校验失败: ${checkResp.message}")
                return@withContext SyncResult(false, msg = checkResp.message)
            }

            latestQuota = checkResp.data.quota
            if (latestQuota != null) LoroSyncEngine.saveCachedQuota(latestQuota)
            val needPull = checkResp.data.needPull
            val needPush = checkResp.data.needPush

            if (needPull.isNotEmpty()) {
                val vvMap = mutableMapOf<String, String>()
                for (path in needPull) {
                    val vvStr = LoroSyncEngine.getVersionVector(path)
                    // A path with no stored version vector, such as a file that exists only in the
                    // cloud, gets an empty map here and is sent an empty vector, so the whole file
                    // is pulled.
                    vvMap[path] = JSONObject(Objects.requireNonNull(vvStr)).toString()
                }

                val pullRequest = SyncPullRequest(
                    deviceId = LoroSyncEngine.deviceId,
                    local_vvs = vvMap
                )

                // All paths that need pulling go out in one request.
                val pullResp = api.pullDeltas(pullRequest)
                val deltas = pullResp.data.deltas
                for (d in deltas) {
                    // d.filePath comes from the server and is resolved against the root; the
                    // canonical check skips values such as "../x" that escape the notebook.
                    val cloudFile = File(rootDir, d.filePath)
                    if (!isUnderNotebook(cloudFile, rootDir)) {
                        LL.w("LoroSyncManager", "跳过笔记本目录之外的路径: ${d.filePath}")
                        continue
                    }
                    // 如果只有 contentHash，先下载原文
                    if (d.deltaBase64.isEmpty() && d.contentHash.isNotEmpty() && !d.isDeleted) {
                        // The return value is not used here; what this call leaves behind is the
                        // copy that downloadBlobContent stores in the engine's blob cache under
                        // rootDir.
                        downloadBlobContent(d.contentHash, rootDir)
                    }
                    val updatedText = LoroSyncEngine.applyRemoteDelta(d, rootDir)
                    // A null result is treated as a deletion and removes the local file if it
                    // exists. Otherwise the text overwrites the file after its parent directories
                    // are created. pulledCount counts every in-notebook delta handled, deletions
                    // included.
                    if (updatedText == null) {
                        if (cloudFile.exists()) cloudFile.delete()
                    } else {
                        cloudFile.parentFile?.mkdirs()
                        FileUtils.writeFile(cloudFile, updatedText)
                    }
                    pulledCount++
                }
            }

            if (needPush.isNotEmpty()) {
                // The engine may return no deltas for the requested paths; then no push request is
                // sent and pushedCount stays 0.
                val deltasToPush = LoroSyncEngine.exportPendingDeltas(needPush, rootDir)
                if (deltasToPush.isNotEmpty()) {
                    val pushRequest = SyncPushRequest(
                        deviceId = LoroSyncEngine.deviceId,
                        deltas = deltasToPush
                    )
                    val pushResp = api.pushDeltas(pushRequest)
                    val successPaths = pushResp.data.successPaths
                    pushedCount = successPaths.size
                    val cloudQuota = pushResp.data.quota
                    if (cloudQuota != null) {
                        latestQuota = cloudQuota
                        LoroSyncEngine.saveCachedQuota(latestQuota)
                    }
                    LoroSyncEngine.markSyncSuccess(successPaths)
                }
            }

            // The sync time is stamped only when the whole round finishes without an exception; an
            // early return on a failed check leaves it unchanged.
            settings.lastCloudSyncTime = System.currentTimeMillis()
            LL.d("LoroSyncManager", "Loro CRDT 同步循环完成，拉取: $pulledCount，推送: $pushedCount")
            return@withContext SyncResult(
                success = true,
                pulledCount = pulledCount,
                pushedCount = pushedCount,
                quota = latestQuota ?: LoroSyncEngine.getCachedQuota()
            )
        } catch (e: Exception) {
            LL.e("LoroSyncManager", "执行同步过程发生异常: ${e.message}")
            // Uses the exception message when there is one, otherwise a generic network or service
            // error string.
            return@withContext SyncResult(false, msg = e.message ?: AGBase.mContext.getString(com.norbelia.text.R.string.sync_err_network_or_service))
        }
    }

    // 下载 CAS 存储的文件内容
    suspend fun downloadBlobContent(hash: String, rootDir: File): String? = withContext(Dispatchers.IO) {
        // An empty hash returns null without touching the cache or the network. A cache hit
        // returns without a request.
        if (hash.isEmpty()) return@withContext null
        // 1. 尝试本地缓存
        val cached = LoroSyncEngine.getCachedBlob(hash, rootDir)
        if (cached != null) return@withContext cached

        // 2. 调用 API 下载
        try {
            val resp = api.downloadBlob(hash)
            val sourceText = resp.string()
            // An empty body is neither cached nor returned, so a later call for the same hash
            // tries the download again.
            if (sourceText.isNotEmpty()) {
                LoroSyncEngine.saveCachedBlob(hash, sourceText, rootDir)
                return@withContext sourceText
            }
            null
        } catch (e: Exception) {
            LL.w("LoroSyncManager", "下载 CAS Blob 异常: hash=$hash, ${e.message}")
            null
        }
    }

    // 获取版本历史
    suspend fun fetchHistory(file: File): List<HistoryItem> = withContext(Dispatchers.IO) {
        // Returns the server's history list for the file's relative path, or an empty list when
        // the file is missing, the server reports failure, or the request throws.
        val settings = AppSettings.get()
        val rootDir = settings.notebookDirectory
        if (!file.exists() || !file.isFile) return@withContext emptyList()
        val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
        try {
            val resp = api.getHistory(relPath)
            if (resp.code != 20000 && resp.code != 200) return@withContext emptyList()
            resp.data.list
        } catch (e: Exception) {
            LL.e("LoroSyncManager", "获取历史版本列表异常: ${e.message}")
            emptyList()
        }
    }

    // 版本回滚
    suspend fun rollbackToHistory(file: File, targetHash: String): Boolean = withContext(Dispatchers.IO) {
        // The server rollback happens first; only then is the target blob fetched, from the cache
        // or the network, and written over the local file. If the server accepts but no text can
        // be obtained, the local file is left unchanged and false is returned.
        val settings = AppSettings.get()
        val rootDir = settings.notebookDirectory
        if (!file.exists() || !file.isFile) return@withContext false
        val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
        try {
            val req = RollbackRequest(
                filePath = relPath,
                targetBlobHash = targetHash,
                deviceId = LoroSyncEngine.deviceId
            )
            val resp = api.rollback(req)
            if (resp.code == 20000 || resp.code == 200) {
                // 下载回滚后的目标 Blob 内容覆盖本地
                val sourceText = downloadBlobContent(targetHash, rootDir)
                if (sourceText != null) {
                    FileUtils.writeFile(file, sourceText)
                    // 同步记录本地修改
                    LoroSyncEngine.onLocalFileModified(relPath, sourceText)
                    LL.d("LoroSyncManager", "文档成功回滚到历史版本: $relPath -> $targetHash")
                    return@withContext true
                }
            }
            false
        } catch (e: Exception) {
            LL.e("LoroSyncManager", "文档回滚异常: ${e.message}")
            false
        }
    }
}
