/*
 * Wraps AGLoginManager in callback-style helpers that first check AGV2UserUtils for an existing
 * login and only start the login flow when needed. login is the core path, and loginAndDo and the
 * default branch of checkLoginAndDo both go through it. createLoginCallback builds the same
 * LoginCallback adapter for callers that drive AGLoginManager themselves.
 */
package com.norbelia.total.utils

import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.hjq.toast.Toaster

/**
 * Migration Helper: 从旧的登录方式迁移到 AGLoginManager
 */
object AGLoginMigrationHelper {

    /**
     * 登录；已登录且有成功回调时直接回调用户信息，
     * 没有任何回调时直接打开登录
     */
    fun login(
        activity: FragmentActivity,
        onSuccess: ((AGV2UserInfo) -> Unit)? = null,
        onFailure: ((LoginFailedStatus) -> Unit)? = null
    ) {
        // The shortcut needs both a login and a success callback. When the user is logged in but
        // onSuccess is null, control falls through, so login(activity) with no callbacks opens the
        // login flow again.
        if (AGV2UserUtils.isLogin() && onSuccess != null) {
            // Relies on getLoginParams being non-null whenever isLogin is true, because the !!
            // throws otherwise.
            val userInfo = AGV2UserUtils.getLoginParams()!!
            onSuccess(userInfo)
            return
        }

        if (onSuccess == null && onFailure == null) {
            AGLoginManager.login(activity)
            return
        }

        // Adapts the two optional lambdas to LoginCallback, and a missing lambda makes that
        // outcome a no-op.
        val callback = object : LoginCallback {
            override fun onSuccess(userInfo: AGV2UserInfo) {
                onSuccess?.invoke(userInfo)
            }

            override fun onFailure(status: LoginFailedStatus) {
                onFailure?.invoke(status)
            }
        }
        AGLoginManager
            .with(activity)
            .callback(callback)
            .execute()
    }

    /**
     * 创建新的登录回调
     */
    fun createLoginCallback(
        activity: FragmentActivity,
        onSuccess: (AGV2UserInfo) -> Unit,
        onFailure: (LoginFailedStatus) -> Unit = {
            Toaster.show(R.string.login_cancel)
        }
    ): LoginCallback {
        return object : LoginCallback {
            override fun onSuccess(userInfo: AGV2UserInfo) {
                onSuccess(userInfo)
            }

            override fun onFailure(status: LoginFailedStatus) {
                onFailure(status)
            }
        }
    }

    /**
     * 强制登录
     */
    fun forceLogin(activity: FragmentActivity): Boolean {
        return AGLoginManager.forceLogin(activity)
    }

    /**
     * 迁移助手：使用回调简化登录逻辑
     */
    fun loginAndDo(activity: FragmentActivity, action: () -> Unit) {
        if (AGV2UserUtils.isLogin()) {
            action()
        } else {
            // Only onSuccess is passed, so a failed or cancelled login runs nothing and action is
            // dropped.
            login(activity, { _ -> action() })
        }
    }

    /**
     * 检查登录状态并执行操作
     */
    fun checkLoginAndDo(
        activity: FragmentActivity,
        onLoggedIn: (AGV2UserInfo) -> Unit,
        onNotLoggedIn: () -> Unit = { login(activity) }
    ) {
        if (AGV2UserUtils.isLogin()) {
            val userInfo = AGV2UserUtils.getLoginParams()!!
            onLoggedIn(userInfo)
        } else {
            onNotLoggedIn()
        }
    }
}
