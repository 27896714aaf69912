/*
 * Declares the suspend Retrofit endpoints a client uses to sync text files with a server: checking
 * sync status, pulling and pushing deltas, checking, uploading and downloading blobs, reading
 * history, rolling back, and listing or exchanging quota packages. Every call except the blob
 * download returns its payload wrapped in NetDataResponse. Each path starts with a slash, so
 * Retrofit resolves it from the host root and drops any path segment in the base URL.
 */
package com.norbelia.text.sync.net

import com.norbelia.text.sync.model.BlobCheckRequest
import com.norbelia.text.sync.model.BlobCheckResponse
import com.norbelia.text.sync.model.HistoryListResponse
import com.norbelia.text.sync.model.QuotaExchangeRequest
import com.norbelia.text.sync.model.QuotaExchangeResponse
import com.norbelia.text.sync.model.QuotaPackagesResponse
import com.norbelia.text.sync.model.RollbackRequest
import com.norbelia.text.sync.model.RollbackResponse
import com.norbelia.text.sync.model.SyncCheckRequest
import com.norbelia.text.sync.model.SyncCheckResponse
import com.norbelia.text.sync.model.SyncPullRequest
import com.norbelia.text.sync.model.SyncPullResponse
import com.norbelia.text.sync.model.SyncPushRequest
import com.norbelia.text.sync.model.SyncPushResponse
import com.norbelia.total.bean.NetDataResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AGTextSyncApi {

    @POST("/api/v2/text/sync/check")
    suspend fun checkSyncStatus(
        @Body request: SyncCheckRequest
    ): NetDataResponse<SyncCheckResponse>

    @POST("/api/v2/text/sync/pull")
    suspend fun pullDeltas(
        @Body request: SyncPullRequest
    ): NetDataResponse<SyncPullResponse>

    @POST("/api/v2/text/sync/push")
    suspend fun pushDeltas(
        @Body request: SyncPushRequest
    ): NetDataResponse<SyncPushResponse>

    @POST("/api/v2/text/sync/blob/check")
    suspend fun checkBlobs(
        @Body request: BlobCheckRequest
    ): NetDataResponse<BlobCheckResponse>

    /**
     * Sends a multipart body holding only the given part, and the reply payload is read as an
     * untyped map.
     */
    @Multipart
    @POST("/api/v2/text/sync/blob/upload")
    suspend fun uploadBlob(
        @Part file: MultipartBody.Part
    ): NetDataResponse<Map<String, Any>>

    /**
     * With Streaming, Retrofit does not buffer the body in memory, so the caller must read and
     * close the returned ResponseBody.
     */
    @Streaming
    @GET("/api/v2/text/sync/blob/{hash}")
    suspend fun downloadBlob(
        @Path("hash") hash: String
    ): ResponseBody

    /**
     * The file path goes in the query string, and Retrofit URL-encodes it.
     */
    @GET("/api/v2/text/sync/history")
    suspend fun getHistory(
        @Query("path") path: String
    ): NetDataResponse<HistoryListResponse>

    @POST("/api/v2/text/sync/rollback")
    suspend fun rollback(
        @Body request: RollbackRequest
    ): NetDataResponse<RollbackResponse>

    /**
     * Plain GET with no parameters.
     */
    @GET("/api/v2/text/sync/quota/packages")
    suspend fun getQuotaPackages(): NetDataResponse<QuotaPackagesResponse>

    @POST("/api/v2/text/sync/quota/exchange")
    suspend fun exchangeQuota(
        @Body request: QuotaExchangeRequest
    ): NetDataResponse<QuotaExchangeResponse>
}
