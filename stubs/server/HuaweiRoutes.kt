/*
 * Part of the backend replacement (stubs/server): AGHuaweiApi, whether the signed-in user has
 * claimed the one free day of VIP (the claim itself is Accounts.claimFreeVip).
 */
package server

object HuaweiRoutes : Area {
    override fun routes(r: Router) {
        r.post("/api/v1/admin/app/huawei/isGetOneDayVip") { call ->
            ok(mapOf("has_claimed_free_vip" to if (call.user().claimedFreeVip) 1 else 0))
        }
    }
}
