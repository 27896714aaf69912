/*
 * Lazily creates one Tencent SDK client for QQ sign-in and sign-out and keeps it in the shared
 * mTencent. Every call goes through tencent(), which runs initQQ on first use. If no QQ app id is
 * set, the client stays null, so the login and logout calls quietly do nothing.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import com.norbelia.total.R
import com.norbelia.total.utils.click.FastClickUtils
import com.hjq.toast.Toaster
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import org.json.JSONObject

object QQLoginUtils {

    var mTencent: Tencent? = null

    // 初始化QQ
    fun initQQ(context: Context) {
        val qq_id = AGLoginUtils.getQQAppId()
        if (qq_id.isEmpty()) {
            LL.e("QQLoginUtils", "qq_app_id not set")
            return
        }
        // This runs on every initQQ call, before any instance is created.
        Tencent.setIsPermissionGranted(true, Build.MODEL)
        if (mTencent == null) {
            // The application context is used so the long-lived singleton holds no Activity.
            mTencent = Tencent.createInstance(qq_id, context.applicationContext)
        }
    }

    fun tencent(context: Context): Tencent? {
        if (mTencent != null) {
            return mTencent
        } else {
            initQQ(context)
            return mTencent
        }
    }

    // 退出登录
    fun loginOutQQ(context: Context) {
        tencent(context)?.logout(context.applicationContext)
    }

    /**
     * 使用QQ登录
     * @param qqIUiListener IUiListener
     */
    fun loginQQ(context: Context, qqIUiListener: IUiListener) {
        tencent(context)?.apply {
            // Taps that come too fast show a toast and return without ever calling the listener.
            if (!FastClickUtils.validClick()) {
                Toaster.show(R.string.click_fast)
                return
            }

            if (!isSessionValid) {
                // The context must be an Activity here, or the cast throws.
                this.login(context as Activity, "all", qqIUiListener)
            } else {
                // While the session is still valid, SDK login is skipped and the current
                // credentials go to the listener at once, with expires_in as a string.
                val openid = this.openId
                val access_token = this.accessToken
                val expires_in = this.expiresIn.toString()
                val jsonObject = JSONObject()
                jsonObject.put("openid", openid)
                jsonObject.put("access_token", access_token)
                jsonObject.put("expires_in", expires_in)
                qqIUiListener.onComplete(jsonObject)
            }
        }
    }

}
