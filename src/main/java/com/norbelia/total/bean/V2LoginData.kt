package com.norbelia.total.bean

/*
 * 登录响应数据
 */
data class V2LoginData(
    val token: String,
    val login: ThirdParty,
)
