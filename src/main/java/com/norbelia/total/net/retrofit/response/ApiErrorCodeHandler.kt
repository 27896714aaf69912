/*
 * Declares a single callback that receives an integer API error code.
 */
package com.norbelia.total.net.retrofit.response

/**
 * 统一还是相应处理
 */
interface ApiErrorCodeHandler {
    fun handleCode(apiErrorCode: Int)
}
