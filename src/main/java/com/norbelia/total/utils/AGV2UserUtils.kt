/*
 * Keeps the signed-in user's profile in MMKV under one key and announces login and logout through
 * EventBus. Saving stores the profile, posts it, then reports a launch. Signing out tracks the
 * event, removes the stored profile, clears the token, then posts SignOut. Login state depends
 * only on the token.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.SignOut
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.tracker.AppTracker
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

object AGV2UserUtils {
    private const val AG_V2_LOGIN_PARAMS = "AG_V2_LOGIN_PARAMS"

    /**
     * 保存登录信息
     */
    fun saveLoginParams(vipStatus: AGV2UserInfo) {
        // The profile is stored before it is posted, so subscribers that call getLoginParams see
        // the new data. Tracker exceptions are swallowed so they cannot break the save.
        MMKVUtils.put(AG_V2_LOGIN_PARAMS, vipStatus)
        EventBus.getDefault().post(vipStatus)
        try {
            AppTracker.reportLaunch();
        } catch (_: Exception) {
        }
    }

    /**
     * 获取登录信息
     */
    fun getLoginParams(): AGV2UserInfo? {
        return MMKVUtils.get(AG_V2_LOGIN_PARAMS, AGV2UserInfo::class.java)
    }


    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        // A stored profile without a token still counts as logged out.
        return TokenManager.getToken().isNotEmpty()
    }


    /**
     * 退出登录
     */
    fun signOut() {
        try {
            AppTracker.trackAuthEvent("logout", extra = mapOf("success" to true))
        } catch (_: Exception) {
        }
        clearLoginInfo()
        TokenManager.clearToken()
        EventBus.getDefault().post(SignOut())
    }

    /**
     * 获取登录手机
     */
    fun getLoginPhone(): String {
        // Each getter reloads the profile from storage and returns an empty string when the
        // profile or the field is missing.
        return getLoginParams()?.phone_number ?: ""
    }

    /**
     * 获取登录邮箱
     */
    fun getLoginEmail(): String {
        return getLoginParams()?.email ?: ""
    }

    /**
     * 获取登录区域码
     */
    fun getAreaCode(): String {
        return getLoginParams()?.area_code ?: ""
    }

    /**
     * 获取登录头像
     */
    fun getAvatar(): String {
        return getLoginParams()?.avatar ?: ""
    }


    /**
     * 清空登录信息
     */
    private fun clearLoginInfo() {
        MMKV.defaultMMKV().removeValueForKey(AG_V2_LOGIN_PARAMS)
    }
}
