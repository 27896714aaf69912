/*
 * Routes login, registration and account-binding requests to bottom-sheet dialogs in
 * AGBottomDialogUtils, and chooses between native WeChat authorization and QR-code scanning.
 * Support checks combine network parameters from AnGuoParams, the channel-package flag from
 * AGChannelParamsUtils and the app id from AGPayUtils. loginWechat tries the native path first and
 * otherwise falls back to the scan sheet, which needs a FragmentActivity recovered from the
 * context by findActivity. Several entry points are gated by FastClickUtils.validClick and show a
 * toast when it fails. promptSetPasswordIfNeeded stands apart, offering a password-setup screen
 * and reporting back through a completion callback.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.activity.SetPasswordActivity
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.utils.click.FastClickUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 登录工具类
 *
 */
object AGLoginUtils {
    private const val TAG = "AGLoginUtils"

    /**
     * Calls onComplete at once when the activity is finishing or destroyed, when no login params
     * exist, or when a password is already set; otherwise completion waits until the user answers
     * or the dialog closes.
     */
    fun promptSetPasswordIfNeeded(
        activity: Activity?,
        onComplete: () -> Unit = {}
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onComplete()
            return
        }

        val loginParams = AGV2UserUtils.getLoginParams()
        if (loginParams == null || loginParams.hasPassword()) {
            onComplete()
            return
        }

        // The OK handler, the Cancel handler and onDismiss can all run for one dialog; for
        // example, tapping OK calls safeComplete, and the dialog closing then calls it again. This
        // flag keeps onComplete to a single call.
        var completed = false
        fun safeComplete() {
            if (!completed) {
                completed = true
                onComplete()
            }
        }

