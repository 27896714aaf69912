/*
 * Part of the backend replacement (stubs/server): the state every area shares. Users (by phone or
 * e-mail, with a password kept only as its hash), the tokens issued to them, the SMS and e-mail
 * codes the server "sent" (nothing is sent; tests read the codes here), VIP expiry, points with
 * their history, and payment orders, which nothing in the server pays (the payment stand-ins answer
 * unpaid; only a test, playing the provider through Backend.withState, gives what an order bought).
 */
package server

import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

class User(val id: Long) {
    var phone = ""
    var areaCode = ""
    var email = ""
    var passwordHash = ""
    var nickname = ""

    /** A stored file path (see FileRoutes) or a full URL. */
    var avatar = ""

    /** Seconds since the epoch; 0 is no VIP, -1 permanent VIP. */
    var vipExpiry = 0L
    var points = 0L
    var claimedFreeVip = false
    var wechatOpenId = ""
    var wechatNickname = ""
    var deleted = false
    val createdAt: Long = System.currentTimeMillis()
    var updatedAt: Long = createdAt
}

/** One line of a user's points history, named as the app's IntegralHistory reads it. */
class PointsEntry(
    val fraction: Long,
    val subject: String,
    val created_time: String,
    val app_name: String,
    /** 1 added, 2 spent. */
    val operation: Int,
    val total_fraction: Long,
    val package_name: String = "",
    val app_key: String = "",
    val platform: String = "android",
    val device_unique_id: String = "",
)

/** An order to be paid with money; nothing in the server pays it. */
class PayOrder(
    val id: Long,
    val userId: Long,
    val kind: String,
    val subject: String,
    val money: Double,
    val integral: Long,
    val method: String,
    val outTradeNo: String,
    val createdAt: Long = System.currentTimeMillis(),
)

object Accounts {
    /** A token lives this long after it is issued. */
    const val TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000

    /** A sent code can be used within this time, once. */
    const val CODE_LIFETIME_MS = 10L * 60 * 1000

    private class Token(val userId: Long, val issuedAt: Long)
    private class Code(val code: String, val purpose: String, val sentAt: Long)

    val users = LinkedHashMap<Long, User>()
    private val tokens = HashMap<String, Token>()
    private val smsCodes = HashMap<String, Code>()
    private val emailCodes = HashMap<String, Code>()
    val pointsHistory = HashMap<Long, MutableList<PointsEntry>>()
    val payOrders = mutableListOf<PayOrder>()
    private var nextUserId = 10001L
    private var nextOrderId = 1L

    fun reset() {
        users.clear()
        tokens.clear()
        smsCodes.clear()
        emailCodes.clear()
        pointsHistory.clear()
        payOrders.clear()
        nextUserId = 10001L
        nextOrderId = 1L
    }

    // ---- users ----

    fun create(phone: String = "", areaCode: String = "", email: String = ""): User {
        val user = User(nextUserId++)
        user.phone = phone
        user.areaCode = areaCode
        user.email = email
        user.nickname = "User${user.id}"
        users[user.id] = user
        return user
    }

    fun byPhone(phone: String): User? = users.values.firstOrNull { !it.deleted && it.phone.isNotEmpty() && it.phone == phone }

    fun byEmail(email: String): User? =
        users.values.firstOrNull { !it.deleted && it.email.isNotEmpty() && it.email.equals(email, ignoreCase = true) }

    fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { (it.toInt() and 0xff).toString(16).padStart(2, '0') }

    fun setPassword(user: User, password: String) {
        if (password.length < 6) fail("password must have at least 6 characters")
        user.passwordHash = hash(password)
        user.updatedAt = System.currentTimeMillis()
    }

    fun checkPassword(user: User, password: String) {
        if (user.passwordHash.isEmpty()) fail("no password is set for this account; sign in with a code")
        if (user.passwordHash != hash(password)) fail("wrong password")
    }

    // ---- tokens ----

    fun issueToken(user: User): String {
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = Token(user.id, System.currentTimeMillis())
        return token
    }

    fun revokeToken(token: String?) {
        if (token != null) tokens.remove(token)
    }

    /** The user a token belongs to; otherwise fails with the token code the app signs out on. */
    fun userForToken(token: String?): User {
        if (token == null) fail("not signed in", Codes.TOKEN_MISSING)
        val t = tokens[token] ?: fail("unknown token", Codes.TOKEN_INVALID)
        if (System.currentTimeMillis() - t.issuedAt > TOKEN_LIFETIME_MS) {
            tokens.remove(token)
            fail("token expired", Codes.TOKEN_EXPIRED)
        }
        val user = users[t.userId] ?: fail("unknown token", Codes.TOKEN_INVALID)
        if (user.deleted) fail("account deleted", Codes.ACCOUNT_DELETED)
        return user
    }

    // ---- codes ("sent" by SMS or e-mail; kept here instead) ----

    fun sendSms(phone: String, purpose: String): String {
        if (phone.isBlank() || !phone.all { it.isDigit() }) fail("invalid phone number")
        val code = newCode()
        smsCodes[phone] = Code(code, purpose, System.currentTimeMillis())
        return code
    }

    fun smsCode(phone: String): String? = smsCodes[phone]?.takeIf { fresh(it) }?.code

