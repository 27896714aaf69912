/*
 * Retrofit endpoints for user feedback and its reply threads: submit, delete and page through
 * feedback items, then page through or add conversation messages under one feedback id.
 * fetchAllFeedback sends useNas=true unless the caller passes another value.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.ConversationCreateRequest
import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UserQiniuToken
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AGFeedBackApi {

    /**
     * 添加/提交反馈
     */
    @Headers("Content-Type:application/json")
    @POST("/api/v2/feedback")
    suspend fun feedBack(@Body body: FeedbackRequestBody): NetResponse

    /**
     *  删除反馈
     */
    @DELETE("/api/v2/feedback/{id}")
    suspend fun deleteFeedback(@Path("id") id: Int): NetResponse

    /**
     * 获取所有反馈列表
     */
    @GET("/api/v2/feedback/list")
    suspend fun fetchAllFeedback(
        @Query("page") page: Int,
        @Query("useNas") useNas: Boolean = true
    ): NetPaginationResponse<FeedbackDto>

    /**
     * feedbackId fills the path segment and page goes in the query string, returning one page of
     * that feedback's messages.
     */
    @GET("/api/v2/feedback/conversations/{feedbackId}")
    suspend fun fetchConversations(
        @Path("feedbackId") feedbackId: Int,
        @Query("page") page: Int
    ): NetPaginationResponse<ConversationDto>

    /**
     * The whole new message travels in the request body; the reply is a bare NetResponse with no
     * data.
     */
    @POST("/api/v2/feedback/conversations")
    suspend fun createConversation(
        @Body body: ConversationCreateRequest
    ): NetResponse

    /**
     * 七牛上传凭证
     */
    @GET("/api/v2/qiniu/token")
    suspend fun getQiniuToken(@Query("bucket") bucket: String): NetDataResponse<UserQiniuToken>

    /**
     * 删除七牛文件
     */
    @DELETE("/api/v2/qiniu/file")
    suspend fun deleteQiniuFile(@Query("bucket") bucket: String, @Query("key") key: String): NetResponse
}
