/*
 * Keeps per-file sync state in an MMKV key-value store and turns local edits, deletions and
 * directory scans into DocDeltaItem and DocMetaItem records for pushing, then applies incoming
 * remote records back to the notebook. Per-file state sits under keys built from a prefix plus the
 * relative path: a JSON version vector, the last snapshot text and its SHA-256, a pending base64
 * payload, a "deleted_" flag for a local deletion not yet confirmed, and a "synced_deleted_" flag
 * for a confirmed one. A typical cycle is buildLocalManifest to scan, exportPendingDeltas for
 * chosen paths, then markSyncSuccess once the server accepts them; applyRemoteDelta handles
 * incoming records. Snapshots are also mirrored into a hash-named blob cache under ".cas_blobs",
 * and cached quota data is stored alongside.
 */
package com.norbelia.text.sync

import com.norbelia.opoc.util.FileUtils
import com.norbelia.text.sync.model.DocDeltaItem
import com.norbelia.text.sync.model.DocMetaItem
import com.norbelia.text.sync.model.UserQuotaInfo
import com.norbelia.text.util.AppSettings
import com.norbelia.total.utils.LL
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.UUID

/**
 * CRDT 端侧离线同步引擎单例。
 *
 * 核心设计：
 * 1. 支持 Patch/Op 增量与全量快照两种下发内容的应用。
 * 2. 基于 SHA-256 内容寻址（Content-addressed）的内容校验与去重。
 * 3. 本地离线快照备份，结合本地 `.cas_blobs` 持久化缓存。
 */
object LoroSyncEngine {

    /**
     * The tracked set is stored as one JSON array string; every other per-file entry is prefix
     * plus relative path, so each path owns exactly one entry per prefix, including the inline
     * "deleted_" and "vv_" prefixes.
     */
    private const val KEY_TRACKED_FILES = "loro_tracked_files_v2"
    private const val KEY_PEER_DEVICE_ID = "loro_peer_device_id"
    private const val KEY_PENDING_DELTA_PREFIX = "pending_delta_"
    private const val KEY_SNAPSHOT_PREFIX = "snapshot_"
    private const val KEY_FILE_HASH_PREFIX = "hash_"
    private const val KEY_SYNCED_DELETED_PREFIX = "synced_deleted_"
    private const val TAG = "LoroSyncEngine"

