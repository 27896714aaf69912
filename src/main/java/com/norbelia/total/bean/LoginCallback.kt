/*
 * Receives a login outcome: user info on success, or a LoginFailedStatus reason on failure.
 */
package com.norbelia.total.bean

/**
 * 登录回调接口
 */
interface LoginCallback {
    fun onSuccess(userInfo: AGV2UserInfo)
    fun onFailure(status: LoginFailedStatus)
}
