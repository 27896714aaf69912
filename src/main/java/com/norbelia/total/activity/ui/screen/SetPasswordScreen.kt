/*
 * Sets a login password from two masked fields held in local state. The button is enabled once
 * both fields have text. Any comparison of the two values is left to setPwd, which receives both.
 * The success lambda shows a toast and finishes the activity. PasswordField is shared with other
 * screens in the module.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGSetPasswordViewModel
import com.hjq.toast.Toaster

/**
 * Sets the login password of an account that has none (it signed in with a code): the password
 * twice, checked by the view model; the screen closes once it is set.
 */
@Composable
fun SetPasswordScreen(viewModel: AGSetPasswordViewModel, activity: Activity) {
    // Both values use remember, not rememberSaveable, so they are not kept in saved instance
    // state.
    val password = remember { mutableStateOf("") }
    val confirmation = remember { mutableStateOf("") }
    AGBack(
        titleRes = R.string.set_login_password_title,
        content = {
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                PasswordField(password.value, { password.value = it }, stringResource(R.string.please_set_password))
                Spacer(modifier = Modifier.height(8.dp))
                PasswordField(confirmation.value, { confirmation.value = it }, stringResource(R.string.confirm_password))
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = {
                        viewModel.setPwd(password.value, confirmation.value) {
                            Toaster.show(R.string.modify_success)
                            activity.finish()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = password.value.isNotEmpty() && confirmation.value.isNotEmpty()
                ) {
                    Text(text = stringResource(R.string.confirm))
                }
            }
        }
    )
}

/**
 * The field is stateless, so the caller must store the value passed to onValueChange, or typed
 * characters do not appear. Input is masked with PasswordVisualTransformation and uses the
 * password keyboard.
 */
@Composable
internal fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
    )
}
