/*
 * Requests the timbre list from the TTS API with fixed argument 2, returning the response
 * unchanged.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.tts.AGTimbreBean
import com.norbelia.total.net.api.BaseApi

private suspend fun loadTimbreListResponse(): NetDataResponse<AGTimbreBean> {
    return BaseApi.TTSApi.getTimbreList(2)
}
