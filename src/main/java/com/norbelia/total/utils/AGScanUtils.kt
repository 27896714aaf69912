/*
 * Gathers the app's QR code flows in one stateful singleton: starting the camera scanner, routing
 * scanned text, confirming account and ticket logins, decoding images, and saving a code image
 * before opening another app. A scan result enters handleScanResult, which trims it, drops a
 * repeat seen within 1.5 seconds, and classifies it with AGScanParser. Account codes go through
 * decryption, a confirm dialog and a token login. Ticket codes are reported to the server, then
 * shown in an authorization sheet. Any other result goes to the caller's callback or, once the VIP
 * gate passes, to a result sheet. The debounce fields are the only state shared between calls.
 */
package com.norbelia.total.utils

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.norbelia.total.R
import com.norbelia.total.activity.AGLoginActivity
import com.norbelia.total.activity.AGScanActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.bottomsheet.AGScanAuthBottomSheetDialog
import com.norbelia.total.dialog.AGAccountQRCodeDialog
import com.norbelia.total.dialog.AGScanLoginDialog
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.repository.AGUserRepository
import com.norbelia.total.scan.dialog.AGScanResultBottomSheetDialog
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.scan.parser.AGScanParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.integration.android.IntentIntegrator
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Total 内统一扫码工具类。
 *
 * 封装了启动扫码页面、解析扫码结果与分发到不同处理逻辑（自定义回调或标准模式）。
 */
object AGScanUtils {

    /** 上一次扫描结果内容，仅用于 1.5 秒内相同内容的防抖过滤。 */
    private var lastScannedContent: String? = null
    /**
     * Time in epoch milliseconds of the last scan that passed the debounce check, paired with
     * lastScannedContent.
     */
    private var lastScannedTime: Long = 0
    /**
     * Both repositories are created once with the object and shared by every call that reports a
     * ticket or refreshes user info.
     */
    private val repository = AGBottomRepository()
    private val userRepository = AGUserRepository()

    // ============ 登录 QRCode 扫码 ============

    /**  显示扫码登录二维码弹窗，登录成功后回调 onLoginSuccess。 */
    fun showLoginQRCode(
        activity: FragmentActivity,
        clientType: String = "app",
        onLoginSuccess: (() -> Unit)? = null
    ) {
        // The dialog owns the whole login exchange; onLoginSuccess is passed through unchanged and
        // may be null.
        AGScanLoginDialog.show(activity.supportFragmentManager, clientType, onLoginSuccess)
    }

    // ============ 账号 QRCode 扫码 ============

    /**  显示当前登录账号的二维码，供其他设备扫码获取认证信息。 */
    fun showAccountQRCode(activity: FragmentActivity) {
        // A logged-out user is sent to login, and the callback re-enters this method, so the QR
        // dialog opens right after a successful login.
        if (!AGV2UserUtils.isLogin()) {
            Toaster.show(R.string.ag_scan_please_login_first)
            AGBottomDialogUtils.showLogin(activity, {
                showAccountQRCode(activity)
            })
            return
        }
        AGAccountQRCodeDialog.show(activity.supportFragmentManager)
    }

    /** 启动扫码页面（使用自定义 AGScanActivity）。 */
    fun startScan(activity: FragmentActivity, promptText: String? = null) {
        // ZXing's IntentIntegrator launches AGScanActivity for a result, so the decoded text comes
        // back through the activity's result callback, not from this method.
        val integrator = IntentIntegrator(activity)
        integrator.captureActivity = AGScanActivity::class.java
        integrator.setPrompt(promptText ?: activity.getString(R.string.ag_scan_camera_prompt))
        integrator.setBeepEnabled(true)
        integrator.setOrientationLocked(true)
        integrator.initiateScan()
    }

