/*
 * Retrofit endpoints for the promotion activity list: its entries, the activities of one entry
 * ("all" for every one) and the link that opens an activity.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.JutuikeActivityResponse
import com.norbelia.total.bean.JutuikeEntry
import com.norbelia.total.bean.JutuikeLink
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AGJutuikeApi {

    /**
     * 获取入口列表
     */
    @GET("/api/v2/jutuike/entries")
    suspend fun getEntries(): NetDataResponse<List<JutuikeEntry>>

    /**
     * 获取入口下的活动列表
     */
    @GET("/api/v2/jutuike/activities")
    suspend fun getActivities(@Query("entry_code") entryCode: String): NetDataResponse<JutuikeActivityResponse>

    /**
     * 获取活动推广链接
     */
    @GET("/api/v2/jutuike/link")
    suspend fun getLink(
        @Query("act_id") actId: Int,
        @Query("sid") sid: String,
        @Query("mobile") mobile: String
    ): NetDataResponse<JutuikeLink>
}
