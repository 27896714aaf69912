/*
 * Part of the backend replacement (stubs/server): file storage. AGDomainApi (the hosts for uploads
 * and other file calls: both are this server), the multipart upload the app posts to
 * "<uploads>/api/files/upload" (field "file", the remote "path"), AGFileApi's delete, and a
 * download route that serves each stored file at the URL urlOf gives it (avatars, feedback files).
 */
package server

import java.net.URLEncoder

object FileRoutes : Area {

    class StoredFile(val bytes: ByteArray, val type: String)

    val files = LinkedHashMap<String, StoredFile>()
    private var nextId = 1

    override fun reset() {
        files.clear()
        nextId = 1
    }

    /** The URL of a stored path; an empty key stays empty and a full URL stays as it is. */
    fun urlOf(baseUrl: String, key: String): String = when {
        key.isEmpty() -> ""
        key.startsWith("http://") || key.startsWith("https://") -> key
        else -> baseUrl + "api/files/download?path=" + URLEncoder.encode(key, "UTF-8")
    }

    override fun routes(r: Router) {
        r.get("/api/v2/open/file/domains") { call ->
            val host = call.baseUrl.trimEnd('/')
            ok(linkedMapOf("uploads" to host, "others" to host))
        }
        r.post("/api/files/upload") { call ->
            val file = call.part("file")?.takeIf { it.filename != null } ?: fail("no file in the upload")
            val path = call.param("path")?.trim('/')?.takeIf { it.isNotEmpty() }
                ?: "uploads/${nextId++}/${file.filename!!.substringAfterLast('/')}"
            files[path] = StoredFile(file.bytes, file.type ?: "application/octet-stream")
            ok(linkedMapOf("path" to path, "url" to urlOf(call.baseUrl, path)))
        }
        r.delete("/api/files/delete") { call ->
            ok(mapOf("delete" to (files.remove(call.require("path").trim('/')) != null)))
        }
        r.get("/api/files/download") { call ->
            val file = files[call.require("path").trim('/')] ?: throw ApiError(Codes.NOT_FOUND, "no such file", 404)
            Reply.Bytes(file.bytes, file.type)
        }
    }
}
