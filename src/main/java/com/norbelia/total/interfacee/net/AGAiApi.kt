/*
 * Retrofit endpoints of the AI assistant: the chat models, the streamed answer (server-sent events,
 * read line by line by the caller, so the body is not buffered) and the signed-in user's sessions
 * with their saved messages.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGAiChatMessageItem
import com.norbelia.total.bean.AGAiChatRequest
import com.norbelia.total.bean.AGAiChatSession
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.bean.AGAiPageResult
import com.norbelia.total.bean.NetDataResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AGAiApi {

    /**
     * 流式对话
     */
    @Streaming
    @Headers("Accept: text/event-stream")
    @POST("api/v2/ai/chat/stream")
    suspend fun chatStream(@Body request: AGAiChatRequest): Response<ResponseBody>

    /**
     * 模型列表
     */
    @GET("api/v2/ai/models")
    suspend fun getModels(): NetDataResponse<List<AGAiModel>>

    /**
     * 会话列表，最近的在前
     */
    @GET("api/v2/ai/sessions")
    suspend fun getSessions(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetDataResponse<AGAiPageResult<AGAiChatSession>>

    /**
     * 会话消息，按时间先后
     */
    @GET("api/v2/ai/sessions/{id}/messages")
    suspend fun getSessionMessages(
        @Path("id") sessionId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NetDataResponse<AGAiPageResult<AGAiChatMessageItem>>

    @POST("api/v2/ai/sessions")
    suspend fun createSession(@Body body: Map<String, String>): NetDataResponse<AGAiChatSession>

    @PUT("api/v2/ai/sessions/{id}")
    suspend fun updateSessionTitle(
        @Path("id") sessionId: Long,
        @Body body: Map<String, String>
    ): NetDataResponse<Any>

    @DELETE("api/v2/ai/sessions/{id}")
    suspend fun deleteSession(@Path("id") sessionId: Long): NetDataResponse<Any>
}
