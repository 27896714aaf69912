/*
 * Part of the backend replacement (stubs/server): AGJutuikeApi, the list of promotion activities.
 * A fixed catalogue of activities under two entries, "all" (every activity) and "vip_card" (the
 * membership cards, activities 50 and 98, as the app treats them); the link of an activity is a
 * page on this server that names it, with the caller's sid and phone in its query.
 */
package server

import java.net.URLEncoder

object JutuikeRoutes : Area {

    class Activity(val act_id: Int, val act_name: String, val desc: String, val cate_name: String) {
        val img = ""
        val icon = ""
        val poster = ""
    }

    val activities = listOf(
        Activity(1, "Food delivery coupons", "Save on meals delivered", "Food"),
        Activity(2, "Ride discounts", "Cheaper trips across town", "Travel"),
        Activity(3, "Cinema tickets", "Discounted film tickets", "Leisure"),
        Activity(50, "Video membership card", "A month of video membership", "Membership"),
        Activity(98, "Music membership card", "A month of music membership", "Membership"),
    )

    private fun inEntry(code: String, activity: Activity): Boolean =
        code == "all" || (code == "vip_card" && (activity.act_id == 50 || activity.act_id == 98))

    private fun entry(id: Int, name: String, code: String) = linkedMapOf(
        "id" to id, "name" to name, "code" to code, "banner" to "", "icon" to "",
        "act_count" to activities.count { inEntry(code, it) }, "act_id" to 0, "url" to "",
    )

    private val entries = listOf(entry(1, "All coupons", "all"), entry(2, "Membership cards", "vip_card"))

    override fun routes(r: Router) {
        r.get("/api/v2/jutuike/entries") { _ -> ok(entries) }
        r.get("/api/v2/jutuike/activities") { call ->
            val code = call.str("entry_code", "all").ifEmpty { "all" }
            val entry = entries.firstOrNull { it["code"] == code } ?: fail("unknown entry $code")
            val list = activities.filter { inEntry(code, it) }
            ok(linkedMapOf("entry" to entry, "list" to list, "total" to list.size))
        }
        r.get("/api/v2/jutuike/link") { call ->
            val actId = call.int("act_id")
            val activity = activities.firstOrNull { it.act_id == actId } ?: fail("unknown activity $actId")
            val h5 = "${call.baseUrl}jutuike/h5/$actId?sid=${URLEncoder.encode(call.str("sid"), "UTF-8")}" +
                "&mobile=${URLEncoder.encode(call.str("mobile"), "UTF-8")}"
            ok(linkedMapOf("act_id" to actId, "act_name" to activity.act_name, "h5" to h5, "long_h5" to ""))
        }
        r.get("/jutuike/h5/{actId}") { call ->
            val activity = activities.firstOrNull { it.act_id == call.int("actId") } ?: fail("unknown activity")
            Reply.Bytes("<html><body><h1>${activity.act_name}</h1><p>${activity.desc}</p></body></html>".toByteArray(), "text/html; charset=utf-8")
        }
    }
}
