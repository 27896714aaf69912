/*
 * Part of the backend replacement (stubs/server): AGFeedBackApi, feedback and its conversation.
 * Submitting feedback (with the keys of files uploaded through FileRoutes), the signed-in user's
 * feedback page by page, deleting one, and the messages under a feedback, to which the user adds.
 */
package server

import com.google.gson.JsonObject

/**
 * Keeps feedback and its messages in memory in two lists that share one id counter, which reset
 * starts again at 1. Posting stores the whole JSON body with its file keys and video flags, and a
 * guest's feedback gets a null user. Every other route first finds the feedback through own, which
 * matches only the signed-in user's. Pages hold 15 items: feedback is listed newest first, while
 * messages are listed oldest first.
 */
object FeedbackRoutes : Area {

    class Feedback(
        val id: Int,
        val userId: Long?,
        val fields: JsonObject,
        val files: List<Pair<String, Int>>,
        val createTime: Long,
    )

    class Message(val id: Int, val feedbackId: Int, val userId: Long, val isAdmin: Int, val message: String, val createdAt: String)

    const val PAGE_SIZE = 15
    val feedbacks = mutableListOf<Feedback>()
    val messages = mutableListOf<Message>()
    private var nextId = 1

    override fun reset() {
        feedbacks.clear()
        messages.clear()
        nextId = 1
    }

    /** A feedback as the app's FeedbackDto reads it; file keys become URLs when [useNas]. */
    private fun dto(f: Feedback, call: Call, useNas: Boolean): Map<String, Any?> {
        fun field(name: String, default: String = "") =
            f.fields.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: default
        return linkedMapOf(
            "id" to f.id,
            "user_id" to f.userId?.toString(),
            "app_name" to field("app_name"),
            "package_name" to field("package_name"),
            "app_key" to field("app_key"),
            "platform" to field("platform", "android"),
            "content" to field("content"),
            "contact" to f.fields.get("contact")?.takeIf { it.isJsonPrimitive }?.asString,
            "create_time" to f.createTime,
            "model" to field("model"),
            "os_type" to field("os_type"),
            "os_version" to field("os_version"),
            "app_version" to field("app_version"),
            "device_unique_id" to field("device_unique_id"),
            "category" to field("category"),
            "channel" to field("channel"),
            "free_vip" to 0,
            "status" to 0,
            "feedback_files" to f.files.map { (key, video) ->
                mapOf("qiniu_key" to if (useNas) FileRoutes.urlOf(call.baseUrl, key) else key, "isVideo" to video)
            },
        )
    }

    private fun own(user: User, id: Int): Feedback =
        feedbacks.firstOrNull { it.id == id && it.userId == user.id } ?: fail("no such feedback")

    override fun routes(r: Router) {
        r.post("/api/v2/feedback") { call ->
            val body = call.jsonObject
            val files = (body.getAsJsonArray("files_info") ?: body.getAsJsonArray("files"))
                ?.mapNotNull { it as? JsonObject }
                ?.map { file ->
                    val key = (file.get("key") ?: file.get("qiniu_key"))?.asString ?: ""
                    val video = file.get("isVideo")?.asJsonPrimitive?.let { if (it.isBoolean) it.asBoolean else it.asInt == 1 } ?: false
                    key to if (video) 1 else 0
                }.orEmpty()
            val content = body.get("content")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            if (content.isBlank() && files.isEmpty()) fail("feedback is empty")
            feedbacks += Feedback(nextId++, call.userOrNull()?.id, body, files, nowSeconds())
            ok()
        }
        r.delete("/api/v2/feedback/{id}") { call ->
            val feedback = own(call.user(), call.int("id"))
            feedbacks.remove(feedback)
            messages.removeIf { it.feedbackId == feedback.id }
            ok()
        }
        r.get("/api/v2/feedback/list") { call ->
            val user = call.user()
            val page = call.int("page", 1)
            val mine = feedbacks.filter { it.userId == user.id }.asReversed()
            ok(pageData(mine.pageOf(page, PAGE_SIZE).map { dto(it, call, call.bool("useNas", true)) }, mine.size > page * PAGE_SIZE))
        }
        r.get("/api/v2/feedback/conversations/{feedbackId}") { call ->
            val feedback = own(call.user(), call.int("feedbackId"))
            val page = call.int("page", 1)
            val thread = messages.filter { it.feedbackId == feedback.id }
            val items = thread.pageOf(page, PAGE_SIZE).map {
                linkedMapOf(
                    "id" to it.id, "user_id" to it.userId.toString(), "feedback_id" to it.feedbackId,
                    "is_admin" to it.isAdmin, "message" to it.message, "created_at" to it.createdAt, "updated_at" to it.createdAt,
                )
            }
            ok(pageData(items, thread.size > page * PAGE_SIZE))
        }
        r.post("/api/v2/feedback/conversations") { call ->
            val user = call.user()
            val feedback = own(user, call.int("feedbackId"))
            val text = call.require("message")
            messages += Message(nextId++, feedback.id, user.id, 0, text, timeText())
            ok()
        }
    }
}
