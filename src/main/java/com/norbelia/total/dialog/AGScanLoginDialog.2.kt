package com.norbelia.total.dialog

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_579647

/**
 * True renders the scanned tip inside a green pill; false renders the waiting tip without a
 * background.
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
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = COLOR_579647,
                )
                // Both states use a 16 dp icon, 6 dp gap and 13 sp text, so the tip keeps its size
                // when it switches.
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
 * Same 15 sp cancel label as AccountQRCodeCancelText.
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
