/*
 * Central set of response codes shared by the request helpers: 20000 marks success, 40000 marks a
 * failure whose message is shown as a toast, and the 7000x values name token failures.
 */
package com.norbelia.total.viewmodel.base

object BaseNetCode {


    /**
     * 成功码 20000
     */
    const val NET_SUCCESS_CODE = 20000

    /**
     * 失败码 40000，需要弹出提示
     */
    const val ERROR_SHOW_TOAST = 40000


    /**
     * key错误
     */
    const val TOKEN_ERROR_KEY: Int = 70001

    const val TOKEN_ERROR_SET: Int = 70002

    /**
     * 黑名单
     */
    const val TOKEN_ERROR_BLACK: Int = 70003

    /**
     * 令牌过期
     */
    const val TOKEN_ERROR_EXPIRED: Int = 70004

    const val TOKEN_ERROR_JWT: Int = 70005

    const val TOKEN_ERROR_JTB: Int = 70006
}
