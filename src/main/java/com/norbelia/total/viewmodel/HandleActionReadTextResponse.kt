/*
 * Picks the synthesis endpoint for one text-to-speech request from a flag the caller supplies, and
 * returns that endpoint's response as is, without checking its code or data.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.tts.AGTTSSynthesizeRequest
import com.norbelia.total.bean.tts.AGTTSSynthesizeResponse
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.LL

private suspend fun handleActionReadTextResponse(
    model: AGTTSViewModel,
    isVipFree: Boolean,
    textToRead: String,
    request: AGTTSSynthesizeRequest
): NetDataResponse<AGTTSSynthesizeResponse> {
    val response: NetDataResponse<AGTTSSynthesizeResponse>
    // textToRead is used here only for its length; the text actually sent is whatever request
    // holds.
    if (isVipFree) {
        LL.e(model.TAG, "走会员免费通道 (/tts/vip-synthesize): length=${textToRead.length}")
        response = BaseApi.TTSApi.vipSynthesize(request)
    } else {
        LL.e(model.TAG, "走积分扣费通道 (/tts/points-synthesize): length=${textToRead.length}")
        response = BaseApi.TTSApi.pointsSynthesize(request)
    }
    return response
}