    /**
     * 处理扫码结果，统一解析后根据类型分发。
     *
     * @param activity 当前 Activity
     * @param rawContent 扫码原始文本内容
     * @param barcodeFormat ZXing 识别到的 BarcodeFormat，用于解析
     * @param onCustomResult 自定义结果回调，若传入则非授权类结果跳过标准模式处理
     * @return false 表示内容为空未处理，否则为 true
     */
    @JvmOverloads
    fun handleScanResult(
        activity: FragmentActivity,
        rawContent: String,
        barcodeFormat: BarcodeFormat? = null,
        onCustomResult: ((String) -> Unit)? = null
    ): Boolean {
        // Trimming first means whitespace-only input counts as empty and returns false, and the
        // debounce compares trimmed text.
        val content = rawContent.trim()
        if (content.isEmpty()) {
            return false
        }

        // 1.5 秒内相同内容视为误触防抖，不再次弹出结果。
        val now = System.currentTimeMillis()
        // The time and content are updated only when a scan is handled, so repeats inside the
        // window don't extend it. For example, a first scan at 1000 ms and a repeat at 2400 ms
        // give 1400 < 1500, so the repeat is ignored. A repeat at 2600 ms is handled again.
        if (content == lastScannedContent && now - lastScannedTime < 1500) {
            return true
        }
        lastScannedContent = content
        lastScannedTime = now

        // The barcode format is passed along, so the same text may classify differently depending
        // on the format; a null format is allowed.
        val parsed = AGScanParser.parse(content, barcodeFormat)
        when (parsed.type) {
            // Account and ticket results are handled here even when onCustomResult is given, so a
            // custom caller can't intercept them.
            AGScanType.ACCOUNT_AUTH -> {
                handleAccountAuthScan(activity, content)
                return true
            }

            AGScanType.CLOUD_TICKET -> {
                // Falls back to the whole trimmed text when the parser found no ticket.
                handleAnGuoAuthScan(activity, parsed.authTicket ?: content)
                return true
            }

            else -> {
                if (onCustomResult != null) {
                    onCustomResult(content)
                    return true
                }

                val subject = activity.getString(R.string.ag_scan_vip_feature_subject)
                // The result sheet opens only from inside the VIP callback, so a user who doesn't
                // unlock the feature sees nothing. The method still returns true.
                AGVipUtils.vipFunction(activity, 100, subject, UnLockFunctionMode.All) {
                    AGScanResultBottomSheetDialog.show(activity.supportFragmentManager, parsed)
                }
                return true
            }
        }
    }

    /**
     * 处理「扫描账号登录」二维码：解密 -> 展示确认弹窗 -> 确认后临时 token 直接登录。
     */
    private fun handleAccountAuthScan(activity: FragmentActivity, content: String) {
        // The decrypt result is a Kotlin Result. Only an IllegalStateException whose message is
        // exactly "credential_expired" gets the expired toast; any other failure gets the generic
        // one.
        val result = AGScanSecurityUtils.decryptAndVerify(content)
        if (result.isFailure) {
            val e = result.exceptionOrNull()
            if (e is IllegalStateException && e.message == "credential_expired") {
                Toaster.show(R.string.ag_scan_auth_account_expired)
            } else {
                Toaster.show(R.string.ag_scan_auth_account_failed)
            }
            return
        }
        // A success carrying a null payload ends the flow silently, with no toast.
        val payload = result.getOrNull() ?: return

        // The display name uses the nickname when set. Otherwise it masks the phone, keeping the
        // first 3 and last 4 digits: "1234567" becomes "123****4567". A phone shorter than 7
        // characters is shown as is, and an empty one falls back to the generic user label.
        val displayName = payload.nickname.ifEmpty {
            if (payload.phone.length >= 7) {
                "${payload.phone.substring(0, 3)}****${payload.phone.substring(payload.phone.length - 4)}"
            } else {
                payload.phone.ifEmpty { activity.getString(R.string.ag_user) }
            }
        }

        MessageDialog.build()
            .setTitle(activity.getString(R.string.ag_scan_auth_account_title))
            .setMessage(
                String.format(
                    activity.getString(R.string.ag_scan_auth_account_confirm),
                    displayName
                )
            )
            .setOkButton(activity.getString(R.string.ag_scan_confirm_login)) { _, _ ->
                executeDirectLogin(activity, payload)
                false
            }
            .setCancelButton(activity.getString(R.string.cancel))
            .show()
    }

