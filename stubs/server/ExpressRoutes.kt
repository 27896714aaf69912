/*
 * Part of the backend replacement (stubs/server): AGExpressApi, tracking a parcel. The events of a
 * tracking number come from the order it was given to (GoodsRoutes.ship): picked up and in transit
 * once sent, delivered once the user confirmed receipt. A number no sent order has is answered as
 * the tracking service answers it: returnCode 500, its message and no events.
 */
package server

object ExpressRoutes : Area {

    private fun event(millis: Long, text: String, status: String, area: String) = linkedMapOf(
        "areaCode" to "",
        "areaName" to area,
        "context" to text,
        "ftime" to timeText(millis),
        "status" to status,
        "time" to timeText(millis),
    )

    override fun routes(r: Router) {
        r.get("/api/v2/express/getExpress") { call ->
            val number = call.str("logistic_code")
            val order = GoodsRoutes.orders.firstOrNull { number.isNotBlank() && it.tracking_number == number && it.status >= 2 }
                ?: return@get ok(linkedMapOf(
                    "com" to call.str("shipper_code"), "condition" to "", "data" to emptyList<Any>(), "ischeck" to "0",
                    "message" to "no tracking information for this number yet", "nu" to number, "state" to "",
                    "status" to "500", "returnCode" to 500, "result" to false,
                ))
            val events = mutableListOf(
                event(order.shippedAt, "Picked up by ${order.courier_company}", "Picked up", ""),
                event(order.shippedAt + 1000, "In transit to ${order.receipt_area}", "In transit", order.receipt_area),
            )
            val delivered = order.status == 3
            if (delivered) {
                events += event(maxOf(order.deliveredAt, order.shippedAt + 2000), "Delivered to ${order.receipt_name}", "Delivered", order.receipt_area)
            }
            ok(linkedMapOf(
                "com" to call.str("shipper_code", order.courier_company_code),
                "condition" to "F00",
                "data" to events.asReversed(),
                "ischeck" to if (delivered) "1" else "0",
                "message" to "ok",
                "nu" to number,
                "state" to if (delivered) "3" else "0",
                "status" to "200",
                "returnCode" to 200,
                "result" to true,
            ))
        }
    }
}
