/*
 * Coordinates login across the app. A LoginRequest, created by with(), first checks whether the
 * user is already logged in. Otherwise it uses the shared isLoggingIn flag under loginLock to turn
 * away a second attempt, starts AGLoginActivity, and watches the calling activity's lifecycle so
 * it can read the result from AGV2UserUtils.isLogin when the user returns. Results go first to the
 * request's own callback, then to the weakly held global listeners, whose delivery is posted to
 * the main thread and also clears the flag. The flag is also cleared on activity destroy, on
 * timeout, on a failed launch and after the result check. createLegacyLauncher instead reads the
 * user info from an activity result intent.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.hjq.toast.Toaster
import java.lang.ref.WeakReference

/**
 * 登录管理器，提供统一的登录处理逻辑，支持全局监听
 */
@StabilityInferred(parameters = 0)
object AGLoginManager {

    // 防止重复登录的锁
    private val loginLock = Any()

    // 登录状态标志，由loginLock保护
    private var isLoggingIn = false

    // 全局登录回调列表
    private val globalCallbacks = mutableListOf<WeakReference<LoginCallback>>()

    /**
     * 添加全局登录回调监听
     */
    fun addLoginCallback(callback: LoginCallback) {
        // Weak references let listeners be collected without being removed, and dead entries are
        // pruned here so they do not pile up. Adding the same callback twice keeps two entries, so
        // it is notified twice.
        synchronized(globalCallbacks) {
            // 清理已回收的引用
            globalCallbacks.removeAll { it.get() == null }
            globalCallbacks.add(WeakReference(callback))
        }
    }

    /**
     * 移除全局登录回调监听
     */
    fun removeLoginCallback(callback: LoginCallback) {
        synchronized(globalCallbacks) {
            // Compares the referents with ==, so one call removes every entry equal to callback,
            // including duplicates from repeated adds, plus any cleared references.
            globalCallbacks.removeAll { it.get() == callback || it.get() == null }
        }
    }

    /**
     * 清除所有全局回调（谨慎使用）
     */
    fun clearAllCallbacks() {
        synchronized(globalCallbacks) {
            globalCallbacks.clear()
        }
    }

    /**
     * 通知所有全局监听者登录成功
     */
    internal fun notifyLoginSuccess(userInfo: AGV2UserInfo) {
        // Posting to the main looper means listeners always run on the main thread and after the
        // caller returns, even when it is called from the main thread. A request's own callback,
        // which is invoked synchronously just before, therefore runs first.
        Handler(Looper.getMainLooper()).post {
            synchronized(globalCallbacks) {
                // 清理已回收的引用
                globalCallbacks.removeAll { it.get() == null }
                globalCallbacks.toList().forEach { reference ->
                    reference.get()?.onSuccess(userInfo)
                }
            }

            // 重置登录状态
            synchronized(loginLock) {
                // The flag is cleared only after every listener in this posted task has run.
                isLoggingIn = false
            }
        }
    }

    /**
     * 通知所有全局监听者登录失败
     */
    internal fun notifyLoginFailure(status: LoginFailedStatus) {
        // Same main-thread delivery and flag reset as notifyLoginSuccess, but calling onFailure.
        Handler(Looper.getMainLooper()).post {
            synchronized(globalCallbacks) {
                // 清理已回收的引用
                globalCallbacks.removeAll { it.get() == null }
                globalCallbacks.toList().forEach { reference ->
                    reference.get()?.onFailure(status)
                }
            }

            // 重置登录状态
            synchronized(loginLock) {
                isLoggingIn = false
            }
        }
    }

    /**
     * 登录请求类，支持自动防重复登录和链式调用
     */
    @StabilityInferred(parameters = 0)
    class LoginRequest(private val activity: FragmentActivity) {
        private var callback: LoginCallback? = null
        private val activityId = System.identityHashCode(activity)

