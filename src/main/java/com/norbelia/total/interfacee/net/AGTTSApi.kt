/*
 * Retrofit endpoints of text to speech: the timbre list, synthesis (charged in points, or free
 * within the VIP word allowance) and the signed-in user's points total. The answer carries the
 * audio as a URL to fetch and as base64.
 */
package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.tts.AGTTSSynthesizeRequest
import com.norbelia.total.bean.tts.AGTTSSynthesizeResponse
import com.norbelia.total.bean.tts.AGTimbreBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AGTTSApi {

    /**
     * 音色列表
     */
    @GET("api/v2/tts/timbres")
    suspend fun getTimbreList(@Query("type") type: Int): NetDataResponse<AGTimbreBean>

    /**
     * 语音合成；isVip = 1 时按会员免费额度合成
     */
    @POST("api/v2/tts/synthesize")
    suspend fun synthesizeSpeech(
        @Body synthesizeRequest: AGTTSSynthesizeRequest,
        @Query("is_vip") isVip: Int = 0
    ): NetDataResponse<AGTTSSynthesizeResponse>

    /**
     * 会员免费通道
     */
    @POST("api/v2/tts/vip-synthesize")
    suspend fun vipSynthesize(@Body request: AGTTSSynthesizeRequest): NetDataResponse<AGTTSSynthesizeResponse>

    /**
     * 积分扣费通道
     */
    @POST("api/v2/tts/points-synthesize")
    suspend fun pointsSynthesize(@Body request: AGTTSSynthesizeRequest): NetDataResponse<AGTTSSynthesizeResponse>

    /**
     * 用户积分
     */
    @GET("api/v2/integral/getInfo")
    suspend fun getUserIntegral(): NetDataResponse<IntegralTotal>
}
