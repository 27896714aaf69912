/*
 * Part of the backend replacement (stubs/server): AGTextSyncApi, cloud sync of the signed-in
 * user's text documents. Each document keeps its content, SHA-256 hash, version vector (device ->
 * counter) and every version it had; contents are also kept as blobs by hash. check compares the
 * device's manifest with the server and names what to pull and push, pull hands out as snapshots the
 * documents whose version vector the device's does not hold yet, push stores new versions (stale
 * ones, by version vector, and ones over the quota are left out of successPaths), plus blob
 * check/upload/download, history, rollback to an earlier version, and the quota with its packages
 * bought with points.
 *
 * Request and reply members are named as the app's sync models are (x/sync/model): filePath,
 * contentHash, versionVectorJson, isDeleted, deltaBase64, patchType, baseHash, fileSize, deviceId,
 * localManifest, local_vvs, deltas, needPull, needPush, successPaths, quota, packages, ...
 */
package server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64

object SyncRoutes : Area {

    /** One version of a document, named as the app's HistoryItem reads it; createdAt in milliseconds. */
    class Version(val id: Long, val contentHash: String, val parentHash: String, val deviceId: String, val fileSize: Long, val createdAt: Long)

    class Doc(val path: String) {
        var content = ""
        var hash = ""
        var deleted = false
        var vv: MutableMap<String, Long> = mutableMapOf()
        val versions = mutableListOf<Version>()
        val size: Long get() = content.toByteArray(StandardCharsets.UTF_8).size.toLong()
    }

    /** A storage package, named as the app's QuotaPackageItem reads it; it costs [points]. */
    class QuotaPackage(
        val id: Int,
        val name: String,
        val durationDays: Int,
        val extraFiles: Int,
        val extraStorageBytes: Long,
        val points: Long,
    )

    /** One user's documents, blobs and storage package. */
    class Space {
        val docs = LinkedHashMap<String, Doc>()
        val blobs = HashMap<String, String>()
        var packageId = 0
        var packageExpire = 0L
    }

    private const val MB = 1024L * 1024

    val packages = listOf(
        QuotaPackage(1, "7 days, +200 files, +200 MB", 7, 200, 200 * MB, 500),
        QuotaPackage(2, "30 days, +500 files, +1 GB", 30, 500, 1024 * MB, 1500),
        QuotaPackage(3, "90 days, +1000 files, +2 GB", 90, 1000, 2048 * MB, 4000),
    )

    val spaces = HashMap<Long, Space>()
    private var nextVersionId = 1L

    override fun reset() {
        spaces.clear()
        nextVersionId = 1L
    }

    fun space(user: User): Space = spaces.getOrPut(user.id) { Space() }

    // ---- quota ----

    /**
     * Free accounts get 100 files, 50 MB and 2 MB a file; VIP accounts 500 files, 500 MB and 20 MB
     * a file. A package adds its files and storage while it and the VIP both last.
     */
    fun quota(user: User): Map<String, Any> {
        val space = space(user)
        val vip = Accounts.isVip(user)
        val pkg = packages.firstOrNull { it.id == space.packageId }?.takeIf { vip && space.packageExpire > nowSeconds() }
        val live = space.docs.values.filter { !it.deleted }
        return linkedMapOf(
            "maxFiles" to (if (vip) 500 else 100) + (pkg?.extraFiles ?: 0),
            "maxStorageBytes" to (if (vip) 500 * MB else 50 * MB) + (pkg?.extraStorageBytes ?: 0L),
            "usedFiles" to live.size,
            "usedStorageBytes" to live.sumOf { it.size },
            "maxSingleFileBytes" to if (vip) 20 * MB else 2 * MB,
            "packageExpireTime" to space.packageExpire,
            "vipExpireTime" to user.vipExpiry,
            "isVip" to vip,
        )
    }

    /** Why [content] may not replace [doc] under the quota, or null when it may. */
    private fun overQuota(user: User, doc: Doc?, content: String): String? {
        val q = quota(user)
        val size = content.toByteArray(StandardCharsets.UTF_8).size.toLong()
        val live = doc != null && !doc.deleted
        return when {
            size > q["maxSingleFileBytes"] as Long -> "file too large"
            !live && q["usedFiles"] as Int + 1 > q["maxFiles"] as Int -> "too many files"
            q["usedStorageBytes"] as Long - (if (live) doc!!.size else 0L) + size > q["maxStorageBytes"] as Long -> "storage full"
            else -> null
        }
    }

    // ---- version vectors ----

    private const val EQUAL = 0
    private const val OLDER = -1
    private const val NEWER = 1
    private const val CONCURRENT = 2

    /** How version vector [a] stands to [b]. */
    private fun compare(a: Map<String, Long>, b: Map<String, Long>): Int {
        var less = false
        var more = false
        for (key in a.keys + b.keys) {
            val x = a[key] ?: 0L
            val y = b[key] ?: 0L
            if (x < y) less = true
            if (x > y) more = true
        }
        return when {
            less && more -> CONCURRENT
            less -> OLDER
            more -> NEWER
            else -> EQUAL
        }
    }

