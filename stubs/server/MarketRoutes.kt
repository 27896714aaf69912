/*
 * Part of the backend replacement (stubs/server): MarketApi, the developer's other apps for the app
 * market page (in the shape of the app's AdminParams), filtered by name and paged. A fixed small
 * catalogue with placeholder entries; each app's APK (placeholder bytes, stored in FileRoutes when
 * first listed) is served at its download link, and its size is that file's in KB, as in AppRoutes.
 */
package server

object MarketRoutes : Area {

    class App(val id: String, val name: String, val package_name: String, val app_desc: String, val apkBytes: Int) {
        fun params(baseUrl: String): Map<String, Any> {
            FileRoutes.files.getOrPut("apps/$package_name.apk") { FileRoutes.StoredFile(ByteArray(apkBytes), "application/vnd.android.package-archive") }
            val url = FileRoutes.urlOf(baseUrl, "apps/$package_name.apk")
            return linkedMapOf("id" to id, "name" to name, "package_name" to package_name, "app_desc" to app_desc, "version_name" to "1.0.0",
                "logo_url" to "", "down_app_url" to url, "apk_file_size" to FileRoutes.kbAt(url), "platform" to "android")
        }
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
            ok(found.pageOf(call.int("page", 1), call.int("size", 15)).map { it.params(call.baseUrl) })
        }
    }
}
