/*
 * Part of the backend replacement (stubs/server): AGWithdrawApi, cashing points out. The withdrawal
 * methods (a fixed table), binding the account money goes to, applying for a withdrawal (its
 * points are spent at once and the application waits for review, which nobody does here) and the
 * list of past applications.
 */
package server

object WithdrawRoutes : Area {

    /** A way to be paid, named as the app's WithDrawMethod reads it; withdrawal_fee is money per 1000 points. */
    class Method(
        val id: Int,
        val name: String,
        val type: String,
        val tips: String,
        var min_amount: Int,
        val max_amount: Int,
        val withdrawal_fee: Float,
    )

    class Account(val id: Long, val withdraw_method_id: Int, val account: String, val name: String)

    class Application(
        val id: Long,
        val amount: Float,
        val points: Long,
        val withdraw_account_id: Long,
        val account: String,
        val status: String,
        val created_at: String,
        val replay_msg: String = "",
    )

    val methods = listOf(Method(1, "Alipay", "alipay", "", 1, 200, 1f))
    val accounts = HashMap<Long, Account>()
    val applications = HashMap<Long, MutableList<Application>>()
    private var nextId = 1L

    override fun reset() {
        accounts.clear()
        applications.clear()
        nextId = 1L
    }

    override fun routes(r: Router) {
        r.get("/api/v2/withdraw/check") { call ->
            val user = call.user()
            ok(linkedMapOf("methods" to methods, "accounts" to accounts[user.id]))
        }
        // Binds the account, replacing the one bound before.
        r.post("/api/v2/withdraw/bindV2") { call ->
            val user = call.user()
            val methodId = call.int("withdraw_method_id")
            methods.firstOrNull { it.id == methodId } ?: fail("unknown withdrawal method")
            accounts[user.id] = Account(nextId++, methodId, call.require("account"), call.require("name"))
            ok()
        }
        r.post("/api/v2/withdraw/withdrawV2") { call ->
            val user = call.user()
            val account = accounts[user.id]?.takeIf { it.id == call.long("withdraw_account_id") }
                ?: fail("bind an account first")
            val method = methods.first { it.id == account.withdraw_method_id }
            val amount = call.double("amount").toFloat()
            if (amount < method.min_amount || amount > method.max_amount) {
                fail("the amount must be between ${method.min_amount} and ${method.max_amount}")
            }
            val points = (amount * 1000f / method.withdrawal_fee).toLong()
            Accounts.spendPoints(user, points, "withdraw $amount", call.str("app_name"))
            applications.getOrPut(user.id) { mutableListOf() } +=
                Application(nextId++, amount, points, account.id, account.account, "pending", timeText())
            ok()
        }
        r.get("/api/v2/withdraw/listV2") { call ->
            val all = applications[call.user().id].orEmpty().asReversed()
            val page = call.int("page", 1)
            ok(pageData(all.pageOf(page, 15), all.size > page * 15))
        }
    }
}
