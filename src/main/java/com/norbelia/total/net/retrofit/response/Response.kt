/*
 * Gson envelope for API replies: a missing "code" key leaves code at 0, and a missing data or
 * message leaves null.
 */
package com.norbelia.total.net.retrofit.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Response<T> : Serializable {
    @SerializedName("code")
    var code  = 0

    @SerializedName("data")
    var data: T? =null

    @SerializedName("message")
    var message: String? = null

}
