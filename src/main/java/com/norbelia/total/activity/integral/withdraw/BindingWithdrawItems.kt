/*
 * One row of the withdraw screen: a title and its value (the bound phone, the bound account).
 * While enabled, a tap on the row calls onBindingClick, e.g. to show the form that binds another
 * account.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.CardModify

@Composable
fun BindingWithdrawItems(
    title: String,
    value: String,
    enable: Boolean = true,
    onBindingClick: () -> Unit
) {
    CardModify {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enable, onClick = onBindingClick)
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, fontSize = 16.sp, color = MaterialTheme.colorScheme.onSurface)
            Text(
                text = if (enable) "$value  >" else value,
                fontSize = 14.sp,
                textAlign = TextAlign.End,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
