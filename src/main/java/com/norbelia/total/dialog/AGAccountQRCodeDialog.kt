package com.norbelia.total.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

/**
 * Cancel label for the account QR code dialog, styled like ScanLoginCancelText.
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