        /**
         * This observer is added for every LoginRequest, whether or not execute is called, and it
         * clears the process-wide flag when this activity is destroyed.
         */
        init {
            // 在Activity销毁时自动清理未完成的登录状态
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    synchronized(loginLock) {
                        isLoggingIn = false
                    }
                }
            })
        }

        /**
         * 设置登录回调
         */
        fun callback(callback: LoginCallback): LoginRequest {
            // Returning this allows chaining, as in with(activity).callback(cb).execute(). A
            // second call replaces the earlier callback.
            this.callback = callback
            return this
        }


        /**
         * 执行登录操作
         */
        fun execute() {
            // 首先检查是否已登录
            if (AGV2UserUtils.isLogin()) {
                // The !! requires getLoginParams to be non-null whenever isLogin is true, and
                // throws NullPointerException otherwise.
                val userInfo = AGV2UserUtils.getLoginParams()!!
                callback?.onSuccess(userInfo)
                // This path reports success without opening the login screen and without setting
                // the in-progress flag.
                notifyLoginSuccess(userInfo)
                return
            }

            // 检查Activity状态是否有效
            if (activity.isFinishing || activity.isDestroyed) {
                // The activity is checked before the lock, so an invalid activity never sets the
                // flag.
                Log.e("AGLoginManager", "Activity已销毁或正在销毁，无法执行登录")
                callback?.onFailure(LoginFailedStatus.ACTIVITY_INVALID)
                notifyLoginFailure(LoginFailedStatus.ACTIVITY_INVALID)
                return
            }

            // 防止重复登录
            synchronized(loginLock) {
                // The check and set happen under one lock, so of two concurrent execute calls only
                // one proceeds. The other returns without calling any callback or notifying
                // listeners.
                if (isLoggingIn) {
                    Log.w("AGLoginManager", "登录已在进行中，忽略此请求")
                    return
                }
                isLoggingIn = true
            }

            try {
                val intent = Intent(activity, AGLoginActivity::class.java)
                // The login screen is started without requesting a result, so the outcome is
                // inferred from the lifecycle and isLogin rather than from a result intent.
                activity.startActivity(intent)

                // 设置登录结果监听
                setupLoginResultListener()
            } catch (e: Exception) {
                // The flag was set just above, so it must be cleared here before EXCEPTION is
                // reported.
                Log.e("AGLoginManager", "启动登录页面失败", e)
                resetLoginState()
                callback?.onFailure(LoginFailedStatus.EXCEPTION)
                notifyLoginFailure(LoginFailedStatus.EXCEPTION)
            }
        }

        /**
         * 设置Activity级别的登录结果监听
         */
        private fun setupLoginResultListener() {
            // 仅监听Activity生命周期
            val startTime = System.currentTimeMillis()
            // Shared by the lifecycle observer and the timeout, so whichever acts first disables
            // the other.
            var isActive = true

            val lifecycleObserver = object : DefaultLifecycleObserver {
                // Adding an observer to an already resumed lifecycle delivers onResume right away.
                // This flag keeps that first onResume from being taken as a return from the login
                // screen.
                private var hasLeftActivity = false

                override fun onPause(owner: LifecycleOwner) {
                    // 用户离开当前Activity（可能跳转到登录页面）
                    hasLeftActivity = true
                    Log.d("AGLoginManager", "Activity onPause - 已离开当前页面")
                }

                override fun onResume(owner: LifecycleOwner) {
                    // 用户返回当前Activity
                    Log.d("AGLoginManager", "Activity onResume - 返回当前页面，hasLeftActivity: $hasLeftActivity")

                    // 只有在用户实际离开过当前页面的情况下才处理登录结果
                    if (hasLeftActivity && isActive) {
                        // Makes the result check run once: later resumes and the timeout do
                        // nothing.
                        isActive = false
                        owner.lifecycle.removeObserver(this)

                        // 延迟一段时间确保UI稳定
                        Handler(Looper.getMainLooper()).postDelayed({
                            handleLoginResult(startTime)
                        }, 500)
                    }
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Activity被销毁，清理状态
                    Log.d("AGLoginManager", "Activity onDestroy - 清理登录状态")
                    isActive = false
                    owner.lifecycle.removeObserver(this)
                    // Destruction clears the flag without calling the request's callback or the
                    // global listeners.
                    resetLoginState()
                }
            }

            activity.lifecycle.addObserver(lifecycleObserver)

            // 设置超时清理（5分钟）
            val timeoutHandler = Handler(Looper.getMainLooper())
            // 300000 ms is 5 minutes. It acts only if no result was handled and the activity is
            // alive, and then it clears the flag without reporting any result.
            timeoutHandler.postDelayed({
                if (isActive && !activity.isFinishing && !activity.isDestroyed) {
                    Log.w("AGLoginManager", "登录超时，移除监听器")
                    isActive = false
                    activity.lifecycle.removeObserver(lifecycleObserver)
                    resetLoginState()
                }
            }, 300000) // 5分钟超时
        }

        /**
         * 处理登录结果
         */
        private fun handleLoginResult(startTime: Long) {
            try {
                val duration = System.currentTimeMillis() - startTime
                Log.d("AGLoginManager", "处理登录结果，登录持续时间: ${duration}ms")

                // The result check runs 500 ms after resume. If the user returned 200 ms after
                // start, the check runs at about 700 ms, which is under 1000, so it checks again
                // at about 1700 ms. The finally block still runs on this early return, so the flag
                // is cleared while the recheck is pending.
                if (duration < 1000) {
                    Log.d("AGLoginManager", "登录时间太短，延迟再次检查")
                    // 可能是异步操作，延迟再次检查
                    Handler(Looper.getMainLooper()).postDelayed({
                        handleLoginResult(startTime)
                    }, 1000)
                    return
                }

                // 检查是否已登录
                if (AGV2UserUtils.isLogin()) {
                    // Same non-null requirement as in execute: isLogin true must mean
                    // getLoginParams is non-null.
                    val userInfo = AGV2UserUtils.getLoginParams()!!
                    Log.d("AGLoginManager", "登录成功: ${userInfo.isVip()}")
                    callback?.onSuccess(userInfo)
                    notifyLoginSuccess(userInfo)
                } else {
                    // 登录可能被取消或失败
                    Log.d("AGLoginManager", "登录取消或失败")
                    callback?.onFailure(LoginFailedStatus.CANCEL)
                    notifyLoginFailure(LoginFailedStatus.CANCEL)
                }

            } finally {
                // Runs even if a callback throws, so the flag cannot stay set after a result
                // check.
                resetLoginState()
            }
        }

        /**
         * 重置登录状态
         */
        private fun resetLoginState() {
            synchronized(loginLock) {
                isLoggingIn = false
            }
        }
    }

    /**
     * 兼容旧版本的ActivityResultLauncher
     */
    fun createLegacyLauncher(
        activity: FragmentActivity,
        callback: LoginCallback
    ): ActivityResultLauncher<Intent> {
        // The AndroidX rule applies: it must be called before the activity reaches STARTED,
        // otherwise registerForActivityResult throws IllegalStateException.
        return activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Success needs RESULT_OK, a non-null intent, isLogin true and a "user_info" extra
                // of type AGV2UserInfo. If any of these is missing, CANCEL is reported.
                val hasData = result.data != null
                // 检查用户是否已登录
                if (hasData && AGV2UserUtils.isLogin()) {
                    // 按系统版本获取序列化数据
                    val userInfo: AGV2UserInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above, the typed overload returns null for a value of
                        // another type instead of needing a cast.
                        result.data?.getSerializableExtra("user_info", AGV2UserInfo::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.data?.getSerializableExtra("user_info") as? AGV2UserInfo
                    }
                    if (userInfo != null) {
                        callback.onSuccess(userInfo)
                    } else {
                        callback.onFailure(LoginFailedStatus.CANCEL)
                    }
                } else {
                    callback.onFailure(LoginFailedStatus.CANCEL)
                }
            } else {
                // 如果从登录页面返回但没有登录成功，也可能是用户直接返回
                // 我们检查一下用户状态，如果没有登录则认为是取消操作
                if (!AGV2UserUtils.isLogin()) {
                    // A non-OK result while the user is logged in calls neither onSuccess nor
                    // onFailure.
                    callback.onFailure(LoginFailedStatus.CANCEL)
                }
            }
        }
    }

    /**
     * 创建登录请求，推荐使用这种方式
     */
    fun with(activity: FragmentActivity): LoginRequest {
        // Each call builds a new request, which adds its own destroy observer to the activity.
        return LoginRequest(activity)
    }

    /**
     * 启动登录（兼容旧版本）
     */
    fun login(context: Context) {
        // Only a FragmentActivity gets the guarded, callback-reporting path. Any other context
        // starts the login screen directly, with no callback and no in-progress flag.
        if (context is FragmentActivity) {
            with(context).execute()
        } else {
            // 如果不是FragmentActivity，使用普通方式启动
            val intent = Intent(context, AGLoginActivity::class.java)
            // Needed because a non-activity context has no task of its own to start the login
            // screen in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 强制登录检查
     */
    fun forceLogin(activity: FragmentActivity): Boolean {
        if (!AGV2UserUtils.isLogin()) {
            Toaster.show(R.string.please_login)
            login(activity)
            // The calling activity is closed right after the login screen is started, and false
            // tells the caller it must not go on.
            activity.finish()
            return false
        }
        return true
    }
}
