/*
 * Keeps an AI chat screen's state as Compose state and fills it from the repositories. newChat
 * starts the message list with a system role message and an assistant greeting, and sendMessage
 * appends each question. requestReply then adds an empty assistant reply, which stream events fill
 * chunk by chunk; onComplete removes the reply if it is still empty. sessionId ties the open chat
 * to a server session: it is created on the first request, set by openSession, and cleared by
 * newChat or by deleting that session. chatting blocks a second request while streamJob runs, and
 * stopStream cancels that job.
 */
package com.norbelia.total.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.bean.AGAiChatMessage
import com.norbelia.total.bean.AGAiChatRequest
import com.norbelia.total.bean.AGAiChatSession
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.repository.AGAiRepository
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.utils.AGAiStreamHelper
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.base.BaseNetAndroidViewModel
import com.norbelia.total.viewmodel.base.SSEEvent
import com.hjq.toast.Toaster
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * AI 对话：消息列表（system 角色设定 + assistant 开场白 + 问答）、流式回答、重新生成、
 * 角色编辑、模型与参数、积分，以及历史会话的列表与打开。
 */
@HiltViewModel
class AGAiViewModel @Inject constructor(
    private val repository: AGAiRepository,
    private val integralRepository: AGIntegralRepository,
    application: Application,
) : BaseNetAndroidViewModel(application) {

    companion object {
        const val ROLE_SYSTEM = "system"
        const val ROLE_USER = "user"
        const val ROLE_ASSISTANT = "assistant"

        /**
         * Starting values of the sampling parameters, which resetParams restores.
         */
        const val DEFAULT_TEMPERATURE = 0.7f
        const val DEFAULT_TOP_P = 1.0f

        /** Regenerate variants, in the order the bubble's menu lists them. */
        const val REGENERATE_PLAIN = 0
        const val REGENERATE_CONCISE = 1
        const val REGENERATE_DETAILED = 2
        const val REGENERATE_COLLOQUIAL = 3
        const val REGENERATE_DEEP_THINKING = 4

        /**
         * SESSION_PAGE_SIZE is the page size for loadSessions; MESSAGE_PAGE_SIZE is the page size
         * for each request in openSession's loop.
         */
        private const val SESSION_PAGE_SIZE = 20
        private const val MESSAGE_PAGE_SIZE = 50
    }

    val messages = mutableStateListOf<AGAiChatMessage>()
    val chatting = mutableStateOf(false)
    val models = mutableStateListOf<AGAiModel>()
    /**
     * Starts from the cached model if there is one, otherwise from a placeholder until loadModels
     * chooses a model.
     */
    val selectedModel = mutableStateOf(AGAiStreamHelper.getCachedSelectedModel() ?: AGAiModel(id = ""))
    /**
     * Null while logged out or before the first successful load.
     */
    val integral = mutableStateOf<Long?>(null)
    val temperature = mutableFloatStateOf(DEFAULT_TEMPERATURE)
    val topP = mutableFloatStateOf(DEFAULT_TOP_P)

    /** The image (data URI) that goes with the next question. */
    val pendingImage = mutableStateOf<String?>(null)

    /** Set when the server answers quota_exceeded, so the screen offers to get points. */
    val quotaExceeded = mutableStateOf(false)

    val sessions = mutableStateListOf<AGAiChatSession>()
    val sessionsLoading = mutableStateOf(false)
    val hasMoreSessions = mutableStateOf(false)
    /**
     * Last page of sessions loaded; loadSessions(false) asks for the page after it.
     */
    private var sessionPage = 0

    /** The server session the open chat is saved in; null until the first question. */
    @Volatile
    var sessionId: Long? = null
        private set

    /**
     * The running reply stream; stopStream cancels it and onComplete clears it.
     */
    private var streamJob: Job? = null

    init {
        // Builds the opening system and greeting messages, so the first question has a role to go
        // with it.
        newChat()
    }

    private fun str(resId: Int): String = app.getString(resId)

    /**
     * 新对话：保留当前角色设定，清空问答
     */
    fun newChat() {
        stopStream()
        // Keeps the current system message's text, so an edited role survives; on the first call
        // the list is empty and the default role is used.
        val role = messages.firstOrNull { it.role == ROLE_SYSTEM }?.content ?: str(R.string.ai_default_role)
        messages.clear()
        messages.add(AGAiChatMessage(role = ROLE_SYSTEM, content = role))
        messages.add(AGAiChatMessage(role = ROLE_ASSISTANT, content = str(R.string.ai_greeting)))
        // With no session, the next question creates a new server session.
        sessionId = null
        pendingImage.value = null
    }

    fun loadIntegral() {
        if (!AGV2UserUtils.isLogin()) {
            integral.value = null
            return
        }
        // The points change only on code 20000; any other code leaves the last value shown.
        launchCoroutineRequest({ integralRepository.integralRank() }, successBlock = {
            if (it.code == 20000) integral.value = it.data.total_fraction
        })
    }

    fun loadModels() {
        // Unsupported model ids are dropped; if nothing is left, the old list and selection stay.
        launchCoroutineRequest({ repository.getModels() }, successBlock = { response ->
            val list = (response.data ?: emptyList()).filter { AGAiStreamHelper.isSupportedChatModel(it.id) }
            if (list.isEmpty()) return@launchCoroutineRequest
            models.clear()
            models.addAll(list)
            // A kept choice stays only while the server still offers it; otherwise a free model
            // (or the first) is chosen.
            val current = list.firstOrNull { it.id == selectedModel.value.id }
            selectModel(current ?: list.firstOrNull { it.isFree } ?: list.first())
        })
    }

    fun selectModel(model: AGAiModel) {
        selectedModel.value = model
        AGAiStreamHelper.saveSelectedModel(model)
    }

    fun resetParams() {
        temperature.floatValue = DEFAULT_TEMPERATURE
        topP.floatValue = DEFAULT_TOP_P
    }

    /**
     * 发送提问；没有文字也没有图片时不发送。返回是否已发送。
     */
    fun sendMessage(activity: FragmentActivity, text: String): Boolean {
        val content = text.trim()
        val image = pendingImage.value
        // An image alone is enough; blank text with an image sends empty text plus the image.
        if (content.isEmpty() && image == null) {
            Toaster.show(R.string.ai_input_empty)
            return false
        }
        // While a reply streams, nothing is added and the caller keeps its text, because false is
        // returned.
        if (chatting.value) return false
        if (!AGV2UserUtils.isLogin()) {
            AGLoginMigrationHelper.login(activity)
            return false
        }
        // The question is added before requestReply, whose history snapshot must include it; the
        // image is then cleared so the next question goes without it.
        messages.add(AGAiChatMessage(role = ROLE_USER, content = content, imageUrl = image))
        pendingImage.value = null
        requestReply(activity, null)
        return true
    }

    /**
     * 重新生成 index 处的回答（它之后的消息一并去掉）；size 为变体：原样、更简洁、更详细、更口语化、深度思考。
     */
    fun regenerateMessage(activity: FragmentActivity, index: Int, size: Int) {
        if (chatting.value) return
        // Only an assistant message can be regenerated; an out-of-range index returns here.
        if (messages.getOrNull(index)?.role != ROLE_ASSISTANT) return
        if (!AGV2UserUtils.isLogin()) {
            AGLoginMigrationHelper.login(activity)
            return
        }
        // Cuts the list to index entries: with 6 messages and index 3, entries 5, 4 and 3 go, so
        // the question before the answer becomes the last message again.
        while (messages.size > index) messages.removeAt(messages.lastIndex)
        // REGENERATE_PLAIN and any unknown value add no instruction.
        val instruction = when (size) {
            REGENERATE_CONCISE -> str(R.string.ai_instruction_concise)
            REGENERATE_DETAILED -> str(R.string.ai_instruction_detailed)
            REGENERATE_COLLOQUIAL -> str(R.string.ai_instruction_colloquial)
            REGENERATE_DEEP_THINKING -> str(R.string.ai_instruction_deep_thinking)
            else -> null
        }
        requestReply(activity, instruction)
    }

    /**
     * 修改 index 处的消息内容（角色设定即 system 消息）
     */
    fun updateMessage(index: Int, value: String) {
        val message = messages.getOrNull(index) ?: return
        // The element is replaced rather than changed in place, so the state list sees the edit;
        // the role stays the same.
        messages[index] = message.copy(content = value)
    }

    /**
     * 停止当前回答；还没有内容的回答一并去掉
     */
    fun stopStream() {
        streamJob?.cancel()
        streamJob = null
        // Cleanup runs only while a reply is streaming; a partly written answer is kept and only
        // an empty one is removed.
        if (chatting.value) {
            chatting.value = false
            val last = messages.lastOrNull()
            if (last != null && last.role == ROLE_ASSISTANT && last.safeContent.isEmpty()) {
                messages.removeAt(messages.lastIndex)
            }
        }
    }

    /**
     * 中断并编辑：停止回答，去掉最后一个提问及其后的消息，返回提问的文字以便重新编辑
     */
    fun interruptAndEdit(): String {
        stopStream()
        // With no question in the list, only the stream is stopped and "" is returned.
        val lastUser = messages.indexOfLast { it.role == ROLE_USER }
        if (lastUser < 0) return ""
        val question = messages[lastUser]
        // Removes the question and everything after it, then restores its image so a resend
        // carries it again.
        while (messages.size > lastUser) messages.removeAt(messages.lastIndex)
        pendingImage.value = question.imageUrl
        return question.safeContent
    }

    private fun requestReply(activity: FragmentActivity, instruction: String?) {
        // Snapshot taken before the empty reply is added; it skips empty assistant messages, and
        // later edits to the list do not change what is sent.
        val history = messages.filter { it.role != ROLE_ASSISTANT || it.safeContent.isNotEmpty() }
        // The reply's id, not its index, is how stream events and onComplete find it, because the
        // list can change while streaming.
        val reply = AGAiChatMessage(role = ROLE_ASSISTANT, content = "")
        messages.add(reply)
        chatting.value = true
        quotaExceeded.value = false
        // Read now, so changing the model during the stream does not affect this request.
        val model = selectedModel.value.id
        // The session is created inside the request only when sessionId is null; if creation
        // fails, the request goes out with a null session. onComplete clears chatting, drops the
        // reply if it is still empty and reloads the points.
        streamJob = launchStreamRequest(
            requestBlock = {
                val id = sessionId ?: createSessionFor(history, model)
                repository.chatStream(buildRequest(history, instruction, model, id))
            },
            onEvent = { event -> onStreamEvent(activity, reply.id, event) },
            onComplete = {
                chatting.value = false
                streamJob = null
                val index = messages.indexOfFirst { it.id == reply.id }
                if (index >= 0 && messages[index].safeContent.isEmpty()) messages.removeAt(index)
                loadIntegral()
            }
        )
    }

    /** Creates the server session on the first question, titled after it. */
    private suspend fun createSessionFor(history: List<AGAiChatMessage>, model: String): Long? {
        val question = history.lastOrNull { it.role == ROLE_USER }
        // The title is the first 30 characters of the last question; an image-only question falls
        // back to the new-chat title.
        val title = question?.safeContent?.takeIf { it.isNotBlank() }?.take(30) ?: str(R.string.ai_new_chat)
        val response = repository.createSession(title, model)
        // Any code other than 20000, or missing data, leaves sessionId null, so the next request
        // tries to create a session again.
        val id = if (response.code == 20000) response.data?.id else null
        sessionId = id
        return id
    }

    /**
     * Drops only an assistant message at position 1, where newChat puts the greeting: [system,
     * greeting, user] is sent as [system, user].
     */
    private fun buildRequest(history: List<AGAiChatMessage>, instruction: String?, model: String, id: Long?): AGAiChatRequest {
        // The greeting is the screen's own, not a model answer, so it is not sent.
        val sent = history.filterIndexed { i, m -> !(i == 1 && m.role == ROLE_ASSISTANT) }.map { m ->
            val image = m.imageUrl
            // A user message with an image is sent as combined text and image content; every other
            // message is sent as a plain string.
            val content: Any = if (m.role == ROLE_USER && image != null) {
                AGAiChatRequest.textWithImage(m.safeContent, image)
            } else {
                m.safeContent
            }
            AGAiChatRequest.Message(m.safeRole, content)
        }
        // The regenerate instruction goes after the whole history as a trailing system message, so
        // it follows the last question.
        val withInstruction = if (instruction != null) sent + AGAiChatRequest.Message(ROLE_SYSTEM, instruction) else sent
        return AGAiChatRequest(
            model = model,
            messages = withInstruction,
            sessionId = id,
            temperature = temperature.floatValue,
            topP = topP.floatValue,
        )
    }

    private fun onStreamEvent(activity: FragmentActivity, replyId: Long, event: SSEEvent) {
        when (event) {
            is SSEEvent.Data -> {
                // Reads choices[0].delta.content; any missing step gives "".
                val delta = event.json?.optJSONArray("choices")?.optJSONObject(0)
                    ?.optJSONObject("delta")?.optString("content") ?: ""
                // org.json reads a JSON null as the text "null".
                if (delta.isEmpty() || delta == "null") return
                val index = messages.indexOfFirst { it.id == replyId }
                // If the reply has already been removed, for example by stopStream, the index is
                // -1 and the chunk is dropped.
                if (index >= 0) messages[index] = messages[index].copy(content = messages[index].safeContent + delta)
            }

            // Done needs no work here; the cleanup is in onComplete.
            SSEEvent.Done -> Unit
            else -> {
                // For any other event, the login flow, the quota flag and the toast are each
                // applied as the event calls for.
                if (isSSEAuthRequired(event)) AGLoginMigrationHelper.login(activity)
                if (isSSEQuotaExceeded(event)) quotaExceeded.value = true
                Toaster.show(onSSEError(event))
            }
        }
    }

    // ---- 历史会话 ----

    fun loadSessions(refresh: Boolean = true) {
        // Only one load runs at a time; a call made during a load is ignored.
        if (sessionsLoading.value) return
        if (!AGV2UserUtils.isLogin()) {
            sessions.clear()
            hasMoreSessions.value = false
            return
        }
        // sessionPage moves only on success, so a failed "more" load asks for the same page again.
        val page = if (refresh) 1 else sessionPage + 1
        sessionsLoading.value = true
        launchCoroutineRequest({ repository.getSessions(page, SESSION_PAGE_SIZE) }, successBlock = { response ->
            if (response.code == 20000) {
                val result = response.data
                if (refresh) sessions.clear()
                sessions.addAll(result.list)
                sessionPage = page
                // For example, with a total of 45 and 20 per page, pages 1 and 2 give 40 < 45, so
                // there are more; page 3 gives 45, so there are none.
                hasMoreSessions.value = sessions.size < result.total
            } else {
                Toaster.show(response.message)
            }
        }, errBlock = { Toaster.show(it.message ?: "") }, finallyBlock = { sessionsLoading.value = false })
    }

    fun renameSession(session: AGAiChatSession, title: String) {
        val newTitle = title.trim()
        // A blank title is ignored and no request is sent.
        if (newTitle.isEmpty()) return
        launchCoroutineRequest({ repository.updateSessionTitle(session.id, newTitle) }, successBlock = { response ->
            if (response.code == 20000) {
                val index = sessions.indexOfFirst { it.id == session.id }
                // The local list changes only after the server confirms.
                if (index >= 0) sessions[index] = sessions[index].copy(title = newTitle)
            } else {
                Toaster.show(response.message)
            }
        })
    }

    fun deleteSession(session: AGAiChatSession) {
        launchCoroutineRequest({ repository.deleteSession(session.id) }, successBlock = { response ->
            if (response.code == 20000) {
                sessions.removeAll { it.id == session.id }
                // If the deleted session is the open one, the next question creates a new session.
                if (sessionId == session.id) sessionId = null
            } else {
                Toaster.show(response.message)
            }
        })
    }

    /**
     * 打开历史会话：保留角色设定与开场白，载入保存的问答，之后的提问继续存入该会话
     */
    fun openSession(id: Long) {
        // newChat keeps the role and the greeting and clears sessionId; setting it afterwards
        // makes later questions save into this session.
        newChat()
        sessionId = id
        launchCoroutineRequest({
            val items = mutableListOf<AGAiChatMessage>()
            var page = 1
            while (true) {
                val response = repository.getSessionMessages(id, page, MESSAGE_PAGE_SIZE)
                // On a failed page, the loop stops and keeps the pages already read.
                if (response.code != 20000) break
                // Only role and content are copied from each saved message.
                response.data.list.forEach { items.add(AGAiChatMessage(role = it.role, content = it.content)) }
                // Stops when the count reaches the total or a page comes back empty: a total of
                // 120 at 50 per page takes pages 1, 2 and 3.
                if (items.size >= response.data.total || response.data.list.isEmpty()) break
                page++
            }
            // The messages are appended only if sessionId is still this id, so opening another
            // chat or starting a new one in the meantime discards them.
            items
        }, successBlock = { items ->
            if (sessionId == id) messages.addAll(items)
        })
    }
}
