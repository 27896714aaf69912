/*
 * Lets the user sign in with an e-mail address and a password inside a bottom sheet. The two
 * fields and a loading flag live in Compose state. The login button stays disabled while a request
 * is running, and until the address holds an @ and the password has at least six characters: "a@b"
 * with "12345" stays disabled, and with "123456" it is enabled. A tap hands both values to the
 * activity-scoped AGLoginEmailViewModel. On success the sheet shows a toast, closes and goes
 * through AGLoginUtils.promptSetPasswordIfNeeded before onLoginSuccess; on failure it shows the
 * message and re-enables the button.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.viewmodel.AGLoginEmailViewModel
import com.hjq.toast.Toaster

/**
 * Signs in with an e-mail address and its password. The address field takes the focus and the
 * keyboard when the sheet opens; onLoginSuccess runs after the set-password prompt.
 */
class AGLoginEmailBottomSheetDialog(val onLoginSuccess: () -> Unit = {}) : AGComposeBottomRightCloseSheetDialog() {

    // Scoped to the host activity, so other fragments of that activity get this same instance, and
    // it outlives this sheet.
    private val viewModel: AGLoginEmailViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    // The fields start empty each time this content enters composition; remember keeps their
    // values only across recompositions.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            var email by remember { mutableStateOf("") }
            var password by remember { mutableStateOf("") }
            var isLoading by remember { mutableStateOf(false) }
            val focusRequester = remember { FocusRequester() }
            val keyboard = LocalSoftwareKeyboardController.current
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once each time the content enters composition, so this
                // focus and keyboard request is not repeated when typing recomposes the sheet.
                FocusAndKeyboardRequester(focusRequester, keyboard, this@AGLoginEmailBottomSheetDialog)()
            }
            Spacer(Modifier.height(24.dp))
            Text(text = stringResource(R.string.email_login), color = MaterialTheme.colors.onSurface, fontSize = 25.sp)
            Spacer(Modifier.height(24.dp))
            TextField(
                value = email,
                onValueChange = { email = it.trim() },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text(text = stringResource(R.string.please_input_your_email)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(Modifier.height(10.dp))
            TextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(text = stringResource(R.string.please_input_your_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )
            Spacer(Modifier.height(30.dp))
            Button(
                onClick = {
                    isLoading = true
                    viewModel.loginByEmail(email, password, {
                        Toaster.show(R.string.login_success)
                        // Taken before dismiss(), so the prompt below keeps hold of the activity
                        // even after the fragment is removed from it.
                        val activity = activity
                        // The reply can arrive after the sheet has already left its activity, so
                        // it is dismissed only while it is still added. isLoading is left true
                        // here because the sheet is closing.
                        if (isAdded) dismiss()
                        // onLoginSuccess runs inside the prompt's callback, so it comes after the
                        // set-password step rather than right after the login reply.
                        AGLoginUtils.promptSetPasswordIfNeeded(activity) { onLoginSuccess() }
                    }) { _, msg ->
                        isLoading = false
                        // The first argument of the failure callback is not used. Resetting
                        // isLoading above lets the user correct the input and try again.
                        Toaster.show(msg)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isLoading && email.contains("@") && password.length >= 6,
                contentPadding = PaddingValues(12.dp, 16.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = AG_COLOR_MAIN)
            ) {
                Text(text = stringResource(R.string.login), color = COLOR_WHITE, fontSize = 18.sp)
            }
            Spacer(Modifier.height(30.dp))
        }
}
