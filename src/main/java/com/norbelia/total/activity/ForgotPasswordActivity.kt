/*
 * Builds the reset form in Compose, keeping the phone, code, new password and countdown as
 * remembered local state and handing both requests to ForgotPasswordViewModel. Sending a code
 * needs a non-empty phone. It calls getSms with the selected area code, and the callback starts a
 * 60-second countdown that disables the send button until it finishes. Submitting needs a 4- or
 * 6-digit code and a password of at least six characters. The callback from forgetPassword shows a
 * toast and closes the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.PasswordField
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.ForgotPasswordViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * Resets a forgotten password with an SMS code sent to the account's phone number; the screen
 * closes once the new password is set.
 */
@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    /**
     * Created lazily on first access through viewModels() and scoped to this activity, so every
     * callback below talks to the same instance.
     */
    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                // State lives in the composition. A countdown of 0 means no timer is running, and
                // that is the only value that enables the send-code button.
                var phone by remember { mutableStateOf("") }
                var code by remember { mutableStateOf("") }
                var password by remember { mutableStateOf("") }
                var countdown by remember { mutableStateOf(0) }
                AGBack(
                    titleRes = R.string.reset_password,
                    content = {
                        Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                OutlinedButton(onClick = { viewModel.checkoutAreaCode(this@ForgotPasswordActivity) }) {
                                    Text(text = "+" + viewModel.areaCode.value)
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                // weight(1f) gives the field whatever width is left after the
                                // area-code button and the spacer.
                                OutlinedTextField(
                                    value = phone,
                                    onValueChange = { phone = it.trim() },
                                    modifier = Modifier.weight(1f),
                                    label = { Text(stringResource(R.string.phone_number)) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                    singleLine = true,
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // An edit that would go past six characters or contains a
                                // non-digit is dropped, and the field keeps its previous value;
                                // for example, typing "12a" leaves "12".
                                OutlinedTextField(
                                    value = code,
                                    onValueChange = { if (it.length <= 6 && it.all { c -> c.isDigit() }) code = it },
                                    modifier = Modifier.weight(1f),
                                    label = { Text(stringResource(R.string.verification_code)) },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Button(
                                    onClick = {
                                        if (phone.isEmpty()) {
                                            Toaster.show(R.string.please_input_phone)
                                        } else {
                                            // Sends the purpose "reset" with the trimmed phone and
                                            // the area code. The trailing lambda shows the sent
                                            // toast and starts the countdown.
                                            viewModel.getSms(phone, viewModel.areaCode.value, "reset") {
                                                Toaster.show(R.string.send_sms_success)
                                                // Starts at 60 and writes each tick into countdown,
                                                // so the label reads, for example, "42s". onFinish
                                                // sets it back to 0, which re-enables the button.
                                                viewModel.countDownCoroutines(60, { countdown = it }, onFinish = { countdown = 0 })
                                            }
                                        }
                                    },
                                    enabled = countdown == 0
                                ) {
                                    Text(if (countdown > 0) "${countdown}s" else stringResource(R.string.send_code))
                                }
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            // The field is controlled: each change is written back to password
                            // through the lambda.
                            PasswordField(password, { password = it }, stringResource(R.string.please_input_new_password))
                            Spacer(modifier = Modifier.height(16.dp))
                            // Enabled only for a code of exactly 4 or 6 digits, so 5 digits keep
                            // it disabled. The password length is checked only on tap, and fewer
                            // than 6 characters gives a toast instead of a request.
                            Button(
                                onClick = {
                                    if (password.length < 6) {
                                        Toaster.show(R.string.password_length_insufficient)
                                    } else {
                                        // Passes the code and the new password. The callback
                                        // toasts and calls finish(), which removes the screen.
                                        viewModel.forgetPassword(code, password) {
                                            Toaster.show(R.string.reset_password_success_and_please_login)
                                            finish()
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                enabled = code.length == 4 || code.length == 6
                            ) {
                                Text(text = stringResource(R.string.reset_password))
                            }
                        }
                    }
                )
            }
        }
    }
}
