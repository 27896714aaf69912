/*
 * Runs a QR-code sign-in inside a bottom sheet: it asks the repository for a scan session, draws
 * the returned URL as a QR bitmap, then polls the session every 1.5 seconds until it is
 * authorized, expires, is canceled or fails. On authorization it stores the token and user,
 * broadcasts the user, runs the caller's callback and closes itself; every failure path ends on a
 * tap-to-retry panel that restarts the whole sequence. The companion show method must be used to
 * open it, because it writes the argument that onCreate reads to decide whether a recreated dialog
 * may stay open. The two top-level composables draw the status tip and the cancel label.
 */
package com.norbelia.total.dialog

import android.graphics.Bitmap
import android.os.Bundle
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.norbelia.total.R
import com.norbelia.total.bean.AppScanCheckData
import com.norbelia.total.bean.AppScanCreateData
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.ui.COLOR_333333
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PackageMappingUtils
import com.norbelia.total.utils.QRCodeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.EventBus

/**
 * 扫码登录弹窗
 */
class AGScanLoginDialog(
    private val onLoginSuccess: (() -> Unit)? = null,
    private val clientType: String = "app"
) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * One repository per dialog instance, used for both the create and check calls.
     */
    private val repository = AGBottomRepository()
    /**
     * Holds the ticket of the session now being polled; set once the session is created and reset
     * to null when the sheet content leaves composition.
     */
    private var activeTicket: String? = null

    /**
     * requireArguments throws when no arguments were set, so every instance has to come from show,
     * which always sets them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the dialog without its callback and client type: one shown with
        // either closes then, so a sign-in can't go unreported to its caller.
        if (savedInstanceState != null && !requireArguments().getBoolean(RECREATABLE)) dismiss()
    }

    /**
     * All state below is held with remember, so it lives only as long as this content stays in
     * composition and starts fresh when the content is composed again.
     */
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            val context = LocalContext.current
            val defaultAppName = stringResource(R.string.ag_app_default_name)

            val currentAppName = remember(defaultAppName) {
                // An empty app name falls back to the string resource; the block is keyed on that
                // resource, so a changed default string recomputes the name.
                val name = AppUtils.getAppName(context)
                if (name.isNotEmpty()) name.toString() else defaultAppName
            }
            val currentAppKey = remember { PackageMappingUtils.getAppKey() }

            var qrBitmap by remember { mutableStateOf<Bitmap?>(null) }
            var ticket by remember { mutableStateOf<String?>(null) }
            var isLoading by remember { mutableStateOf(true) }
            var isQRCodeScanned by remember { mutableStateOf(false) }
            var isExpired by remember { mutableStateOf(false) }
            var retryTrigger by remember { mutableStateOf(0) }

            LaunchedEffect(retryTrigger) {
                // Every attempt, first or retry, starts from a clean state: spinner on, no bitmap,
                // no ticket, no scanned tip and no expired panel.
                isLoading = true
                isQRCodeScanned = false
                isExpired = false
                qrBitmap = null
                ticket = null
                try {
                    // The session is created for this dialog's client type together with the app
                    // key and display name worked out above.
                    val resp = repository.createAppScanSession(clientType, currentAppKey, currentAppName)
                    // Both 200 and 20000 count as success; any other code, for example 401, goes
                    // straight to the expired panel without polling.
                    if (resp.code != 200 && resp.code != 20000) {
                        isExpired = true
                        isLoading = false
                        return@LaunchedEffect
                    }

                    // A missing body or one of another type ends the attempt the same way as a
                    // failed code.
                    val createData = resp.data as? AppScanCreateData ?: run {
                        isExpired = true
                        isLoading = false
                        return@LaunchedEffect
                    }
                    // An empty ticket is also a failure, because every later check call is made
                    // with this ticket.
                    if (createData.ticket.isEmpty()) {
                        isExpired = true
                        isLoading = false
                        return@LaunchedEffect
                    }

                    ticket = createData.ticket
                    activeTicket = createData.ticket

                    // 生成二维码图片
                    val bitmap = QRCodeUtils.generateQRCodeAsync(createData.qrUrl, 220, 220)
                    // The bitmap is encoded at 220 by 220 pixels and shown at 210.dp; the spinner
                    // stays on until encoding is done, so it covers both the request and the QR
                    // generation.
                    qrBitmap = bitmap
                    isLoading = false

                    // 开始轮询
                    while (isActive && ticket != null) {
                        // Each pass waits 1500 ms before checking, so the first check comes 1.5 s
                        // after the QR appears and about 40 checks are made per minute; a check
                        // with a code other than 200 or 20000 is ignored and the loop keeps going.
                        delay(1500)
                        val checkResp = repository.checkAppScanSession(createData.ticket)
                        if (checkResp.code == 200 || checkResp.code == 20000) {
                            // Any status not listed below, such as a pending state, falls through
                            // without a change and the loop polls again.
                            val status = (checkResp.data as? AppScanCheckData)?.status
                            when (status) {
                                "authorized" -> {
                                    val checkData = checkResp.data as? AppScanCheckData
                                    // The token is stored before the user data, and is skipped
                                    // when the response carries none.
                                    checkData?.token?.let { token -> TokenManager.setToken(token) }
                                    // The user is saved, posted on the default EventBus and handed
                                    // to the login manager only when present; the callback and
                                    // dismiss below run either way.
                                    checkData?.user?.let { user ->
                                        AGV2UserUtils.saveLoginParams(user)
                                        EventBus.getDefault().post(user)
                                        AGLoginManager.notifyLoginSuccess(user)
                                    }
                                    // The caller's callback runs before the dismiss, while the
                                    // dialog is still attached.
                                    onLoginSuccess?.invoke()
                                    // Dismissing removes the content, which also cancels this
                                    // effect; the break ends the loop in the same pass.
                                    dismiss()
                                    break
                                }
                                "expired", "canceled" -> {
                                    // Leaving the loop here keeps the expired panel up until the
                                    // user taps it to start a new session.
                                    isExpired = true
                                    break
                                }
                                "scanned" -> {
                                    // Once set, this stays true until a retry. The status row
                                    // keeps showing the scanned tip even if later polls return
                                    // other states.
                                    isQRCodeScanned = true
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                    // An exception from the create call, the QR encoding or any check call ends
                    // the attempt on the expired panel.
                    isExpired = true
                    isLoading = false
                }
            }

            // 弹窗内容销毁时清除当前票据
            DisposableEffect(Unit) {
                // Runs once when the content leaves composition, whether the dialog closed from
                // success, cancel or the system.
                onDispose {
                    activeTicket = null
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 440.dp)
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column keeps at least 440.dp of height, so the sheet does not resize as the
                // QR area moves between states.
                Text(
                    text = stringResource(R.string.ag_scan_login_title),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.scan_login_unified_tip),
                    color = Color.Gray,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))

                // QR Code Area
                Box(
                    modifier = Modifier
                        .size(230.dp)
                        .background(COLOR_WHITE, RoundedCornerShape(18.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Loading wins over expired, and a finished load with no bitmap counts as
                    // expired, so the content branch only shows up once a bitmap exists. Example:
                    // a failed create leaves isLoading false and isExpired true, which maps to
                    // "expired".
                    Crossfade(
                        targetState = when {
                            isLoading -> "loading"
                            isExpired || qrBitmap == null -> "expired"
                            else -> "content"
                        }
                    ) { state ->
                        when (state) {
                            "loading" -> {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(36.dp),
                                        color = COLOR_579647,
                                        strokeWidth = 3.dp
                                    )
                                    Spacer(modifier = Modifier.height(10.dp))
                                    Text(
                                        text = stringResource(R.string.loading_qrcode),
                                        color = COLOR_333333,
                                        fontSize = 12.sp
                                    )
                                }
                            }
                            "expired" -> {
                                // Tapping raises retryTrigger, for example from 0 to 1; because
                                // the LaunchedEffect above is keyed on it, the old coroutine is
                                // cancelled and a new session is requested.
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .clickable { retryTrigger += 1 }
                                        .padding(16.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Refresh,
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp),
                                        tint = Color.Gray
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    Text(
                                        text = stringResource(R.string.qrcode_expired_click_retry),
                                        color = COLOR_333333,
                                        fontSize = 13.sp,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                            "content" -> {
                                // The state is read again here, so the null check guards the
                                // moment when a retry clears the bitmap during the fade.
                                qrBitmap?.let { bmp ->
                                    Image(
                                        bitmap = bmp.asImageBitmap(),
                                        contentDescription = stringResource(R.string.ag_scan_login_title),
                                        modifier = Modifier
                                            .size(210.dp)
                                    )
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // The fixed 36.dp height keeps the cancel button from moving when the waiting and
                // scanned tips swap.
                Box(modifier = Modifier.fillMaxWidth().height(36.dp), contentAlignment = Alignment.Center) {
                    // The content scope of each animated frame is passed on to the tip; the swap
                    // goes from waiting to scanned and back only when a retry resets the flag.
                    AnimatedContent(targetState = isQRCodeScanned, label = "ScanStatusAnim") { isScanned ->
                        ScanLoginStatusTip(this, isScanned)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Cancel only dismisses; polling stops because the effect is cancelled when the
                // content leaves composition.
                Button(
                    onClick = { dismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.LightGray.copy(alpha = 0.3f),
                        contentColor = MaterialTheme.colors.onSurface
                    ),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp
                    )
                ) {
                    // The button's RowScope is passed through to the label composable.
                    ScanLoginCancelText(this)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    companion object {
        /**
         * Argument key for the flag that lets a dialog recreated by the system stay open.
         */
        private const val RECREATABLE = "recreatable"

        /** 显示二维码扫码登录弹窗 */
        fun show(
            fragmentManager: FragmentManager,
            clientType: String = "app",
            onLoginSuccess: (() -> Unit)? = null
        ) {
            val dialog = AGScanLoginDialog(onLoginSuccess, clientType)
            // The flag is true only when nothing would be lost on recreation: show(fm) stores
            // true, while show(fm, "web") or any call with a callback stores false.
            dialog.arguments = bundleOf(RECREATABLE to (onLoginSuccess == null && clientType == "app"))
            // Every dialog is added under the same fixed tag.
            dialog.show(fragmentManager, "AGScanLoginDialog")
        }
    }
}

/**
 * Draws the tip under the QR code: true gives a tinted rounded pill with a check icon and the
 * scanned text, false gives a plain row with the mipmap icon and the waiting text.
 */
@Composable
fun ScanLoginStatusTip(
    scope: AnimatedContentScope,
    targetState: Boolean,
) {
    if (targetState) {
        // 已扫码提示
        Box(
            modifier = Modifier
                .background(
                    color = COLOR_579647.copy(alpha = 0.15f),
                    shape = RoundedCornerShape(20.dp),
                )
                .padding(horizontal = 14.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Icon and text share the accent color, and the pill behind them uses the same
                // color at 15% alpha.
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = COLOR_579647,
                )
                Spacer(modifier = Modifier.size(6.dp))
                Text(
                    text = stringResource(R.string.ag_scan_scanned_tip),
                    color = COLOR_579647,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    } else {
        // 等待授权提示
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified leaves the mipmap image in its own colors instead of tinting it.
            Icon(
                painter = painterResource(R.mipmap.wechat),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.size(6.dp))
            Text(
                text = stringResource(R.string.scan_login_waiting_unified_tip),
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.85f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Cancel label for the dismiss button; it sets only text and size, so its color comes from the
 * button's content color.
 */
@Composable
fun ScanLoginCancelText(
    scope: RowScope
) {
    Text(
        text = stringResource(R.string.cancel),
        fontSize = 15.sp,
    )
}
