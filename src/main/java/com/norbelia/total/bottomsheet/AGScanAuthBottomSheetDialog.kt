/*
 * Shows a bottom sheet in which the signed-in user approves or rejects a scan sign-in request
 * identified by a ticket. The composable content reads the locally stored login params once and
 * uses them for a user card: nickname, avatar and a masked phone. It also builds a subtitle from
 * the target app name and client IP. The confirm button sends the ticket to confirmAppScan,
 * guarded by a busy flag. Success shows a tip, runs the optional callback and closes the sheet; a
 * failure shows a toast and re-enables the button. The cancel button fires cancelAppScan in the
 * background and closes at once.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.compose.weight.NetworkImage
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGV2UserUtils
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Web 扫码授权底部弹窗
 * 展示登录特征、登录用户信息，并输出明确的"确认/取消"按钮。
 */
class AGScanAuthBottomSheetDialog(
    private val ticket: String = "",
    private val clientType: String = "web_cms",
    private val clientIp: String = "",
    private val targetAppName: String = "",
    private val onConfirmSuccess: (() -> Unit)? = null
) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * One repository per dialog instance; both buttons use it with the same ticket, one to confirm
     * and one to cancel.
     */
    private val repository = AGBottomRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    companion object {
        /**
         * Each call builds a fresh instance with the given values and adds it to the fragment
         * manager under the same fixed tag string.
         */
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            ticket: String,
            clientType: String = "web_cms",
            clientIp: String = "",
            targetAppName: String = "",
            onConfirmSuccess: (() -> Unit)? = null
        ) {
            AGScanAuthBottomSheetDialog(
                ticket,
                clientType,
                clientIp,
                targetAppName,
                onConfirmSuccess
            ).show(fragmentManager, "AGScanAuthBottomSheetDialog")
        }
    }

    /**
     * The getter returns a new lambda on each read, so the state below lives in the composition
     * through remember, not in the dialog object. isDoingLogin is the busy flag shared by the
     * confirm button's click guard and its label. The user name falls back to the ag_user string
     * when the nickname is null or empty. It is keyed on that string, so it is recomputed if the
     * resource text changes. An empty avatar URL selects the placeholder icon further down.
     */
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
        val scope = rememberCoroutineScope()
        val isDoingLogin = remember { mutableStateOf(false) }
        
        // 获取当前用户信息以备展示
        val user = remember { AGV2UserUtils.getLoginParams() }
        val defaultUserName = stringResource(id = R.string.ag_user)
        val userName = remember(defaultUserName) { user?.nickname?.takeIf { it.isNotEmpty() } ?: defaultUserName }
        val userAvatarUrl = remember { user?.avatar ?: "" }
        // 设置马赛克版手机号（例如 138****5678）
        val protectedPhone = remember {
            // A null user or a null phone both give an empty string, which later hides the phone
            // row entirely.
            val phone = user?.phone_number ?: ""
            // Only numbers of seven or more characters are masked. For example, "12345678" keeps
            // "123", adds four stars and keeps "5678", giving "123****5678". A shorter value such
            // as "12345" is shown unchanged.
            if (phone.length >= 7) {
                "${phone.substring(0, 3)}****${phone.substring(phone.length - 4)}"
            } else phone
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 大图标设计 (PC 桌面图标)
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(
                        color = COLOR_579647.copy(alpha = 0.12f),
                        shape = RoundedCornerShape(20.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null because the icon is decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Default.Computer,
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                    tint = COLOR_579647
                )
            }

            Spacer(modifier = Modifier.height(14.dp))

            // 标题
            Text(
                text = stringResource(id = R.string.ag_scan_auth_title),
                color = MaterialTheme.colors.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(6.dp))

            // 副标题内容
            val subTitle = if (targetAppName.isNotEmpty()) {
                // The app name is inserted into the formatted resource string; when it is empty,
                // the generic web-client text is used instead.
                stringResource(id = R.string.ag_scan_auth_target_app, targetAppName)
            } else {
                stringResource(id = R.string.ag_scan_auth_client_web)
            }
            // A non-empty IP is appended after a space in parentheses; an empty one leaves the
            // subtitle as it is.
            val displaySubtitle = if (clientIp.isNotEmpty()) {
                "$subTitle ($clientIp)"
            } else {
                subTitle
            }
            Text(
                text = displaySubtitle,
                color = Color.Gray,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(20.dp))

            // 授权用户卡片
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.05f),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(14.dp)
            ) {
                // The avatar image and the placeholder circle are both 44dp and clipped to a
                // circle, so the text column sits in the same place either way.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // 头像
                    if (userAvatarUrl.isNotEmpty()) {
                        NetworkImage(
                            userAvatarUrl,
                            null,
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                        )
                    } else {
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(COLOR_579647.copy(alpha = 0.2f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Person,
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                tint = COLOR_579647
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    // Stacks the name and the optional masked phone, left-aligned beside the
                    // avatar.
                    Column(horizontalAlignment = Alignment.Start) {
                        Text(
                            text = userName,
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The spacer sits inside this check, so no gap is left under the name when
                        // there is no phone.
                        if (protectedPhone.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = protectedPhone,
                                color = Color.Gray,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // 授权提示
            Text(
                text = stringResource(id = R.string.ag_scan_auth_notice),
                color = Color.Gray,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )

            Spacer(modifier = Modifier.height(24.dp))

            // 核心操作按钮
            Button(
                onClick = {
                    if (!isDoingLogin.value) {
                        // The flag is set before the coroutine starts, so a second tap during the
                        // request fails the check above and does nothing. On success it is never
                        // reset, because the sheet is closing.
                        isDoingLogin.value = true
                        // rememberCoroutineScope gives a scope tied to this composition. The job
                        // runs on its main-thread context, so the state writes and UI calls below
                        // happen there, and it is cancelled if the content leaves composition.
                        scope.launch {
                            try {
                                // Suspends until the server answers. Any exception thrown here,
                                // such as a network or parsing error, goes to the catch block.
                                val response = repository.confirmAppScan(ticket)
                                // Both of these codes are treated as success; every other code
                                // goes to the failure branch.
                                if (response.code == 200 || response.code == 20000) {
                                    TipDialog.show(
                                        getString(R.string.ag_scan_auth_success),
                                        WaitDialog.TYPE.SUCCESS
                                    )
                                    // The callback runs before dismiss, while the sheet is still
                                    // attached.
                                    onConfirmSuccess?.invoke()
                                    // Qualified to name the dialog explicitly, because the
                                    // receiver inside launch is the coroutine scope.
                                    this@AGScanAuthBottomSheetDialog.dismiss()
                                } else {
                                    // Prefers the server's message and uses the generic failure
                                    // string only when it is null. Clearing the flag brings back
                                    // the label and accepts taps again.
                                    Toaster.show(response.message ?: getString(R.string.ag_scan_auth_failed))
                                    isDoingLogin.value = false
                                }
                            } catch (e: Exception) {
                                // Every exception gets the same generic failure toast and the same
                                // reset as the failed-code branch.
                                Toaster.show(R.string.ag_scan_auth_failed)
                                isDoingLogin.value = false
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = COLOR_579647,
                    contentColor = COLOR_WHITE
                )
            ) {
                // While the request is in flight, a spinner replaces the label. The button itself
                // stays enabled; the busy check in onClick is what ignores further taps.
                if (isDoingLogin.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = COLOR_WHITE,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.ag_scan_auth_confirm),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // 撤销/取消登录
            Button(
                onClick = {
                    GlobalScope.launch(Dispatchers.Main) {
                        // This runs in GlobalScope, so it is not tied to the sheet and can finish
                        // after the dismiss that follows. The dismiss happens right away without
                        // waiting for the call, and any error is swallowed so closing is never
                        // held up.
                        try {
                            repository.cancelAppScan(ticket)
                        } catch (e: Exception) {
                            // 取消失败无需打断
                        }
                    }
                    dismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.LightGray.copy(alpha = 0.3f),
                    contentColor = MaterialTheme.colors.onSurface
                )
            ) {
                // Unlike the confirm button, this one has no busy state, so its label is always
                // shown.
                Text(
                    text = stringResource(id = R.string.ag_scan_auth_cancel),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Bottom padding below the last button, inside the sheet's content column.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
