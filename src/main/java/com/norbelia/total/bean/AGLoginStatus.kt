package com.norbelia.total.bean

/**
 * @Description: 登陆状态
 */
data class AGLoginStatus(
    val loginStatus: Boolean = false
)
