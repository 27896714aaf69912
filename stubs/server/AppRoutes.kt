/*
 * Part of the backend replacement (stubs/server): the app-level endpoints of AGApi, AGIpApi and
 * AGLogApi. Each package the server hears from gets its record (its published version, download
 * link, the privileges text it shows and its ad unit ids), created on first contact and kept in the state, so a test
 * can publish a newer version through Backend.withState { AppRoutes.apps[pkg] }, its APK stored in
 * FileRoutes at the download link. The version's size is that file's (in KB, as the app reads it)
 * and its description the developer's catalogue's (MarketRoutes). The VIP prices come from
 * VipRoutes' plans.
 */
package server

object AppRoutes : Area {

    /** What the server holds about one app, by package name. */
    class App(val packageName: String) {
        var versionCode = 1
        var versionName = "1.0.0"
        var downAppUrl = ""
        var updateStr = ""
        var appDesc = MarketRoutes.apps.firstOrNull { it.package_name == packageName }?.app_desc.orEmpty()
        val appKey = "ak_" + Integer.toHexString(packageName.hashCode())
        /** The ad unit ids the params give this app by their param names (none until a test publishes some). */
        val adIds = linkedMapOf<String, String>()
        fun params(): Map<String, Any> = linkedMapOf<String, Any>(
            "id" to appKey, "name" to packageName.substringAfterLast('.'), "package_name" to packageName,
            "app_key" to appKey, "platform" to "android", "version_code" to versionCode,
            "version_name" to versionName, "down_app_url" to downAppUrl, "update_str" to updateStr,
            "app_desc" to appDesc, "apk_file_size" to FileRoutes.kbAt(downAppUrl),
            "open_help" to 1, "main_package_name" to packageName, "track_switch" to 1,
            "integral_privileges" to "Points unlock VIP days, gifts and paid functions",
            "vip_membership_privileges" to "• No ads\n• All editor settings\n• More cloud sync space",
            "month_price_1" to VipRoutes.plan(1).price, "month_price_3" to VipRoutes.plan(2).price,
            "month_price_12" to VipRoutes.plan(3).price, "permanent_price" to VipRoutes.plan(4).price,
        ).apply { putAll(adIds) }
    }

    val apps = LinkedHashMap<String, App>()
    val crashLogs = mutableListOf<Map<String, Any?>>()

    override fun reset() { apps.clear(); crashLogs.clear() }

    private fun app(name: String?): App { val pkg = name?.takeIf { it.isNotBlank() } ?: "unknown"; return apps.getOrPut(pkg) { App(pkg) } }

    override fun routes(r: Router) {
        r.get("/api/v2/app/params") { call -> ok(app(call.header("Package-Name")).params()) }
        r.get("/api/v2/app/params/other") { call -> ok(app(call.require("package_name")).params()) }
        r.get("/api/v2/app/packageMapping") { call ->
            val a = app(call.header("Package-Name"))
            ok(linkedMapOf("app_key" to a.appKey, "package_name" to a.packageName, "platform" to "android",
                "android_package" to a.packageName, "app_name" to a.params()["name"]))
        }
        r.get("/api/v2/app/allPackageName") { _ ->
            ok(apps.values.map { linkedMapOf("package_name" to it.packageName, "app_key" to it.appKey, "platform" to "android") })
        }
        r.get("/api/v2/app/marketUrl") { call -> ok(call.baseUrl + "market?package_name=" + app(call.header("Package-Name")).packageName) }
        // Where a request comes from, as the language it asks for tells it.
        r.get("/api/v2/ip/isChina") { call ->
            ok(mapOf("isFromChina" to (call.header("Accept-Language").orEmpty().contains("CN", ignoreCase = true))))
        }
        r.post("/api/v2/log/crash") { call ->
            @Suppress("UNCHECKED_CAST")
            crashLogs += (com.google.gson.Gson().fromJson(call.json, Map::class.java) as Map<String, Any?>? ?: emptyMap())
            ok()
        }
    }
}
