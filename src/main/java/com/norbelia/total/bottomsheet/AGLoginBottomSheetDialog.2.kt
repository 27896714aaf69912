/*
 * Shows a bottom-sheet form where the user signs in with a phone number or email plus a
 * verification code, under login, register and forgot-password tabs. All form state lives in
 * remembered Compose state inside the composable content, so it survives recomposition. A
 * LaunchedEffect keyed on the mode and a reload counter fetches a security token from
 * AGLoginViewModel. The code button validates the account, sends an SMS or email code and starts a
 * 60-second countdown. The login button sends email accounts to emailLogin and phone accounts to
 * the onLogin lambda, and a successful login calls handleLoginSuccessWithPasswordCheck.
 */
package com.norbelia.total.bottomsheet

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch

/**
 * Each entry's name is passed as the type for getSecurityToken, and the order of the entries sets
 * the order of the tabs in the tab row.
 */
enum class LoginMode {
    LOGIN, REGISTER, FORGOT_PASSWORD
}

/**
 * The two constructor values only seed the remembered mode and agreement state the first time the
 * content composes, and the user can change both afterwards.
 */
class AGLoginBottomSheetDialog(private val initialLoginMode: LoginMode = LoginMode.LOGIN, private val initialAgree: Boolean = false) : AGComposeBottomRightCloseSheetDialog() {

    /**
     * viewModels() scopes the view model to this dialog fragment, so the code request, the
     * countdown and the login calls all share one instance.
     */
    val agLoginViewModel: AGLoginViewModel by viewModels()

    override fun getTopTitle(): String {
        return getString(R.string.login_register)
    }