    /**
     * Opened lazily on first use, so MMKV must already be initialized by the time any engine
     * method runs.
     */
    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("loro_crdt_meta_store")
    }

    /** 本机的唯一设备标识，同 [getDeviceId] */
    val deviceId: String
        /**
         * Without the JvmName the property getter would compile to getDeviceId(), clashing with
         * the function of the same name on the JVM.
         */
        @JvmName("deviceIdValue") get() = getDeviceId()

    /**
     * 获取本机的唯一设备标识
     */
    fun getDeviceId(): String {
        // The empty default marks a first run; the generated id is then persisted and reused on
        // every later call.
        var deviceId = mmkv.decodeString(KEY_PEER_DEVICE_ID, "") ?: ""
        if (deviceId.isEmpty()) {
            // A UUID without dashes is 32 hex chars; keeping the first 16 gives an id such as
            // "android_" plus 16 hex chars, 24 chars in total.
            deviceId = "android_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            mmkv.encode(KEY_PEER_DEVICE_ID, deviceId)
        }
        return deviceId
    }

    /**
     * 获取所有被跟踪（有历史或正在离线修改）的文件相对路径列表
     */
    @Synchronized
    fun getTrackedFiles(): MutableSet<String> {
        // A missing key yields an empty set; on a parse error, paths added before the failure are
        // kept. The set is a fresh copy, so callers must pass it to saveTrackedFiles for changes
        // to persist.
        val jsonStr = mmkv.decodeString(KEY_TRACKED_FILES, "[]") ?: "[]"
        val set = mutableSetOf<String>()
        try {
            val array = JSONArray(jsonStr)
            for (i in 0 until array.length()) {
                val path = array.optString(i)
                if (path.isNotEmpty()) set.add(path)
            }
        } catch (e: Exception) {
            LL.e(TAG, "解析跟踪文件列表异常: ${e.message}")
        }
        return set
    }

    /**
     * 保存被跟踪的文件相对路径列表
     */
    @Synchronized
    fun saveTrackedFiles(files: Set<String>) {
        // Overwrites the whole stored list; array order follows the set's iteration order.
        val array = JSONArray(files)
        mmkv.encode(KEY_TRACKED_FILES, array.toString())
    }

    // ==========================================
    // 内容寻址哈希缓存管理
    // ==========================================

    /**
     * 计算字符串的 SHA-256 摘要
     */
    fun computeSha256(text: String): String {
        // Hashes the UTF-8 bytes, so the same text always maps to the same key across devices.
        val bytes = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in bytes) {
            // For a Byte argument %x treats negative values as unsigned, so -1 becomes "ff" and
            // the result is always 64 lowercase hex chars.
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    /**
     * 在本地 `.cas_blobs` 目录下检索 Hash 命中的 Blob 内容
     */
    fun getCachedBlob(hash: String, rootDir: File): String? {
        // An empty hash is a cache miss without touching the disk.
        if (hash.isEmpty()) return null
        val blobDir = File(rootDir, ".cas_blobs")
        val blobFile = File(blobDir, "$hash.txt")
        // Rejects hashes that resolve outside the blob directory, such as values containing ".."
        // or separators; unreadable files also count as a miss.
        if (!isInsideDir(blobFile, blobDir)) return null
        return if (blobFile.exists() && blobFile.isFile) {
            try {
                blobFile.readText(Charsets.UTF_8)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * 将 Content-Addressed Blob 写入本地 `.cas_blobs` 用于后续 Delta 的离线 Hash 热缓存
     */
    private fun isInsideDir(file: File, baseDir: File): Boolean {
        // Compares canonical paths, which resolve ".." and symlinks. Appending a separator to the
        // base stops "/n/ab" passing as inside "/n/a", and the base itself is rejected. Example:
        // base "/n" with "/n/x/y.md" is inside, while "/n/../etc" becomes "/etc" and fails. Any
        // I/O error returns false.
        return try {
            val basePath = baseDir.canonicalFile.path
            val targetPath = file.canonicalFile.path
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            targetPath != basePath && targetPath.startsWith(prefix)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Empty text is never cached, and an existing blob is never rewritten because its name already
     * fixes its content; failures are only logged, never thrown.
     */
    fun saveCachedBlob(hash: String, text: String, rootDir: File) {
        if (hash.isEmpty() || text.isEmpty()) return
        try {
            val blobDir = File(rootDir, ".cas_blobs")
            if (!blobDir.exists()) blobDir.mkdirs()
            val blobFile = File(blobDir, "$hash.txt")
            if (!blobFile.exists()) {
                FileUtils.writeFile(blobFile, text)
            }
        } catch (e: Exception) {
            LL.w(TAG, "写入本地 CAS Blob 缓存异常: ${e.message}")
        }
    }

    // ==========================================
    // 版本向量管理 (Version Vector)
    // ==========================================

    /**
     * 读取指定文件的本地版本向量
     */
    fun getVersionVector(filePath: String): MutableMap<String, Long> {
        // Stored as a JSON object of device id to counter; a missing key gives an empty map and
        // non-numeric values read as 0.
        val vvKey = "vv_$filePath"
        val vvStr = mmkv.decodeString(vvKey, "{}") ?: "{}"
        val map = mutableMapOf<String, Long>()
        try {
            val obj = JSONObject(vvStr)
            obj.keys().forEach { key ->
                map[key] = obj.optLong(key, 0L)
            }
        } catch (e: Exception) {
            LL.e(TAG, "解析版本向量异常: ${e.message}")
        }
        return map
    }

    /**
     * 保存指定文件的本地版本向量
     */
    private fun saveVersionVector(filePath: String, vv: Map<String, Long>) {
        // Replaces the whole stored vector, so callers pass the full merged map.
        val obj = JSONObject(vv)
        mmkv.encode("vv_$filePath", obj.toString())
    }

    // ==========================================
    // 离线快照/备份存储
    // ==========================================

    /**
     * 获取某个文件在同步成功后的快照基准内容，供 Patch 离线 Diff 及回退使用
     */
    fun getLastSnapshot(filePath: String): String {
        // An empty string means no base; the patch path in applyRemoteDelta refuses to apply
        // against it.
        return mmkv.decodeString(KEY_SNAPSHOT_PREFIX + filePath, "") ?: ""
    }

    /**
     * 保存某个文件的最新同步快照基准内容，并更新本地 Hash 缓存
     */
    fun saveSnapshot(filePath: String, content: String) {
        // Snapshot and hash are written first, so a failing blob write cannot leave them
        // unrecorded. The blob goes to the notebook directory from AppSettings rather than to a
        // rootDir argument.
        mmkv.encode(KEY_SNAPSHOT_PREFIX + filePath, content)
        val hash = computeSha256(content)
        mmkv.encode(KEY_FILE_HASH_PREFIX + filePath, hash)
        // 将内容写入笔记本目录下的 CAS Blob 缓存
        try {
            saveCachedBlob(hash, content, AppSettings.get().notebookDirectory)
        } catch (e: Exception) {
            // ignore
        }
    }

    // ==========================================
    // 核心 CRDT 逻辑
    // ==========================================

    /**
     * 当本地文件内容改变时触发，计算 Diff 结构化更新日志并打标
     * @param filePath 文件在笔记本中的相对路径（斜杠分隔）
     * @param newContent 文件变更后的新内容
     * @return 封装后的 DocDeltaItem 纯数据结构
     */
    @Synchronized
    fun onLocalFileModified(filePath: String, newContent: String): DocDeltaItem? {
        // A change is detected only by comparing the new SHA-256 with the stored hash; an equal,
        // non-empty stored hash means nothing to push.
        getLastSnapshot(filePath)
        val newHash = computeSha256(newContent)
        val oldHash = mmkv.decodeString(KEY_FILE_HASH_PREFIX + filePath, "") ?: ""

        // With no stored hash, the file's first reported modification always produces a delta.
        if (newHash == oldHash && oldHash.isNotEmpty()) {
            return null
        }

        // 登记为受同步追踪文件
        val tracked = getTrackedFiles()
        // add returns true only for a new path, so the list is rewritten only when it grows.
        if (tracked.add(filePath)) {
            saveTrackedFiles(tracked)
        }

        // Clearing both deletion flags revives a path that was deleted locally or remotely, so
        // later scans and remote deltas treat it as live.
        mmkv.remove("deleted_$filePath")
        mmkv.remove(KEY_SYNCED_DELETED_PREFIX + filePath)

        // 增加本机版本向量时钟计数
        val vv = getVersionVector(filePath)
        // Example: {"android_x":2,"other":5} becomes {"android_x":3,"other":5}; other devices'
        // counters are untouched.
        vv[getDeviceId()] = (vv[getDeviceId()] ?: 0L) + 1L
        saveVersionVector(filePath, vv)

        // 生成带有 Hash 与 Base64 载荷的新增量内容
        val deltaBase64 = android.util.Base64.encodeToString(newContent.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

        // 保存最新全量快照内容快照以备后续 Patch Diff
        saveSnapshot(filePath, newContent)

        // 保存为待推送暂存，等待离线防丢失与推送成功
        mmkv.encode(KEY_PENDING_DELTA_PREFIX + filePath, deltaBase64)

        // Carries the full text as a snapshot with an empty baseHash. fileSize counts UTF-8 bytes,
        // so "中a" gives 4.
        return DocDeltaItem(
            filePath = filePath,
            deltaBase64 = deltaBase64,
            versionVectorJson = JSONObject(vv).toString(),
            contentHash = newHash,
            isDeleted = false,
            patchType = "snapshot",
            baseHash = "",
            fileSize = newContent.toByteArray(Charsets.UTF_8).size.toLong()
        )
    }

    /**
     * 直接获取或生成一份用于推送的 Delta/快照，供批量创建或新建文件等无历史上下文场景使用
     */
    @Synchronized
    fun getOrCreateDeltaForPush(filePath: String, content: String): DocDeltaItem {
        // Same steps as onLocalFileModified but without the hash comparison, so each call bumps
        // this device's counter even when the content is unchanged.
        val contentHash = computeSha256(content)
        val tracked = getTrackedFiles()
        if (tracked.add(filePath)) {
            saveTrackedFiles(tracked)
        }
        mmkv.remove("deleted_$filePath")
        mmkv.remove(KEY_SYNCED_DELETED_PREFIX + filePath)

        val vv = getVersionVector(filePath)
        vv[getDeviceId()] = (vv[getDeviceId()] ?: 0L) + 1L
        saveVersionVector(filePath, vv)

        val deltaBase64 = android.util.Base64.encodeToString(content.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
        saveSnapshot(filePath, content)
        mmkv.encode(KEY_PENDING_DELTA_PREFIX + filePath, deltaBase64)

        return DocDeltaItem(
            filePath = filePath,
            deltaBase64 = deltaBase64,
            versionVectorJson = JSONObject(vv).toString(),
            contentHash = contentHash,
            isDeleted = false,
            patchType = "snapshot",
            baseHash = "",
            fileSize = content.toByteArray(Charsets.UTF_8).size.toLong()
        )
    }

    /**
     * 当本地文件已被删除时，标记删除状态、提升版本向量并生成墓碑。
     * @param filePath 被删除文件的相对路径
     * @return 墓碑数据结构
     */
    @Synchronized
    fun onLocalFileDeleted(filePath: String): DocDeltaItem {
        // The bump makes the tombstone newer than any earlier edit from this device.
        val vv = getVersionVector(filePath)
        vv[getDeviceId()] = (vv[getDeviceId()] ?: 0L) + 1L
        saveVersionVector(filePath, vv)

        // Setting "deleted_" and clearing "synced_deleted_" queues the tombstone for pushing, and
        // the stale pending payload is dropped. Snapshot and hash are kept until markSyncSuccess.
        mmkv.encode("deleted_$filePath", true)
        mmkv.remove(KEY_SYNCED_DELETED_PREFIX + filePath)
        mmkv.remove(KEY_PENDING_DELTA_PREFIX + filePath)

        // The path stays tracked so that later scans and markSyncSuccess still see it.
        val tracked = getTrackedFiles()
        tracked.add(filePath)
        saveTrackedFiles(tracked)

        return DocDeltaItem(
            filePath = filePath,
            deltaBase64 = "",
            versionVectorJson = JSONObject(vv).toString(),
            contentHash = "",
            isDeleted = true
        )
    }

    /**
     * 构建本机离线目录清单 Manifest，自动建立未被跟踪文件的初始版本向量
     */
    @Synchronized
    fun buildLocalManifest(rootDir: File): List<DocMetaItem> {
        val manifest = mutableListOf<DocMetaItem>()
        // A missing or non-directory root yields an empty manifest and leaves the stored state
        // unchanged.
        if (!rootDir.exists() || !rootDir.isDirectory) return manifest

        val tracked = getTrackedFiles()
        val seenPaths = mutableSetOf<String>()

        rootDir.walkTopDown()
            .filter {
                // Skips any file whose name or path component starts with ".", which excludes
                // ".cas_blobs". Example: "notes/.git/x" is skipped and "notes/a.md" is kept.
                it.isFile &&
                        !it.name.startsWith(".") &&
                        it.relativeTo(rootDir).path.split(File.separatorChar).none { comp -> comp.startsWith(".") }
            }
            .toList()
            .forEach { file ->
                val relPath = file.relativeTo(rootDir).path.replace("\\", "/")
                // Paths are normalized to forward slashes before being recorded; the seen set is
                // used after the walk to detect files missing from disk.
                seenPaths.add(relPath)

                // 将本地存在的文件登记跟踪
                tracked.add(relPath)

                // 如果之前标记为已删除，但本地恢复了该文件，清除已删除状态
                if (mmkv.decodeBool("deleted_$relPath", false) || mmkv.decodeBool(KEY_SYNCED_DELETED_PREFIX + relPath, false)) {
                    // A file present on disk again clears both deletion flags, so it is reported
                    // as live.
                    mmkv.remove("deleted_$relPath")
                    mmkv.remove(KEY_SYNCED_DELETED_PREFIX + relPath)
                }

                // An unreadable file is hashed as empty text rather than aborting the scan.
                val content = try {
                    file.readText(Charsets.UTF_8)
                } catch (e: Exception) {
                    ""
                }
                val hash = computeSha256(content)

                // 获取本地版本向量；若尚无向量，自动建立初始向量时钟
                val vv = getVersionVector(relPath)
                // Only paths with no vector get {deviceId:1}; existing vectors are reported as
                // stored, without a bump.
                if (vv.isEmpty()) {
                    vv[getDeviceId()] = 1L
                    saveVersionVector(relPath, vv)
                }

                manifest.add(
                    DocMetaItem(
                        filePath = relPath,
                        contentHash = hash,
                        versionVectorJson = JSONObject(vv).toString(),
                        mtime = file.lastModified(),
                        isDeleted = false
                    )
                )
            }

        // 核心清理点：识别本地物理文件确实被用户真正删除的文件（不在 seenPaths 中）
        // 并且这些文件此前还未成功向服务端注册墓碑（即不在 synced_deleted 中）
        val iterator = tracked.iterator()
        // Tracked paths missing from disk and not yet confirmed deleted become tombstone entries.
        while (iterator.hasNext()) {
            val relPath = iterator.next()
            if (!seenPaths.contains(relPath) && !mmkv.decodeBool(KEY_SYNCED_DELETED_PREFIX + relPath, false)) {
                // 如果该文件并未被标记为删除，则真正标记删除并提升向量时钟，以便推送墓碑
                if (!mmkv.decodeBool("deleted_$relPath", false)) {
                    mmkv.encode("deleted_$relPath", true)
                    val vv = getVersionVector(relPath)
                    vv[getDeviceId()] = (vv[getDeviceId()] ?: 0L) + 1L
                    saveVersionVector(relPath, vv)
                }

                // 将该已删除标记项插入 Manifest 上传
                val vv = getVersionVector(relPath)
                manifest.add(
                    DocMetaItem(
                        filePath = relPath,
                        contentHash = "",
                        versionVectorJson = JSONObject(vv).toString(),
                        mtime = 0L,
                        isDeleted = true
                    )
                )
            }
        }

        // Persists newly discovered files; no path is removed from tracking here.
        saveTrackedFiles(tracked)
        return manifest
    }

    /**
     * 导出本地待同步的文件数据包（已删除文件生成墓碑，其余以全量快照载荷导出）
     */
    @Synchronized
    fun exportPendingDeltas(filePaths: List<String>, rootDir: File): List<DocDeltaItem> {
        // Unlike the local-change methods, this never bumps a counter; it only seeds {deviceId:1}
        // for unversioned paths.
        val deltas = mutableListOf<DocDeltaItem>()
        for (relPath in filePaths) {
            val file = File(rootDir, relPath)
            // A missing file counts as deleted even without a "deleted_" flag.
            val isDeleted = mmkv.decodeBool("deleted_$relPath", false) || !file.exists()

            val vv = getVersionVector(relPath)
            if (vv.isEmpty()) {
                vv[getDeviceId()] = 1L
                saveVersionVector(relPath, vv)
            }
            val vvJson = JSONObject(vv).toString()

            if (isDeleted) {
                deltas.add(
                    DocDeltaItem(
                        filePath = relPath,
                        deltaBase64 = "",
                        versionVectorJson = vvJson,
                        contentHash = "",
                        isDeleted = true
                    )
                )
            } else if (file.exists()) {
                // Each exported file's snapshot, hash and blob are refreshed from disk, so a later
                // patch applies against this text.
                val content = try {
                    file.readText(Charsets.UTF_8)
                } catch (e: Exception) {
                    ""
                }
                val hash = computeSha256(content)

                // 1. 保存最新内容的快照基准，供下发端做 Patch Diff
                saveSnapshot(relPath, content)

                // 2. 作为端侧暂存，将本地内容编码转换为快照型载荷推送
                val base64Payload = android.util.Base64.encodeToString(content.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
                deltas.add(
                    DocDeltaItem(
                        filePath = relPath,
                        deltaBase64 = base64Payload,
                        versionVectorJson = vvJson,
                        contentHash = hash,
                        isDeleted = false,
                        patchType = "snapshot"
                    )
                )
            }
        }
        return deltas
    }

    /**
     * 服务端确认推送成功后标记这些文件已落库
     */
    @Synchronized
    fun markSyncSuccess(filePaths: List<String>) {
        // Pending payloads are cleared for every path. Only paths flagged "deleted_" are turned
        // into confirmed deletions and have their snapshot, hash, vector and tracking dropped.
        // Live paths keep their vector and tracking.
        val tracked = getTrackedFiles()
        for (relPath in filePaths) {
            // 移除暂存缓存
            mmkv.remove(KEY_PENDING_DELTA_PREFIX + relPath)

            if (mmkv.decodeBool("deleted_$relPath", false)) {
                // 墓碑已上传成功，将其标记为已同步删除，从此不再向云端传播
                mmkv.encode(KEY_SYNCED_DELETED_PREFIX + relPath, true)
                mmkv.remove("deleted_$relPath")
                // 清理该已删除文件的本地历史追踪
                mmkv.remove(KEY_SNAPSHOT_PREFIX + relPath)
                mmkv.remove(KEY_FILE_HASH_PREFIX + relPath)
                mmkv.remove("vv_$relPath")
                tracked.remove(relPath)
            }
        }
        // Written once after the loop, so all removals persist together.
        saveTrackedFiles(tracked)
    }

    /**
     * 应用来自另一台设备通过网络下发的 Patch 或全量兜底快照到本地
     * @param delta 下发的远端 DocDeltaItem 数据包
     * @param rootDir 本地笔记本根目录
     * @return 返回该远端更新应用到本地后的最终文本内容，若为删除、被忽略或无法应用则返回 null
     */
    @Synchronized
    fun applyRemoteDelta(delta: DocDeltaItem, rootDir: File): String? {
        val relPath = delta.filePath
        val file = File(rootDir, relPath)

        // Remote paths that would resolve outside the notebook root are refused before any disk or
        // store change.
        if (!isInsideDir(file, rootDir)) {
            LL.w(TAG, "远端文件路径超出笔记本目录，跳过应用: $relPath")
            return null
        }

        // A remote tombstone deletes the file and erases all of its local state, even with an
        // unpushed local edit, and marks the deletion confirmed. Returning null tells the caller
        // there is no text to write.
        if (delta.isDeleted) {
            if (file.exists()) {
                file.delete()
            }
            // 标记为远端删除确认
            mmkv.encode(KEY_SYNCED_DELETED_PREFIX + relPath, true)
            mmkv.remove("deleted_$relPath")
            mmkv.remove(KEY_SNAPSHOT_PREFIX + relPath)
            mmkv.remove(KEY_FILE_HASH_PREFIX + relPath)
            mmkv.remove(KEY_PENDING_DELTA_PREFIX + relPath)
            mmkv.remove("vv_$relPath")

            val tracked = getTrackedFiles()
            tracked.remove(relPath)
            saveTrackedFiles(tracked)
            return null
        }

        // 校验：如果本地文件处于已删除状态，此时收到了同名文件的编辑 Delta，需安全忽略以防止数据复生
        val isLocallyDeleted = mmkv.decodeBool("deleted_$relPath", false) || mmkv.decodeBool(KEY_SYNCED_DELETED_PREFIX + relPath, false)
        if (isLocallyDeleted && !delta.isDeleted) {
            LL.w(TAG, "本地文件处于已删除状态，安全忽略远端旧版本下发，杜绝复活与冲突: $relPath")
            return null
        }

        var decodedContent = ""
        // The payload is base64 of a JSON op list, which is applied to the last snapshot. A
        // missing snapshot, unparsable ops, a null result or an exception all leave the text
        // empty, and that returns null.
        if (delta.patchType == "patch") {
            // 增量局部 Patch 还原
            try {
                val patchBytes = android.util.Base64.decode(delta.deltaBase64, android.util.Base64.NO_WRAP)
                val jsonStr = String(patchBytes, Charsets.UTF_8)
                val ops = DiffPatchUtils.fromJson(jsonStr)

                // 获取本地该文件对应的上一次确认快照基准，进行 Patch 还原应用
                val baseContent = getLastSnapshot(relPath)
                if (ops != null && baseContent.isNotEmpty()) {
                    val result = DiffPatchUtils.applyPatchOps(baseContent, ops)
                    if (result != null) {
                        decodedContent = result
                    }
                }
            } catch (e: Exception) {
                LL.w(TAG, "应用 Patch 失败，回退: ${e.message}")
            }

            // 兜底安全策略：若 Patch 应用失败（基准不一致或解析失败），直接放弃应用此增量，保留本地正文，绝不用空字符覆盖本地笔记。
            if (decodedContent.isEmpty()) {
                LL.w(TAG, "Patch 无法基于本地基准应用，跳过以防污染: $relPath")
                return null
            }
        } else {
            // 全量快照
            val bytes = try {
                android.util.Base64.decode(delta.deltaBase64, android.util.Base64.NO_WRAP)
            } catch (e: Exception) {
                ByteArray(0)
            }
            decodedContent = String(bytes, Charsets.UTF_8)

            // 如果 Delta 中不携带正文，而仅携带内容哈希，则从本地 Blob 缓存读取
            if (decodedContent.isEmpty() && delta.contentHash.isNotEmpty()) {
                val cachedText = getCachedBlob(delta.contentHash, rootDir)
                if (cachedText != null) {
                    decodedContent = cachedText
                }
            }
        }

        val merged = decodedContent

        // 过滤 JSON 格式 Patch 被误写入本地正文的破坏性拦截
        if (merged.startsWith("[{\"op\":") || merged.startsWith("[{\"type\":")) {
            LL.w(TAG, "拦截到非法 JSON Patch 正文，跳过应用以防污染: $relPath")
            return null
        }

        // 合并版本向量：逐项取较大值
        val localVV = getVersionVector(relPath)
        try {
            val incoming = JSONObject(delta.versionVectorJson)
            incoming.keys().forEach { key ->
                val incomingVal = incoming.optLong(key, 0L)
                val localVal = localVV[key] ?: 0L
                localVV[key] = maxOf(localVal, incomingVal)
            }
        } catch (e: Exception) {
            LL.e(TAG, "合并版本向量异常: ${e.message}")
        }
        saveVersionVector(relPath, localVV)

        // 冲突处理：若本地文件正文与下发内容及快照基准均不同，默认以最新下发内容为准覆盖
        val baseSnapshot = getLastSnapshot(relPath)
        // A missing or unreadable file reads as empty text.
        val localContentStr = if (file.exists()) {
            try {
                file.readText(Charsets.UTF_8)
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }

        var finalContent = merged
        // Three-way choice against the snapshot base. Base "A", local "B", remote "A" keeps "B".
        // Base "A", local "B", remote "C" takes "C". If local equals either side or the file is
        // missing, the remote text is used.
        if (file.exists() && localContentStr != merged && localContentStr != baseSnapshot) {
            if (merged == baseSnapshot) {
                // 如果下发内容与基准一致，本地做过修改，则保留本地
                finalContent = localContentStr
            } else {
                // 双方均有修改，以下发内容为准
                LL.i(TAG, "多端并发同步：以最新下发内容为尊平滑覆盖单文件，杜绝冲突副本: $relPath")
                finalContent = merged
            }
        }

        // 保存更新后的本地快照底座
        saveSnapshot(relPath, finalContent)

        // Stores the chosen text as the new base and retracks the path. This method never writes
        // the file itself; the returned text is what the caller receives.
        val tracked = getTrackedFiles()
        tracked.add(relPath)
        saveTrackedFiles(tracked)

        // 清除待推送暂存
        mmkv.remove(KEY_PENDING_DELTA_PREFIX + relPath)

        return finalContent
    }

    // ==========================================
    // 用户配额缓存存储
    // ==========================================

    /** 缓存的用户配额信息，同 [getCachedQuota] */
    val cachedQuota: UserQuotaInfo
        /**
         * The JvmName avoids a clash between the property getter and getCachedQuota() on the JVM.
         */
        @JvmName("cachedQuotaValue") get() = getCachedQuota()

    /**
     * 获取缓存的用户配额信息
     */
    fun getCachedQuota(): UserQuotaInfo {
        // A missing or unparsable entry falls back to UserQuotaInfo(). Absent fields use inline
        // defaults, such as 500 MiB (524,288,000 bytes) total and 20 MiB (20,971,520 bytes) per
        // file.
        val quotaStr = mmkv.decodeString("cached_user_quota", "") ?: ""
        return if (quotaStr.isNotEmpty()) {
            try {
                val obj = JSONObject(quotaStr)
                UserQuotaInfo(
                    maxFiles = obj.optInt("maxFiles", 500),
                    maxStorageBytes = obj.optLong("maxStorageBytes", 500L * 1024 * 1024),
                    usedFiles = obj.optInt("usedFiles", 0),
                    usedStorageBytes = obj.optLong("usedStorageBytes", 0L),
                    maxSingleFileBytes = obj.optLong("maxSingleFileBytes", 20L * 1024 * 1024),
                    packageExpireTime = obj.optLong("packageExpireTime", 0L),
                    vipExpireTime = obj.optLong("vipExpireTime", 0L),
                    isVip = obj.optBoolean("isVip", false)
                )
            } catch (e: Exception) {
                UserQuotaInfo()
            }
        } else {
            UserQuotaInfo()
        }
    }

    /**
     * 缓存最新的用户配额信息
     */
    fun saveCachedQuota(quota: UserQuotaInfo) {
        // Keys match those read in getCachedQuota, so a saved quota reads back field for field.
        val obj = JSONObject().apply {
            put("maxFiles", quota.maxFiles)
            put("maxStorageBytes", quota.maxStorageBytes)
            put("usedFiles", quota.usedFiles)
            put("usedStorageBytes", quota.usedStorageBytes)
            put("maxSingleFileBytes", quota.maxSingleFileBytes)
            put("packageExpireTime", quota.packageExpireTime)
            put("vipExpireTime", quota.vipExpireTime)
            put("isVip", quota.isVip)
        }
        mmkv.encode("cached_user_quota", obj.toString())
    }
}
