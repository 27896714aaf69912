/*
 * Holds three reusable composable lambdas for slots that take RowScope content, each drawing a
 * single Text from a string resource, so the same label content can be shared wherever it is used.
 */
package com.norbelia.total.popup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R

/**
 * These 18sp labels get 12dp horizontal and 6dp vertical padding around the text.
 */
internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.member_to_advertise),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        fontSize = 18.sp,
    )
}

internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.look_ad),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        fontSize = 18.sp,
    )
}

/**
 * Smaller 14sp text with no padding, unlike the two labels above.
 */
internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.ui_cancel),
        fontSize = 14.sp,
    )
}
