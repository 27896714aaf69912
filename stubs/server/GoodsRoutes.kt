/*
 * Part of the backend replacement (stubs/server): AGGoodsApi, the points shop. The goods (a small
 * fixed catalogue with variants and stock), one item's details, committing an order (the app
 * spends the points itself first), the user's orders by status and confirming receipt. An order
 * starts "to be delivered" (1); [ship] plays the shop's part and sends it (2, with a courier and a
 * tracking number ExpressRoutes answers for); confirming receipt completes it (3).
 */
package server

/**
 * Holds a fixed catalogue and the orders made from it in memory. Reset also runs once at start and
 * rebuilds three goods; each variant gets id goods id × 100 + index (goods 2's second variant is
 * 201), a price and 20 in stock. Committing an order takes stock only when a variant id is given,
 * and fails on an unknown non-zero one; order ids run from 1. An order moves from 1 to 2 only
 * through ship and from 2 to 3 only through confirmOrder, and each fails from any other status.
 * ownOrder and orderOf find only the signed-in user's orders.
 */
object GoodsRoutes : Area {

    class Goods(
        val id: Long,
        val name: String,
        val lowest_price: Float,
        var buy_count: Long,
        val created_time: String,
        val promotional_video: String,
        val publicity_map: String,
        val classification: String,
        val updated_time: String,
        val content: String,
        val wechat: String,
        val platform_fee: Int,
        val draw_square: Int,
    )

    class SubGoods(val id: Long, val good_id: Long, val price: Float, val name: String, val publicity_map_index: Int, var stock: Int)

    /** An order, named as the app's GoodsOrder reads it. */
    class Order(
        val id: Long,
        @Transient val userId: Long,
        val goods_id: Long,
        val sub_goods_id: Long,
        val deal_integral: Long,
        val order_integral: Long,
        val name: String,
        val sub_name: String,
        val pay_type: Int,
        val deal_price: Float,
        val order_price: Float,
        val count: Int,
        val out_trade_no: String,
        val created_time: String,
        val goods_icon_key: String,
        var receipt_name: String,
        var receipt_phone: String,
        var receipt_area: String,
        var receipt_address: String,
        val device_unique_id: String,
    ) {
        var courier_company = ""
        var courier_company_code = ""
        var tracking_number = ""
        var status = 1
        var develivery_time = ""
        var transaction_time = ""
        @Transient var shippedAt = 0L
        @Transient var deliveredAt = 0L
    }

    private val catalogueTime = "2024-01-01 00:00:00"
    val goods = mutableListOf<Goods>()
    val subGoods = mutableListOf<SubGoods>()
    val orders = mutableListOf<Order>()
    private var nextOrderId = 1L

    init {
        reset()
    }

    override fun reset() {
        goods.clear()
        subGoods.clear()
        orders.clear()
        nextOrderId = 1L
        item(1, "Notebook", "Stationery", "A plain notebook.", listOf("A5" to 2.0f, "A4" to 3.0f))
        item(2, "Pen set", "Stationery", "Three pens in a case.", listOf("Black" to 1.0f, "Colour" to 1.5f))
        item(3, "Mug", "Home", "A white mug.", listOf("White" to 5.0f))
    }

    private fun item(id: Long, name: String, classification: String, content: String, variants: List<Pair<String, Float>>) {
        goods += Goods(
            id, name, variants.minOf { it.second }, 0, catalogueTime, "", "", classification, catalogueTime,
            content, "", 0, 2,
        )
        variants.forEachIndexed { i, (variant, price) -> subGoods += SubGoods(id * 100 + i, id, price, variant, 0, 20) }
    }

    private fun ownOrder(user: User, id: Long): Order =
        orders.firstOrNull { it.id == id && it.userId == user.id } ?: fail("no such order")

    /** Sends an order as the shop would: a courier, a tracking number and status 2 (pending receipt). */
    fun ship(orderId: Long, courier: String = "Post", courierCode: String = "post"): Order {
        val order = orders.firstOrNull { it.id == orderId } ?: fail("no such order")
        if (order.status != 1) fail("the order has been sent already")
        order.courier_company = courier
        order.courier_company_code = courierCode
        order.tracking_number = "TN" + (order.id * 7919 + 1000000000L)
        order.status = 2
        order.shippedAt = System.currentTimeMillis()
        order.develivery_time = timeText(order.shippedAt)
        return order
    }

    override fun routes(r: Router) {
        r.post("/api/v2/goods/getAll") { call ->
            ok(goods.pageOf(call.int("page", 1), call.int("size", 15)).toList())
        }
        r.get("/api/v2/goods/queryAppInfo") { call ->
            val id = call.long("id")
            val main = goods.firstOrNull { it.id == id } ?: fail("no such goods")
            ok(linkedMapOf("main" to main, "sub" to subGoods.filter { it.good_id == id }))
        }
        r.post("/api/v2/goods/order/commitAppV2") { call ->
            val user = call.user()
            val item = goods.firstOrNull { it.id == call.long("goods_id") } ?: fail("no such goods")
            val count = call.int("count", 1)
            if (count <= 0) fail("count must be positive")
            val variantId = call.long("sub_goods_id")
            val variant = subGoods.firstOrNull { it.id == variantId && it.good_id == item.id }
            if (variantId != 0L && variant == null) fail("no such variant")
            if (variant != null) {
                if (variant.stock < count) fail("out of stock")
                variant.stock -= count
            }
            item.buy_count += count
            val price = variant?.price ?: item.lowest_price
            orders += Order(
                nextOrderId++, user.id, item.id, variantId,
                call.long("deal_integral"), call.long("order_integral"),
                call.str("name", item.name), call.str("sub_name", variant?.name ?: ""), call.int("pay_type"),
                price, price * count, count,
                call.str("out_trade_no"), call.str("created_time", timeText()), call.str("goods_icon_key"),
                call.str("receipt_name"), call.str("receipt_phone"), call.str("receipt_area"), call.str("receipt_address"),
                call.str("device_unique_id"),
            )
            ok()
        }
        // Body: {"search": {"query_status": 0 all | 1 | 2 | 3}, "page": n}; 15 a page, newest first.
        r.post("/api/v2/goods/order/getAllAppV2") { call ->
            val user = call.user()
            val status = call.jsonObject.getAsJsonObject("search")?.get("query_status")?.asInt ?: 0
            val mine = orders.filter { it.userId == user.id && (status == 0 || it.status == status) }.asReversed()
            ok(mine.pageOf(call.int("page", 1), 15).toList())
        }
        r.post("/api/v2/goods/order/confirmOrder") { call ->
            val order = ownOrder(call.user(), call.long("id"))
            if (order.status != 2) fail("the order has not been sent")
            order.status = 3
            order.deliveredAt = System.currentTimeMillis()
            order.transaction_time = timeText(order.deliveredAt)
            ok()
        }
    }

    /** For ReceiptRoutes: an order of [user] by id. */
    fun orderOf(user: User, id: Long): Order = ownOrder(user, id)
}
