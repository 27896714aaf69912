/*
 * Runs the WeChat QR login flow for the login bottom sheet. execute asks the dialog's view model
 * to create a scan session, and the success callback stores the scene id, builds the image URL and
 * starts image loading on the shared scope. Meanwhile execute polls the session every 1500 ms
 * until the status leaves loading, waiting or scanned, or until the scope is cancelled. An
 * authorized result goes to handleAuthorized, which binds WeChat to the current account, logs in
 * an already-bound account, or opens the bind page.
 */
package com.norbelia.total.bottomsheet

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.norbelia.total.R
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bean.WeChatScanCheckData
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.PackageMappingUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 微信扫码登录：创建 scene 会话 + 加载二维码图片 + 轮询扫码状态。
 *
 * 任务所需状态通过构造函数传入。
 */
internal class QrLoginPollingTask(
    private val loginMode: LoginMode,
    private val dialog: AGLoginBottomSheetDialog,
    private val qrStatus: MutableState<String>,
    private val qrBitmap: MutableState<Bitmap?>,
    private val coroutineScope: CoroutineScope,
    private val qrSceneId: MutableState<String>,
) {

    /**
     * 启动扫码登录：创建会话 → 加载二维码图片 → 轮询扫码状态（每 1500ms）
     */
    suspend fun execute(scope: CoroutineScope) {
        // Only QR mode runs the flow; other modes return without touching any state.
        if (loginMode != LoginMode.QR_CODE) return
        // Status starts at loading, which keeps the poll loop running while the session request is
        // still pending.
        qrStatus.value = "loading"
        qrBitmap.value = null
        // 二维码地址缺少 app_key 时补上
        val appKey = PackageMappingUtils.getAppKey()
        dialog.agLoginViewModel.createWechatScanSession(appKey, { resp ->
            qrSceneId.value = resp.scene_id
            var qrImageUrl = resp.qr_url
            // Example: with key K, q?s=1 becomes q?s=1&app_key=K, and q becomes q?app_key=K. An
            // empty key leaves the URL unchanged.
            if (!qrImageUrl.contains("app_key") && appKey.isNotEmpty()) {
                val separator = if (qrImageUrl.contains("?")) "&" else "?"
                qrImageUrl = "$qrImageUrl${separator}app_key=$appKey"
            }
            coroutineScope.launch {
                qrImageLoadTask(qrImageUrl, qrBitmap, qrStatus)
            }
        }, { _, _ ->
            qrStatus.value = "error"
        })
        // Any status other than the three in-progress values ends polling, including error set by
        // the create-session failure callback.
        while (scope.isActive && (qrStatus.value == "loading" || qrStatus.value == "waiting" || qrStatus.value == "scanned")) {
            delay(1500)
            // The scene id arrives through the asynchronous create callback, so polling skips
            // until it is set. A null check response is treated as a miss and retried.
            if (qrSceneId.value.isEmpty()) continue
            val checkResp = dialog.agLoginViewModel.checkWechatScanSession(qrSceneId.value)
            if (checkResp == null) continue
            // waiting and any unknown status keep polling, while expired and authorized both end
            // execute.
            when (checkResp.status) {
                "scanned" -> qrStatus.value = "scanned"
                "expired" -> {
                    qrStatus.value = "expired"
                    return
                }
                "authorized" -> {
                    handleAuthorized(checkResp)
                    return
                }
                else -> { /* waiting, continue */ }
            }
        }
    }

    /** 处理微信授权成功后的分支：绑定模式 / 已绑定登录 / 跳转绑定页面 */
    private suspend fun handleAuthorized(checkResp: WeChatScanCheckData) {
        qrStatus.value = "authorized"
        // Bind-only mode applies only when a user is already logged in; otherwise control falls
        // through to the login branches.
        if (dialog.isBindWechatOnly && AGV2UserUtils.isLogin()) {
            // 绑定模式：把微信绑定到当前账户
            val tp = checkResp.third_party ?: ThirdParty(
                headimgurl = checkResp.avatar,
                nickname = checkResp.nickname,
                openid = checkResp.openid,
                unionid = checkResp.unionid
            )
            if (tp.loginType.isBlank()) tp.loginType = "wechat"
            // With an openid, the bind request is sent using qiniuUrl as the avatar, or headimgurl
            // if qiniuUrl is empty, and the result is passed to BindSuccessHandler.
            if (tp.openid.isNotEmpty()) {
                dialog.mWechatViewModel.bind("wechat", tp.qiniuUrl.ifEmpty { tp.headimgurl }, tp.nickname, tp.openid, tp.unionid) { bindData ->
                    coroutineScope.launch { wechatBindResultTask(dialog, bindData) }
                }
            } else {
                // Without an openid, binding counts as done only if the server reports this WeChat
                // as bound to the same user id. Any other case shows a toast and sets the status
                // to expired.
                if (checkResp.is_bound && checkResp.user_id == AGV2UserUtils.getLoginParams()?.user_id) {
                    dialog.agLoginViewModel.syncUserInfoAfterToken(TokenManager.getToken())
                    Toaster.show(R.string.bind_success)
                    dialog.handleLoginSuccessWithPasswordCheck()
                } else {
                    Toaster.show(R.string.wechat_already_bound_other_account)
                    qrStatus.value = "expired"
                }
            }
        } else if (checkResp.is_bound && checkResp.token.isNotEmpty()) {
            // 已绑定账号：登录成功
            dialog.agLoginViewModel.syncUserInfoAfterToken(checkResp.token)
            // Login state flips only after user info has been synced with the token returned by
            // the scan check.
            dialog.agLoginViewModel.updateLoginState(true)
            Toaster.show(R.string.login_success)
            dialog.handleLoginSuccessWithPasswordCheck()
        } else {
            // 未绑定：跳转绑定页面
            val thirdParty = checkResp.third_party ?: ThirdParty(
                headimgurl = checkResp.avatar,
                nickname = checkResp.nickname,
                openid = checkResp.openid,
                unionid = checkResp.unionid
            )
            // A blank loginType defaults to wechat before the bind page receives the third-party
            // data.
            if (thirdParty.loginType.isBlank()) {
                thirdParty.loginType = "wechat"
            }
            // With no activity, nothing is dismissed or opened, and the status stays authorized.
            val activity = dialog.activity
            if (activity != null) {
                dialog.dismiss()
                AGBottomDialogUtils.startBindWechat(activity, thirdParty) { _ ->
                    dialog.handleLoginSuccessWithPasswordCheck()
                }
            }
        }
    }

    /** 加载二维码图片：按地址生成二维码 */
    private suspend fun qrImageLoadTask(url: String, bitmap: MutableState<Bitmap?>, status: MutableState<String>) {
        // The URL is wrapped in a Ref.ObjectRef for QrCodeLoader, which is invoked at once with
        // the shared bitmap and status states.
        QrCodeLoader(Ref.ObjectRef<String>().also { it.element = url }, bitmap, status)()
    }

    /** 微信绑定成功后同步用户信息 */
    private suspend fun wechatBindResultTask(owner: AGLoginBottomSheetDialog, bindData: V2LoginData) {
        // BindSuccessHandler is built with the dialog and the bind result, then invoked at once.
        BindSuccessHandler(owner, bindData)()
    }
}
