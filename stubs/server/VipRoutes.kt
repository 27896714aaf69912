/*
 * Part of the backend replacement (stubs/server): VIP. The plans (levels 1 to 4: one, three and
 * twelve months and permanent) with their prices, which the app reads from its network parameters
 * (AGApi.netWorkParams: month_price_1/3/12, permanent_price, answered by AppRoutes); creating a VIP order (AGVipApi.createVipOrder: nothing here pays it, so
 * no VIP comes of it); exchanging points for a plan (1000 points per unit of its price); the VIP
 * state as VIPInfo; and claiming the one free day of VIP (Accounts.claimFreeVip; whether it is
 * claimed is HuaweiRoutes' isGetOneDayVip).
 */
package server

object VipRoutes : Area {

    /** A VIP plan: its level, price and length in seconds (-1 for permanent). */
    class Plan(val level: Int, val price: Double, val seconds: Long)

    private const val DAY = 24L * 3600

    val plans = listOf(
        Plan(1, 9.9, 30 * DAY),
        Plan(2, 25.0, 90 * DAY),
        Plan(3, 88.0, 365 * DAY),
        Plan(4, 198.0, -1),
    )

    /** Points a plan costs when exchanged: 1000 per unit of price, as the app shows it. */
    fun points(plan: Plan): Long = (plan.price * 1000).toLong()

    fun plan(level: Int): Plan = plans.firstOrNull { it.level == level } ?: fail("unknown VIP level $level")

    /** Gives [user] the plan's time: permanent, or its length on top of the VIP left. */
    fun grant(user: User, plan: Plan) {
        if (plan.seconds < 0) {
            user.vipExpiry = -1L
            user.updatedAt = System.currentTimeMillis()
        } else {
            Accounts.extendVip(user, plan.seconds)
        }
    }

    override fun routes(r: Router) {
        r.post("/api/v2/vip/createOrder") { call ->
            val user = call.user()
            val plan = plan(call.int("level"))
            if (call.double("money") != plan.price) fail("the price of this plan is ${plan.price}")
            ok(Accounts.createPayOrder(user, "vip", call.str("subject"), plan.price, 0, call.str("method")))
        }
        r.post("/api/v2/vip/integralExchangeVip") { call ->
            val user = call.user()
            val plan = plan(call.int("level"))
            if (user.vipExpiry == -1L) fail("you are a permanent VIP already")
            Accounts.spendPoints(user, points(plan), call.require("subject"), call.str("app_name"))
            grant(user, plan)
            ok()
        }
        // The VIP state of the signed-in user (a guest has none).
        r.get("/api/v2/vip/queryOrder") { call ->
            val user = call.userOrNull()
            ok(linkedMapOf(
                "vip_msg" to if (user != null && Accounts.isVip(user)) "vip" else "not vip",
                "vip_status" to (user != null && Accounts.isVip(user)),
                "permanent_vip" to (user?.vipExpiry == -1L),
                "phone" to (user?.phone ?: ""),
            ))
        }
        r.post("/api/v2/vip/getOneDayVipByTryOut") { call ->
            Accounts.claimFreeVip(call.user())
            ok()
        }
    }
}
