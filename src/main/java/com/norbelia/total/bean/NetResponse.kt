/*
 * Base response carrying a status code and message, which default to zero and an empty string.
 */
package com.norbelia.total.bean

open class NetResponse(
    val code: Int = 0,
    val message: String = "",
)
