/*
 * Part of the backend replacement (stubs/server): accounts and sign-in. Answers AGBottomApi (send an
 * SMS code, sign in with it), AGUserApi (user info, log out, change avatar), AccountAndSafeApi
 * (phone check, cancel account, change phone, e-mail and password, forgotten password, unbind) and
 * AGWechatApi (third-party sign-in and binding, which fail: this server issues no third-party
 * codes), plus the register / password / e-mail routes the app's repositories call (see below).
 */
package server

object UserRoutes : Area {

    /** The app's V2LoginData: the token and a ThirdParty describing how the user signed in. */
    fun loginData(call: Call, user: User, loginType: String): Map<String, Any> = linkedMapOf(
        "token" to Accounts.issueToken(user),
        "login" to linkedMapOf(
            "headimgurl" to FileRoutes.urlOf(call.baseUrl, user.avatar),
            "qiniuUrl" to FileRoutes.urlOf(call.baseUrl, user.avatar),
            "nickname" to user.nickname,
            "openid" to "",
            "unionid" to "",
            "login_type" to loginType,
        ),
    )

    private fun phoneFree(phone: String, except: User? = null) {
        val owner = Accounts.byPhone(phone)
        if (owner != null && owner !== except) fail("this phone number is registered already")
    }

    private fun emailFree(email: String, except: User? = null) {
        val owner = Accounts.byEmail(email)
        if (owner != null && owner !== except) fail("this e-mail address is registered already")
    }

    /** The signed-in user's phone becomes the one the SMS code was sent to (its area code, else [defaultArea]). */
    private fun setPhone(call: Call, defaultArea: String?): Reply {
        val user = call.user()
        val phone = call.require("phone")
        phoneFree(phone, user)
        Accounts.useSms(phone, call.require("code"))
        user.phone = phone
        (call.param("area_code") ?: defaultArea)?.let { user.areaCode = it }
        user.updatedAt = System.currentTimeMillis()
        return ok()
    }

    /** The signed-in user's e-mail address becomes the one the code was sent to. */
    private fun setEmail(call: Call): Reply {
        val user = call.user()
        val email = call.require("email")
        emailFree(email, user)
        Accounts.useEmailCode(email, call.require("code"))
        user.email = email
        user.updatedAt = System.currentTimeMillis()
        return ok()
    }

    /**
     * A new account binds the invite code it registered with (InviteRoutes.bind rewards both sides).
     * A code that binds no one leaves the account unbound: the sheet fills the field from whatever
     * the clipboard holds.
     */
    private fun bindInvite(call: Call, user: User) {
        val code = call.str("invite_code").trim()
        if (code.isNotEmpty()) runCatching { InviteRoutes.bind(user, code) }
    }

