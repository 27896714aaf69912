/*
 * Changes the account e-mail in two steps. The typed address, the typed code and whether a code
 * was sent live in local Compose state. The view model supplies modificationState, userInfo and
 * countdown as flows. sendEmailCode leads to CodeSent, which reveals the code field. modifyEmail
 * leads to Success, which refreshes the user through userViewModel and then navigates back. Both
 * kinds of error show a toast and then reset the state.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.viewmodel.AGModifyEmailViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.ModificationState
import com.hjq.toast.Toaster

/**
 * Changes the account's e-mail address: a code is sent to the new address, and the address
 * changes once the code is entered. After success the user info is refreshed, then the screen
 * closes.
 */
@Composable
fun AGModifyEmailScreen(
    viewModel: AGModifyEmailViewModel,
    userViewModel: AGUserViewModel,
    onNavigateBack: () -> Unit
) {
    val emailState = remember { mutableStateOf("") }
    val codeState = remember { mutableStateOf("") }
    // Only the CodeSent branch sets this flag, and nothing here clears it, so the code field stays
    // visible after later errors.
    val codeSentState = remember { mutableStateOf(false) }
    val modificationState by viewModel.modificationState.collectAsState()
    val userInfo by viewModel.userInfo.collectAsState()
    val countdown by viewModel.countdown.collectAsState()

    // The effect restarts only when modificationState changes. The two error branches call
    // resetModificationState after their toast, while CodeSent and Success leave the state as it
    // is.
    LaunchedEffect(modificationState) {
        when (modificationState) {
            is ModificationState.CodeSent -> {
                codeSentState.value = true
                Toaster.show(R.string.verification_code_sent)
            }

            is ModificationState.Success -> {
                Toaster.show(R.string.email_modified_successfully)
                // onNavigateBack runs inside getUserInfo's callback, so the screen closes only
                // after the refresh calls back, and not when Success first arrives.
                userViewModel.getUserInfo {
                    onNavigateBack()
                }
            }

            is ModificationState.Error -> {
                // modificationState is a delegated property, so Kotlin cannot smart-cast it inside
                // the when, and the explicit cast is needed.
                Toaster.show((modificationState as ModificationState.Error).messageId)
                viewModel.resetModificationState()
            }

            is ModificationState.ErrorStrMsg -> {
                Toaster.show((modificationState as ModificationState.ErrorStrMsg).message)
                viewModel.resetModificationState()
            }

            else -> {}
        }
    }

    AGBack(
        titleRes = R.string.modify_email,
        onBack = onNavigateBack,
        useBackCallback = true,
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While userInfo is null, the current-address heading and value are simply left
                // out.
                userInfo?.let {
                    Text(text = stringResource(R.string.current_email), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(text = it.email, fontSize = 20.sp, modifier = Modifier.padding(vertical = 8.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedTextField(
                    value = emailState.value,
                    onValueChange = { emailState.value = it.trim() },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.email)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The only check is that the text contains "@", so "a@" is enough to reveal the
                // button.
                AnimatedVisibility(visible = emailState.value.contains("@")) {
                    // The button is disabled while a countdown runs or a request is loading. With
                    // countdown 42, the label is resend_in_seconds formatted with 42, and it
                    // changes back to send_code at 0.
                    Button(
                        onClick = { viewModel.sendEmailCode(emailState.value) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = countdown == 0 && modificationState !is ModificationState.Loading
                    ) {
                        Text(
                            text = if (countdown > 0) stringResource(R.string.resend_in_seconds, countdown)
                            else stringResource(R.string.send_code)
                        )
                    }
                }
                AnimatedVisibility(visible = codeSentState.value) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.height(8.dp))
                        OutlinedTextField(
                            value = codeState.value,
                            onValueChange = { codeState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.verification_code)) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // The address sent is whatever is in the field at the moment of the tap,
                        // and that may differ from the address the code was sent to.
                        Button(
                            onClick = { viewModel.modifyEmail(emailState.value, codeState.value) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = modificationState !is ModificationState.Loading
                        ) {
                            Text(text = stringResource(R.string.modify))
                        }
                    }
                }
                // Loading also disables both buttons, so this spinner is the only progress sign
                // under the form.
                if (modificationState is ModificationState.Loading) {
                    CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp))
                }
            }
        }
    )
}
