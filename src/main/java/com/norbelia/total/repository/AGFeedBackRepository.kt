/*
 * Feedback calls over AGFeedBackApi: submitting feedback, paging through feedback, reading and
 * adding conversation messages under one feedback id, and deleting feedback. It also gets a Qiniu
 * upload token and deletes an uploaded file by bucket and key. Each method forwards to one API
 * call and returns its response unchanged.
 */
package com.norbelia.total.repository

import com.norbelia.total.bean.ConversationCreateRequest
import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.bean.UserQiniuToken
import com.norbelia.total.interfacee.net.AGFeedBackApi
import javax.inject.Inject
import retrofit2.http.Body

class AGFeedBackRepository@Inject constructor(
    private val myAPi: AGFeedBackApi
) {

    suspend fun feedBack(@Body body: FeedbackRequestBody): NetResponse {
        return myAPi.feedBack(body)
    }

    /**
     * Forwards to fetchAllFeedback with only a page number, so page size is whatever the API
     * applies.
     */
    suspend fun getFeedbackList(page: Int): NetPaginationResponse<FeedbackDto> {
        return myAPi.fetchAllFeedback(page)
    }

    suspend fun fetchConversations(
        feedBackId: Int,
        page: Int
    ): NetPaginationResponse<ConversationDto> {
        return myAPi.fetchConversations(feedBackId, page)
    }

    suspend fun createConversation(body: ConversationCreateRequest): NetResponse {
        return myAPi.createConversation(body)
    }

    suspend fun deleteFeedback(id: Int): NetResponse {
        return myAPi.deleteFeedback(id)
    }

    suspend fun getQiniuToken(bucketName: String): NetDataResponse<UserQiniuToken> {
        return myAPi.getQiniuToken(bucketName)
    }

    suspend fun deleteQiniuFile(bucket: String, key: String): NetResponse {
        return myAPi.deleteQiniuFile(bucket, key)
    }
}
