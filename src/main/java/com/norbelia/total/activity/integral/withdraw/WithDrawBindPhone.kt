/*
 * Shown on the withdraw screen while nobody is signed in: withdrawing needs an account with a
 * phone, so it asks the user to sign in and calls onClick from its button.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import unnamed.CardModify

@Composable
fun WithDrawBindPhone(onClick: () -> Unit) {
    CardModify {
        Text(
            text = stringResource(R.string.phone_bind_guide_msg),
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onSurface
        )
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Text(stringResource(R.string.go_login_or_bind))
        }
    }
}
