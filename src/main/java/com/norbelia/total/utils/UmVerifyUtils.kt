/*
 * Wraps the one-click phone-number login SDK in a small state machine, so callers can start a
 * login with a listener, with lambdas or from a coroutine. Builder.build creates the instance and
 * runs init. Init registers the SDK token callback, applies the auth info read from channel
 * params, hooks UI clicks and starts a prefetch. login checks the shared state and prefetches if
 * needed; proceedWithLogin then stores the caller's listener and opens the authorization page, and
 * the token callback parses the JSON result and settles that listener once. If the instance is
 * added as a lifecycle observer, onDestroy closes the page and resets the state.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.R
import com.norbelia.total.bean.LoginResult
import com.norbelia.total.interfacee.LoginResultListener
import com.hjq.toast.Toaster
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * 友盟一键登录工具类
 */
class UmVerifyUtils private constructor(private val applicationContext: Context) :
    DefaultLifecycleObserver {

    /** 登录状态枚举 */
    enum class UmengState {
        /** 未初始化状态 */
        UNINITIALIZED,
        /** 正在初始化 */
        INITIALIZING,
        /** 初始化完成 */
        INITIALIZED,
        /** 正在预获取 */
        PREFETCHING,
        /** 预获取完成 */
        PREFETCHED,
        /** 正在授权 */
        AUTHORIZING,
        /** 错误状态 */
        ERROR
    }

    /** 友盟SDK核心辅助类 */
    private lateinit var umVerifyHelper: UMVerifyHelper
    
    /** 当前组件状态 */
    @Volatile
    private var state: UmengState = UmengState.UNINITIALIZED

    /** 登录回调管理器 */
    private val callbackManager = LoginCallbackManager()

    /**
     * 设置当前状态
     */
    internal fun setState(value: UmengState) {
        // Internal so that StartPreFetchListener can move the state too. Every transition passes
        // through here, so the log shows the whole sequence, for example INITIALIZED ->
        // PREFETCHING -> PREFETCHED -> AUTHORIZING -> INITIALIZED.
        LL.d(TAG, "State change: $state -> $value")
        state = value
    }

    /**
     * 登录错误异常类
     */
    class LoginError(
        override val message: String,
        val code: String = "",
        override val cause: Throwable? = null
    ) : Exception(message, cause)

    /**
     * 登录取消异常类
     */
    class LoginCanceledException : Exception {
        /**
         * The no-argument form is what loginWithCoroutine throws when the user cancels, so a
         * coroutine caller can tell a cancel apart from a LoginError.
         */
        constructor() : super("Login canceled")
        constructor(message: String) : super(message)
    }

    /**
     * 登录回调管理器
     */
    private class LoginCallbackManager {
        /** 当前活动的监听器 */
        private var listener: LoginResultListener? = null

        /**
         * Only one listener is held. A later call replaces an earlier listener that has not been
         * notified yet, and that earlier caller then never receives a callback.
         */
        fun setListener(listener: LoginResultListener) {
            this.listener = listener
        }

        /**
         * Each notify method calls the listener at most once and then drops it. A second SDK
         * callback for the same attempt finds null and does nothing.
         */
        fun notifySuccess(result: LoginResult) {
            listener?.onSuccess(result)
            clearListener()
        }

        fun notifyFailure(error: LoginError) {
            listener?.onFailure(error)
            clearListener()
        }

        fun notifyCancel() {
            listener?.onCancel()
            clearListener()
        }

        /**
         * Also called by proceedWithLogin after a synchronous failure and by release, so that a
         * late SDK result cannot reach a listener that has already been settled.
         */
        fun clearListener() {
            listener = null
        }
    }

    /**
     * 初始化一键登录组件
     * @param onInitFailed 初始化失败回调
     */
    private fun init(onInitFailed: () -> Unit) {
        // 检查状态，避免重复初始化
        if (state == UmengState.INITIALIZED ||
            state == UmengState.PREFETCHED ||
            state == UmengState.INITIALIZING
        ) {
            // build calls init on a fresh instance, so the state here is normally UNINITIALIZED.
            // The guard keeps a repeated call from registering the SDK callbacks a second time.
            return
        }

        setState(UmengState.INITIALIZING)

        // Any exception thrown while getting or configuring the helper ends in the catch at the
        // bottom, which sets ERROR and reports through onInitFailed.
        try {
            // 获取实例并注册取号结果监听
            umVerifyHelper = UMVerifyHelper.getInstance(applicationContext, object : UMTokenResultListener {
                // Receives every getLoginToken result, including progress events such as 600001
                // and 600024, and not just final outcomes.
                override fun onTokenSuccess(data: String?) {
                    // 取号结果回调，不输出完整响应以免泄露token
                    LL.e(TAG, "onTokenSuccess: ${if (data == null) "null" else "length=${data.length}"}")
                    // The reset comes first, so every branch below, including the parse-failure
                    // catch, starts from INITIALIZED. Only the 600000 branch with a token and the
                    // 600001 branch move the state further.
                    setState(UmengState.INITIALIZED)

                    // 如果 data 为空，不进行 JSON 解析
                    if (data.isNullOrEmpty()) {
                        // An empty payload fails the pending listener without a code, because
                        // there is no code to read from it.
                        val error = LoginError("Login failed: token is empty")
                        callbackManager.notifyFailure(error)
                        LL.e(TAG, "onTokenSuccess: token is empty")
                        Toaster.show(applicationContext.getString(R.string.um_login_failed_empty_token))
                        return
                    }

                    // 解析JSON响应
                    try {
                        val result = JSONObject(data)
                        // A missing code becomes an empty string and falls into the else branch
                        // below. A missing msg falls back to the localized unknown-error text.
                        val resultCode = result.optString("code", "")
                        val resultMsg = result.optString("msg", applicationContext.getString(R.string.um_unknown_error))
                        
                        LL.d(TAG, "processLoginToken: code=$resultCode, msg=$resultMsg")
                        
                        // Only 600001 and 600024 leave the listener in place. Every other code
                        // settles it through callbackManager, so later results for the same
                        // attempt are ignored.
                        when (resultCode) {
                            // 600000 - 获取token成功
                            "600000" -> {
                                val token = result.optString("token", "")
                                val carrier = result.optString("vendorName", "")

                                // A success code without a token is still treated as a failure.
                                if (token.isEmpty()) {
                                    val errorMsg = applicationContext.getString(R.string.um_login_failed_empty_token)
                                    val error = LoginError(errorMsg)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, error.message)
                                    Toaster.show(R.string.one_key_loign_failed_please_check)
                                } else {
                                    LL.d(TAG, "Login successful, carrier: $carrier")
                                    // The whole JSON object goes along as the raw response, so
                                    // callers can read fields that are not extracted here.
                                    val loginResult = LoginResult(token, carrier, result.toString())
                                    // 关闭授权页面
                                    umVerifyHelper.quitLoginPage()
                                    // The page is closed and the state set to PREFETCHED before
                                    // the listener fires. A listener that starts another login
                                    // therefore finds a state that login accepts and goes straight
                                    // to the page.
                                    setState(UmengState.PREFETCHED)
                                    callbackManager.notifySuccess(loginResult)
                                }
                            }
                            // 600001 - 唤起授权页成功
                            "600001" -> {
                                // The attempt stays pending, and the state returns to AUTHORIZING
                                // while the page is shown.
                                setState(UmengState.AUTHORIZING)
                                LL.d(TAG, "Authorization page launch successful: $resultMsg")
                            }
                            // 600002 - 唤起授权页失败
                            "600002" -> {
                                // Every failure branch keeps the same order: state back to
                                // INITIALIZED, listener notified with the SDK code attached, error
                                // logged, then a toast chosen for that code.
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Failed to launch authorization page: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(R.string.one_key_loign_failed_please_check)
                            }
                            // 600004 - 获取运营商配置信息失败
                            "600004" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Failed to get carrier configuration: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(R.string.one_key_loign_failed_please_check)
                            }
                            // 600005 - 终端环境不安全
                            "600005" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Mobile terminal is not secure: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(R.string.one_key_login_failed_no_safe)
                            }
                            // 600007 - 未检测到SIM卡
                            "600007" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "No SIM card detected: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                // Unlike the generic branches, some codes show a specific hint
                                // such as no SIM card, so the user knows what to change before
                                // retrying.
                                Toaster.show(applicationContext.getString(R.string.um_no_sim_retry))
                            }
                            // 600008 - 蜂窝网络没开
                            "600008" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Cellular network not enabled: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_cellular_network_disabled))
                            }
                            // 600009 - 无法判断运营商
                            "600009" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Unable to determine carrier: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_unable_determine_carrier))
                            }
                            // 600010 - 未知异常
                            "600010" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Unknown exception: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_login_exception))
                            }
                            // 600011 - 获取token失败
                            "600011" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Failed to get token: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(R.string.one_key_loign_failed_please_check)
                            }
                            // 600012 - 预取号失败
                            "600012" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Prefetching failed: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_network_unstable))
                            }
                            // 600013/600014 - 运营商维护升级
                            "600013", "600014" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Carrier maintenance upgrade: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_carrier_maintenance))
                            }
                            // 600015 - 接口超时
                            "600015" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Interface timeout: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_network_timeout))
                            }
                            // 600021 - 运营商已切换
                            "600021" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Carrier has been switched: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                // 提示用户运营商已切换
                                Toaster.show(applicationContext.getString(R.string.um_carrier_switched))
                                // 重新预获取
                                refreshPrefetch()
                            }
                            // 600023 - 自定义组件加载超时
                            "600023" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Custom widget loading timeout: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_loading_timeout))
                            }
                            // 600024 - 终端支持认证
                            "600024" -> {
                                // Like 600001, this is only logged and no listener is settled.
                                LL.d(TAG, "Terminal supports authentication: $resultMsg")
                            }
                            // 600025 - 终端不支持认证
                            "600025" -> {
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Terminal does not support authentication: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_device_not_supported))
                            }
                            else -> {
                                // Codes not listed above, including the empty code from a JSON
                                // body without one, fail with the code attached, and the SDK
                                // message is shown in the toast.
                                setState(UmengState.INITIALIZED)
                                val errorMsg = "Login failed, error code: $resultMsg"
                                val error = LoginError(errorMsg, resultCode)
                                callbackManager.notifyFailure(error)
                                LL.e(TAG, error.message)
                                Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, resultMsg))
                            }
                        }
                    } catch (e: Exception) {
                        // Reached when data is not valid JSON, because the JSONObject constructor
                        // throws. The attempt fails and the exception is kept as the cause.
                        setState(UmengState.INITIALIZED)
                        val errorMsg = "Failed to parse token: ${e.message}"
                        val error = LoginError(errorMsg, cause = e)
                        callbackManager.notifyFailure(error)
                        // Only the length of data is logged, which keeps the raw payload out of
                        // the log, as at the start of this callback.
                        LL.e(TAG, "Failed to parse token response, length=${data.length}")
                        LL.e(TAG, "Parse error: ${e.message}")
                        LL.e(TAG, "Stack trace: ${Log.getStackTraceString(e)}")
                        Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, e.message ?: "Unknown error"))
                    }
                }

                // The failure payload may be a JSON object or a bare code string, and a leading
                // brace selects the JSON path. In both cases the state returns to INITIALIZED and
                // the listener is settled at most once.
                override fun onTokenFailed(code: String?) {
                    setState(UmengState.INITIALIZED)
                    try {
                        // JSON 格式的错误响应
                        if (code != null && code.startsWith("{")) {
                            val result = JSONObject(code)
                            val resultCode = result.optString("code", "")
                            val resultMsg = result.optString("msg", "")
                            when (resultCode) {
                                // 600007 - 未检测到SIM卡
                                "600007" -> {
                                    val error = LoginError("No SIM card detected: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_no_sim_retry))
                                }
                                // 600008 - 蜂窝网络没开
                                "600008" -> {
                                    val error = LoginError("Cellular network not enabled: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_cellular_network_disabled))
                                }
                                // 600009 - 无法判断运营商
                                "600009" -> {
                                    val error = LoginError("Unable to determine carrier: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_unable_determine_carrier))
                                }
                                // 600010 - 未知异常
                                "600010" -> {
                                    val error = LoginError("Unknown exception: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_login_exception))
                                }
                                // 600012 - 预取号失败
                                "600012" -> {
                                    val error = LoginError("Prefetching failed: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_network_unstable))
                                }
                                // 600013/600014 - 运营商维护升级
                                "600013", "600014" -> {
                                    val error = LoginError("Carrier maintenance upgrade: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_carrier_maintenance))
                                }
                                // 600015 - 接口超时
                                "600015" -> {
                                    val error = LoginError("Interface timeout: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_network_timeout))
                                }
                                // 600031 - 网络错误
                                "600031" -> {
                                    // In JSON form, 600031 and 700000 notify without a toast. On
                                    // the text path below, 600031 shows the unstable-network
                                    // toast.
                                    val error = LoginError("Network error", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=Network error")
                                }
                                // 700000 - 用户取消登录
                                "700000" -> {
                                    val error = LoginError("User canceled login", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=User canceled login")
                                }
                                else -> {
                                    val error = LoginError("Login failed, error code: $resultMsg", resultCode)
                                    callbackManager.notifyFailure(error)
                                    LL.e(TAG, "onTokenFailed: JSON code=$resultCode, msg=${error.message}")
                                    Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, resultMsg))
                                }
                            }
                            // Returning here keeps the plain-text handling below from also running
                            // for JSON payloads.
                            return
                        }

                        // 纯文本错误码
                        val errorMsg = when (code) {
                            "700000" -> "User canceled login"
                            "600031" -> "Network error"
                            else -> "Login failed, error code: $code"
                        }
                        // A null code is reported as "unknown", so the error always carries some
                        // code.
                        val error = LoginError(errorMsg, code ?: "unknown")
                        callbackManager.notifyFailure(error)
                        LL.e(TAG, "onTokenFailed: code: $code msg: $errorMsg")
                        if (code == "600031") {
                            Toaster.show(applicationContext.getString(R.string.um_network_unstable))
                        } else {
                            Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, errorMsg))
                        }
                    } catch (e: Exception) {
                        // Reached when a payload starting with a brace is not valid JSON. The raw
                        // text is then used as the code in the message.
                        val errorMsg = "Login failed, error code: $code"
                        val error = LoginError(errorMsg, code ?: "unknown")
                        callbackManager.notifyFailure(error)
                        LL.e(TAG, "onTokenFailed: code: $code msg: $errorMsg, parse error: ${e.message}")
                        Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, errorMsg))
                    }
                }
            })

            // 从AGChannelParamsUtils获取认证信息
            val authInfo = AGChannelParamsUtils.getParams("um_sdk_auth_info")
            // Without auth info the instance stays in ERROR, so login fails immediately and
            // refreshPrefetch calls its onFailed. The helper is already assigned at this point, so
            // release can still reach it.
            if (authInfo.isNullOrEmpty()) {
                setState(UmengState.ERROR)
                onInitFailed()
                LL.e(TAG, "Initialization failed: key not configured")
                return
            }

            // 设置认证信息
            umVerifyHelper.setAuthSDKInfo(authInfo)

            // 设置UI交互监听器
            umVerifyHelper.setUIClickListener { code, _, jsonString ->
                LL.d(TAG, "setUIClickListener: code=$code, jsonString=$jsonString")
                // 700000 and 700001 both close the page, return to INITIALIZED and settle the
                // listener through notifyCancel, so a coroutine caller receives
                // LoginCanceledException. Other click codes are only logged.
                when (code) {
                    "700000" -> {
                        // 用户主动取消
                        umVerifyHelper.quitLoginPage()
                        setState(UmengState.INITIALIZED)
                        callbackManager.notifyCancel()
                        LL.d(TAG, "User canceled login")
                    }
                    "700001" -> {
                        // 用户主动切换到其他登录方式
                        umVerifyHelper.quitLoginPage()
                        setState(UmengState.INITIALIZED)
                        callbackManager.notifyCancel()
                        LL.d(TAG, "User switched to other login method")
                    }
                    else -> {
                        LL.d(TAG, "Unknown UI click event: $code")
                    }
                }
            }

            // INITIALIZED must be set before refreshPrefetch, which does nothing in INITIALIZING.
            // A failed prefetch then also calls onInitFailed, even though the setup itself
            // succeeded.
            setState(UmengState.INITIALIZED)

            // 预获取，增强用户体验
            refreshPrefetch(onInitFailed)
        } catch (e: Exception) {
            // Any setup exception leaves the instance in ERROR, and login and refreshPrefetch both
            // treat ERROR as not initialized.
            LL.e(TAG, "Initialization failed: ${e.message}")
            setState(UmengState.ERROR)
            onInitFailed()
        }
    }

    /**
     * 启动一键登录流程
     * @param activity 当前Activity
     * @param listener 登录结果监听器
     */
    fun login(activity: Activity, listener: LoginResultListener) {
        LL.e(TAG, "login with listener")

        // The state picks the path. Not ready or ERROR fails at once, AUTHORIZING refuses a second
        // page, PREFETCHING waits, INITIALIZED prefetches first, and PREFETCHED reaches the last
        // branch and opens the page directly.
        when (state) {
            UmengState.UNINITIALIZED, UmengState.INITIALIZING, UmengState.ERROR -> {
                // The listener is called directly, not through callbackManager, because it has not
                // been registered yet.
                listener.onFailure(LoginError("One-click login component is uninitialized or initializing"))
                Toaster.show(R.string.local_login_failed)
                return
            }

            UmengState.AUTHORIZING -> {
                LL.e(TAG, "Authorization page already exists, cannot launch again")
                // Unlike the uninitialized case, no toast is shown here.
                listener.onFailure(LoginError("Authorization page already exists, cannot launch again"))
                return
            }

            UmengState.PREFETCHING -> {
                // 正在预获取中，等待预获取完成后再尝试登录
                LL.d(TAG, "Prefetching in progress, waiting briefly...")
                // The wait runs on a new thread so the UI thread is not blocked. It sleeps at most
                // 10 times for 50 ms, 500 ms in total, and stops early once the state leaves
                // PREFETCHING.
                Thread {
                    // 简单等待预获取完成
                    var waitTime = 0
                    while (state == UmengState.PREFETCHING && waitTime < 500) {
                        Thread.sleep(50)
                        waitTime += 50
                    }
                    activity.runOnUiThread {
                        // Only PREFETCHED proceeds. A prefetch that fell back to INITIALIZED, or
                        // one still running after 500 ms, fails this request, and the user has to
                        // retry.
                        if (state == UmengState.PREFETCHED) {
                            LL.d(TAG, "Prefetch completed while waiting, proceeding with login")
                            proceedWithLogin(activity, listener)
                        } else {
                            listener.onFailure(LoginError("Prefetching in progress, please try again later"))
                            Toaster.show(applicationContext.getString(R.string.um_preparing_login))
                        }
                    }
                }.start()
            }

            else -> {
                // 从 INITIALIZED 状态开始，执行预获取 -> 预获取成功后立即拉起授权页
                if (state == UmengState.INITIALIZED) {
                    LL.d(TAG, "Starting prefetch before login")
                    
                    // 用于标记是否已经处理了登录请求
                    val loginHandled = AtomicBoolean(false)
                    
                    // Three paths can finish this request: the prefetch success callback, its
                    // failure callback and the timeout thread below. compareAndSet on loginHandled
                    // lets only the first of them act, so the listener is registered or failed
                    // exactly once.
                    val preLoginListener = object : UMPreLoginResultListener {
                        override fun onTokenSuccess(vendor: String?) {
                            Log.i(TAG, "Prefetching successful: $vendor")
                            LL.i(TAG, "Prefetching successful, carrier: ${vendor ?: "unknown"}")
                            setState(UmengState.PREFETCHED)
                            // Runs on the UI thread, like the other two paths, so the flag check
                            // and the page launch happen where the activity is used.
                            activity.runOnUiThread {
                                // 只有在第一次处理登录时才执行授权和设置监听器
                                if (loginHandled.compareAndSet(false, true)) {
                                    LL.d(TAG, "Prefetch completed, proceeding with login immediately")
                                    proceedWithLogin(activity, listener)
                                }
                            }
                        }

                        override fun onTokenFailed(vendor: String?, data: String?) {
                            Log.e(TAG, "Prefetching failed: $vendor, $data")
                            // 尝试解析JSON并记录错误信息
                            try {
                                // Failure details are only logged. The caller always gets the same
                                // network message, whatever the code.
                                if (vendor != null && vendor.startsWith("{")) {
                                    val result = JSONObject(vendor)
                                    val code = result.optString("code", "")
                                    val msg = result.optString("msg", "")
                                    Log.e(TAG, "Prefetching failed: JSON code=$code, msg=$msg")
                                    LL.e(TAG, "Prefetching failed: code=$code, msg=$msg")
                                } else {
                                    // 支持正常的文本错误码
                                    LL.e(TAG, "Prefetching failed: $vendor, $data")
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "Prefetching failed: parse error: ${e.message}")
                                LL.e(TAG, "Prefetching failed: parse error: ${e.message}")
                            }
                            // The state is restored before the UI hop. If the timeout thread
                            // checks afterwards, it sees INITIALIZED and neither of its branches
                            // fires.
                            setState(UmengState.INITIALIZED)
                            activity.runOnUiThread {
                                // 只有在第一次处理登录时才通知失败
                                if (loginHandled.compareAndSet(false, true)) {
                                    listener.onFailure(LoginError("Prefetching failed, unstable network connection"))
                                    Toaster.show(applicationContext.getString(R.string.um_network_unstable))
                                }
                            }
                        }
                    }

                    try {
                        LL.d(TAG, "Starting prefetch process with custom callback")
                        // PREFETCHING is set before accelerateLoginPage, so a quick callback that
                        // sets PREFETCHED or INITIALIZED is not overwritten, and the wait loop
                        // below sees the change.
                        setState(UmengState.PREFETCHING)
                        // 加速拉起授权页，并设置预取号结果监听器
                        umVerifyHelper.accelerateLoginPage(3 * 1000 * 1000, preLoginListener)
                        
                        // 等待预获取完成，最多等待500毫秒
                        Thread {
                            var waitTime = 0
                            while (state == UmengState.PREFETCHING && waitTime < 500) {
                                Thread.sleep(50)
                                waitTime += 50
                            }
                            
                            // After the wait, PREFETCHED means the prefetch succeeded but its own
                            // UI task may not have run yet, and PREFETCHING means the 500 ms ran
                            // out. Whichever of this block and the listener callback runs first
                            // wins the flag.
                            activity.runOnUiThread {
                                // 检查是否已经处理过
                                if (state == UmengState.PREFETCHED) {
                                    // 预获取成功，执行登录
                                    if (loginHandled.compareAndSet(false, true)) {
                                        LL.d(TAG, "Prefetch completed while waiting, proceeding with login")
                                        proceedWithLogin(activity, listener)
                                    }
                                } else if (state == UmengState.PREFETCHING) {
                                    // 预获取超时，提示用户
                                    if (loginHandled.compareAndSet(false, true)) {
                                        // A prefetch that finishes later still sets PREFETCHED,
                                        // but this request is already settled. The next login call
                                        // then opens the page directly.
                                        LL.d(TAG, "Prefetch still in progress after waiting, showing message")
                                        listener.onFailure(LoginError("Preparing login environment, please try again later"))
                                        Toaster.show(applicationContext.getString(R.string.um_preparing_login))
                                    }
                                }
                            }
                        }.start()
                    } catch (e: Exception) {
                        // Reached only if accelerateLoginPage throws synchronously. The wait
                        // thread was never started, so calling the listener directly cannot clash
                        // with the other paths.
                        LL.e(TAG, "Prefetching exception: ${e.message}")
                        LL.e(TAG, "Stack trace: ${Log.getStackTraceString(e)}")
                        setState(UmengState.INITIALIZED)
                        listener.onFailure(LoginError("Prefetching failed, unstable network connection"))
                        Toaster.show(applicationContext.getString(R.string.um_network_unstable))
                    }
                } else {
                    // 其他状态，直接执行登录
                    proceedWithLogin(activity, listener)
                }
            }
        }
    }

    /**
     * 执行登录授权流程
     * @param activity 当前Activity
     * @param listener 登录结果监听器
     */
    private fun proceedWithLogin(activity: Activity, listener: LoginResultListener) {
        // 执行登录授权时设置监听器
        callbackManager.setListener(listener)
        // The listener is registered before the page opens because results arrive through the
        // token callback set up in init, which reads it from callbackManager. AUTHORIZING blocks
        // further logins and refreshes until a callback resets the state.
        setState(UmengState.AUTHORIZING)
        try {
            umVerifyHelper.getLoginToken(activity, 5000)
        } catch (e: Exception) {
            LL.e(TAG, "Authorization page display exception: ${e.message}")
            LL.e(TAG, "Stack trace: ${Log.getStackTraceString(e)}")
            // After a synchronous failure the state goes back to PREFETCHED, so a retry skips the
            // prefetch and opens the page directly. The listener is called directly, then cleared
            // so that a late SDK callback cannot reach it.
            setState(UmengState.PREFETCHED)
            val errorMessage = e.message ?: "Unknown error"
            listener.onFailure(LoginError("Authorization page display exception: $errorMessage", cause = e))
            Toaster.show(applicationContext.getString(R.string.um_login_failed_with_msg, errorMessage))
            // 清除监听器
            callbackManager.clearListener()
        }
    }

    /**
     * 启动一键登录流程
     * @param activity 当前Activity
     * @param onSuccess 成功回调
     * @param onFailure 失败回调
     * @param onCancel 取消回调
     */
    fun login(
        activity: Activity,
        onSuccess: (LoginResult) -> Unit,
        onFailure: (LoginError) -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        // Adapts the three lambdas to a listener. The default empty lambdas make the failure and
        // cancel handling optional.
        val listener = object : LoginResultListener {
            override fun onSuccess(result: LoginResult) {
                onSuccess(result)
            }

            override fun onFailure(error: LoginError) {
                onFailure(error)
            }

            override fun onCancel() {
                onCancel()
            }
        }
        login(activity, listener)
    }

    /**
     * 启动一键登录流程（协程版本）
     * @param activity 当前Activity
     * @return LoginResult 登录结果
     * @throws LoginError 登录失败时抛出异常
     */
    suspend fun loginWithCoroutine(activity: Activity): LoginResult {
        // suspendCoroutine resumes once, from whichever listener method fires. A failure rethrows
        // the LoginError, and a cancel throws LoginCanceledException. If only codes that leave the
        // listener pending arrive, such as 600001, the coroutine stays suspended.
        return suspendCoroutine { continuation ->
            login(
                activity,
                object : LoginResultListener {
                    override fun onSuccess(result: LoginResult) {
                        continuation.resumeWith(Result.success(result))
                    }

                    override fun onFailure(error: LoginError) {
                        continuation.resumeWith(Result.failure(error))
                    }

                    override fun onCancel() {
                        continuation.resumeWith(Result.failure(LoginCanceledException()))
                    }
                }
            )
        }
    }

    /**
     * 刷新预获取，提升下次登录速度
     * @param onFailed 失败回调
     */
    fun refreshPrefetch(onFailed: () -> Unit = {}) {
        // 如果正在授权，不能刷新预获取
        if (state == UmengState.AUTHORIZING) {
            // Refusing while the page is shown is silent, and onFailed is not called.
            LL.e(TAG, "Authorization page is displayed, cannot refresh prefetching")
            return
        }

        // 如果组件未初始化，直接回调失败
        if (state == UmengState.UNINITIALIZED || state == UmengState.ERROR) {
            // ERROR counts as uninitialized here, so an instance whose init failed always reports
            // failure.
            LL.e(TAG, "Component is not initialized, cannot refresh prefetching")
            onFailed()
            return
        }

        // 如果已经初始化或者预获取过，重新预获取
        if (state == UmengState.INITIALIZED || state == UmengState.PREFETCHED) {
            // Only INITIALIZED and PREFETCHED reach this point. PREFETCHING and INITIALIZING fall
            // through every check, so a refresh during an ongoing prefetch or init does nothing.
            LL.d(TAG, "Refreshing prefetch, current state: $state")

            // 当预获取成功时，将状态设置为INITIALIZED，允许重新预获取
            if (state == UmengState.PREFETCHED) {
                setState(UmengState.INITIALIZED)
            }

            // 使用UMPreLoginResultListener实现预获取
            val preLoginListener = object : UMPreLoginResultListener {
                // Unlike the listener in login, success here only updates the state. The next
                // login call then finds PREFETCHED and opens the page without prefetching.
                override fun onTokenSuccess(vendor: String?) {
                    Log.i(TAG, "Prefetching successful: $vendor")
                    LL.i(TAG, "Prefetching successful, carrier: ${vendor ?: "unknown"}")
                    setState(UmengState.PREFETCHED)
                }

                override fun onTokenFailed(vendor: String?, data: String?) {
                    Log.e(TAG, "Prefetching failed: $vendor, $data")
                    // 尝试解析JSON并记录错误信息
                    try {
                        if (vendor != null && vendor.startsWith("{")) {
                            val result = JSONObject(vendor)
                            val code = result.optString("code", "")
                            val msg = result.optString("msg", "")
                            Log.e(TAG, "Prefetching failed: JSON code=$code, msg=$msg")
                            LL.e(TAG, "Prefetching failed: code=$code, msg=$msg")
                        } else {
                            // 支持正常的文本错误码
                            LL.e(TAG, "Prefetching failed: $vendor, $data")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Prefetching failed: parse error: ${e.message}")
                        LL.e(TAG, "Prefetching failed: parse error: ${e.message}")
                    }
                    // A failure returns to INITIALIZED and calls onFailed, which during init is
                    // the builder's onInitFailed callback.
                    setState(UmengState.INITIALIZED)
                    onFailed()
                }
            }

            try {
                LL.d(TAG, "Starting prefetch process with custom callback")
                setState(UmengState.PREFETCHING)
                // 加速拉起授权页，并设置预取号结果监听器
                umVerifyHelper.accelerateLoginPage(3 * 1000 * 1000, preLoginListener)
            } catch (e: Exception) {
                // A synchronous exception is handled like a failed prefetch: the state is
                // INITIALIZED and onFailed is called.
                LL.e(TAG, "Prefetching exception: ${e.message}")
                LL.e(TAG, "Stack trace: ${Log.getStackTraceString(e)}")
                setState(UmengState.INITIALIZED)
                onFailed()
            }
        }
    }

    /**
     * 释放资源
     */
    private fun release() {
        // All steps share one try, so an exception from quitLoginPage skips the remaining cleanup,
        // including the state reset, and the catch only logs it.
        try {
            // 如果正在授权页面显示，先关闭
            if (state == UmengState.AUTHORIZING) {
                // This call comes before the isInitialized check. It is reached only in
                // AUTHORIZING, and that state requires init to have assigned the helper.
                umVerifyHelper.quitLoginPage()
            }
            // 移除授权页XML配置
            if (::umVerifyHelper.isInitialized) {
                umVerifyHelper.removeAuthRegisterXmlConfig()
            }
            // 清除回调
            callbackManager.clearListener()
            // 重置状态
            setState(UmengState.UNINITIALIZED)
        } catch (e: Exception) {
            LL.e(TAG, "Release error: ${e.message}")
        }
    }

    /**
     * 生命周期方法：销毁时释放资源
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // This runs only if the caller adds this instance as an observer to a lifecycle, because
        // build does not register it.
        super.onDestroy(owner)
        release()
    }

    /**
     * 构建器类，用于初始化工具类
     */
    class Builder(private val context: Context) {

        /** 初始化失败回调 */
        private var onInitFailed: () -> Unit = {}

        /**
         * 设置初始化失败回调
         * @param listener 失败回调
         */
        fun setOnInitFailedListener(listener: () -> Unit): Builder {
            // Returns the same builder so calls can be chained before build.
            this.onInitFailed = listener
            return this
        }

        /**
         * 构建并初始化工具类
         * @return UmVerifyUtils实例
         */
        fun build(): UmVerifyUtils {
            // build runs init synchronously, so onInitFailed may fire before build returns, for
            // example when auth info is missing. A failed prefetch may call it again later.
            val utils = UmVerifyUtils(context)
            utils.init(onInitFailed)
            return utils
        }
    }

    companion object {

        private const val TAG = "UmVerifyUtils"

        /**
         * 检查是否配置了一键登录
         * @return true表示已配置，false表示未配置
         */
        fun isConfigOneKeyLogin(): Boolean {
            // Reads the same key as init, so false here means that init on a new instance will end
            // in ERROR.
            val authInfo = AGChannelParamsUtils.getParams("um_sdk_auth_info")
            return !TextUtils.isEmpty(authInfo)
        }

        /**
         * 创建构建器实例
         * @param context 上下文
         * @return Builder实例
         */
        fun with(context: Context): Builder {
            // Only the application context is kept, so the instance does not hold an Activity
            // reference.
            return Builder(context.applicationContext)
        }
    }
}
