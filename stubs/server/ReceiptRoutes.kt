/*
 * Part of the backend replacement (stubs/server): AGReceiptApi, the signed-in user's delivery
 * addresses. List, add or edit (an id of 0 or below adds, as the app sends -1 for a new one),
 * delete, the default one (check = 1, else 2 as the app writes it; the first address when none is
 * marked, and an empty one with id 0 when there is none) and adding an address to an order after
 * it was placed.
 */
package server

object ReceiptRoutes : Area {

    class Receipt(
        val id: Long,
        @Transient val userId: Long,
        var name: String,
        var phone: String,
        var address: String,
        var check: Int,
        var province_city_district: String,
        val device_unique_id: String = "",
    )

    val receipts = mutableListOf<Receipt>()
    private var nextId = 1L

    override fun reset() {
        receipts.clear()
        nextId = 1L
    }

    private fun mine(user: User) = receipts.filter { it.userId == user.id }

    override fun routes(r: Router) {
        r.get("/api/v2/goods/receipt/getAllAppV2") { call ->
            ok(mine(call.user()).pageOf(call.int("page", 1), call.int("size", 15)).toList())
        }
        r.post("/api/v2/goods/receipt/addOrUpdate") { call ->
            val user = call.user()
            val id = call.long("id")
            val check = if (call.int("check") == 1) 1 else 2
            val receipt = if (id <= 0L) {
                Receipt(nextId++, user.id, "", "", "", 0, "").also { receipts += it }
            } else {
                mine(user).firstOrNull { it.id == id } ?: fail("no such address")
            }
            receipt.name = call.require("name")
            receipt.phone = call.require("phone")
            receipt.address = call.require("address")
            receipt.province_city_district = call.str("province_city_district")
            // One default at most: marking this one clears the others.
            if (check == 1) mine(user).forEach { it.check = 2 }
            receipt.check = check
            ok(receipt)
        }
        r.delete("/api/v2/goods/address/delete") { call ->
            val user = call.user()
            val id = call.long("id")
            if (!receipts.removeIf { it.userId == user.id && it.id == id }) fail("no such address")
            ok()
        }
        r.get("/api/v2/goods/receipt/defaultV2") { call ->
            val all = mine(call.user())
            ok(all.firstOrNull { it.check == 1 } ?: all.firstOrNull() ?: Receipt(0, 0, "", "", "", 0, ""))
        }
        r.put("/api/v2/goods/order/commitAppReceipt") { call ->
            val order = GoodsRoutes.orderOf(call.user(), call.long("id"))
            if (order.status != 1) fail("the order has been sent already")
            order.receipt_name = call.require("receipt_name")
            order.receipt_phone = call.require("receipt_phone")
            order.receipt_area = call.str("receipt_area")
            order.receipt_address = call.require("receipt_address")
            ok()
        }
    }
}
