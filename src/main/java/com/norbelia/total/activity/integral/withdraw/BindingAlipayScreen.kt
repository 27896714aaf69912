/*
 * Collects an Alipay account and the holder's real name in two text fields inside a card, then
 * hands both to the caller when the bind button is pressed. Each field keeps its text in local
 * remembered state, and the caller receives the raw strings and decides what to do with them.
 */
package com.norbelia.total.activity.integral.withdraw

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.COLOR_WITHDRAW_55C27D
import com.norbelia.total.ui.compose.AGText33
import unnamed.CardModify

/**
 * bindFunc is called with the account first and the real name second, exactly as typed; nothing
 * here trims or checks for empty text, so an untouched form passes two empty strings.
 */
@Composable
fun BindingAlipayScreen(
    bindFunc: ((alipayAccount: String, withDrawUserName: String) -> Unit)
) {
    // Both values survive recomposition through remember but are lost when the composable leaves
    // the composition, for example on a configuration change.
    var aliPayAccount by remember { mutableStateOf("") }
    var withDrawUserName by remember { mutableStateOf("") }

    CardModify(
        content = {
            // Title
            AGText33(
                id = R.string.bind_alipay,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // Input Fields
            TextField(
                value = aliPayAccount,
                onValueChange = { aliPayAccount = it },
                label = { Text(text = "支付宝账号") },
                modifier = Modifier.fillMaxWidth()
            )
            TextField(
                value = withDrawUserName,
                onValueChange = { withDrawUserName = it },
                label = { Text(text = "支付宝真实姓名") },
                modifier = Modifier.fillMaxWidth()
            )
            // Button
            Button(
                onClick = {
                    bindFunc(aliPayAccount, withDrawUserName)
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = COLOR_WITHDRAW_55C27D),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
            ) {
                Text("绑定支付宝")
            }
        }
    )
}
