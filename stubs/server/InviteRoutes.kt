/*
 * Part of the backend replacement (stubs/server): AGInviteApi, inviting friends. Each user has a
 * six-character invite code (letters and digits without I, O, 0 and 1, as the app reads codes).
 * A user may bind one other user's code, once: both get a day of VIP, and the inviter's VIP turns
 * permanent at PERMANENT_AFTER friends. No commission is paid here.
 */
package server

import kotlin.random.Random

object InviteRoutes : Area {

    const val PERMANENT_AFTER = 6
    private const val REWARD_DAYS = 1
    private const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

    class Friend(val user_id: String, val account: String, val reward_desc: String, val created_at: String)

    private val codes = HashMap<Long, String>()
    private val boundTo = HashMap<Long, Long>()
    private val friends = HashMap<Long, MutableList<Friend>>()

    override fun reset() {
        codes.clear()
        boundTo.clear()
        friends.clear()
    }

    fun codeOf(user: User): String = codes.getOrPut(user.id) {
        generateSequence { (1..6).map { ALPHABET[Random.nextInt(ALPHABET.length)] }.joinToString("") }
            .first { it !in codes.values }
    }

    /** Binds [code] for [user] (registration or the invite page); the answer is InviteBindResult. */
    fun bind(user: User, code: String): Map<String, Any> {
        if (boundTo.containsKey(user.id)) fail("an invite code is bound already")
        val inviterId = codes.entries.firstOrNull { it.value.equals(code.trim(), ignoreCase = true) }?.key
            ?: fail("unknown invite code")
        if (inviterId == user.id) fail("you cannot bind your own invite code")
        val inviter = Accounts.users[inviterId]?.takeIf { !it.deleted } ?: fail("unknown invite code")
        boundTo[user.id] = inviterId
        val list = friends.getOrPut(inviterId) { mutableListOf() }
        list += Friend(user.id.toString(), user.phone.ifEmpty { user.email }.ifEmpty { user.nickname },
            "+$REWARD_DAYS day VIP", timeText())
        Accounts.extendVip(user, REWARD_DAYS * 24L * 3600)
        Accounts.extendVip(inviter, REWARD_DAYS * 24L * 3600)
        val unlocked = list.size >= PERMANENT_AFTER && inviter.vipExpiry != -1L
        if (unlocked) inviter.vipExpiry = -1L
        return linkedMapOf("reward_vip_days" to REWARD_DAYS, "inviter_count" to list.size, "unlocked_permanent" to unlocked)
    }

    override fun routes(r: Router) {
        r.get("/api/v2/invite/info") { call ->
            val user = call.user()
            val list = friends[user.id].orEmpty()
            val inviter = boundTo[user.id]?.let { Accounts.users[it] }
            ok(linkedMapOf(
                "invite_code" to codeOf(user),
                "invite_count" to list.size,
                "is_permanent_vip" to (list.size >= PERMANENT_AFTER),
                "needed_for_permanent" to maxOf(0, PERMANENT_AFTER - list.size),
                "is_bound" to (inviter != null),
                "bound_invite_code" to (inviter?.let { codeOf(it) } ?: ""),
                "friends" to list.asReversed(),
            ))
        }
        r.post("/api/v2/invite/bind") { call ->
            ok(bind(call.user(), call.require("invite_code")), "invite code bound")
        }
    }
}
