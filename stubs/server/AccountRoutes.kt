/*
 * Part of the backend replacement (stubs/server): the test server's sign-in shortcut the app's
 * login page offers in the test environment (AGLoginTestHelper.directLogin): a phone number signs
 * in without a code, and an unknown number gets a new account, as SMS sign-in does.
 */
package server

object AccountRoutes : Area {
    override fun routes(r: Router) {
        r.post("/api/v2/test/directLogin") { call ->
            val phone = call.require("phone", "phone_number")
            if (phone.isBlank() || !phone.all { it.isDigit() }) fail("invalid phone number")
            val user = Accounts.byPhone(phone) ?: Accounts.create(phone = phone, areaCode = call.str("area_code", "86"))
            ok(UserRoutes.loginData(call, user, "phone"))
        }
    }
}