    /**
     * 临时 token 直接登录：保存 token -> 获取用户信息 -> 通知登录成功。
     */
    private fun executeDirectLogin(activity: FragmentActivity, payload: AGScanSecurityUtils.AccountAuthPayload) {
        // The token and a basic user built from the payload are saved before the coroutine starts,
        // so they are in place whatever the user-info request returns.
        WaitDialog.show(activity.getString(R.string.ag_scan_authorizing))
        TokenManager.setToken(payload.token)

        val user = AGV2UserInfo(
            user_id = payload.user_id,
            phone_number = payload.phone,
            nickname = payload.nickname
        )
        AGV2UserUtils.saveLoginParams(user)

        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before the request completes.
        activity.lifecycleScope.launch {
            try {
                val userResponse = userRepository.userInfo()
                WaitDialog.dismiss()
                // A response without data keeps the payload-based user, which was already saved.
                val finalUser = userResponse.data ?: user
                AGV2UserUtils.saveLoginParams(finalUser)
                EventBus.getDefault().post(finalUser)
                AGLoginManager.notifyLoginSuccess(finalUser)
                Toaster.show(R.string.login_success)

                if (activity is AGLoginActivity) {
                    activity.loginAndFinishActivity(finalUser)
                }
            } catch (e: Exception) {
                // On any exception the flow still reports login success, using the user built from
                // the scanned payload. The token stays set and nothing is saved again.
                WaitDialog.dismiss()
                val fallbackUser = user
                EventBus.getDefault().post(fallbackUser)
                AGLoginManager.notifyLoginSuccess(fallbackUser)
                Toaster.show(R.string.login_success)

                if (activity is AGLoginActivity) {
                    activity.loginAndFinishActivity(fallbackUser)
                }
            }
        }
    }

    // ============ ANGUO AUTH + AGScan 通用授权扫码 ============

