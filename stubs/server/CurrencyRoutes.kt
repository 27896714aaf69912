/*
 * Part of the backend replacement (stubs/server): AGCurrencyApi, currency names and symbols with a
 * rate to the US dollar. A fixed small table (data, not live rates).
 */
package server

object CurrencyRoutes : Area {

    class Currency(val id: String, val name: String, val code: String, val created_at: String, val usd_exchange_rate: Double)

    val table = listOf(
        "US Dollar" to ("USD" to 1.0),
        "Chinese Yuan" to ("CNY" to 7.2),
        "Euro" to ("EUR" to 0.92),
        "Japanese Yen" to ("JPY" to 150.0),
        "British Pound" to ("GBP" to 0.79),
        "Hong Kong Dollar" to ("HKD" to 7.8),
        "Korean Won" to ("KRW" to 1350.0),
        "Canadian Dollar" to ("CAD" to 1.36),
        "Australian Dollar" to ("AUD" to 1.52),
    ).mapIndexed { i, (name, rate) -> Currency((i + 1).toString(), name, rate.first, "2024-01-01 00:00:00", rate.second) }

    override fun routes(r: Router) {
        r.get("/api/v1/admin/currency/queryCurrencyName") { _ -> ok(table) }
    }
}
