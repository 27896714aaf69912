package com.norbelia.total.common

/**
 * These values must match the codes the server sends, so keep them unchanged.
 */
interface ApiCode {
    companion object {
        const val SUCCESS_CODE = 1 //成功CODE
        const val EMPTY_CODE = 0 //空CODE

        const val TOKEN_EMPTY = -201 //token_empty

        const val TOKEN_INVALID = -202 //token 错误
        const val BAD_REQUEST = 40000 //错误的请求
        const val USER_DELETE = -100 //用户被删除

        const val TOKEN_EXPIRATION = -203 //token 过期

        const val TOKEN_NEED_REFRESH = -200 //token 需要刷新
        /**
         * A second success value, separate from SUCCESS_CODE, for responses that use this scale.
         */
        const val ANGUO_SUCCESS_CODE = 20000 //成功code

        const val TOKEN_ERROR_KEY = 70001
    }




}
