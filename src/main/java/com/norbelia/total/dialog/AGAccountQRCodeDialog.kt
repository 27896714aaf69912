/*
 * Shows a bottom sheet with a QR code of the signed-in account, with a title, a hint and a cancel
 * button. A coroutine started with the sheet content builds an auth URI from the current token and
 * login params, turns it into a bitmap and stores it in Compose state. It then waits and repeats,
 * so the image is swapped in place. Until the first bitmap exists, a spinner fills the white card.
 */
package com.norbelia.total.dialog

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.norbelia.total.R
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGScanSecurityUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PackageMappingUtils
import com.norbelia.total.utils.QRCodeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 当前登录账号的二维码：另一台设备扫码后确认即可用此账号登录。
 *
 * The code is the encrypted account link of AGScanSecurityUtils (token, user and app), valid for
 * five minutes; while the sheet is open a fresh code replaces it before it runs out.
 */
class AGAccountQRCodeDialog : AGComposeBottomRightCloseSheetDialog() {

    /**
     * The getter builds a new lambda on each read, and the base sheet renders it as its content.
     * The remembered state and the refresh loop below live inside that composition.
     */
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            val context = LocalContext.current
            var qrBitmap by remember { mutableStateOf<Bitmap?>(null) }

            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts the loop once when the content enters composition
                // and cancels it when the content leaves. isActive and the cancellable delay both
                // let cancellation end the loop between passes.
                while (isActive) {
                    // Login params are read again on every pass, so each new code reflects the
                    // current user and token. When there is no user, id, nickname and phone are
                    // sent as empty strings.
                    val user = AGV2UserUtils.getLoginParams()
                    val authUri = AGScanSecurityUtils.generateEncryptedAuthUri(
                        appKey = PackageMappingUtils.getAppKey(),
                        appName = AppUtils.getAppName(context),
                        token = TokenManager.getToken(),
                        userId = user?.user_id ?: "",
                        nickname = user?.nickname ?: "",
                        phone = user?.phone_number ?: ""
                    )
                    // Setting qrBitmap triggers recomposition of the card. On later passes the
                    // previous image stays visible until this assignment replaces it.
                    qrBitmap = QRCodeUtils.generateQRCodeAsync(authUri, 220, 220)
                    // With REFRESH_MS at 240000 ms, codes are generated at about 0, 4 and 8
                    // minutes while the sheet stays open.
                    delay(REFRESH_MS)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.ag_account_qrcode_title),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.ag_account_qrcode_tip),
                    color = Color.Gray,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The 230 dp card minus 10 dp padding on each side leaves 210 dp, which is exactly
                // the size given to the Image.
                Box(
                    modifier = Modifier
                        .size(230.dp)
                        .background(COLOR_WHITE, RoundedCornerShape(18.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Copying to a local val lets the null check smart-cast, because a delegated
                    // var cannot be smart-cast.
                    val bitmap = qrBitmap
                    // The spinner only appears before the first code is ready, since qrBitmap is
                    // never reset to null.
                    if (bitmap == null) {
                        CircularProgressIndicator(modifier = Modifier.size(36.dp), color = COLOR_579647, strokeWidth = 3.dp)
                    } else {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = stringResource(R.string.ag_account_qrcode_title),
                            modifier = Modifier.size(210.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // dismiss() closes the sheet. This removes the content from composition and so
                // also cancels the refresh loop.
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
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
                ) {
                    // The Button's RowScope receiver is passed on explicitly to the helper.
                    AccountQRCodeCancelText(this)
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

    companion object {
        /** Renewed a little before the five minutes the code is valid for. */
        private const val REFRESH_MS = 4 * 60 * 1000L

        /** 显示当前账号二维码弹窗 */
        fun show(fragmentManager: FragmentManager) {
            // Each call creates a fresh dialog instance, so the state and loop start over. The
            // string is the fragment tag under which FragmentManager records it.
            AGAccountQRCodeDialog().show(fragmentManager, "AGAccountQRCodeDialog")
        }
    }
}

/**
 * Renders the shared cancel string at 15 sp as the button label, taking the button's RowScope as a
 * plain argument.
 */
@Composable
fun AccountQRCodeCancelText(
    scope: RowScope
) {
    Text(
        text = stringResource(R.string.cancel),
        fontSize = 15.sp,
    )
}
