/*
 * Required token and carrier strings, plus extraData defaulting to empty text.
 */
package com.norbelia.total.bean

data class LoginResult(
    val token: String,
    val carrier: String,
    val extraData: String = ""
)
