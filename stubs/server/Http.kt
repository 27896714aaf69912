/*
 * Part of the backend replacement (stubs/server): the request and reply core every area file uses.
 * Call is one parsed request (path parameters, query, form fields, JSON body, multipart parts, the
 * bearer token and the signed-in user), Reply is what a route answers (the JSON envelope, raw bytes
 * or a stream such as server-sent events), Router matches method + path, and ApiError carries a
 * failure out as an envelope with the app's own codes.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.OutputStream
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The envelope codes the app reads: 20000 is success (BaseNetCode), 40000 a failure whose message
 * the app toasts, 0 "nothing there" (ApiCode.EMPTY_CODE, no toast), and the 7000x token codes on
 * which TokenInterceptor signs out (70003 toasts that the account was deleted instead).
 */
object Codes {
    const val OK = 20000
    const val FAIL = 40000
    const val EMPTY = 0
    const val NOT_FOUND = 404
    const val SERVER_ERROR = 50000
    const val TOKEN_MISSING = 70002
    const val ACCOUNT_DELETED = 70003
    const val TOKEN_EXPIRED = 70004
    const val TOKEN_INVALID = 70005
}

/** A failure answered as {"code": code, "message": message} with the given HTTP status. */
class ApiError(val code: Int, message: String, val status: Int = 200) : RuntimeException(message)

/** Ends the route with a failure envelope. */
fun fail(message: String, code: Int = Codes.FAIL): Nothing = throw ApiError(code, message)

/** The one Gson the server writes and reads with. */
val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

sealed class Reply {
    class Json(val body: Any?, val status: Int = 200) : Reply()
    class Bytes(val bytes: ByteArray, val type: String, val status: Int = 200) : Reply()

    /**
     * Written after the state lock is released, so a slow stream blocks no other request. A writer
     * that reads or changes state takes Backend.lock itself.
     */
    class Stream(val type: String, val write: (OutputStream) -> Unit) : Reply()
}

/** The envelope every JSON answer has: code, message and data (left out when null). */
fun envelope(code: Int, message: String, data: Any?): Map<String, Any?> =
    linkedMapOf("code" to code, "message" to message, "data" to data)

fun ok(data: Any? = null, message: String = "success"): Reply = Reply.Json(envelope(Codes.OK, message, data))

/** The data of a paged answer (NetListData): the items and has_more as 0 or 1. */
fun pageData(items: List<Any>, hasMore: Boolean): Map<String, Any> =
    mapOf("list" to items, "has_more" to if (hasMore) 1 else 0)

/** One 1-based page of [size] items; a page past the end is empty. */
fun <T> List<T>.pageOf(page: Int, size: Int): List<T> {
    val from = (page.coerceAtLeast(1) - 1) * size.coerceAtLeast(1)
    return if (from >= this.size) emptyList() else subList(from, minOf(this.size, from + size.coerceAtLeast(1)))
}

fun nowSeconds(): Long = System.currentTimeMillis() / 1000

/** Local time as "yyyy-MM-dd HH:mm:ss", the form the app's beans show as text. */
fun timeText(millis: Long = System.currentTimeMillis()): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

