/*
 * Shows an e-mail field and SendCodeRow. The send button asks AGLoginEmailViewModel for a "bind"
 * code and starts a countdown from 60 through AGLoginViewModel, and confirm calls bindEmail with
 * the address and code. Confirm is enabled once the address contains "@" and the code has four or
 * six digits; the code field accepts up to six digits. SendCodeRow is shared with the phone bind
 * sheet and keeps no state of its own: the caller owns the code text and the countdown value.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGLoginEmailViewModel
import com.hjq.toast.Toaster

/**
 * Binds an e-mail address to the signed-in account with a code sent to it. onSuccess is called
 * once per successful bind, before the sheet dismisses itself.
 */
class AGBindEmailBottomSheetDialog(val onSuccess: () -> Unit = {}) : AGComposeBottomRightCloseSheetDialog() {

    // Activity-scoped; loginViewModel is used here only for its countdown helper.
    private val viewModel: AGLoginEmailViewModel by activityViewModels()
    private val loginViewModel: AGLoginViewModel by activityViewModels()

    // A recreated sheet is dismissed at once; unlike the phone sheet, it has no country data to
    // set up first.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    // Each read of the getter returns a new lambda; email, code and timeCount persist across
    // recompositions through remember.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            var email by remember { mutableStateOf("") }
            var code by remember { mutableStateOf("") }
            var timeCount by remember { mutableStateOf(0) }
            Spacer(Modifier.height(24.dp))
            Text(text = stringResource(R.string.bind_email), color = MaterialTheme.colors.onSurface, fontSize = 25.sp)
            Spacer(Modifier.height(24.dp))
            TextField(
                value = email,
                onValueChange = { email = it.trim() },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.email)) },
                placeholder = { Text(text = stringResource(R.string.please_input_your_email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(Modifier.height(10.dp))
            SendCodeRow(code, { if (it.length <= 6 && it.all { c -> c.isDigit() }) code = it }, timeCount) {
                // A bare check for the presence of "@": "a@" passes, while "abc" shows the prompt
                // instead of sending.
                if (!email.contains("@")) {
                    Toaster.show(R.string.please_input_your_email)
                    return@SendCodeRow
                }
                // Requests the code with the "bind" purpose. The countdown starts only on success,
                // so a failed send leaves the button enabled.
                viewModel.sendEmailCode(email, "bind", {
                    Toaster.show(R.string.send_sms_success)
                    // The countdown runs in loginViewModel, while its ticks write this sheet's
                    // timeCount.
                    loginViewModel.countDownCoroutines(60, { timeCount = it }, onFinish = { timeCount = 0 })
                }) { _, msg -> Toaster.show(msg) }
            }
            Spacer(Modifier.height(30.dp))
            Button(
                onClick = {
                    viewModel.bindEmail(email, code, {
                        // The caller's onSuccess runs before dismiss, while the sheet is still
                        // shown.
                        Toaster.show(R.string.bind_success)
                        onSuccess.invoke()
                        dismiss()
                    }) { _, msg -> Toaster.show(msg) }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = email.contains("@") && (code.length == 4 || code.length == 6),
                contentPadding = PaddingValues(12.dp, 16.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = AG_COLOR_MAIN)
            ) {
                Text(text = stringResource(R.string.confirm), color = COLOR_WHITE, fontSize = 18.sp)
            }
            Spacer(Modifier.height(30.dp))
        }
}

/**
 * A code field with its send button; the button shows the seconds left while timeCount is above 0.
 */
@Composable
internal fun SendCodeRow(code: String, onCodeChange: (String) -> Unit, timeCount: Int, onSend: () -> Unit) {
    // The code field takes the remaining width through weight(1f), and the button sits to its
    // right.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The field shows only what the caller stores from onCodeChange. Both sheets keep at most
        // six digits, so typing "12a" leaves "12".
        TextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier.weight(1f),
            label = { Text(text = stringResource(R.string.code)) },
            placeholder = { Text(text = stringResource(R.string.please_input_code)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        // Sending is blocked while timeCount is above zero; the disabled button keeps its color at
        // half alpha.
        Button(
            onClick = onSend,
            modifier = Modifier.padding(10.dp, 0.dp, 0.dp, 0.dp),
            enabled = timeCount == 0,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = COLOR_579647,
                disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f)
            )
        ) {
            // For example, a timeCount of 42 shows "42 s"; at 0 the localized send label returns.
            Text(
                text = if (timeCount > 0) "${timeCount} s" else stringResource(R.string.send),
                color = COLOR_WHITE,
                fontSize = 18.sp
            )
        }
    }
}
