package com.norbelia.total.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import unnamed.AGLoginButton

/**
 * The one-key (carrier number) sign-in button of the login page; it looks like the other sign-in
 * buttons.
 */
@Composable
fun AGOneKeyLoginButton(
    text: String,
    iconRes: Int,
    buttonColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    AGLoginButton(text = text, iconRes = iconRes, buttonColor = buttonColor, modifier = modifier, onClick = onClick)
}
