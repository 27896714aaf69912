/*
 * Part of the backend replacement (stubs/server): the usage reports AppTracker posts by hand to
 * <base>/api/v1/stat/{launch, page_track, event}. Each JSON body is kept, newest last.
 */
package server

import com.google.gson.JsonElement

object StatRoutes : Area {

    val reports = HashMap<String, MutableList<JsonElement>>()

    override fun reset() = reports.clear()

    override fun routes(r: Router) {
        for (kind in listOf("launch", "page_track", "event")) {
            r.post("/api/v1/stat/$kind") { call ->
                reports.getOrPut(kind) { mutableListOf() } += call.json
                ok()
            }
        }
    }
}
