/*
 * Part of the backend replacement (stubs/server): AGIntegralApi, the signed-in user's points. The
 * total, adding and spending points with a subject (each change is a history line), buying points
 * with money (an order the payment stand-in leaves unpaid, so no points arrive) and the history.
 */
package server

object IntegralRoutes : Area {
    override fun routes(r: Router) {
        r.get("/api/v2/integral/getInfo") { call -> ok(mapOf("total_fraction" to call.user().points)) }
        r.post("/api/v2/integral/addIntegral") { call ->
            Accounts.addPoints(call.user(), call.long("fraction"), call.str("subject"), call.str("app_name"))
            ok()
        }
        r.post("/api/v2/integral/reduceIntegral") { call ->
            Accounts.spendPoints(call.user(), call.long("fraction"), call.str("subject"), call.str("app_name"))
            ok()
        }
        r.post("/api/v2/integral/createOrder") { call ->
            val integral = call.long("integral")
            if (integral <= 0) fail("points to buy must be positive")
            ok(Accounts.createPayOrder(call.user(), "integral", call.str("subject"), call.double("money"), integral, call.str("method")))
        }
        // Newest first, one page at a time.
        r.get("/api/v2/integral/historyList") { call ->
            val lines = Accounts.history(call.user()).asReversed()
            ok(lines.pageOf(call.int("page", 1), call.int("size", 15)).toList())
        }
        // Points belong to the account here, so there is nothing to merge in.
        r.get("/api/v2/integral/merge2V2") { call ->
            call.user()
            ok()
        }
    }
}
