/*
 * A Compose screen that lets the user replace their account phone number in two steps: request a
 * verification code for the entered country code and number, then submit the number with the
 * received code. Field text and whether the code section is shown live in remembered local state.
 * The view model's modificationState, userInfo and countdown flows drive toasts, button enablement
 * and the spinner. A LaunchedEffect keyed on modificationState handles each new state: CodeSent
 * reveals the code input, Success refreshes user data through the second view model before calling
 * onFinish, and both error kinds show a toast and then reset the state.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.ModificationState
import com.hjq.toast.Toaster

@Composable
fun AGModifyPhoneScreen(
    viewModel: AGModifyPhoneViewModel,
    userInfoViewModel : AGUserViewModel,
    onFinish: () -> Unit
) {
    val phoneState = remember { mutableStateOf("") }
    val verificationCodeState = remember { mutableStateOf("") }
    // The country code starts as "86" and stays editable. Only sendVerificationCode receives it;
    // modifyPhoneNumber is passed just the phone and the code.
    val countryCodeState = remember { mutableStateOf("86") }
    val modificationState by viewModel.modificationState.collectAsState()
    val userInfo by viewModel.userInfo.collectAsState()
    val countdown by viewModel.countdown.collectAsState()
    // Once set to true, nothing in this screen sets it back, so the code input stays visible
    // through later errors and resends.
    val codeSentState = remember { mutableStateOf(false) }

    // The block reruns only when modificationState becomes a value not equal to the previous key,
    // so an equal state emitted again does not toast twice.
    LaunchedEffect(modificationState) {
        when (modificationState) {
            is ModificationState.CodeSent -> {
                codeSentState.value = true
                Toaster.show(R.string.verification_code_sent)
            }

            is ModificationState.Success  -> {
                Toaster.show(R.string.phone_modified_successfully)
                // onFinish is called only from getUserInfo's callback, so the screen closes only
                // after that refresh invokes the callback.
                userInfoViewModel.getUserInfo {
                    onFinish()
                }
            }
            is ModificationState.Error -> {
                // A delegated `by` property cannot be smart cast, so the explicit cast is needed
                // even inside this branch.
                val msgId = (modificationState as ModificationState.Error).messageId
                Toaster.show(msgId)
                // The reset is requested only after the toast, so the message shows before the
                // state leaves Error.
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
        titleRes = R.string.modify_phone,
        content = {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The current-number heading and value appear only once userInfo is non-null;
                // before that, the form starts at the spacer.
                userInfo?.let {
                    Text(
                        text = stringResource(R.string.current_phone_number),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = it.getFormatPhone(),
                        fontSize = 20.sp,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // With weights 1 and 2, the country code takes a third of the row's width
                    // after the 8dp gap, and the phone field takes two thirds. Unlike the other
                    // fields, this one is not singleLine.
                    OutlinedTextField(
                        value = countryCodeState.value,
                        onValueChange = { countryCodeState.value = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(R.string.country_code)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    OutlinedTextField(
                        value = phoneState.value,
                        onValueChange = { phoneState.value = it },
                        modifier = Modifier.weight(2f),
                        label = { Text(stringResource(R.string.phone_number)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

                // The send button exists only while the phone text has a non-blank character. A
                // string of spaces hides it.
                AnimatedVisibility(visible = phoneState.value.isNotBlank()) {
                    // Two conditions must both hold for the button to be enabled. For example,
                    // with countdown at 30 it is disabled and shows the resend text with 30. When
                    // countdown reaches 0 and no request is Loading, it is enabled and reads as
                    // send code again.
                    Button(
                        onClick = {
                            viewModel.sendVerificationCode(phoneState.value, countryCodeState.value)

                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = countdown == 0 && modificationState !is ModificationState.Loading
                    ) {
                        Text(
                            text = if (countdown > 0) stringResource(
                                R.string.resend_in_seconds,
                                countdown
                            ) else stringResource(R.string.send_code)
                        )
                    }
                }

                AnimatedVisibility(visible = codeSentState.value) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.height(8.dp))
                        OutlinedTextField(
                            value = verificationCodeState.value,
                            onValueChange = { verificationCodeState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.verification_code)) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // No check on an empty code happens here. Any text, including an empty
                        // string, is passed to modifyPhoneNumber while the state is not Loading.
                        Button(
                            onClick = {
                                viewModel.modifyPhoneNumber(
                                    phoneState.value,
                                    verificationCodeState.value
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = modificationState !is ModificationState.Loading
                        ) {
                            Text(text = stringResource(R.string.modify))
                        }
                    }
                }

                // During Loading the spinner appears under the whole form. The same state disables
                // both buttons, so a second request cannot be started from this screen until the
                // state changes.
                if (modificationState is ModificationState.Loading) {
                    CircularProgressIndicator(modifier = Modifier.padding(top = 16.dp))
                }
            }
        }
    )
}
