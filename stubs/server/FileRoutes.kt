/*
 * Part of the backend replacement (stubs/server): file storage. AGDomainApi (the hosts for uploads
 * and other file calls: both are this server), the multipart upload the app posts to
 * "<uploads>/api/files/upload" (field "file", the remote "path"), AGFileApi's delete, and a
 * download route that serves each stored file at the URL urlOf gives it (avatars, feedback files).
 * Also the upload token and delete of AGFeedBackApi's Qiniu calls (QiNiuServiceViewModel): the Qiniu
 * stand-in uploads here with the token, which must be one this server issued; a key is a stored path.
 */
package server

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

object FileRoutes : Area {

    class StoredFile(val bytes: ByteArray, val type: String)

    val files = LinkedHashMap<String, StoredFile>()
    private val uploadTokens = HashSet<String>()
    private var nextId = 1

    override fun reset() {
        files.clear()
        uploadTokens.clear()
        nextId = 1
    }

    /** The URL of a stored path; an empty key stays empty and a full URL stays as it is. */
    fun urlOf(baseUrl: String, key: String): String = when {
        key.isEmpty() -> ""
        key.startsWith("http://") || key.startsWith("https://") -> key
        else -> baseUrl + "api/files/download?path=" + URLEncoder.encode(key, "UTF-8")
    }

    /** The size in KB (rounded up, the unit apk_file_size is read in) of the stored file a download URL of [urlOf] serves; 0 if none. */
    fun kbAt(url: String): Int =
        files[URLDecoder.decode(url.substringAfter("api/files/download?path=", ""), "UTF-8")]?.bytes?.size?.plus(1023)?.div(1024) ?: 0

    override fun routes(r: Router) {
        r.get("/api/v2/open/file/domains") { call ->
            val host = call.baseUrl.trimEnd('/')
            ok(linkedMapOf("uploads" to host, "others" to host))
        }
        r.post("/api/files/upload") { call ->
            call.param("token")?.let { if (it !in uploadTokens) fail("unknown upload token") }
            val file = call.part("file")?.takeIf { it.filename != null } ?: fail("no file in the upload")
            val path = call.param("path")?.trim('/')?.takeIf { it.isNotEmpty() }
                ?: "uploads/${nextId++}/${file.filename!!.substringAfterLast('/')}"
            files[path] = StoredFile(file.bytes, file.type ?: "application/octet-stream")
            ok(linkedMapOf("path" to path, "url" to urlOf(call.baseUrl, path)))
        }
        r.delete("/api/files/delete") { call ->
            ok(mapOf("delete" to (files.remove(call.require("path").trim('/')) != null)))
        }
        r.get("/api/v2/qiniu/token") { call ->
            val token = call.require("bucket") + ":" + UUID.randomUUID().toString().replace("-", "")
            uploadTokens += token
            ok(mapOf("uptoken" to token))
        }
        r.delete("/api/v2/qiniu/file") { call ->
            call.require("bucket")
            files.remove(call.require("key").trim('/'))
            ok()
        }
        r.get("/api/files/download") { call ->
            val file = files[call.require("path").trim('/')] ?: throw ApiError(Codes.NOT_FOUND, "no such file", 404)
            Reply.Bytes(file.bytes, file.type)
        }
    }
}