/** One part of a multipart body; filename is null for a plain field. */
class Part(val name: String, val filename: String?, val type: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

/**
 * One request. [param] finds a named value wherever the app's interfaces put it: a path parameter,
 * the query (@Query), a form field (@Field), a top-level JSON member (@Body) or a multipart text
 * part (@Part).
 */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val body: ByteArray,
    /** This server's base URL, ending in "/". */
    val baseUrl: String,
    /** The caller's IP address. */
    val remoteAddress: String,
) {
    var pathParams: Map<String, String> = emptyMap()
        internal set

    fun header(name: String): String? = headers[name.lowercase()]

    val contentType: String get() = header("content-type") ?: ""

    val form: Map<String, String> by lazy {
        if (contentType.startsWith("application/x-www-form-urlencoded")) parseQuery(String(body, StandardCharsets.UTF_8)) else emptyMap()
    }

    val json: JsonElement by lazy {
        val text = String(body, StandardCharsets.UTF_8).trim()
        if (text.startsWith("{") || text.startsWith("[")) JsonParser.parseString(text) else JsonNull.INSTANCE
    }

    val jsonObject: JsonObject get() = json as? JsonObject ?: JsonObject()

    val parts: List<Part> by lazy {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
        if (contentType.startsWith("multipart/") && boundary != null) parseMultipart(body, boundary) else emptyList()
    }

    fun part(name: String): Part? = parts.firstOrNull { it.name == name }

    fun param(name: String): String? {
        pathParams[name]?.let { return it }
        query[name]?.let { return it }
        form[name]?.let { return it }
        jsonObject.get(name)?.takeIf { it.isJsonPrimitive }?.let { return it.asString }
        return parts.firstOrNull { it.name == name && it.filename == null }?.text
    }

    fun str(name: String, default: String = ""): String = param(name) ?: default

    /** The first of [names] that is present and not blank, else a failure naming the first. */
    fun require(vararg names: String): String =
        names.firstNotNullOfOrNull { n -> param(n)?.trim()?.takeIf { it.isNotEmpty() } } ?: fail("${names[0]} is required")

    fun long(name: String, default: Long = 0L): Long = param(name)?.trim()?.toDoubleOrNull()?.toLong() ?: default

    fun int(name: String, default: Int = 0): Int = long(name, default.toLong()).toInt()

    fun double(name: String, default: Double = 0.0): Double = param(name)?.trim()?.toDoubleOrNull() ?: default

    fun bool(name: String, default: Boolean = false): Boolean =
        param(name)?.trim()?.let { it == "true" || it == "1" } ?: default

    /** The token from "Authorization: Bearer <token>", or null when the request has none. */
    val token: String?
        get() = header("authorization")?.trim()?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

    /** The signed-in user; a missing, unknown or expired token ends the route with its token code. */
    fun user(): User = Accounts.userForToken(token)

    /** The signed-in user, or null for a guest (any token problem counts as a guest). */
    fun userOrNull(): User? = if (token == null) null else try {
        user()
    } catch (e: ApiError) {
        null
    }
}

typealias Handler = (Call) -> Reply

/**
 * Routes by method and path. A template segment "{name}" matches any one segment and hands it to
 * the route as a path parameter; when several routes match, the one with the most literal
 * segments wins.
 */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler) {
        val literals = segments.count { !it.startsWith("{") }
    }

    private val routes = mutableListOf<Route>()

    fun get(path: String, handler: Handler) = add("GET", path, handler)
    fun post(path: String, handler: Handler) = add("POST", path, handler)
    fun put(path: String, handler: Handler) = add("PUT", path, handler)
    fun delete(path: String, handler: Handler) = add("DELETE", path, handler)

    fun add(method: String, path: String, handler: Handler) {
        routes += Route(method, segments(path), handler)
    }

    fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val actual = segments(path)
        var best: Route? = null
        var bestParams: Map<String, String> = emptyMap()
        for (route in routes) {
            if (route.method != method || route.segments.size != actual.size) continue
            val params = HashMap<String, String>()
            val matches = route.segments.indices.all { i ->
                val s = route.segments[i]
                if (s.startsWith("{") && s.endsWith("}")) {
                    params[s.substring(1, s.length - 1)] = actual[i]
                    true
                } else s == actual[i]
            }
            if (matches && (best == null || route.literals > best.literals)) {
                best = route
                bestParams = params
            }
        }
        return best?.let { it.handler to bestParams }
    }

    private fun segments(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }
}

/** Decodes "a=1&b=x%20y" (a query or a url-encoded form); a repeated name keeps its first value. */
fun parseQuery(raw: String?): Map<String, String> {
    val map = LinkedHashMap<String, String>()
    if (raw.isNullOrEmpty()) return map
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val key = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
        val value = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        map.putIfAbsent(key, value)
    }
    return map
}

/** Splits a multipart/form-data body into its parts, keeping each part's bytes as sent. */
private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
    // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
    val text = String(body, StandardCharsets.ISO_8859_1)
    val delimiter = "--$boundary"
    val parts = mutableListOf<Part>()
    var start = text.indexOf(delimiter)
    while (start >= 0) {
        val headerStart = start + delimiter.length
        if (text.startsWith("--", headerStart)) break
        val headerEnd = text.indexOf("\r\n\r\n", headerStart)
        if (headerEnd < 0) break
        val next = text.indexOf("\r\n$delimiter", headerEnd + 4)
        if (next < 0) break
        val headerLines = text.substring(headerStart, headerEnd).trim().split("\r\n")
        val disposition = headerLines.firstOrNull { it.lowercase().startsWith("content-disposition") } ?: ""
        val type = headerLines.firstOrNull { it.lowercase().startsWith("content-type") }?.substringAfter(':')?.trim()
        val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
        val filename = Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        parts += Part(name, filename, type, body.copyOfRange(headerEnd + 4, next))
        start = next + 2
    }
    return parts
}