    override fun routes(r: Router) {
        // ---- AGBottomApi ----
        r.post("/api/v1/sms/sendSms") { call ->
            Accounts.sendSms(call.require("phone"), call.str("channel", call.str("type")))
            ok()
        }
        // Signs in with an SMS code; an unknown number gets a new account.
        r.post("/api/v2/login") { call ->
            val phone = call.require("phone_number", "phone")
            Accounts.useSms(phone, call.require("code"))
            val user = Accounts.byPhone(phone)
                ?: Accounts.create(phone = phone, areaCode = call.str("area_code", "86")).also { bindInvite(call, it) }
            ok(loginData(call, user, "phone"))
        }

        // ---- AGUserApi ----
        r.get("/api/v2/userInfo") { call -> ok(Accounts.info(call.user(), call.baseUrl, call.bool("useNas", true))) }
        r.get("/api/v2/logout") { call ->
            call.user()
            Accounts.revokeToken(call.token)
            ok()
        }
        r.put("/api/v2/changeAvatar") { call ->
            val user = call.user()
            user.avatar = call.require("qiniu_key")
            user.updatedAt = System.currentTimeMillis()
            ok()
        }

        // ---- AccountAndSafeApi ----
        r.get("/api/v2/checkPhoneExist") { call -> ok(mapOf("exist" to (Accounts.byPhone(call.require("phone")) != null))) }
        r.delete("/api/v2/deleteAccount") { call ->
            val user = call.user()
            user.deleted = true
            Accounts.revokeToken(call.token)
            ok()
        }
        r.put("/api/v2/modifyPhone") { call -> setPhone(call, null) }
        r.put("/api/v2/modifyEmail") { call -> setEmail(call) }
        r.post("/api/v2/changePassword") { call ->
            val user = call.user()
            call.param("oldPwd")?.takeIf { it.isNotEmpty() }?.let { Accounts.checkPassword(user, it) }
            Accounts.setPassword(user, call.require("newPwd", "password"))
            ok()
        }
        r.post("/api/v2/setPwd") { call ->
            Accounts.setPassword(call.user(), call.require("password"))
            ok()
        }
        // A forgotten password is reset with an SMS code; the code tells which number it went to.
        r.post("/api/v2/forgetPassword") { call ->
            val code = call.require("code")
            val phone = call.param("phone")?.takeIf { it.isNotBlank() }
                ?: Accounts.phoneForSmsCode(code)
                ?: fail("wrong or expired verification code")
            val user = Accounts.byPhone(phone) ?: fail("no account has this phone number")
            Accounts.useSms(phone, code)
            Accounts.setPassword(user, call.require("password"))
            ok()
        }
        r.post("/api/v2/{loginType}/unbind") { call ->
            val user = call.user()
            if (call.str("loginType") == "wechat") {
                if (user.wechatOpenId.isEmpty()) fail("no WeChat account is bound")
                user.wechatOpenId = ""
                user.wechatNickname = ""
                user.updatedAt = System.currentTimeMillis()
            }
            ok()
        }

        // ---- AGWechatApi ----
        // The sign-in SDKs are stand-ins that never hand out a code, so this server issued none
        // and every code (WeChat code, QQ token, phone token) is refused.
        r.post("/api/v2/{loginType}/thirdParty/loginOrGetInfo") { call ->
            fail("${call.str("loginType")} sign-in failed: the code was not issued by this server")
        }
        r.post("/api/v2/{loginType}/bind") { call ->
            call.user()
            fail("${call.str("loginType")} binding failed: the account was not issued by this server")
        }

        // ---- Members the app's repositories call (AGBottomRepository, AGUserRepository) that no
        // interface declares yet; whoever declares them uses these paths and names. Values are
        // read from the query, form fields or a JSON body alike. ----
        r.post("/api/v2/registerByPhone") { call ->
            val phone = call.require("phone", "phone_number")
            phoneFree(phone)
            Accounts.useSms(phone, call.require("code"))
            val user = Accounts.create(phone = phone, areaCode = call.str("area_code", "86"))
            Accounts.setPassword(user, call.require("password"))
            bindInvite(call, user)
            ok()
        }
        r.post("/api/v2/registerByEmail") { call ->
            val email = call.require("email")
            emailFree(email)
            Accounts.useEmailCode(email, call.require("code"))
            val user = Accounts.create(email = email)
            Accounts.setPassword(user, call.require("password"))
            bindInvite(call, user)
            ok()
        }
        // The app's password form takes a phone number or an e-mail address in the one field.
        r.post("/api/v2/loginByPwd") { call ->
            val account = call.require("phone", "phone_number")
            val user = if (account.contains('@')) {
                Accounts.byEmail(account) ?: fail("no account has this e-mail address")
            } else {
                Accounts.byPhone(account) ?: fail("no account has this phone number")
            }
            Accounts.checkPassword(user, call.require("password"))
            ok(loginData(call, user, if (account.contains('@')) "email" else "phone"))
        }
        // By password, or by a code sent to the address (an unknown address then gets an account).
        r.post("/api/v2/loginByEmail") { call ->
            val email = call.require("email")
            val code = call.param("code")?.takeIf { it.isNotBlank() }
            val user = if (code != null) {
                Accounts.useEmailCode(email, code)
                Accounts.byEmail(email) ?: Accounts.create(email = email)
            } else {
                val known = Accounts.byEmail(email) ?: fail("no account has this e-mail address")
                Accounts.checkPassword(known, call.require("password"))
                known
            }
            ok(loginData(call, user, "email"))
        }
        r.post("/api/v2/sendEmailCode") { call ->
            Accounts.sendEmailCode(call.require("email"), call.str("type"))
            ok()
        }
        r.post("/api/v2/forgetPasswordByEmail") { call ->
            val email = call.require("email")
            val user = Accounts.byEmail(email) ?: fail("no account has this e-mail address")
            Accounts.useEmailCode(email, call.require("code"))
            Accounts.setPassword(user, call.require("password"))
            ok()
        }
        r.post("/api/v2/bindPhone") { call -> setPhone(call, "86") }
        r.post("/api/v2/bindEmail") { call -> setEmail(call) }
        r.put("/api/v2/changeNickname") { call ->
            val user = call.user()
            val nickname = call.require("nickname")
            if (nickname.length > 32) fail("nickname is too long")
            user.nickname = nickname
            user.updatedAt = System.currentTimeMillis()
            ok()
        }
    }
}