    /** A version vector sent as a JSON string (or object); anything unreadable is empty. */
    private fun vector(element: JsonElement?): MutableMap<String, Long> {
        val map = mutableMapOf<String, Long>()
        try {
            val obj = when {
                element == null || element.isJsonNull -> return map
                element.isJsonObject -> element.asJsonObject
                else -> JsonParser.parseString(element.asString).asJsonObject
            }
            for ((k, v) in obj.entrySet()) map[k] = v.asLong
        } catch (e: Exception) {
            map.clear()
        }
        return map
    }

    private fun merge(into: MutableMap<String, Long>, other: Map<String, Long>) {
        for ((k, v) in other) into[k] = maxOf(into[k] ?: 0L, v)
    }

    fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8))
            .joinToString("") { (it.toInt() and 0xff).toString(16).padStart(2, '0') }

    /** A relative path inside the notebook, or null for one that would leave it. */
    private fun cleanPath(path: String?): String? {
        val p = path?.replace('\\', '/')?.trim() ?: return null
        if (p.isEmpty() || p.startsWith("/") || p.split('/').any { it == ".." || it.isEmpty() }) return null
        return p
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    private fun JsonObject.flag(name: String): Boolean = get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

    /** A document as the app's DocDeltaItem reads it: always a full snapshot. */
    private fun delta(doc: Doc): Map<String, Any> = linkedMapOf(
        "filePath" to doc.path,
        "deltaBase64" to if (doc.deleted) "" else Base64.getEncoder().encodeToString(doc.content.toByteArray(StandardCharsets.UTF_8)),
        "versionVectorJson" to gson.toJson(doc.vv),
        "contentHash" to doc.hash,
        "isDeleted" to doc.deleted,
        "patchType" to "snapshot",
        "baseHash" to "",
        "fileSize" to doc.size,
        "contentSizeBytes" to doc.size,
    )

    /** Applies retain / delete / insert operations (the app's PatchOp list) to [base]. */
    private fun applyPatch(base: String, opsJson: String): String? {
        return try {
            val out = StringBuilder()
            var at = 0
            for (op in JsonParser.parseString(opsJson).asJsonArray.map { it.asJsonObject }) {
                val len = op.get("len")?.takeIf { !it.isJsonNull }?.asInt ?: 0
                when (op.text("op")) {
                    "retain" -> { out.append(base, at, at + len); at += len }
                    "delete" -> at += len
                    "insert" -> out.append(op.text("text"))
                    else -> return null
                }
            }
            if (at > base.length) null else out.append(base, at, base.length).toString()
        } catch (e: Exception) {
            null
        }
    }

    private fun addVersion(doc: Doc, deviceId: String, parent: String) {
        doc.versions += Version(nextVersionId++, doc.hash, parent, deviceId, doc.size, System.currentTimeMillis())
    }

    override fun routes(r: Router) {
        r.post("/api/v2/text/sync/check") { call ->
            val user = call.user()
            val space = space(user)
            val needPull = mutableListOf<String>()
            val needPush = mutableListOf<String>()
            val seen = HashSet<String>()
            for (item in call.jsonObject.getAsJsonArray("localManifest")?.mapNotNull { it as? JsonObject }.orEmpty()) {
                val path = cleanPath(item.text("filePath")) ?: continue
                seen += path
                val deleted = item.flag("isDeleted")
                val doc = space.docs[path]
                // A new file is pushed; so is a deletion the server knows nothing against, so that
                // the device hears it was taken and stops reporting it.
                if (doc == null || (deleted && doc.deleted)) {
                    needPush += path
                    continue
                }
                if (!deleted && !doc.deleted && doc.hash == item.text("contentHash")) continue
                when (compare(vector(item.get("versionVectorJson")), doc.vv)) {
                    OLDER -> needPull += path
                    NEWER -> needPush += path
                    else -> {
                        needPull += path
                        needPush += path
                    }
                }
            }
            space.docs.values.filter { !it.deleted && it.path !in seen }.forEach { needPull += it.path }
            ok(linkedMapOf("needPull" to needPull, "needPush" to needPush, "quota" to quota(user)))
        }
        r.post("/api/v2/text/sync/pull") { call ->
            val space = space(call.user())
            val asked = call.jsonObject.getAsJsonObject("local_vvs")?.entrySet().orEmpty()
            ok(mapOf("deltas" to asked.mapNotNull { (path, vv) -> space.docs[path]?.takeIf { compare(vector(vv), it.vv) in setOf(OLDER, CONCURRENT) } }.map { delta(it) }))
        }
        r.post("/api/v2/text/sync/push") { call ->
            val user = call.user()
            val space = space(user)
            val deviceId = call.str("deviceId")
            val success = mutableListOf<String>()
            val failed = mutableListOf<Map<String, String>>()
            for (item in call.jsonObject.getAsJsonArray("deltas")?.mapNotNull { it as? JsonObject }.orEmpty()) {
                val path = cleanPath(item.text("filePath"))
                if (path == null) {
                    failed += mapOf("filePath" to item.text("filePath"), "reason" to "invalid path")
                    continue
                }
                val incoming = vector(item.get("versionVectorJson"))
                var doc = space.docs[path]
                if (doc != null && compare(incoming, doc.vv) == OLDER) {
                    failed += mapOf("filePath" to path, "reason" to "stale version")
                    continue
                }
                if (item.flag("isDeleted")) {
                    if (doc != null && !doc.deleted) {
                        doc.deleted = true
                        doc.content = ""
                        doc.hash = ""
                        merge(doc.vv, incoming)
                    }
                    success += path
                    continue
                }
                val payload = try {
                    String(Base64.getDecoder().decode(item.text("deltaBase64")), StandardCharsets.UTF_8)
                } catch (e: IllegalArgumentException) {
                    null
                }
                val content = when {
                    payload == null -> null
                    item.text("patchType") != "patch" -> payload
                    doc == null || doc.deleted -> null
                    item.text("baseHash").isNotEmpty() && item.text("baseHash") != doc.hash -> null
                    else -> applyPatch(doc.content, payload)
                }
                if (content == null) {
                    failed += mapOf("filePath" to path, "reason" to "unreadable content")
                    continue
                }
                overQuota(user, doc, content)?.let {
                    failed += mapOf("filePath" to path, "reason" to it)
                    continue
                }
                val hash = sha256(content)
                if (doc == null) {
                    doc = Doc(path)
                    space.docs[path] = doc
                }
                merge(doc.vv, incoming)
                if (doc.deleted || doc.hash != hash) {
                    val parent = doc.hash
                    doc.content = content
                    doc.hash = hash
                    doc.deleted = false
                    space.blobs[hash] = content
                    addVersion(doc, deviceId, parent)
                }
                success += path
            }
            ok(linkedMapOf("successPaths" to success, "quota" to quota(user), "failed" to failed))
        }
        r.post("/api/v2/text/sync/blob/check") { call ->
            val space = space(call.user())
            val hashes = call.jsonObject.getAsJsonArray("hashes")?.map { it.asString }.orEmpty()
            ok(linkedMapOf(
                "missingHashes" to hashes.filter { it !in space.blobs },
                "existingHashes" to hashes.filter { it in space.blobs },
            ))
        }
        r.post("/api/v2/text/sync/blob/upload") { call ->
            val space = space(call.user())
            val file = call.part("file") ?: call.parts.firstOrNull { it.filename != null } ?: fail("no file in the upload")
            val hash = sha256(file.text)
            space.blobs[hash] = file.text
            ok(linkedMapOf("hash" to hash, "size" to file.bytes.size))
        }
        r.get("/api/v2/text/sync/blob/{hash}") { call ->
            val text = space(call.user()).blobs[call.str("hash")] ?: throw ApiError(Codes.NOT_FOUND, "no such blob", 404)
            Reply.Bytes(text.toByteArray(StandardCharsets.UTF_8), "application/octet-stream")
        }
        r.get("/api/v2/text/sync/history") { call ->
            val path = call.require("path")
            val doc = space(call.user()).docs[path]
            ok(linkedMapOf(
                "filePath" to path,
                "currentHash" to (doc?.hash ?: ""),
                "list" to doc?.versions.orEmpty().asReversed().toList(),
            ))
        }
        // Makes an earlier version current again, as a new version made by the asking device.
        r.post("/api/v2/text/sync/rollback") { call ->
            val user = call.user()
            val space = space(user)
            val path = call.require("filePath")
            val target = call.require("targetBlobHash")
            val doc = space.docs[path]?.takeIf { !it.deleted } ?: fail("no such document")
            if (doc.versions.none { it.contentHash == target }) fail("no such version of this document")
            val content = space.blobs[target] ?: fail("the version's content is gone")
            overQuota(user, doc, content)?.let { fail(it) }
            val device = call.str("deviceId").ifEmpty { "server" }
            if (doc.hash != target) {
                val parent = doc.hash
                doc.content = content
                doc.hash = target
                doc.vv[device] = (doc.vv[device] ?: 0L) + 1
                addVersion(doc, device, parent)
            }
            ok(linkedMapOf("filePath" to path, "currentHash" to doc.hash, "quota" to quota(user)))
        }
        r.get("/api/v2/text/sync/quota/packages") { call ->
            call.user()
            ok(mapOf("packages" to packages))
        }
        // Spends the package's points; buying the same package again extends it.
        r.post("/api/v2/text/sync/quota/exchange") { call ->
            val user = call.user()
            val space = space(user)
            val pkg = packages.firstOrNull { it.id == call.int("packageId") } ?: fail("no such package")
            Accounts.spendPoints(user, pkg.points, "storage package: ${pkg.name}", call.str("appName", call.str("clientAppName")))
            val from = if (space.packageId == pkg.id) maxOf(space.packageExpire, nowSeconds()) else nowSeconds()
            space.packageId = pkg.id
            space.packageExpire = from + pkg.durationDays * 86400L
            ok(linkedMapOf("packageId" to pkg.id, "packageExpireTime" to space.packageExpire, "quota" to quota(user)))
        }
    }
}
