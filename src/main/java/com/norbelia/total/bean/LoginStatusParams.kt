/*
 * Holds constant keys for login state, and KEY_USER_INFO names the user info entry.
 */
package com.norbelia.total.bean

/**
 * 登录状态辅助参数
 */
object LoginStatusParams {
    const val KEY_USER_INFO = "user_info"
}