    /** 从扫码内容提取票据/会话 ID（兼容 Total 自研码、AGScan 新单参码、URL 参数）。 */
    fun extractTicket(content: String): String {
        // Sources are checked in a fixed order, and the first non-empty match wins. For URLs with
        // these three schemes, the ticket query parameter beats scene_id. Raw codes with either
        // prefix are returned whole. Otherwise a regex pulls the value after "ticket=" or
        // "scene_id=" anywhere in the text. For example, "ticket=ab_c-1&x=2" yields "ab_c-1",
        // because the character class stops at '&'.
        if (content.isEmpty()) return ""
        try {
            if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("anguo://")) {
                val uri = Uri.parse(content)
                uri.getQueryParameter("ticket")?.takeIf { it.isNotEmpty() }
                    ?.let { return it }
                uri.getQueryParameter("scene_id")?.takeIf { it.isNotEmpty() }
                    ?.let { return it }
            }
            if (content.startsWith("agscan_") || content.startsWith("ws_")) {
                return content
            }
            if (content.contains("ticket=")) {
                val regex = Regex("ticket=([a-zA-Z0-9_-]+)")
                regex.find(content)?.groupValues?.get(1)?.let { return it }
            }
            if (content.contains("scene_id=")) {
                val regex = Regex("scene_id=([a-zA-Z0-9_-]+)")
                regex.find(content)?.groupValues?.get(1)?.let { return it }
            }
        } catch (_: Exception) {}
        return ""
    }

    /**
     * AGScan 流程：扫码后向服务器上报登录授权，获取客户端信息后展示授权确认弹窗。
     */
    private fun handleAnGuoAuthScan(activity: FragmentActivity, ticket: String) {
        // As with the account QR code, an unauthenticated user logs in first, and the callback
        // retries with the same ticket.
        if (!AGV2UserUtils.isLogin()) {
            Toaster.show(R.string.ag_scan_please_login_first)
            AGBottomDialogUtils.showLogin(activity, {
                handleAnGuoAuthScan(activity, ticket)
            })
            return
        }

        WaitDialog.show(activity.getString(R.string.loading_dialog_loading_text))

        // The device manufacturer and model, the trimmed app key and the app name are reported
        // with the ticket. The app name falls back to the string resource when AppUtils returns
        // empty.
        val clientName = Build.MANUFACTURER + " " + Build.MODEL
        val appKey = PackageMappingUtils.getAppKey().trim()
        val clientContext = AppUtils.getAppName(activity).ifEmpty { activity.getString(R.string.app_name) }

        activity.lifecycleScope.launch {
            try {
                val response = repository.reportAppScanned(ticket, clientName, appKey, clientContext)
                WaitDialog.dismiss()

                // Both of these codes are accepted as success. Any other code shows the server
                // message, or the expired-code text when there is none, and no sheet is shown.
                if (response.code != 200 && response.code != 20000) {
                    val errorMsg = response.message
                        ?: activity.getString(R.string.qrcode_expired_click_retry)
                    Toaster.show(errorMsg)
                    return@launch
                }

                val scannedData = response.data
                val accountName = scannedData?.appName?.trim().orEmpty()
                // Missing response fields default to an empty account name, the "web_cms" client
                // type and an empty IP, so the sheet always gets non-null values.
                val clientType = scannedData?.clientType ?: "web_cms"
                val clientIp = scannedData?.clientIp ?: ""

                AGScanAuthBottomSheetDialog.show(
                    activity.supportFragmentManager,
                    ticket,
                    clientType,
                    clientIp,
                    accountName
                ) {
                    // The toast runs when the sheet invokes its completion callback; the
                    // authorization request itself is made by the sheet.
                    Toaster.show(R.string.ag_scan_auth_success)
                }
            } catch (e: Exception) {
                // Every exception, including a failed report call, gets the same network error
                // toast after the wait dialog is closed.
                WaitDialog.dismiss()
                Toaster.show(R.string.network_error_tip)
            }
        }
    }

    // ============ AGScan QRCode 解码 ============

    /**
     * 从 URI 解码二维码
     *
     * @param context Context
     * @param uri 图片 URI
     * @return 解码结果，失败返回 failure
     */
    suspend fun decodeQRCodeFromUri(context: android.content.Context, uri: Uri): Result<String> {
        // Thin wrapper that forwards to AGQRCodeDecoder and returns its Result unchanged.
        return AGQRCodeDecoder.decodeFromUri(context, uri)
    }

    /**
     * 从 Bitmap 解码二维码
     *
     * @param bitmap 图片 Bitmap
     * @return 解码结果，失败返回 failure
     */
    suspend fun decodeQRCodeFromBitmap(bitmap: Bitmap): Result<String> {
        // Thin wrapper that forwards to AGQRCodeDecoder and returns its Result unchanged.
        return AGQRCodeDecoder.decodeFromBitmap(bitmap)
    }

    // ============ AGScan QRCode 保存与微信打开 ============

    /**
     * 保存二维码到相册并打开微信扫码
     * 
     * @param context Context
     * @param bitmap 二维码 Bitmap
     */
    fun saveQRCodeAndOpenWeChat(context: android.content.Context, bitmap: Bitmap) {
        // The other app is launched only after a save reports success. A failed save shows a toast
        // and stops.
        val saved = saveBitmapToGalleryCompat(context, bitmap)
        if (!saved) {
            Toaster.show(R.string.save_failed)
            return
        }

        // getLaunchIntentForPackage returns null when no app with that package name is installed
        // or it has no launcher entry. Then only a toast is shown.
        val launchIntent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (launchIntent != null) {
            Toaster.show(R.string.qr_saved_opening_wechat)
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        } else {
            Toaster.show(R.string.qr_saved_wechat_not_found)
        }
    }

    /**
     * 保存 Bitmap 到相册（兼容 Android 10+）
     */
    private fun saveBitmapToGalleryCompat(context: android.content.Context, bitmap: Bitmap): Boolean {
        return try {
            // On Android 10 and above, the image is written through MediaStore into
            // Pictures/QRCode, with no direct file access. Older versions write a file into the
            // public Pictures directory and then ask the media scanner to index it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = android.content.ContentValues().apply {
                    // A millisecond timestamp in the file name keeps repeated saves from
                    // colliding.
                    put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "WeChat_Login_${System.currentTimeMillis()}.png")
                    put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(
                        android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/QRCode"
                    )
                }

                // A null insert URI counts as a failed save.
                val uri = context.contentResolver.insert(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                ) ?: return false

                context.contentResolver.openOutputStream(uri)?.use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
            } else {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val targetDir = File(picturesDir, "QRCode")
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                val imageFile = File(targetDir, "WeChat_Login_${System.currentTimeMillis()}.png")
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.flush()
                }
                // Without this scan, a file written directly on older versions may not appear in
                // the gallery; the scan runs asynchronously, with no completion callback.
                android.media.MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.absolutePath),
                    arrayOf("image/png"),
                    null
                )
            }
            // Any exception in either branch, such as a missing storage permission on older
            // versions, is caught and reported as false.
            true
        } catch (e: Exception) {
            false
        }
    }

}