        MessageDialog.show(
            activity.getString(R.string.set_login_password_title),
            activity.getString(R.string.set_login_password_desc),
            activity.getString(R.string.set_now),
            activity.getString(R.string.not_now)
        ).setOkButton { _, _ ->
            activity.startActivity(Intent(activity, SetPasswordActivity::class.java))
            // SetPasswordActivity is only started here; completion is reported as soon as it
            // launches, not when the password is actually saved.
            safeComplete()
            // Returning false lets DialogX close the dialog after the click, and that close is
            // what triggers onDismiss below.
            false
        }.setCancelButton { _, _ ->
            safeComplete()
            false
        }.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
            // Covers a dismissal that comes from neither button, so the caller is still notified.
            override fun onDismiss(dialog: MessageDialog) {
                super.onDismiss(dialog)
                safeComplete()
            }
        })
    }


    /**
     * 开始绑定微信
     * @param wXUserInfo ThirdParty 微信信息
     */

    fun startBindWechat(activity: FragmentActivity, wXUserInfo: ThirdParty, onBindSuccess: (V2LoginData) -> Unit) {
        AGBottomDialogUtils.startBindWechat(activity, wXUserInfo, onBindSuccess)
    }

    /**
     * 登录
     */
    fun login(activity: FragmentActivity, onLoginSuccess: () -> Unit,isAgree :Boolean = false) {
        AGBottomDialogUtils.showLogin(activity, onLoginSuccess, initialAgree = isAgree)
    }

    /**
     * 手机号登录
     */
    fun loginPhone(activity: FragmentActivity, onLoginSuccess: () -> Unit,isAgree :Boolean = false) {
        AGBottomDialogUtils.showLogin(activity, onLoginSuccess, LoginMode.SMS, initialAgree = isAgree)
    }

    /**
     * 注册
     */
    fun register(activity: FragmentActivity, onLoginSuccess: () -> Unit,isAgree :Boolean = false) {
        AGBottomDialogUtils.showRegister(activity, onLoginSuccess, isAgree)
    }

    /**
     * 邮箱登录
     */
    fun loginEmail(activity: FragmentActivity, onLoginSuccess: () -> Unit,isAgree :Boolean = false) {
        AGBottomDialogUtils.showLoginEmail(activity, onLoginSuccess, isAgree)
    }

    /**
     * 判断是否安装微信
     * @param context 上下文（可以是Application，不需要Activity）
     * @param api 已创建的微信API实例（可选，如果不传则创建新的）
     * @return 是否安装微信
     */
    fun isWeChatInstalled(context: Context, api: IWXAPI? = null): Boolean {
        // 方法1：通过微信API判断（推荐，支持Application Context）
        try {
            // A passed-in instance is reused; otherwise a new one is built with signature checking
            // off, used only for this query.
            val wxApi = api ?: WXAPIFactory.createWXAPI(context, AGPayUtils.getWeChatAppId(), false)
            val isAppInstalled = wxApi.isWXAppInstalled
            if (isAppInstalled) {
                return true
            }
            // 方法2：如果微信API判断失败，尝试通过PackageManager判断（作为备用方案）
            val packageName = "com.tencent.mm"
            val packageManager = context.packageManager
            // Used when the SDK reports WeChat as not installed: a non-null launch intent for the
            // WeChat package still counts as installed. Any exception from either check ends in
            // false.
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            return if (intent != null) {
                true
            } else {
                false
            }
        }catch (e:Exception){
            return false
        }
    }

    /**
     * 查找Context对应的FragmentActivity
     * @param context 上下文
     * @return FragmentActivity实例，如果找不到则返回null
     */
    fun findActivity(context: Context): FragmentActivity? {
        var currentContext = context
        // Walks down the wrapper chain through baseContext. An Activity is found even when it is
        // wrapped, for example inside a themed ContextWrapper. A chain that ends in a non-wrapper
        // base, as an Application context does, yields null.
        while (currentContext is ContextWrapper) {
            if (currentContext is FragmentActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    /**
     * 判断是否支持微信原生登录
     * @param context 上下文（可以是Application，不需要Activity）
     * @return 是否支持微信原生登录
     */
    fun isSupportWechatNativeLogin(context: Context): Boolean {
        return isSupportWechatLogin() && isWeChatInstalled(context)
    }

    /**
     * 判断是否支持微信扫码登录
     */
    fun isSupportWechatScanLogin(): Boolean {
        return isSupportWechatLogin()
    }

    /**
     * 使用微信原生方式登录
     * @param context 上下文（可以是Application，不需要Activity）
     * @param onLoginSuccess 登录成功回调（可选）
     */
    fun loginWechatNative(context: Context, onLoginSuccess: (() -> Unit)? = null) {
        val wechatAppId = AGPayUtils.getWeChatAppId()
        // The channel support check runs before the fast-click check, so an unsupported channel
        // returns without a toast.
        if (isSupportWechatLogin()==false) {
            return
        }

        if(!FastClickUtils.validClick()){
            Toaster.show(R.string.click_fast)
            return
        }

        // Unlike the default in isWeChatInstalled, this instance has signature checking on and is
        // registered with the app id before the auth request is sent through it.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, wechatAppId, true)
        wxApi.registerApp(wechatAppId)
        val isInstalled = isWeChatInstalled(context, wxApi)
        // Without WeChat installed, the user is sent to the QR-code sheet when an activity can be
        // found; otherwise only a toast is shown.
        if (!isInstalled) {
            val activity = findActivity(context)
            if (activity != null){
                loginWechatScan(activity, onLoginSuccess)
            }else{
                Toaster.show(R.string.just_wechat_not_install)
            }
            return
        }
        val req = SendAuth.Req()
        // The current time in milliseconds becomes the request's state string, which the SDK
        // returns with the authorization response.
        req.state = System.currentTimeMillis().toString()
        req.scope = "snsapi_userinfo"
        wxApi.sendReq(req)
    }

    /**
     * 使用微信扫码登录（显示底部弹窗）
     * @param activity FragmentActivity 用于显示底部弹窗
     * @param onLoginSuccess 登录成功回调（可选）
     */
    fun loginWechatScan(activity: FragmentActivity, onLoginSuccess: (() -> Unit)? = null) {
        if(!FastClickUtils.validClick()){
            Toaster.show(R.string.click_fast)
            return
        }
        // Wraps the nullable callback because showLogin takes a non-null one.
        AGBottomDialogUtils.showLogin(activity, { onLoginSuccess?.invoke() }, LoginMode.QR_CODE)
    }

    /**
     * 智能选择微信登录方式（原生方式 / 扫码方式）
     * - 如果安装微信且支持原生登录：使用原生方式（无需Activity）
     * - 如果未安装微信：使用扫码方式（需要Activity，如果找不到会提示错误）
     * @param context 上下文（可以是Application，不需要Activity）
     * @param onLoginSuccess 登录成功回调（可选）
     */
    fun loginWechat(context: Context, onLoginSuccess: (() -> Unit)? = null) {
        // Native support here already means a supported channel plus an installed app;
        // loginWechatNative repeats both checks before sending the request.
        if (isSupportWechatNativeLogin(context)) {
            // 微信原生登录
            loginWechatNative(context, onLoginSuccess)
        } else {
            // 微信扫码登录（需要Activity来显示底部弹窗）
            val activity = findActivity(context)
            if (activity != null) {
                loginWechatScan(activity, onLoginSuccess)
            } else {
                Toaster.show(R.string.just_wechat_not_install)
            }
        }
    }

    /**
     * 绑定微信（显示底部弹窗）
     * @param context 上下文（需要能够找到FragmentActivity）
     * @param onBindSuccess 绑定成功回调（可选）
     */
    fun bindWechat(context: Context, onBindSuccess: (() -> Unit)? = null) {
        if(!FastClickUtils.validClick()){
            Toaster.show(R.string.click_fast)
            return
        }
        val activity = findActivity(context)
        if (activity != null) {
            AGBottomDialogUtils.showBindWechat(activity) {
                onBindSuccess?.invoke()
            }
        } else {
            // 如果无法获取Activity，显示错误提示
            Toaster.show(R.string.just_wechat_not_install)
        }
    }

    private const val ANGUO_DEFAULT = "YOUR_DEFAULT_WECHAT_APP_ID"

    /**
     * 判断渠道是否支持微信登陆
     * 渠道包名，后台配置的微信登录，使用内置默认值时，不支持微信登录
     */
    fun isSupportWechatLogin():Boolean{
        // Missing network params mean no support. On a channel package, an empty app id or one
        // equal to ANGUO_DEFAULT also means no support. In every other case the server's
        // supportWechatLogin flag decides.
        val data = AnGuoParams.getNetWorkParams()?:return false
        val appId = data.pay_wechat_app_id
        if(AGChannelParamsUtils.isChannelPackageName()
            && (TextUtils.isEmpty(appId) ||appId == ANGUO_DEFAULT)){
            return false
        }

        return data.supportWechatLogin
    }

    /**
     * 判断渠道是否支持QQ登录
     * 优先读取渠道包，以及网络请求的参数
     */
  fun isSupportQQLogin():Boolean{
      val qqAppId = getQQAppId()
      // Rejected ids include an empty one and the bare "tencent" prefix, which getQQAppId leaves
      // unstripped because it is exactly 7 characters. A channel package also needs a non-empty
      // qq_hulian_app_id in the network params; null params count as empty.
      return  if (TextUtils.isEmpty(qqAppId) || qqAppId == "tencent" ||qqAppId.startsWith("tencentnull")){
            false
        }else{
          if(AGChannelParamsUtils.isChannelPackageName()
              &&TextUtils.isEmpty(AnGuoParams.getNetWorkParams()?.qq_hulian_app_id)){
              return false
          }
            true
        }
    }

    /**
     * QQ AppId
     */
   fun getQQAppId():String{
        var qqAppId =  AGChannelParamsUtils.getParams("qq_hulian_app_id") ?: ""
        // Strips the 7-character "tencent" prefix, so "tencent12345" becomes "12345". A value that
        // is just "tencent" stays as it is, and a missing parameter becomes an empty string.
        if (qqAppId.startsWith("tencent")){
            if (qqAppId.length > 7){
                qqAppId = qqAppId.substring(7) // 长度一样，不处理，防止越界
            }
        }
        return qqAppId
    }
}