    /**
     * The getter builds a new lambda on each access, so state must be held with remember inside it
     * rather than in fields of the dialog.
     */
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            var passwordVisible by remember { mutableStateOf(false) }
            Column {
                // Prefills the account from the stored phone and falls back to the stored email
                // when the phone is empty.
                val (account, setAccount) = remember { mutableStateOf(if (AGV2UserUtils.loginPhone.isEmpty()) AGV2UserUtils.loginEmail else AGV2UserUtils.loginPhone) }
                val loginUserIsEmail = account.contains("@")
                // Zero means no countdown is running, and a positive value is the number of
                // seconds left, which the code button shows.
                val (timerState, setTimerState) = remember { mutableStateOf(0) }
                val (securityCode, setSecurityCode) = remember { mutableStateOf("") }
                val (password, setPassword) = remember { mutableStateOf("") }
                val (loginMode, setLoginMode) = remember { mutableStateOf(initialLoginMode) }
                var token by remember { mutableStateOf<Any?>(null) }
                // Holds one of "loading", "success" or "failed" and drives the spinner or retry
                // text below the inputs.
                var statusSecurity by remember { mutableStateOf("loading") }
                // Holds the failure message of the security-token request, which is shown as
                // tappable retry text.
                var agreeErrorMsg by remember { mutableStateOf("") }
                // Bumped to reload the security check
                var reloadKey by remember { mutableStateOf(0) }
                // Identifies the latest security-token request; older replies are ignored
                var securityRequestId by remember { mutableStateOf(0) }
                val scope = rememberCoroutineScope()
                // Disables the login button and blocks repeated phone-login submissions while a
                // request is in flight.
                val (isLoggingIn, setLoggingIn) = remember { mutableStateOf(false) }
                val (inviterCode, setInviterCode) = remember { mutableStateOf("") }
                val context = LocalContext.current
                // Runs once when the content enters composition and prefills the inviter code from
                // the first clipboard item, trimmed. An empty or blank clip leaves the field
                // empty.
                LaunchedEffect(Unit) {
                    // Prefill the inviter code from the clipboard
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = clipboard?.primaryClip
                    if (clip != null && clip.itemCount > 0) {
                        // coerceToText turns non-text clip items, such as URIs, into text so they
                        // can be checked the same way.
                        val text = clip.getItemAt(0).coerceToText(context)?.toString()
                        if (!text.isNullOrBlank()) {
                            setInviterCode(text.trim())
                        }
                    }
                }

                val accountFocusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current

                // After a code is sent, focus moves to the code field and the keyboard is shown.
                val codeFocusRequester = remember {
                    FocusRequester()
                }
                var agree by remember { mutableStateOf(initialAgree) }
                // Re-runs whenever the tab or reloadKey changes. The step resets the status, then
                // increments securityRequestId and captures the new value. Callbacks compare the
                // captured value with the current one, so a late reply cannot overwrite a newer
                // one. For example, switching from LOGIN to REGISTER issues ids 1 and 2, and if
                // reply 1 arrives last it is ignored.
                LaunchedEffect(loginMode, reloadKey) {
                    statusSecurity = "loading"
                    agreeErrorMsg = ""
                    val requestId = ++securityRequestId
                    // The request runs in the remembered scope rather than the effect's own scope.
                    // Changing the key therefore does not cancel an earlier request, and only the
                    // id check discards its result.
                    scope.launch {
                        agLoginViewModel.getSecurityToken(loginMode.name, { result ->
                            if (requestId == securityRequestId) {
                                token = result
                                statusSecurity = "success"
                            }
                        }, { _, msg ->
                            if (requestId == securityRequestId) {
                                agreeErrorMsg = msg
                                statusSecurity = "failed"
                            }
                        })
                    }
                }

                // Validates the account before requesting a code. An empty account shows a hint,
                // an email needs a "." and at least 5 characters, and a phone number needs more
                // than 6 characters.
                val onGetSecurityClick: () -> Unit = {
                    if (account.isEmpty()) {
                        Toaster.show(if (loginUserIsEmail) R.string.please_input_your_email else R.string.please_input_your_phone)
                    } else {
                        if (loginUserIsEmail) {
                            if (account.contains(".") && account.length >= 5) {
                                // Email codes use "reset" only on the forgot-password tab. Login
                                // and register both request "register".
                                val loginType = when (loginMode) {
                                    LoginMode.FORGOT_PASSWORD -> "reset"
                                    else -> "register"
                                }
                                agLoginViewModel.sendEmailCode(account, loginType, {
                                    codeFocusRequester.requestFocus()
                                    keyboardController?.show()
                                    if (isAdded) Toaster.show(getString(R.string.send_sms_success))
                                    // Counts down from 60, with each tick updating timerState. The
                                    // finish callback sets it back to 0, which enables the code
                                    // button again.
                                    agLoginViewModel.countDownCoroutines(60,
                                        actionAction1 = {
                                            setTimerState(it)
                                        },
                                        actionAction = {
                                            setTimerState(0)
                                        })
                                }) { _, msg -> Toaster.show(msg) }
                            } else {
                                Toaster.show(R.string.please_input_your_email)
                            }
                        } else {
                            // A 6-digit number is rejected here, and a 7-digit number goes on to
                            // request an SMS.
                            if (account.length <= 6) {
                                Toaster.show(R.string.please_input_your_phone)
                            } else {
                                // SMS codes use "register" only on the register tab. Login and
                                // forgot-password both request "login".
                                val loginType = when (loginMode) {
                                    LoginMode.REGISTER -> "register"
                                    else -> "login"
                                }
                                // Uses the area code currently held by the view model, which the
                                // effect at the end of this content loads.
                                agLoginViewModel.getSms(account, agLoginViewModel.areaCode.value, loginType, {
                                    codeFocusRequester.requestFocus()
                                    keyboardController?.show()
                                    if (isAdded) Toaster.show(getString(R.string.send_sms_success))
                                    agLoginViewModel.countDownCoroutines(60,
                                        actionAction1 = {
                                            setTimerState(it)
                                        },
                                        actionAction = {
                                            setTimerState(0)
                                        })
                                }) { _, msg -> Toaster.show(msg) }
                            }
                        }
                    }
                }

                // Phone login with the given verification code
                val onLogin: (String) -> Unit = { code ->
                    if (!isLoggingIn && agree && account.length > 6 && !loginUserIsEmail) {
                        // onLogin does nothing at all unless agreement is checked, no login is
                        // running and the account is a phone number longer than 6 characters.
                        val trimmedInviterCode = inviterCode.trim()
                        // Setting the flag before the call disables the button at once. Success
                        // leaves it set while the dialog moves on, and failure clears it only when
                        // the fragment is still attached.
                        setLoggingIn(true)
                        agLoginViewModel.login(
                            phone = account,
                            code = code,
                            areaCode = agLoginViewModel.areaCode.value,
                            inviterCode = trimmedInviterCode,
                            success = {
                                if (isAdded) {
                                    Toaster.show(getString(R.string.login_success))
                                    handleLoginSuccessWithPasswordCheck()
                                }
                            },
                            fail = { _, msg ->
                                if (isAdded) {
                                    Toaster.show(msg)
                                    setLoggingIn(false)
                                }
                            }
                        )
                    }
                }

                // The whole form is a single lazy item, and the minimum height keeps the sheet
                // from shrinking when optional fields are hidden.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 400.dp)
                        .padding(
                            vertical = 8.dp,
                            horizontal = 24.dp
                        )
                ) {
                    item {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Tapping a tab changes loginMode, which recolours the selected label
                            // and restarts the security-token effect.
                            LoginMode.entries.forEach { mode ->
                                TextButton(onClick = { setLoginMode(mode) }, modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = getString(
                                            when (mode) {
                                                LoginMode.LOGIN -> R.string.login
                                                LoginMode.REGISTER -> R.string.register
                                                LoginMode.FORGOT_PASSWORD -> R.string.form_title_password
                                            }
                                        ),
                                        color = if (mode == loginMode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        // Editing this field updates account directly, which recomputes
                        // loginUserIsEmail on the next recomposition.
                        OutlinedTextField(
                            value = account,
                            onValueChange = setAccount,
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(accountFocusRequester),
                            singleLine = true
                        )
                        Spacer(Modifier.height(8.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(
                                value = securityCode,
                                onValueChange = setSecurityCode,
                                modifier = Modifier
                                    .weight(1f)
                                    .focusRequester(codeFocusRequester),
                                singleLine = true
                            )
                            Spacer(Modifier.width(8.dp))
                            // Disabled while the countdown runs, with the label showing the
                            // remaining time, such as "42s", in place of the get-code text.
                            TextButton(onClick = onGetSecurityClick, enabled = timerState == 0) {
                                Text(if (timerState == 0) getString(R.string.get_code) else "${timerState}s")
                            }
                        }
                        // The password field appears only on the register and forgot-password
                        // tabs. Its trailing checkbox switches between masked and plain text.
                        if (loginMode != LoginMode.LOGIN) {
                            Spacer(Modifier.height(8.dp))
                            OutlinedTextField(
                                value = password,
                                onValueChange = setPassword,
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                                trailingIcon = {
                                    Checkbox(checked = passwordVisible, onCheckedChange = { passwordVisible = it })
                                }
                            )
                        }
                        // The inviter code field is shown only for phone accounts, matching
                        // onLogin, the only path that sends the inviter code.
                        if (!loginUserIsEmail) {
                            Spacer(Modifier.height(8.dp))
                            OutlinedTextField(
                                value = inviterCode,
                                onValueChange = setInviterCode,
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true
                            )
                        }
                        // While loading, a spinner is shown. On failure, tapping the message
                        // increments reloadKey, which re-runs the token effect.
                        if (statusSecurity == "loading") {
                            Spacer(Modifier.height(8.dp))
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        } else if (statusSecurity == "failed") {
                            Spacer(Modifier.height(8.dp))
                            Text(agreeErrorMsg, modifier = Modifier.clickable {
                                reloadKey++
                            })
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = agree,
                                onCheckedChange = {
                                    agree = it
                                },
                            )
                            Text(
                                getString(R.string.need_agree_agreement),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 10.sp
                            )
                        }
                        // The login button checks agreement first, then sends email accounts to
                        // emailLogin with the typed code. Every other account goes through
                        // onLogin, which applies its own checks.
                        Button(
                            onClick = {
                                if (!agree) {
                                    Toaster.show(R.string.need_agree_agreement)
                                } else if (loginUserIsEmail) {
                                    agLoginViewModel.emailLogin(
                                        account,
                                        securityCode,
                                        {
                                            // The isAdded check comes first because toasting a
                                            // resource string needs an attached fragment.
                                            if (isAdded) {
                                                Toaster.show(getString(R.string.login_success))
                                                handleLoginSuccessWithPasswordCheck()
                                            }
                                        },
                                        { _, msg ->
                                            if (isAdded) {
                                                Toaster.show(msg)
                                            }
                                        })
                                } else {
                                    onLogin(securityCode)
                                }
                            },
                            enabled = !isLoggingIn,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(getString(R.string.login))
                        }
                    }
                }
                // Loads the area code once when the content first composes. The SMS and
                // phone-login calls read it later from areaCode.value.
                LaunchedEffect(Unit) {
                    agLoginViewModel.loadAreaCode()
                }
            }
        }
}
