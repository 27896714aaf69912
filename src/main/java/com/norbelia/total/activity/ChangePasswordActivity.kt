/*
 * Collects a new password twice and checks it locally when the button is pressed. Only a value
 * that passes is sent to AGChangePasswordViewModel.changePassword, whose success callback shows a
 * toast and closes the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.PasswordField
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGChangePasswordViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * Changes the signed-in account's password: the new one twice; the screen closes once it is
 * changed.
 */
@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    /**
     * An activity-scoped view model obtained through viewModels(), so it outlives configuration
     * changes, while the two field values below are kept only with remember.
     */
    private val viewModel: AGChangePasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                // Both typed values live in the composition. The confirmation is compared with the
                // password only when the button is pressed, never while typing.
                val password = remember { mutableStateOf("") }
                val confirmation = remember { mutableStateOf("") }
                AGBack(
                    titleRes = R.string.form_title_password,
                    content = {
                        Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                            PasswordField(password.value, { password.value = it }, stringResource(R.string.please_input_new_password))
                            Spacer(modifier = Modifier.height(8.dp))
                            PasswordField(confirmation.value, { confirmation.value = it }, stringResource(R.string.confirm_password))
                            Spacer(modifier = Modifier.height(16.dp))
                            Button(
                                onClick = {
                                    when {
                                        password.value.length < 6 -> Toaster.show(R.string.password_length_insufficient)
                                        password.value != confirmation.value -> Toaster.show(R.string.passwords_do_not_match)
                                        else -> viewModel.changePassword(password.value) {
                                            Toaster.show(R.string.modify_success)
                                            finish()
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = stringResource(R.string.confirm))
                            }
                        }
                    }
                )
            }
        }
    }
}
