/*
 * Routes an OkHttp call's outcome to OkManager: IO failures go to netWordFaild, 2xx bodies go to
 * the JSON success handler, and other statuses go with their code to the error handler.
 */
package com.norbelia.total.net.okhttp

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PutMethodCallback internal constructor(
    private val callback: OkManager.CallBackJsonObject,
    private val errorCallback: OkManager.CallBackError
) :
    Callback {

    override fun onFailure(call: Call, e: IOException) {
        OkManager.netWordFaild(call, e)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        response.networkResponse!!.request.headers
        // Success means a status from 200 to 299, and each branch reads the body exactly once
        // because an OkHttp body can be consumed only once.
        if (response.isSuccessful) {
            OkManager.onSucessJsonObjectMethod(
                response.body!!.string(), callback
            )
        } else {
            OkManager.onFailureCallBack(
                response.code,
                response.body!!.string(), errorCallback
            )
        }
    }
}
