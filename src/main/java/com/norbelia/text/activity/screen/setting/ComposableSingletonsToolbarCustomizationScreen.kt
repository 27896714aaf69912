package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.norbelia.text.R

// Content of the "reset toolbar to defaults" button.
internal val resetToolbarDefaultsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.reset_toolbar_defaults),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
