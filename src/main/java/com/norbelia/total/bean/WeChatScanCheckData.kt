/*
 * WeChat scan state carrying a status, a binding flag, a token and profile fields; names are
 * snake_case, and third_party defaults to null.
 */
package com.norbelia.total.bean

import java.io.Serializable

data class WeChatScanCheckData(
    val status: String = "",
    val is_bound: Boolean = false,
    val token: String = "",
    val user_id: String = "",
    val openid: String = "",
    val unionid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val third_party: ThirdParty? = null,
) : Serializable
