/*
 * Handles API error codes by logging -100, -200, -201, -202 and -203 at error level. Every other
 * code returns early without logging.
 */
package com.norbelia.total.net.retrofit

import android.util.Log

class ApiCodeHandler : ApiErrorCodeHandler {
    override fun handleCode(apiErrorCode: Int) {
        // The listed codes have empty branches and fall through to the log call below.
        when (apiErrorCode) {
            -100 -> {

            }
            -200 -> {

            }
            -201 -> {

            }
            -202 -> {

            }
            -203 -> {

            }
            else -> {
                return
            }
        }
        Log.e(TAG, "handleCode: $apiErrorCode")
    }

    companion object {
        private const val TAG = "ApiCodeHandler"
    }
}
