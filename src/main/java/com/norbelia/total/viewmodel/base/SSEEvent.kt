/*
 * Sealed outcomes of a server-sent event stream: received data, a server-reported error, an HTTP
 * failure, a transport exception, or the terminal Done marker.
 */
package com.norbelia.total.viewmodel.base

import org.json.JSONObject

sealed class SSEEvent {
    data class Data(val rawData: String, val json: JSONObject? = null, val eventName: String? = null) : SSEEvent()
    data class Error(val code: Int, val message: String, val type: String) : SSEEvent()
    data class HttpError(val httpCode: Int, val body: String? = null) : SSEEvent()
    data class NetworkError(val exception: Throwable) : SSEEvent()
    data object Done : SSEEvent()
}
