/*
 * Part of the backend replacement (stubs/server): AGAiApi, the AI assistant. The models on offer
 * (free ones and ones priced in points per 1000 characters), the streamed answer as server-sent
 * events ("data: {choices:[{delta:{content}}]}" chunks, then "data: [DONE]"), and each user's
 * sessions with their saved messages. No model runs: the answer is a plain stand-in computed from
 * the prompt (the role, any extra instruction, the question and its images). An answer from a
 * priced model costs ceil((prompt characters x input + answer characters x output) / 1000) points,
 * taken before it streams; with too few points, or without signing in, the reply is one JSON line
 * whose data.error is "quota_exceeded" or "auth_required", which the app's stream readers handle.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import kotlin.math.ceil

object AiRoutes : Area {

    /** Points per 1000 characters of prompt ([input]) and of answer ([output]); free when both are 0. */
    class Model(val id: String, val input: Double, val output: Double, val vision: Boolean = false) {
        val free: Boolean get() = input <= 0.0 && output <= 0.0
    }

    class Message(val id: Long, val role: String, val content: String, val model: String, val createdAt: Long = System.currentTimeMillis())

    class Session(val id: Long, val userId: Long, var title: String, var model: String) {
        val createdAt: Long = System.currentTimeMillis()
        var updatedAt: Long = createdAt
        val messages = mutableListOf<Message>()
    }

    /** One message of a request: its role, its text and how many images it carries. */
    class Turn(val role: String, val text: String, val images: Int, val imageBytes: Int)

    val models = listOf(
        Model("standin/echo-lite", 0.0, 0.0),
        Model("standin/echo-pro", 2.0, 4.0),
        Model("standin/echo-vl", 3.0, 6.0, vision = true),
        // Offered by the server like any model; the app keeps only chat models.
        Model("standin/text-embedding", 1.0, 0.0),
    )

    val sessions = LinkedHashMap<Long, Session>()
    private var nextSessionId = 1L
    private var nextMessageId = 1L
    private var nextChunkId = 1L

    override fun reset() {
        sessions.clear()
        nextSessionId = 1L
        nextMessageId = 1L
        nextChunkId = 1L
    }

    override fun routes(r: Router) {
        r.get("/api/v2/ai/models") { _ ->
            ok(models.map {
                linkedMapOf(
                    "id" to it.id,
                    "object" to "model",
                    "price" to mapOf("input" to it.input, "output" to it.output),
                    "is_free" to it.free,
                    "is_vision" to it.vision,
                )
            })
        }
        r.post("/api/v2/ai/chat/stream") { call -> chat(call) }

        // The user's sessions, the most recently used first.
        r.get("/api/v2/ai/sessions") { call ->
            val user = call.user()
            val mine = sessions.values.filter { it.userId == user.id }.sortedByDescending { it.updatedAt }
            val page = call.int("page", 1)
            val size = call.int("size", 20)
            ok(pageResult(mine.pageOf(page, size).map { sessionJson(it) }, mine.size, page, size))
        }
        r.post("/api/v2/ai/sessions") { call ->
            val user = call.user()
            val session = Session(nextSessionId++, user.id, call.str("title").trim().ifEmpty { "New chat" }, call.str("model"))
            sessions[session.id] = session
            ok(sessionJson(session))
        }
        r.put("/api/v2/ai/sessions/{id}") { call ->
            val session = owned(call)
            val title = call.require("title").trim()
            session.title = title
            session.updatedAt = System.currentTimeMillis()
            ok(sessionJson(session))
        }
        r.delete("/api/v2/ai/sessions/{id}") { call ->
            sessions.remove(owned(call).id)
            ok()
        }
        // The saved messages, oldest first.
        r.get("/api/v2/ai/sessions/{id}/messages") { call ->
            val session = owned(call)
            val page = call.int("page", 1)
            val size = call.int("size", 50)
            ok(pageResult(session.messages.pageOf(page, size).map { messageJson(session, it) }, session.messages.size, page, size))
        }
    }

    private fun owned(call: Call): Session {
        val user = call.user()
        val session = sessions[call.long("id")]
        if (session == null || session.userId != user.id) fail("session not found")
        return session
    }

    private fun pageResult(list: List<Any>, total: Int, page: Int, size: Int) =
        linkedMapOf("list" to list, "total" to total, "page" to page, "size" to size)

    private fun sessionJson(s: Session) = linkedMapOf(
        "id" to s.id,
        "title" to s.title,
        "model" to s.model,
        "message_count" to s.messages.size,
        "created_at" to timeText(s.createdAt),
        "updated_at" to timeText(s.updatedAt),
    )

    private fun messageJson(s: Session, m: Message) = linkedMapOf(
        "id" to m.id,
        "session_id" to s.id,
        "role" to m.role,
        "content" to m.content,
        "model" to m.model,
        "created_at" to timeText(m.createdAt),
    )

    /** A failure as the stream readers take it: one JSON line, the kind in data.error. */
    private fun streamError(message: String, kind: String): Reply =
        Reply.Json(envelope(Codes.FAIL, message, mapOf("error" to kind)))

    private fun chat(call: Call): Reply {
        val user = call.userOrNull() ?: return streamError("please sign in to chat", "auth_required")
        val body = call.jsonObject
        val requested = body.get("model")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val model = if (requested.isBlank()) models.first { it.free } else {
            models.firstOrNull { it.id == requested } ?: return streamError("unknown model $requested", "invalid_request")
        }
        val turns = (body.get("messages") as? JsonArray)?.map { turn(it) }.orEmpty()
        val question = turns.lastOrNull { it.role == "user" }
        if (question == null || (question.text.isBlank() && question.images == 0)) {
            return streamError("a question is required", "invalid_request")
        }
        if (question.images > 0 && !model.vision) return streamError("${model.id} does not read images", "invalid_request")
        val session = body.get("session_id")?.takeIf { it.isJsonPrimitive }?.asLong?.let { id ->
            sessions[id]?.takeIf { it.userId == user.id } ?: return streamError("session not found", "invalid_request")
        }

        val answer = answer(model, turns)
        val cost = cost(model, turns.sumOf { it.text.length }, answer.length)
        if (cost > user.points) {
            return streamError("not enough points: this answer needs $cost, you have ${user.points}", "quota_exceeded")
        }
        if (cost > 0) Accounts.spendPoints(user, cost, "AI chat (${model.id})")
        val streamId = "chatcmpl-${nextChunkId++}"

        return Reply.Stream("text/event-stream; charset=utf-8") { out ->
            val sent = StringBuilder()
            try {
                for (piece in answer.split(Regex("(?<=\\s)"))) {
                    if (piece.isEmpty()) continue
                    event(out, chunk(streamId, model, piece))
                    sent.append(piece)
                    Thread.sleep(5)
                }
                save(session, model, turns, sent.toString())
                event(out, chunk(streamId, model, null))
                event(out, "[DONE]")
            } catch (e: Exception) {
                // The app stopped reading (stop, or interrupt and edit): what it got is kept.
                save(session, model, turns, sent.toString())
            }
        }
    }

    private fun turn(element: JsonElement): Turn {
        val obj = element as? JsonObject ?: return Turn("", "", 0, 0)
        val role = obj.get("role")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val content = obj.get("content")
        if (content is JsonArray) {
            val texts = mutableListOf<String>()
            var images = 0
            var bytes = 0
            content.forEach { part ->
                val p = part as? JsonObject ?: return@forEach
                when (p.get("type")?.asString) {
                    "text" -> texts += p.get("text")?.asString.orEmpty()
                    "image_url" -> {
                        images++
                        val url = (p.get("image_url") as? JsonObject)?.get("url")?.asString.orEmpty()
                        // A data URI's base64 payload is 4 characters for every 3 bytes.
                        bytes += url.substringAfter(",", "").length * 3 / 4
                    }
                }
            }
            return Turn(role, texts.joinToString("\n"), images, bytes)
        }
        return Turn(role, content?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(), 0, 0)
    }

    /** The stand-in answer: it names the role and any instruction it was given and restates the question. */
    fun answer(model: Model, turns: List<Turn>): String {
        val system = turns.filter { it.role == "system" && it.text.isNotBlank() }
        val role = system.firstOrNull()?.takeIf { turns.first() === it }
        val instructions = system.filter { it !== role }
        val question = turns.last { it.role == "user" }
        val earlier = turns.count { it.role == "user" } - 1
        val words = question.text.split(Regex("\\s+")).count { it.isNotEmpty() }
        return buildString {
            append("This is a stand-in answer from ${model.id.substringAfterLast('/')}.")
            if (role != null) append(" Role: ${role.text.trim()}")
            instructions.forEach { append(" Instruction: ${it.text.trim()}") }
            if (question.text.isNotBlank()) {
                append(" You asked: \"${question.text.trim()}\" (${question.text.trim().length} characters, $words words).")
            }
            if (question.images > 0) append(" You sent ${question.images} image(s) of ${question.imageBytes} bytes.")
            if (earlier > 0) append(" Earlier questions in this chat: $earlier.")
        }
    }

    fun cost(model: Model, promptChars: Int, answerChars: Int): Long {
        if (model.free) return 0
        return ceil((promptChars * model.input + answerChars * model.output) / 1000.0).toLong()
    }

    private fun chunk(id: String, model: Model, content: String?): String = gson.toJson(
        linkedMapOf(
            "id" to id,
            "object" to "chat.completion.chunk",
            "model" to model.id,
            "choices" to listOf(
                linkedMapOf(
                    "index" to 0,
                    "delta" to if (content == null) emptyMap() else mapOf("content" to content),
                    "finish_reason" to if (content == null) "stop" else null,
                )
            ),
        )
    )

    private fun event(out: OutputStream, data: String) {
        out.write("data: $data\n\n".toByteArray(StandardCharsets.UTF_8))
        out.flush()
    }

    /**
     * The session keeps what the app sent (its history, without the role and instructions) and the
     * answer: saved messages that still match the history stay, the rest is replaced, so a
     * regenerated answer takes the place of the old one.
     */
    private fun save(session: Session?, model: Model, turns: List<Turn>, answer: String) = synchronized(Backend.lock) {
        if (session == null || sessions[session.id] !== session) return@synchronized
        val history = turns.filter { it.role == "user" || it.role == "assistant" }
            .map { it.role to (it.text.ifBlank { if (it.images > 0) "[image]" else "" }) }
        var keep = 0
        while (keep < session.messages.size && keep < history.size &&
            session.messages[keep].role == history[keep].first && session.messages[keep].content == history[keep].second
        ) keep++
        session.messages.subList(keep, session.messages.size).clear()
        history.drop(keep).forEach { (role, text) -> session.messages += Message(nextMessageId++, role, text, model.id) }
        if (answer.isNotEmpty()) session.messages += Message(nextMessageId++, "assistant", answer, model.id)
        session.model = model.id
        session.updatedAt = System.currentTimeMillis()
    }
}
