/*
 * Sends in-app links either to one of two WebView screens or to the system browser, and hands the
 * current login and environment state to web pages. openUrl chooses the screen, and the fixed
 * document helpers all go through openFullH5Activity. buildAuthedUrl puts the token, user id, VIP
 * flag, environment and API base address into a URL's query before it loads. injectUserAuth pushes
 * the same values, plus device data and the full user JSON, into a page that is already loaded by
 * running JavaScript. Both read TokenManager, AGV2UserUtils, AGVipUtils and ServerUrlConfig each
 * time they are called, so they use whatever state holds at that moment.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import com.norbelia.total.AGBase
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.WebViewFullActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig

object AGWebPageUtils {

    /**
     * Log tag passed to LL by openFullH5Activity and the injectUserAuth error paths.
     */
    private val TAG = "AGWebPageUtils"

    fun openH5Acvitiy(context: Context, url: String, title: String) {
        // Starts WebViewActivity with the page URL and its title as extras under the keys "url"
        // and "title".
        context.startActivity(Intent(context, WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        })
    }

    fun enterLoginPage(context: Context) {
        val url = "https://docs.example/docs/app/other/login_and_account_logout_guide"
        AGWebPageUtils.openFullH5Activity(context, url)
    }

    fun openTutorial(context: Context) {
        val packageName = context.packageName
        // The package name becomes the last path segment, so package com.norbelia.total gives
        // .../docs/app/tutorial/com.norbelia.total.
        val url = "https://docs.example/docs/app/tutorial/$packageName"
        AGWebPageUtils.openFullH5Activity(context, url)
    }

    fun openVipTerms(context: Context) {
        val url = "https://docs.example/docs/app/other/membership_terms_of_use"
        AGWebPageUtils.openFullH5Activity(context, url)
    }

    fun openICP(context: Context) {
        val url = "https://beian.miit.gov.cn/"
        // Opens in an outside app through openExternalUrl, not in either in-app WebView screen.
        AGWebPageUtils.openExternalUrl(context, url)
    }

    fun openUrl(context: Context, url: String, title: String = "") {
        // The default empty title picks WebViewFullActivity, which gets no title extra; any
        // non-empty title, such as "Help", goes to WebViewActivity.
        if (title.isEmpty()) {
            AGWebPageUtils.openFullH5Activity(context, url)
            return
        }
        AGWebPageUtils.openH5Acvitiy(context, url, title)
    }

    fun openFullH5Activity(context: Context, url: String) {
        LL.d(TAG, "openFullH5Activity url:$url")
        context.startActivity(Intent(context, WebViewFullActivity::class.java).apply {
            putExtra("url", url)
        })
    }

    fun openExternalUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Hands the parsed URI to whichever installed app handles ACTION_VIEW for it.
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * 构建增强版 URL，自动注入 token 和环境参数。
     *
     * 自动附加的参数：
     * - token: 用户认证 token
     * - user_id: 用户 ID
     * - is_vip: VIP 状态
     * - env: "test" 或 "prod"
     * - go_base_url: 当前 API 基础地址
     *
     * 注意：如果 URL 中已包含对应参数，则不会覆盖。
     */
    fun buildAuthedUrl(url: String): String {
        val token = TokenManager.getToken()
        val userId = AGV2UserUtils.getLoginParams()?.user_id ?: ""
        val isVip = AGVipUtils.isVip()
        // Test mode is on if the debug flag is set or if the base address contains "t-go", so a
        // release build pointed at a "t-go" host still reports env=test.
        val isTest = AGBase.mDebug || ServerUrlConfig.overrideGoBaseUrl.contains("t-go")
        val goBaseUrl = ServerUrlConfig.overrideGoBaseUrl

        return try {
            val uri = Uri.parse(url)
            val builder = uri.buildUpon()

            // 只补充 URL 中不存在的参数
            if (token.isNotEmpty() && uri.getQueryParameter("token") == null && uri.getQueryParameter("auth_token") == null) {
                builder.appendQueryParameter("token", token)
            }
            if (userId.isNotEmpty() && uri.getQueryParameter("user_id") == null) {
                builder.appendQueryParameter("user_id", userId)
            }
            // These three are added whenever they are absent, and go_base_url is added even if the
            // base address is empty.
            if (uri.getQueryParameter("is_vip") == null) {
                builder.appendQueryParameter("is_vip", isVip.toString())
            }
            if (uri.getQueryParameter("env") == null) {
                builder.appendQueryParameter("env", if (isTest) "test" else "prod")
            }
            if (uri.getQueryParameter("go_base_url") == null) {
                builder.appendQueryParameter("go_base_url", goBaseUrl)
            }

            builder.build().toString()
        } catch (e: Exception) {
            // Uri 解析失败时，手动拼接
            val separator = if (url.contains("?")) "&" else "?"
            val params = buildString {
                if (token.isNotEmpty()) append("token=${Uri.encode(token)}&")
                if (userId.isNotEmpty()) append("user_id=${Uri.encode(userId)}&")
                append("is_vip=$isVip&")
                append("env=${if (isTest) "test" else "prod"}&")
                append("go_base_url=${Uri.encode(goBaseUrl)}")
            }
            "$url$separator$params"
        }
    }

    // 转义后才能安全地放入 JS 单引号字符串字面量
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    /**
     * 通过执行 JS 向 WebView 页面注入用户信息。
     *
     * 注入的对象包含：
     * - token: 认证令牌
     * - user_id: 用户 ID
     * - is_vip: VIP 状态
     * - is_test: 是否测试环境
     * - go_base_url: 当前 API 基础地址
     * - device_id: 设备 ID
     * - device_model: 设备型号
     * - userInfo: 完整用户信息对象
     */
    fun injectUserAuth(
        webView: WebView?,
        customDeviceId: String = "",
        customDeviceModel: String = Build.MODEL
    ) {
        // A null WebView makes this call do nothing.
        if (webView == null) return

        try {
            val token = TokenManager.getToken()
            val userId = AGV2UserUtils.getLoginParams()?.user_id ?: ""
            val isVip = AGVipUtils.isVip()
            val isTest = AGBase.mDebug || ServerUrlConfig.overrideGoBaseUrl.contains("t-go")
            val goBaseUrl = ServerUrlConfig.overrideGoBaseUrl

            // 获取完整的用户信息对象
            val userInfoJson = try {
                // Falls back to "{}" when there is no login or serialization fails or returns
                // null, so the userInfo slot in the script is still a valid object literal.
                val loginParams = AGV2UserUtils.getLoginParams()
                if (loginParams != null) {
                    GsonUtils.beanToJson(loginParams) ?: "{}"
                } else {
                    "{}"
                }
            } catch (e: Exception) {
                "{}"
            }

            // The string values are escaped for single-quoted literals, the two booleans are
            // written bare, and the user JSON is inserted raw as an object. The page gets
            // window.__AG_NATIVE_AUTH__, then an 'ag_native_auth_ready' event, then a call to
            // EditorBridge.setUserInfo if that function exists.
            val js = """
                (function() {
                    try {
                        var token = '${escapeJs(token)}';
                        var userId = '${escapeJs(userId)}';
                        var isVip = ${isVip};
                        var isTest = ${isTest};
                        var goBaseUrl = '${escapeJs(goBaseUrl)}';
                        var deviceId = '${escapeJs(customDeviceId)}';
                        var deviceModel = '${escapeJs(customDeviceModel)}';
                        window.__AG_NATIVE_AUTH__ = {
                            token: token,
                            user_id: userId,
                            is_vip: isVip,
                            is_test: isTest,
                            go_base_url: goBaseUrl,
                            device_id: deviceId,
                            device_model: deviceModel,
                            userInfo: ${userInfoJson}
                        };
                        try {
                            window.dispatchEvent(new CustomEvent('ag_native_auth_ready', { detail: window.__AG_NATIVE_AUTH__ }));
                        } catch(evtErr) {}
                        if (window.EditorBridge && typeof window.EditorBridge.setUserInfo === 'function') {
                            window.EditorBridge.setUserInfo(token, userId, isVip, ${userInfoJson});
                        }
                    } catch(e) {
                        console.error('[AGWebPageUtils] injectUserAuth error:', e);
                    }
                })();
            """.trimIndent()

            // evaluateJavascript has to run on the WebView's UI thread, so posting lets this be
            // called from any thread; the null callback drops the script's result.
            webView.post {
                try {
                    webView.evaluateJavascript(js, null)
                } catch (e: Exception) {
                    LL.e(TAG, "injectUserAuth error: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Catches failures while reading state or building the script, before anything is
            // posted.
            LL.e(TAG, "injectUserAuth failed: ${e.message}")
        }
    }
}
