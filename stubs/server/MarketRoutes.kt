/*
 * Part of the backend replacement (stubs/server): MarketApi, the developer's other apps for the app
 * market page (in the shape of the app's AdminParams), filtered by name and paged. A fixed small
 * catalogue with placeholder entries.
 */
package server

object MarketRoutes : Area {

    class App(val id: String, val name: String, val package_name: String, val app_desc: String, val apk_file_size: Long) {
        val version_name = "1.0.0"
        val logo_url = ""
        val down_app_url = ""
        val platform = "android"
    }

    val apps = listOf(
        App("1", "Text", "com.norbelia.text", "Notes, markdown and to-do lists.", 8_000_000),
        App("2", "Weather", "com.norbelia.weather", "Daily weather for your cities.", 5_000_000),
        App("3", "Currency", "com.norbelia.currency", "Convert between currencies.", 4_000_000),
    )

    override fun routes(r: Router) {
        r.get("/api/v1/admin/app/list") { call ->
            val name = call.str("name").trim()
            val found = apps.filter { name.isEmpty() || it.name.contains(name, ignoreCase = true) }
            ok(found.pageOf(call.int("page", 1), call.int("size", 15)).toList())
        }
    }
}
