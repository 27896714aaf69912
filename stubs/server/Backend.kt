/*
 * Part of the backend replacement (stubs/server): the app's server can't be had, so this small
 * HTTP server on 127.0.0.1 (the JDK's HttpServer on a port the system picks) answers the endpoints
 * the app's Retrofit interfaces and hand-made requests call, computing every answer from the
 * request and its in-memory state. No SMS or e-mail is sent, no payment is taken (every order
 * stays unpaid) and no third-party sign-in code is ever valid. It runs in a plain JVM (Gson and
 * the JDK only), so tests and the start command host it beside the app under Robolectric.
 *
 * How it is built (add new areas the same way):
 * - Http.kt is the core: Call (one parsed request: path parameters, query, form, JSON, multipart,
 *   the bearer token and the signed-in user), Reply (the envelope, bytes or a stream), Router,
 *   ApiError and the helpers ok(), fail(), pageData(), pageOf().
 * - Accounts.kt is the state every area shares: users, tokens, SMS and e-mail codes, VIP expiry,
 *   points with their history, payment orders.
 * - Each area has its own file, e.g. UserRoutes.kt, SyncRoutes.kt: an `object XRoutes : Area` whose
 *   routes(r) registers its paths (r.get("/api/v2/x/{id}") { call -> ok(...) }) and whose fields
 *   hold the state only it keeps, cleared in its reset(). Add the object to [areas] below.
 * - Every route runs under [lock], so handlers read and change state without further care.
 *
 * The envelope is {"code": 20000, "message": "success", "data": ...}; a failure carries its code
 * (40000 shown as a toast, 0 for "nothing there", 7000x for token problems: 70002 missing, 70004
 * expired, 70005 unknown, 70003 account deleted) and no data. A path no route matches answers
 * HTTP 404 with code 404 in the envelope, so a missing route is visible.
 *
 * For tests: Backend.start() returns the base URL ("http://127.0.0.1:PORT/"; calling it again
 * returns the same), Backend.stop(), Backend.reset() for a fresh state, Backend.smsCode(phone) and
 * Backend.emailCode(email) for the codes the server "sent", and Backend.withState { ... } to look
 * at any state (Accounts, the area objects) under the lock or to play the operator's part, e.g.
 * GoodsRoutes.ship(orderId) to send an order. Only a test plays the payment provider's part
 * (VipKit.settle gives what a paid order bought); nothing in the server does.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object Backend {

    /** Every area of the API; each keeps its routes and its own state in its file. */
    private val areas: List<Area> = listOf(
        UserRoutes, AccountRoutes, ScanRoutes, HuaweiRoutes, IntegralRoutes, WithdrawRoutes,
        GoodsRoutes, ReceiptRoutes, ExpressRoutes,
        FeedbackRoutes, FileRoutes, ContactRoutes, CurrencyRoutes, MarketRoutes, WeatherRoutes,
        StatRoutes, SyncRoutes, AiRoutes, TtsRoutes,
        VipRoutes, InviteRoutes, JutuikeRoutes, AppRoutes,
    )

    /** Held while a route runs; hold it to use state from outside (see [withState]). */
    val lock = Any()

    private val router: Router by lazy { Router().also { r -> areas.forEach { it.routes(r) } } }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The base URL while running, e.g. "http://127.0.0.1:40123/"; empty when stopped. */
    @Volatile
    var baseUrl: String = ""
        private set

    /** Starts the server on 127.0.0.1 and a free port, once; returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server != null) return baseUrl
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-replacement").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = ""
    }

    /** Forgets every user, token, code and area state, as a fresh server would have. */
    fun reset() = synchronized(lock) {
        Accounts.reset()
        areas.forEach { it.reset() }
    }

    /** Runs [block] under the state lock, for tests that look at or act on what the server holds. */
    fun <T> withState(block: () -> T): T = synchronized(lock) { block() }

    /** The last SMS code the server "sent" to [phone] and has not used up yet. */
    fun smsCode(phone: String): String? = withState { Accounts.smsCode(phone) }

    /** The last e-mail code the server "sent" to [email] and has not used up yet. */
    fun emailCode(email: String): String? = withState { Accounts.emailCode(email) }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") }
            // Some callers join the base URL and a path with an extra slash; one slash is meant.
            // A target such as "//api/v1/x" reads as an authority "api", so it is put back first.
            val uri = exchange.requestURI
            val rawPath = if (uri.scheme == null && uri.rawAuthority != null) "/" + uri.rawAuthority + (uri.rawPath ?: "") else uri.rawPath ?: "/"
            val path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8").replace(Regex("/{2,}"), "/")
            val call = Call(
                exchange.requestMethod.uppercase(),
                path,
                parseQuery(exchange.requestURI.rawQuery),
                headers,
                exchange.requestBody.readBytes(),
                baseUrl,
                exchange.remoteAddress.address.hostAddress,
            )
            val found = router.find(call.method, path)
            if (found == null) {
                Reply.Json(envelope(Codes.NOT_FOUND, "no route for ${call.method} $path", null), 404)
            } else {
                call.pathParams = found.second
                synchronized(lock) { found.first(call) }
            }
        } catch (e: ApiError) {
            Reply.Json(envelope(e.code, e.message ?: "", null), e.status)
        } catch (e: Exception) {
            Reply.Json(envelope(Codes.SERVER_ERROR, e.toString(), null), 500)
        }
        try {
            send(exchange, reply)
        } catch (e: Exception) {
            // The client went away; nothing is left to answer.
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        when (reply) {
            is Reply.Json -> {
                val bytes = gson.toJson(reply.body).toByteArray(StandardCharsets.UTF_8)
                sendBytes(exchange, reply.status, "application/json; charset=utf-8", bytes)
            }

            is Reply.Bytes -> sendBytes(exchange, reply.status, reply.type, reply.bytes)
            is Reply.Stream -> {
                exchange.responseHeaders.set("Content-Type", reply.type)
                exchange.responseHeaders.set("Cache-Control", "no-cache")
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { reply.write(it) }
            }
        }
    }

    private fun sendBytes(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}

/** One area of the API: the routes it registers and the state only it keeps. */
interface Area {
    fun routes(r: Router)

    /** Forgets this area's own state (Backend.reset). */
    fun reset() {}
}
