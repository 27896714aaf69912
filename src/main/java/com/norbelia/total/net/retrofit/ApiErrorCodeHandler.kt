/*
 * Callback contract that receives an integer API error code to act on.
 */
package com.norbelia.total.net.retrofit

interface ApiErrorCodeHandler {
    fun handleCode(apiErrorCode: Int)
}
