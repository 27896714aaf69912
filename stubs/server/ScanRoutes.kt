/*
 * Part of the backend replacement (stubs/server): sign-in by scanning a QR code, the scan members
 * AGBottomApi declares (values are read from the query, form fields or a JSON body alike).
 * App to app: a signed-out device opens a session (ticket) and shows it as a QR code; a signed-in
 * device scans it, reports it and confirms, and the first device's next check hands it a token for
 * the scanning user. A session ends after EXPIRES_IN seconds or when cancelled. The WeChat QR
 * sign-in needs WeChat's own server, so it fails like every third-party sign-in here.
 */
package server

import java.util.UUID

object ScanRoutes : Area {

    const val EXPIRES_IN = 300

    class Session(val ticket: String, val clientType: String, val appKey: String, val appName: String, val clientIp: String) {
        val createdAt = System.currentTimeMillis()
        var status = "waiting"
        var scannerId = 0L
        var scannerDevice = ""
        var token = ""
    }

    val sessions = LinkedHashMap<String, Session>()

    override fun reset() = sessions.clear()

    /** The session of [ticket], its status turned to "expired" once its time is up. */
    private fun session(ticket: String): Session {
        val s = sessions[ticket] ?: fail("the QR code has expired")
        if (s.status in setOf("waiting", "scanned") && System.currentTimeMillis() - s.createdAt > EXPIRES_IN * 1000L) s.status = "expired"
        return s
    }

    override fun routes(r: Router) {
        r.post("/api/v2/scan/app/create") { call ->
            val s = Session(
                "agscan_" + UUID.randomUUID().toString().replace("-", ""),
                call.str("client_type", "app"), call.str("app_key"), call.str("app_name"), call.remoteAddress,
            )
            sessions[s.ticket] = s
            ok(linkedMapOf(
                "ticket" to s.ticket,
                "qr_url" to call.baseUrl + "scan/login?ticket=" + s.ticket,
                "app_key" to s.appKey,
                "app_name" to s.appName,
                "expires_in" to EXPIRES_IN,
            ))
        }
        // Polled by the device showing the code; once authorized it carries the token and user.
        r.get("/api/v2/scan/app/check") { call ->
            val s = session(call.require("ticket"))
            val user = if (s.status == "authorized") Accounts.users[s.scannerId] else null
            ok(linkedMapOf(
                "ticket" to s.ticket,
                "status" to s.status,
                "client_type" to s.clientType,
                "app_key" to s.appKey,
                "app_name" to s.appName,
                "nickname" to user?.nickname,
                "avatar" to user?.let { FileRoutes.urlOf(call.baseUrl, it.avatar) },
                "token" to s.token.ifEmpty { null },
                "token_type" to if (s.token.isEmpty()) null else "Bearer",
                "user" to user?.let { Accounts.info(it, call.baseUrl) },
            ))
        }
        r.post("/api/v2/scan/app/scanned") { call ->
            val user = call.user()
            val s = session(call.require("ticket"))
            if (s.status != "waiting" && !(s.status == "scanned" && s.scannerId == user.id)) fail("the QR code has expired")
            s.status = "scanned"
            s.scannerId = user.id
            s.scannerDevice = call.str("device_name")
            ok(linkedMapOf(
                "ticket" to s.ticket,
                "status" to s.status,
                "client_type" to s.clientType,
                "app_key" to s.appKey,
                "app_name" to s.appName,
                "client_ip" to s.clientIp,
                "created_at" to timeText(s.createdAt),
            ))
        }
        r.post("/api/v2/scan/app/confirm") { call ->
            val user = call.user()
            val s = session(call.require("ticket"))
            if (s.status != "scanned" || s.scannerId != user.id) fail("the QR code has expired")
            s.status = "authorized"
            s.token = Accounts.issueToken(user)
            ok(mapOf("ticket" to s.ticket, "status" to s.status))
        }
        r.post("/api/v2/scan/app/cancel") { call ->
            val s = session(call.require("ticket"))
            if (s.status == "waiting" || s.status == "scanned") s.status = "canceled"
            ok(mapOf("ticket" to s.ticket, "status" to s.status))
        }

        // WeChat QR sign-in: its code and image come from WeChat, which this server is not.
        r.post("/api/v2/wechat/scan/create") { _ -> fail("WeChat QR sign-in is not available") }
        r.get("/api/v2/wechat/scan/check") { _ -> fail("WeChat QR sign-in is not available") }
        r.post("/api/v2/wechat/scan/verify") { _ -> fail("wechat sign-in failed: the code was not issued by this server") }
        r.post("/api/v2/wechat/mp/sendCode") { _ -> fail("WeChat QR sign-in is not available") }
    }
}