    /** Uses up the code sent to [phone]; fails when it is wrong, used or too old. */
    fun useSms(phone: String, code: String) {
        val sent = smsCodes[phone]
        if (sent == null || !fresh(sent) || sent.code != code.trim()) fail("wrong or expired verification code")
        smsCodes.remove(phone)
    }

    /** The phone a still valid SMS code was sent to (a reset that sends only the code). */
    fun phoneForSmsCode(code: String): String? =
        smsCodes.entries.firstOrNull { fresh(it.value) && it.value.code == code.trim() }?.key

    fun sendEmailCode(email: String, purpose: String): String {
        if (!email.contains('@') || email.startsWith('@') || email.endsWith('@')) fail("invalid e-mail address")
        val code = newCode()
        emailCodes[email.lowercase()] = Code(code, purpose, System.currentTimeMillis())
        return code
    }

    fun emailCode(email: String): String? = emailCodes[email.lowercase()]?.takeIf { fresh(it) }?.code

    fun useEmailCode(email: String, code: String) {
        val sent = emailCodes[email.lowercase()]
        if (sent == null || !fresh(sent) || sent.code != code.trim()) fail("wrong or expired verification code")
        emailCodes.remove(email.lowercase())
    }

    private fun fresh(code: Code) = System.currentTimeMillis() - code.sentAt <= CODE_LIFETIME_MS

    private fun newCode() = Random.nextInt(100000, 1000000).toString()

    // ---- VIP ----

    fun isVip(user: User): Boolean = user.vipExpiry == -1L || user.vipExpiry > nowSeconds()

    /** Adds [seconds] of VIP from now, or from the current expiry while VIP lasts. */
    fun extendVip(user: User, seconds: Long) {
        if (user.vipExpiry == -1L) return
        user.vipExpiry = maxOf(user.vipExpiry, nowSeconds()) + seconds
        user.updatedAt = System.currentTimeMillis()
    }

    /** The one free day of VIP each account may claim once. */
    fun claimFreeVip(user: User) {
        if (user.claimedFreeVip) fail("the free VIP day has been claimed already")
        user.claimedFreeVip = true
        extendVip(user, 24 * 3600)
    }

    // ---- points ----

    fun history(user: User): MutableList<PointsEntry> = pointsHistory.getOrPut(user.id) { mutableListOf() }

    fun addPoints(user: User, fraction: Long, subject: String, appName: String = "") {
        if (fraction <= 0) fail("points to add must be positive")
        user.points += fraction
        history(user) += PointsEntry(fraction, subject, timeText(), appName, 1, user.points)
    }

    fun spendPoints(user: User, fraction: Long, subject: String, appName: String = "") {
        if (fraction <= 0) fail("points to spend must be positive")
        if (user.points < fraction) fail("not enough points")
        user.points -= fraction
        history(user) += PointsEntry(fraction, subject, timeText(), appName, 2, user.points)
    }

    // ---- payment (orders are created; nothing here pays them) ----

    /** Creates an unpaid order and answers it in the shape of the app's CourseSkuCodeDetail. */
    fun createPayOrder(user: User, kind: String, subject: String, money: Double, integral: Long, method: String): Map<String, Any> {
        if (money <= 0.0) fail("amount must be positive")
        val id = nextOrderId++
        val outTradeNo = kind.take(3).uppercase() + System.currentTimeMillis() + id.toString().padStart(6, '0')
        val order = PayOrder(id, user.id, kind, subject, money, integral, method, outTradeNo)
        payOrders += order
        return linkedMapOf(
            "courseSkuCode" to order.outTradeNo,
            "appid" to "",
            "mch_id" to "",
            "nonce_str" to UUID.randomUUID().toString().replace("-", "").take(16),
            "prepay_id" to "prepay_${order.outTradeNo}",
            "result_code" to "SUCCESS",
            "return_code" to "SUCCESS",
            "return_msg" to "OK",
            "sign" to "",
            "package_value" to "Sign=WXPay",
            "timestamp" to (order.createdAt / 1000).toString(),
            "trade_type" to "APP",
            "h5_url" to "",
        )
    }

    // ---- the user as the app reads it ----

    /** The user in the shape of the app's AGV2UserInfo; [useNas] turns a stored avatar into its URL. */
    fun info(user: User, baseUrl: String, useNas: Boolean = true): Map<String, Any> = linkedMapOf(
        "user_id" to user.id.toString(),
        "phone_number" to user.phone,
        "email" to user.email,
        "area_code" to user.areaCode,
        "nickname" to user.nickname,
        "avatar" to if (useNas) FileRoutes.urlOf(baseUrl, user.avatar) else user.avatar,
        "package_name" to "",
        "app_key" to "",
        "platform" to "android",
        "vip_expiry_time" to user.vipExpiry,
        "created_at" to timeText(user.createdAt),
        "updated_at" to timeText(user.updatedAt),
        // The app only asks whether a password is set ("" or "0" means none): a mask, never the password.
        "password" to if (user.passwordHash.isEmpty()) "" else "******",
        "is_bind_wechat" to user.wechatOpenId.isNotEmpty(),
        "wechat_bound" to user.wechatOpenId.isNotEmpty(),
        "wechat_openid" to user.wechatOpenId,
        "wechat_nickname" to user.wechatNickname,
    )
}
