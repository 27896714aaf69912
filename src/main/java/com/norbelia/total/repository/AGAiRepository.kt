/*
 * Thin suspend wrapper over AGAiApi for the AI chat feature: streaming a chat reply, listing
 * models, and paging, creating, renaming and deleting chat sessions. Each method forwards its
 * arguments to the API in one call and returns the API result with no changes or error handling,
 * so failures surface to the caller.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.AGAiChatMessageItem
import com.norbelia.total.bean.AGAiChatRequest
import com.norbelia.total.bean.AGAiChatSession
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.bean.AGAiPageResult
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.interfacee.net.AGAiApi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Marked singleton, so the injector hands every consumer the same instance.
 */
@Singleton
class AGAiRepository @Inject constructor(
    private val api: AGAiApi
) {
    /**
     * Returns the raw Retrofit Response unparsed, so the caller checks the status and reads the
     * body itself.
     */
    suspend fun chatStream(request: AGAiChatRequest): Response<ResponseBody> =
        api.chatStream(request)

    suspend fun getModels(): NetDataResponse<List<AGAiModel>> =
        api.getModels()

    suspend fun getSessions(
        page: Int = 1,
        size: Int = 20
    ): NetDataResponse<AGAiPageResult<AGAiChatSession>> =
        api.getSessions(page, size)

    suspend fun getSessionMessages(
        sessionId: Long,
        page: Int = 1,
        size: Int = 50
    ): NetDataResponse<AGAiPageResult<AGAiChatMessageItem>> =
        api.getSessionMessages(sessionId, page, size)

    suspend fun createSession(title: String = "", model: String = ""): NetDataResponse<AGAiChatSession> =
        api.createSession(mapOf("title" to title, "model" to model))

    suspend fun updateSessionTitle(sessionId: Long, title: String): NetDataResponse<Any> =
        api.updateSessionTitle(sessionId, mapOf("title" to title))

    suspend fun deleteSession(sessionId: Long): NetDataResponse<Any> =
        api.deleteSession(sessionId)
}
