/*
 * Shows a Compose bottom sheet where the user signs in by password, by SMS code or by scanning a
 * WeChat QR code, registers a new account, or resets a password, using activity-scoped view
 * models. bottomContent owns the account, password, mode, loading and agreement state.
 * LoginBottomSheetLayout adds the code, invite code, countdown and QR session, then hands
 * everything to BottomContentPanel, which draws one layout per mode. The submit button goes
 * through onSubmitClick to the loginClick field, which LoginBottomSheetLayout refreshes on each
 * composition, and on to handleLoginClick, which routes by mode to the view model. The password,
 * code, register, reset and one-tap WeChat paths all end in handleLoginSuccessWithPasswordCheck on
 * success.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGThirtyViewModel
import unnamed.PrivacyPolicyCheckbox

/**
 * The sheet's modes: PASSWORD and SMS sign in, REGISTER and FORGOT_PASSWORD create an account or
 * reset its password, QR_CODE signs in (or binds) by scanning with WeChat.
 */
enum class LoginMode {
    /**
     * QR_CODE has its own branch in BottomContentPanel, and the other four share the form branch.
     * The title, toggle, subtitle, submit-enabled and submit-text expressions there are exhaustive
     * `when`s over this enum, so a new value will not compile until each of them handles it.
     */
    PASSWORD, SMS, REGISTER, FORGOT_PASSWORD, QR_CODE
}

/**
 * A bottom sheet for password, SMS, register, reset and QR login. isBindWechatOnly limits the QR
 * view to binding, with no switch to other modes. onLoginSuccess runs only after the set-password
 * prompt has been handled.
 * When the system recreates the fragment it uses the no-argument constructor, so the initial mode
 * and agree flag fall back to their defaults.
 */
class AGLoginBottomSheetDialog(
    private val onLoginSuccess: () -> Unit = {},
    private val initialLoginMode: LoginMode = LoginMode.PASSWORD,
    private val autoShowWeChatMp: Boolean = false,
    val isBindWechatOnly: Boolean = false,
    private val initialAgree: Boolean = false
) : AGComposeBottomRightCloseSheetDialog() {

    // Both view models are scoped to the host activity, so they outlive this sheet and their
    // callbacks can fire after it is detached; that is why every callback checks isAdded first.
    // agLoginViewModel also holds the area code shown and picked in the phone account row.
    val agLoginViewModel by activityViewModels<AGLoginViewModel>()
    val mWechatViewModel by activityViewModels<AGThirtyViewModel>()

    // What the form's submit button does; LoginBottomSheetLayout sets it on each composition.
    private var loginClick: (String, String, Boolean, (String) -> Unit) -> Unit = { _, _, _, _ -> }

    // Called on success by the password login, code login, the automatic logins after register and
    // reset, and one-tap WeChat. The sheet is closed only if it is still attached, but the
    // set-password prompt is requested in every case. That prompt is what eventually leads to
    // onLoginSuccess.
    fun handleLoginSuccessWithPasswordCheck() {
        // The host activity is read before dismiss, because a fragment that has been detached
        // reports a null activity.
        val activity = activity
        // A success that arrives after the sheet has already gone skips the dismiss but still
        // reaches the prompt call below.
        if (isAdded) {
            dismiss()
        }
        AGLoginUtils.promptSetPasswordIfNeeded(activity) {
            this.onLoginSuccess()
        }
    }

    // All form state is remembered inside the composition, so it resets whenever the content
    // leaves composition.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            // Form values are remembered inside the composable so that only the sheet content recomposes.
            val agreeState = remember { mutableStateOf(initialAgree) }
            var agree by agreeState
            var loginMode by remember { mutableStateOf(initialLoginMode) }
            var isLoading by remember { mutableStateOf(false) }
            var firstText by remember { mutableStateOf(if (AGV2UserUtils.getLoginPhone().isEmpty()) AGV2UserUtils.getLoginEmail() else AGV2UserUtils.getLoginPhone()) }
            var secondText by remember { mutableStateOf("") }
            val onFirstTextChange: (String) -> Unit = { newValue -> firstText = newValue }
            val secondOnValueChange: (String) -> Unit = { newValue -> secondText = newValue }
            val onAgreeChange: (Boolean) -> Unit = { newValue -> agree = newValue }
            val mode = loginMode
            val onLoginSubModeToSmsLambda: () -> Unit = { loginMode = LoginMode.SMS }
            val onRegisterLambda: () -> Unit = {
                loginMode = LoginMode.REGISTER
                if (!agree) Toaster.show(getString(R.string.please_agree_privacy_policy))
            }
            val onForgotPwdLambda: () -> Unit = {
                loginMode = LoginMode.FORGOT_PASSWORD
                if (!agree) Toaster.show(getString(R.string.please_agree_privacy_policy))
            }
            LoginBottomSheetLayout(
                firstText = firstText,
                onFirstTextChange = onFirstTextChange,
                secondText = secondText,
                onSecondTextChange = secondOnValueChange,
                agreeState = agreeState,
                loginMode = mode,
                dialog = this@AGLoginBottomSheetDialog,
                onModeChange = { loginMode = it },
                onLoginSubModeToSmsProxy = onLoginSubModeToSmsLambda,
                onRegisterProxy = onRegisterLambda,
                onForgotPwdProxy = onForgotPwdLambda,
                isLoading = isLoading,
                onLoginClick = { thirdText, fourthText, usePwdLogin, onSubmitSms ->
                    handleLoginClick(
                        isLoading,
                        agreeState,
                        this@AGLoginBottomSheetDialog,
                        loginMode,
                        { isLoading = it },
                        firstText,
                        secondText,
                        onSubmitSms,
                        thirdText,
                        fourthText,
                        usePwdLogin,
                        { loginMode = it },
                    )
                },
            )
        }

    // Holds what the form needs besides the account and password: the code and invite code, the
    // send-code countdown, the QR session, and the code login itself; draws BottomContentPanel.
    @Composable
    private fun LoginBottomSheetLayout(
        firstText: String,
        onFirstTextChange: (String) -> Unit,
        secondText: String,
        onSecondTextChange: (String) -> Unit,
        agreeState: MutableState<Boolean>,
        loginMode: LoginMode,
        dialog: AGLoginBottomSheetDialog,
        onModeChange: (LoginMode) -> Unit,
        onLoginSubModeToSmsProxy: () -> Unit,
        onRegisterProxy: () -> Unit,
        onForgotPwdProxy: () -> Unit,
        isLoading: Boolean,
        onLoginClick: (String, String, Boolean, (String) -> Unit) -> Unit,
    ) {
        // firstText is the account shared with bottomContent. The lambdas below are rebuilt on
        // every composition, so each one captures the account as it was at that moment. A
        // send-code or login tap always uses the text currently shown.
        val account = firstText
        // An account counts as email just by containing "@", which picks the code-sending path,
        // the login path and the title texts.
        val loginUserIsEmail = account.contains("@")
        // Seconds left in the send-code countdown, where 0 means idle. BottomContentPanel enables
        // its send buttons only at 0 and otherwise labels them with the number, so a count of 42
        // reads "42s".
        val (timerState, setTimerState) = remember { mutableStateOf(0) }
        // The verification code typed in the SMS, register or reset field. BottomContentPanel
        // keeps it to digits and refuses input longer than six characters, so it holds between
        // zero and six digits.
        val (securityCode, setSecurityCode) = remember { mutableStateOf("") }
        // Sent as the fourth submit argument, which handleLoginClick trims for registration, and
        // also trimmed by onLogin for code login. No field in the panel edits it, so only the
        // clipboard reader below sets it.
        val (inviterCode, setInviterCode) = remember { mutableStateOf("") }
        // A single visibility flag for the password fields of every mode. Revealing the password
        // in PASSWORD mode keeps it revealed after switching to register or reset.
        val passwordVisible = remember { mutableStateOf(false) }
        // The QR image, null until one is supplied. The QR branch draws it whenever it is
        // non-null, under any status overlay.
        val qrCodeBitmap = remember { mutableStateOf<Bitmap?>(null) }
        // Starts as "loading", so the spinner shows on the first frame of QR mode. The panel
        // reacts to "loading", "scanned", "expired", "error" and "waiting".
        val qrStatus = remember { mutableStateOf("loading") }
        // A restart counter and nothing more. The expired or error overlay adds one, which changes
        // a key of the QR LaunchedEffect below and runs the QR task again.
        val qrRefreshKey = remember { mutableStateOf(0) }
        val qrSceneId = remember { mutableStateOf("") }
        val scope = rememberCoroutineScope()
        // Passed to the clipboard reader, and to the panel for the WeChat support check and
        // one-tap login.
        val context = LocalContext.current
        // Prefills the invite code from the clipboard, once.
        LaunchedEffect(Unit) {
            ClipboardInviteCodeReader(context, setInviterCode)()
        }

        val accountFocusRequester = remember { FocusRequester() }
        // Can be null when no software keyboard controller is available, so the send-code success
        // handlers call show through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        // The panel receives this as passwordFocusRequester. It is attached to the password field
        // in PASSWORD mode and to the code field in SMS, register and reset modes. A successful
        // send requests focus on it, so typing continues in the code field.
        val codeFocusRequester = remember {
            FocusRequester()
        }

        // The QR session starts when the sheet is in QR mode and again when the expired code is
        // tapped (qrRefreshKey); leaving the mode cancels its polling.
        LaunchedEffect(loginMode, qrRefreshKey.value) {
            // A new task is built on each run with the current mode and the state holders. Its
            // execute receives the effect's own scope, so work run there is cancelled whenever the
            // mode or the refresh key changes, or when this layout leaves composition.
            QrLoginPollingTask(loginMode, dialog, qrStatus, qrCodeBitmap, scope, qrSceneId).execute(this)
        }

        // Every mode change made from the panel passes through here. SMS, register and reset go
        // through bottomContent's proxies, and the register and reset proxies add the
        // privacy-policy toast when the box is unticked. PASSWORD and QR_CODE go straight to
        // onModeChange with no check.
        val onSwitchMode: (LoginMode) -> Unit = { target ->
            when (target) {
                LoginMode.SMS -> onLoginSubModeToSmsProxy()
                LoginMode.REGISTER -> onRegisterProxy()
                LoginMode.FORGOT_PASSWORD -> onForgotPwdProxy()
                else -> onModeChange(target)
            }
        }

        // Sends a verification code to the typed account. An empty account always gets the phone
        // prompt, because an empty text has no "@" and so counts as a phone number.
        val onGetSecurityClick: () -> Unit = {
            if (account.isEmpty()) {
                Toaster.show(if (loginUserIsEmail) R.string.please_input_your_email else R.string.please_input_your_phone)
            } else {
                // Email and phone take separate send requests with their own checks and type
                // strings. Both share the same success steps: focus the code field, open the
                // keyboard, show a toast and start a 60-second countdown.
                if (loginUserIsEmail) {
                    if (account.contains(".") && account.length >= 5) {
                        // Email codes reach this point only from REGISTER or FORGOT_PASSWORD. SMS
                        // mode leaves for PASSWORD as soon as an "@" is typed, and PASSWORD mode
                        // has no send button.
                        val loginType = when (loginMode) {
                            LoginMode.FORGOT_PASSWORD -> "reset"
                            else -> "register"
                        }
                        // The failure callback only toasts the server message. It leaves
                        // timerState at 0, so the send button stays enabled for another try.
                        agLoginViewModel.sendEmailCode(account, loginType, {
                            if (isAdded) {
                                // Focus moves to the code field and the keyboard opens, so the
                                // code can be typed as soon as it arrives.
                                codeFocusRequester.requestFocus()
                                keyboardController?.show()
                                Toaster.show(getString(R.string.send_sms_success))
                            }
                            // Placed outside the isAdded check, so the count starts even if the
                            // sheet was detached in the meantime. Each tick writes timerState,
                            // which disables the send buttons and shows the seconds left. onFinish
                            // sets it back to 0, which re-enables them.
                            agLoginViewModel.countDownCoroutines(60,
                                onTick = {
                                    setTimerState(it)
                                },
                                onFinish = {
                                    setTimerState(0)
                                })
                        }) { _, msg -> Toaster.show(msg) }
                    } else {
                        Toaster.show(R.string.please_input_your_email)
                    }
                } else {
                    // A phone number needs at least seven characters, so "1380000" passes and
                    // "123456" is refused. The length counts any spaces or symbols typed, since
                    // the account field is not filtered.
                    if (account.length <= 6) {
                        Toaster.show(R.string.please_input_your_phone)
                    } else {
                        // Phone codes use "register" only in REGISTER mode. Any other mode,
                        // FORGOT_PASSWORD included, requests a "login" code.
                        val loginType = when (loginMode) {
                            LoginMode.REGISTER -> "register"
                            else -> "login"
                        }
                        // The area code is read when tapped, so it is whatever
                        // loadAreaCode or the picker has set by then.
                        agLoginViewModel.getSms(account, agLoginViewModel.areaCode.value, loginType, {
                            if (isAdded) {
                                codeFocusRequester.requestFocus()
                                keyboardController?.show()
                                Toaster.show(getString(R.string.send_sms_success))
                            }
                            agLoginViewModel.countDownCoroutines(60,
                                onTick = {
                                    setTimerState(it)
                                },
                                onFinish = {
                                    setTimerState(0)
                                })
                        }) { _, msg -> Toaster.show(msg) }
                    }
                }
            }
        }

        // Phone login with the given verification code
        var isLoggingIn by remember { mutableStateOf(false) }
        // Does nothing, without any message, unless all of these hold: the box is ticked, the
        // account is longer than six characters and has no "@", and no code login is running. It
        // receives the code from onSmsCodeComplete when six digits are typed, and from
        // handleLoginClick when submit is pressed in SMS mode.
        val onLogin: (String) -> Unit = { code ->
            if (!isLoggingIn && agreeState.value && account.length > 6 && !loginUserIsEmail) {
                // Only the invite code is trimmed. The phone number goes as typed, and the code is
                // already digits only.
                val trimmedInviterCode = inviterCode.trim()
                // Set before the request so a second submit is ignored; only the failure path
                // clears it, so it stays set after success.
                isLoggingIn = true
                // Reads the area code at request time, just as the send-code request does. Both
                // therefore use the same code unless the picker changes it between the two taps.
                agLoginViewModel.login(
                    phone = account,
                    code = code,
                    areaCode = agLoginViewModel.areaCode.value,
                    inviterCode = trimmedInviterCode,
                    success = {
                        if (isAdded) {
                            // Shown before the success handler closes the sheet, and only while
                            // the sheet is attached.
                            Toaster.show(getString(R.string.login_success))
                            handleLoginSuccessWithPasswordCheck()
                        }
                    },
                    fail = { _, msg ->
                        if (isAdded) {
                            Toaster.show(msg)
                            // Cleared only while attached. This re-enables submit, because the
                            // panel receives isLoading || isLoggingIn as its busy flag.
                            isLoggingIn = false
                        }
                    }
                )
            }
        }
        // A code typed to its full length signs in at once in SMS mode.
        val onSmsCodeComplete: (String) -> Unit = { code ->
            if (agreeState.value) onLogin(code)
        }
        // Assigned during composition, so the field always holds the lambda from the latest
        // bottomContent run, with its current account, password and mode. onSubmitClick calls
        // through this field rather than receiving the lambda as a parameter.
        loginClick = onLoginClick

        Column {
            // The panel's busy flag combines the request loading state with isLoggingIn. Either a
            // password, register or reset request or a code login therefore disables submit and
            // shows its spinner.
            BottomContentPanel(
                bottomContentMode = loginMode,
                dialog = dialog,
                onSwitchMode = onSwitchMode,
                isEmailLogin = loginUserIsEmail,
                agreeState = agreeState,
                account = account,
                isLoading = isLoading || isLoggingIn,
                password = secondText,
                smsCode = securityCode,
                onLogin = onLogin,
                onSmsCodeComplete = onSmsCodeComplete,
                extraParam = inviterCode,
                qrCodeBitmap = qrCodeBitmap,
                qrStatus = qrStatus,
                qrRefreshKey = qrRefreshKey,
                onAccountChange = onFirstTextChange,
                accountFocusRequester = accountFocusRequester,
                passwordFocusRequester = codeFocusRequester,
                onPasswordChange = onSecondTextChange,
                passwordVisible = passwordVisible,
                onSmsCodeChange = setSecurityCode,
                countdown = timerState,
                onSendCode = onGetSecurityClick,
                context = context
            )
        }
        // Keyed on Unit, so loadAreaCode runs once when this layout enters composition and not
        // again on mode changes. Until it completes, the picker shows whatever areaCode already
        // held.
        LaunchedEffect(Unit) {
            agLoginViewModel.loadAreaCode()
        }
    }

    // The submit button of BottomContentPanel: the code and invite code, the kind of account and
    // the code login go to the sheet's onLoginClick, which routes by mode.
    private fun onSubmitClick(
        isLoading: Boolean,
        agreeState: MutableState<Boolean>,
        bottomContentMode: LoginMode,
        onLogin: (String) -> Unit,
        account: String,
        password: String,
        onSmsCodeComplete: (String) -> Unit,
        smsCode: String,
        extraParam: String,
        isEmailLogin: Boolean,
        onSwitchMode: (LoginMode) -> Unit
    ) {
        // A second guard beside the button's enabled state. A tap that slips through while busy is
        // dropped here.
        if (isLoading) return
        // The arguments become, in order, handleLoginClick's phone, smsCodeText, usePwdLogin and
        // onSubmitSms. So the typed code arrives as phone, the invite code as smsCodeText, and the
        // email flag as usePwdLogin.
        loginClick(smsCode, extraParam, isEmailLogin, onLogin)
    }

    // Runs submit for the current mode. isBusy is the loading flag captured when bottomContent
    // last composed, and setLoading writes that same flag. usePwdLogin is true exactly when the
    // account contains "@", and the reset and password-not-set branches key on it.
    private fun handleLoginClick(
        isBusy: Boolean,
        agreeState: MutableState<Boolean>,
        fragment: AGLoginBottomSheetDialog,
        loginMode: LoginMode,
        setLoading: (Boolean) -> Unit,
        firstText: String,
        secondText: String,
        onSubmitSms: (String) -> Unit,
        phone: String,
        smsCodeText: String,
        usePwdLogin: Boolean,
        onModeChange: (LoginMode) -> Unit,
    ) {
        // isBusy covers only the password, register and reset requests. A running code login is
        // stopped by onLogin's own isLoggingIn flag instead.
        if (isBusy) return
        // Checked for every mode before routing. The button stays enabled with the box unticked,
        // so this toast is how the user learns why nothing happened. It also means SMS submit
        // shows this toast rather than onLogin's silent refusal.
        if (!agreeState.value) {
            Toaster.show(fragment.getString(R.string.please_agree_privacy_policy))
            return
        }
        when (loginMode) {
            LoginMode.PASSWORD -> {
                // Password login sends the account as typed, phone number or email, together with
                // the current area code in either case.
                val target = firstText
                val pwd = secondText
                // Set before the request. Only the error path clears it, since success closes the
                // sheet.
                setLoading(true)
                val areaCode = fragment.agLoginViewModel.areaCode.value
                fragment.agLoginViewModel.loginByPwd(
                    target,
                    pwd,
                    areaCode,
                    successBlock = {
                        if (fragment.isAdded) {
                            Toaster.show(fragment.getString(R.string.login_success))
                            fragment.handleLoginSuccessWithPasswordCheck()
                        }
                    },
                    errorBlock = { _, msg ->
                        if (fragment.isAdded) {
                            // Cleared first, so the form is usable again whichever message
                            // follows.
                            setLoading(false)
                            // Any of these four substrings in the server message counts as an
                            // account with no password. The last one matches any message that
                            // contains "not set".
                            if (msg.contains("未设置密码") ||
                                msg.contains("尚未设置密码") ||
                                msg.contains("password_not_set") ||
                                msg.contains("not set")
                            ) {
                                // Both dialogs need the host activity. With none, the
                                // password-not-set message is not shown at all.
                                val activity = fragment.activity
                                if (activity != null) {
                                    // Email accounts are offered the in-sheet reset, and phone
                                    // accounts a switch to code login. Cancel has no handler, so
                                    // the mode and the typed fields stay as they are.
                                    if (usePwdLogin) {
                                        // The OK button switches straight to FORGOT_PASSWORD
                                        // through onModeChange, bypassing the proxy, so no privacy
                                        // toast appears.
                                        MessageDialog.show(
                                            activity.getString(R.string.set_login_password_title),
                                            activity.getString(R.string.email_password_not_set_desc),
                                            activity.getString(R.string.reset_password),
                                            activity.getString(R.string.cancel),
                                        ).setOkButton { _, _ ->
                                            onModeChange(LoginMode.FORGOT_PASSWORD)
                                            false
                                        }
                                    } else {
                                        // The OK button switches to SMS with the phone number
                                        // still filled in, so the user only has to send a code.
                                        MessageDialog.show(
                                            activity.getString(R.string.set_login_password_title),
                                            activity.getString(R.string.password_not_set_switch_sms_desc),
                                            activity.getString(R.string.sms_login),
                                            activity.getString(R.string.cancel),
                                        ).setOkButton { _, _ ->
                                            onModeChange(LoginMode.SMS)
                                            false
                                        }
                                    }
                                }
                            } else {
                                // Any other failure just shows the server message.
                                Toaster.show(msg)
                            }
                        }
                    },
                )
            }

            // SMS mode does no request here. The layout's code login gets the typed code (the
            // third field, named phone here) and handles the request and its own state.
            LoginMode.SMS -> {
                onSubmitSms(phone)
            }

            LoginMode.REGISTER -> {
                val account = firstText
                val newPwd = secondText
                // The fourth field holds the invite code; only it is trimmed. The account, password and
                // verification code (the third field, named phone here) are sent as typed.
                val code = smsCodeText.trim()
                // Set before the request and cleared on error. On success it stays set through
                // onRegisterSuccess's automatic login.
                setLoading(true)
                val areaCode = fragment.agLoginViewModel.areaCode.value
                // Argument order is account, password, verification code, area code, then the
                // trimmed invite code.
                fragment.agLoginViewModel.register(
                    account,
                    newPwd,
                    phone,
                    areaCode,
                    code,
                    successBlock = { onRegisterSuccess(fragment, account, newPwd, areaCode, setLoading, onModeChange) },
                    errorBlock = { _, msg ->
                        if (fragment.isAdded) {
                            setLoading(false)
                            Toaster.show(msg)
                        }
                    },
                )
            }

            LoginMode.FORGOT_PASSWORD -> {
                // Only email accounts reset inside the sheet. A phone account opens
                // ForgotPasswordActivity instead, without setting loading or closing the sheet.
                if (usePwdLogin) {
                    val account = firstText
                    val newPwd = secondText
                    // The typed verification code, carried in the third field.
                    val code = phone
                    setLoading(true)
                    // The area code is not sent with the email reset. It is kept for the automatic
                    // password login that follows success.
                    val areaCode = fragment.agLoginViewModel.areaCode.value
                    fragment.agLoginViewModel.forgetPasswordByEmail(
                        account,
                        newPwd,
                        code,
                        successBlock = {
                            onResetSuccess(fragment, account, newPwd, areaCode, setLoading, onModeChange)
                        },
                        errorBlock = { _, msg ->
                            if (fragment.isAdded) {
                                setLoading(false)
                                Toaster.show(msg)
                            }
                        },
                    )
                } else {
                    // 复用 ForgotPasswordActivity
                    val activity = fragment.activity
                    // With no host activity the tap does nothing, and the sheet stays in reset
                    // mode.
                    if (activity != null) {
                        val intent = Intent(activity, ForgotPasswordActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }

            else -> {}
        }
    }

    // After registering, signs in with the new account and password so the user need not retype
    // them. The phone parameter carries the account, which may be an email. The sign-in request is
    // sent even if the sheet has been detached.
    private fun onRegisterSuccess(
        fragment: AGLoginBottomSheetDialog,
        phone: String,
        pwd: String,
        areaCode: String,
        setLoading: (Boolean) -> Unit,
        onModeChange: (LoginMode) -> Unit,
    ) {
        // The toast is shown only while the sheet is attached. The login below runs either way.
        if (fragment.isAdded) {
            Toaster.show(fragment.getString(R.string.register_success))
        }
        fragment.agLoginViewModel.loginByPwd(
            phone,
            pwd,
            areaCode,
            successBlock = {
                if (fragment.isAdded) {
                    // On success the sheet closes and the set-password prompt runs, exactly as
                    // after a normal login.
                    fragment.handleLoginSuccessWithPasswordCheck()
                }
            },
            errorBlock = { _, _ ->
                if (fragment.isAdded) {
                    // If the automatic login fails, the sheet drops to PASSWORD mode with the
                    // account and new password still in their fields, so one tap on submit
                    // retries.
                    setLoading(false)
                    onModeChange(LoginMode.PASSWORD)
                }
            },
        )
    }

    // Same flow as onRegisterSuccess, run after an email reset. It shows the reset message, then
    // signs in with the new password. A failed sign-in leaves the user in PASSWORD mode with the
    // fields filled.
    private fun onResetSuccess(
        fragment: AGLoginBottomSheetDialog,
        account: String,
        pwd: String,
        areaCode: String,
        setLoading: (Boolean) -> Unit,
        onModeChange: (LoginMode) -> Unit,
    ) {
        if (fragment.isAdded) {
            // Shown only while attached. The login request below is sent regardless.
            Toaster.show(fragment.getString(R.string.reset_password_success_and_please_login))
        }
        fragment.agLoginViewModel.loginByPwd(
            account,
            pwd,
            areaCode,
            successBlock = {
                if (fragment.isAdded) {
                    fragment.handleLoginSuccessWithPasswordCheck()
                }
            },
            errorBlock = { _, _ ->
                if (fragment.isAdded) {
                    setLoading(false)
                    onModeChange(LoginMode.PASSWORD)
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, including a recreation that dismisses straight away. onDestroy's
        // releaseCountry balances it in both cases.
        agLoginViewModel.initCountry(requireContext())
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with initCountry in onCreate. The view model is activity-scoped and outlives the
        // sheet, so these two calls bound the country work to the sheet's own lifetime.
        agLoginViewModel.releaseCountry()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_PAN moves the window up so the focused field stays above the keyboard, instead of
        // resizing the sheet.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    // Draws the sheet body for the given mode from the values passed in. It holds no state of its
    // own beyond the two remembered WeChat checks. Mode changes go out through onSwitchMode, and
    // the agreement and field values come back in on the next composition.
    @Composable
    private fun BottomContentPanel(
        bottomContentMode: LoginMode,
        dialog: AGLoginBottomSheetDialog,
        onSwitchMode: (LoginMode) -> Unit,
        isEmailLogin: Boolean,
        agreeState: MutableState<Boolean>,
        account: String,
        isLoading: Boolean,
        password: String,
        smsCode: String,
        onLogin: (String) -> Unit,
        onSmsCodeComplete: (String) -> Unit,
        extraParam: String,
        qrCodeBitmap: MutableState<Bitmap?>,
        qrStatus: MutableState<String>,
        qrRefreshKey: MutableState<Int>,
        onAccountChange: (String) -> Unit,
        accountFocusRequester: FocusRequester,
        passwordFocusRequester: FocusRequester,
        onPasswordChange: (String) -> Unit,
        passwordVisible: MutableState<Boolean>,
        onSmsCodeChange: (String) -> Unit,
        countdown: Int,
        onSendCode: () -> Unit,
        context: Context
    ) {
        // QR mode replaces the whole form, including the privacy checkbox and the submit button.
        // Only the title row, tip, code card and buttons are drawn here.
        if (bottomContentMode == LoginMode.QR_CODE) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bind-only sheets use binding texts and hide both routes back to password login,
                // so this view offers no way to the form.
                Text(
                    text = stringResource(
                        if (dialog.isBindWechatOnly) R.string.bind_wechat_scan_title else R.string.scan_login_unified_title
                    ),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                if (!dialog.isBindWechatOnly) {
                    Text(
                        text = stringResource(R.string.password_login),
                        color = COLOR_3D659F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable {
                            onSwitchMode(LoginMode.PASSWORD)
                        }
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(4.dp))
            
            Text(
                text = stringResource(
                    if (dialog.isBindWechatOnly) R.string.bind_wechat_scan_tip else R.string.wechat_scan_login_tip
                ),
                color = Color.Gray,
                fontSize = 13.sp
            )
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // A 230 dp tall row that centres the 210 dp card, giving a fixed layout whether or not
            // a bitmap has arrived.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(230.dp),
                contentAlignment = Alignment.Center
            ) {
                // Later children of a Box are drawn above earlier ones, so the image goes first
                // and any status overlay covers it.
                Box(
                    modifier = Modifier
                        .size(210.dp)
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(16.dp))
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Drawn whenever present, so a scanned or expired code stays faintly visible
                    // under its translucent overlay.
                    if (qrCodeBitmap.value != null) {
                        Image(
                            bitmap = qrCodeBitmap.value!!.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    // Statuses are compared as literal strings. "waiting", or any status not
                    // listed here, adds no overlay and leaves the bare image.
                    when (qrStatus.value) {
                        "loading" -> {
                            // The loading view has no backing box, unlike the scanned and expired
                            // overlays, so any bitmap already held shows around the spinner.
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = COLOR_579647
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = stringResource(R.string.loading_qrcode),
                                    color = Color.Gray,
                                    fontSize = 13.sp
                                )
                            }
                        }

                        "scanned" -> {
                            // A mostly opaque white backing over the whole card, so the check mark
                            // reads clearly above the code.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xE6FFFFFF), RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier.padding(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.CheckCircle,
                                        contentDescription = null,
                                        modifier = Modifier.size(48.dp),
                                        tint = COLOR_579647
                                    )
                                    Spacer(modifier = Modifier.height(10.dp))
                                    Text(
                                        text = stringResource(R.string.wechat_scan_scanned_tip),
                                        color = Color(0xFF333333),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }

                        // 过期或出错时点击重新生成二维码
                        "expired", "error" -> {
                            // The tap only changes qrRefreshKey. The QR LaunchedEffect in
                            // LoginBottomSheetLayout restarts on the new key.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color(0xE6FFFFFF), RoundedCornerShape(12.dp))
                                    .clickable { qrRefreshKey.value = qrRefreshKey.value + 1 },
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Refresh,
                                        contentDescription = null,
                                        modifier = Modifier.size(42.dp),
                                        tint = COLOR_3D659F
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                    Text(
                                        text = stringResource(R.string.qrcode_expired_click_retry),
                                        color = COLOR_3D659F,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Shown only for a code that is on screen and in the "waiting" status, so it is hidden
            // while loading, after a scan, and on expiry or error.
            if (qrCodeBitmap.value != null && qrStatus.value == "waiting") {
                OutlinedButton(
                    onClick = {
                        val activity = dialog.activity
                        if (activity != null) {
                            // Uses the host activity. With none, the tap does nothing.
                            AGScanUtils.saveQRCodeAndOpenWeChat(activity, qrCodeBitmap.value!!)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    border = BorderStroke(1.dp, COLOR_579647),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = COLOR_579647.copy(alpha = 0.08f),
                        contentColor = COLOR_579647
                    )
                ) {
                    Text(
                        text = stringResource(R.string.save_qrcode_and_open_wechat),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            if (!dialog.isBindWechatOnly) {
                // The second route back to PASSWORD, alongside the link in the title row. Both are
                // hidden in bind-only mode.
                Button(
                    onClick = { onSwitchMode(LoginMode.PASSWORD) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = COLOR_579647)
                ) {
                    Text(
                        text = stringResource(R.string.password_login),
                        color = COLOR_WHITE,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        } else {
            Spacer(modifier = Modifier.height(16.dp))
// 标题行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Titles depend on both the mode and whether the account contains "@", so typing
                // or deleting an "@" retitles the sheet at once.
                val title = when (bottomContentMode) {
                    LoginMode.FORGOT_PASSWORD -> stringResource(id = R.string.reset_password)
                    LoginMode.REGISTER -> stringResource(if (isEmailLogin) R.string.email_register else R.string.register_title)
                    LoginMode.PASSWORD -> stringResource(if (isEmailLogin) R.string.email_login else R.string.password_login)
                    LoginMode.SMS -> stringResource(R.string.sms_login)
                    LoginMode.QR_CODE -> stringResource(R.string.login) // 理论上不会走到这里
                }
                Text(
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                // PASSWORD and SMS lead to REGISTER, which goes through onRegisterProxy and toasts
                // if the box is unticked. Register and reset lead back to PASSWORD.
                val toggleText = when (bottomContentMode) {
                    LoginMode.FORGOT_PASSWORD, LoginMode.REGISTER -> stringResource(R.string.switch_to_login)
                    LoginMode.PASSWORD, LoginMode.SMS -> stringResource(R.string.register_new_account)
                    LoginMode.QR_CODE -> ""
                }
                // Always true in the form branch, because the empty text belongs only to QR_CODE.
                if (toggleText.isNotEmpty()) {
                    Text(
                        text = toggleText,
                        color = COLOR_3D659F,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable {
                            when (bottomContentMode) {
                                LoginMode.PASSWORD, LoginMode.SMS -> onSwitchMode(LoginMode.REGISTER)
                                else -> onSwitchMode(LoginMode.PASSWORD)
                            }
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            // A phone account in FORGOT_PASSWORD reuses the reset title string as its subtitle.
            val subtitle = when (bottomContentMode) {
                LoginMode.FORGOT_PASSWORD -> stringResource(if (isEmailLogin) R.string.email_reset_subtitle else R.string.reset_password)
                LoginMode.REGISTER -> stringResource(if (isEmailLogin) R.string.email_register_subtitle else R.string.register_subtitle)
                LoginMode.PASSWORD -> stringResource(if (isEmailLogin) R.string.email_login_subtitle else R.string.password_login_subtitle)
                LoginMode.SMS -> stringResource(R.string.sms_login_subtitle)
                LoginMode.QR_CODE -> ""
            }
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(18.dp))

            // 账号输入行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(
                        if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The area-code picker appears only for phone accounts, and it disappears as soon
                // as an "@" is typed.
                if (!isEmailLogin) {
                    // 区号选择
                    Row(
                        modifier = Modifier
                            .clickable {
                                // requireActivity throws if the sheet has been detached. A tap can
                                // only reach here while the sheet is drawn.
                                dialog.agLoginViewModel.checkoutAreaCode(dialog.requireActivity())
                            }
                            .background(
                                if (MaterialTheme.colors.isLight) Color.White else Color(0xFF333538),
                                RoundedCornerShape(8.dp)
                            )
                            .border(
                                1.dp,
                                if (MaterialTheme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Read on every composition, so a code of 44 shows as "+44".
                        Text(
                            text = "+" + dialog.agLoginViewModel.areaCode.value.toString(),
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            imageVector = Icons.Default.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.Gray
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // Uses the email keyboard for both kinds of account. The text is not filtered, so
                // the length checks elsewhere count every character.
                BasicTextField(
                    value = account,
                    onValueChange = {
                        onAccountChange(it)
                        // 短信模式下输入邮箱时切换到密码登录
                        if (it.contains('@') && bottomContentMode == LoginMode.SMS) {
                            // Only the mode changes here. The typed text is kept, and the account
                            // row loses its area-code picker on the same composition.
                            onSwitchMode(LoginMode.PASSWORD)
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(accountFocusRequester),
                    textStyle = TextStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            if (account.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.please_input_phone_or_email),
                                    color = Color.Gray,
                                    fontSize = 14.sp
                                )
                            }
                            innerTextField()
                        }
                    }
                )
                // The clear icon empties the account through onAccountChange. This also resets
                // email detection, so the area-code picker shows again.
                if (account.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .clickable { onAccountChange("") },
                        tint = Color.Gray
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Each form mode draws its own fields below. PASSWORD shows the password field and two
            // links.
            if (bottomContentMode == LoginMode.PASSWORD) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicTextField(
                        value = password,
                        onValueChange = onPasswordChange,
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(passwordFocusRequester),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (password.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_input_your_password),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    // Flips the shared passwordVisible flag, so the choice carries over into the
                    // register and reset fields.
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // With an email account the SMS link is hidden, and the forgot link sits alone at
                // the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = if (!isEmailLogin) Arrangement.SpaceBetween else Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (!isEmailLogin) {
                        Text(
                            text = stringResource(R.string.sms_login),
                            color = COLOR_3D659F,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.clickable {
                                // Routes through onLoginSubModeToSmsProxy and keeps the typed
                                // phone number.
                                onSwitchMode(LoginMode.SMS)
                            }
                        )
                    }
                    Text(
                        text = stringResource(R.string.forgot_password_question),
                        color = COLOR_3D659F,
                        fontSize = 12.sp,
                        modifier = Modifier.clickable {
                            // Email accounts reset inside the sheet. Phone accounts leave for
                            // ForgotPasswordActivity, as handleLoginClick does for a phone reset,
                            // and the sheet stays open behind it.
                            if (isEmailLogin) {
                                onSwitchMode(LoginMode.FORGOT_PASSWORD)
                            } else {
                                val activity = dialog.activity
                                if (activity != null) {
                                    activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
                                }
                            }
                        }
                    )
                }
            } else if (bottomContentMode == LoginMode.SMS) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicTextField(
                        value = smsCode,
                        onValueChange = { input ->
                            // 只保留数字，位数够时自动提交
                            if (input.length <= 6) {
                                val digits = input.filter { it.isDigit() }
                                onSmsCodeChange(digits)
                                // Only six digits submit at once: at four, a six-digit code would
                                // sign in with its first four digits. A four-digit code is sent
                                // with the login button.
                                if (digits.length == 6) {
                                    onSmsCodeComplete(digits)
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(passwordFocusRequester),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (smsCode.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_input_verity_code),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Enabled only while countdown is 0. onSendCode then validates the account
                    // and, if the send succeeds, starts a new 60-second count.
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f)
                        ),
                        contentPadding = PaddingValues(14.dp, 6.dp)
                    ) {
                        // Shows the remaining seconds while counting, for example "17s", and the
                        // send label once the count reaches 0.
                        Text(
                            text = if (countdown > 0) "${countdown}s" else stringResource(R.string.send),
                            color = COLOR_WHITE,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.password_login),
                        color = COLOR_3D659F,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable {
                            // Goes straight to onModeChange with the account kept, so a phone
                            // number typed here is still filled in on the password form.
                            onSwitchMode(LoginMode.PASSWORD)
                        }
                    )
                }
            } else if (bottomContentMode == LoginMode.REGISTER) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Register codes use the same digits-only, six-character rule but never submit
                    // by themselves. The submit button sends them.
                    BasicTextField(
                        value = smsCode,
                        onValueChange = { input ->
                            if (input.length <= 6) {
                                onSmsCodeChange(input.filter { it.isDigit() })
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(passwordFocusRequester),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (smsCode.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_input_verity_code),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f)
                        ),
                        contentPadding = PaddingValues(14.dp, 6.dp)
                    ) {
                        Text(
                            text = if (countdown > 0) "${countdown}s" else stringResource(R.string.send),
                            color = COLOR_WHITE,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This password field has no focus requester, so a send-code success focuses
                    // the code field above it.
                    BasicTextField(
                        value = password,
                        onValueChange = onPasswordChange,
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                // The placeholder asks the user to set a password. Submit needs at
                                // least six characters here.
                                if (password.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_set_password),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    // Same shared visibility toggle as in PASSWORD mode.
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray
                        )
                    }
                }
            } else if (bottomContentMode == LoginMode.FORGOT_PASSWORD) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reset codes follow the same six-character, digits-only rule as register. For
                    // an email account they go out with forgetPasswordByEmail.
                    BasicTextField(
                        value = smsCode,
                        onValueChange = { input ->
                            if (input.length <= 6) {
                                onSmsCodeChange(input.filter { it.isDigit() })
                            }
                        },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(passwordFocusRequester),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (smsCode.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_input_verity_code),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Button(
                        onClick = onSendCode,
                        modifier = Modifier.height(36.dp),
                        enabled = countdown == 0,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = COLOR_579647,
                            disabledBackgroundColor = COLOR_579647.copy(alpha = 0.5f)
                        ),
                        contentPadding = PaddingValues(14.dp, 6.dp)
                    ) {
                        Text(
                            text = if (countdown > 0) "${countdown}s" else stringResource(R.string.send),
                            color = COLOR_WHITE,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(
                            if (MaterialTheme.colors.isLight) Color(0xFFF7F8FA) else Color(0xFF26282B),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The new password. Submit enables at six characters or more, once a four- or
                    // six-digit code is also present.
                    BasicTextField(
                        value = password,
                        onValueChange = onPasswordChange,
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                if (password.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.please_input_new_password),
                                        color = Color.Gray,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                        Icon(
                            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null,
                            tint = Color.Gray
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))
            // Receives the same agreeState that handleLoginClick, onLogin, onSmsCodeComplete and
            // the one-tap WeChat button read, so ticking it here unlocks all of them.
            PrivacyPolicyCheckbox(agreeState)
            Spacer(modifier = Modifier.height(16.dp))

            // The same rules as the send-code checks: an email needs a dot and at least five
            // characters, a phone more than six characters.
            val isAccountValid = if (isEmailLogin) {
                account.length >= 5 && account.contains(".")
            } else {
                account.length > 6
            }
            // For example, in REGISTER a phone "13800000000" with password "abc123" and code
            // "1234" enables submit. The code "12345" (five digits) keeps it disabled. While busy
            // the button is always disabled.
            val isSubmitEnabled = if (!isLoading && isAccountValid) {
                when (bottomContentMode) {
                    LoginMode.FORGOT_PASSWORD -> password.length >= 6 && (smsCode.length == 4 || smsCode.length == 6)
                    LoginMode.REGISTER -> password.length >= 6 && (smsCode.length == 4 || smsCode.length == 6)
                    LoginMode.PASSWORD -> password.length >= 6
                    LoginMode.SMS -> smsCode.length == 4 || smsCode.length == 6
                    LoginMode.QR_CODE -> false
                }
            } else {
                false
            }
            val submitText = when (bottomContentMode) {
                LoginMode.FORGOT_PASSWORD -> stringResource(R.string.reset_password)
                LoginMode.REGISTER -> stringResource(R.string.register)
                LoginMode.PASSWORD -> stringResource(if (isEmailLogin) R.string.email_login else R.string.login)
                // QR_CODE never reaches this branch, but the exhaustive `when` still needs a label
                // for it.
                LoginMode.SMS, LoginMode.QR_CODE -> stringResource(R.string.login)
            }
            // The enabled state screens the field values but not the agreement. An unticked box
            // still lets the tap through, so handleLoginClick can show its toast.
            Button(
                onClick = {
                    onSubmitClick(
                        isLoading, agreeState, bottomContentMode, onLogin, account, password,
                        onSmsCodeComplete, smsCode, extraParam, isEmailLogin, onSwitchMode
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = isSubmitEnabled,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (!isSubmitEnabled) AG_COLOR_MAIN.copy(alpha = 0.5f) else AG_COLOR_MAIN
                )
            ) {
                // The spinner replaces the label while any request or code login runs.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = COLOR_WHITE,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = submitText,
                        color = COLOR_WHITE,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // remember with no key evaluates each check once per entry into the form branch.
            // Support is not re-read while the sheet stays in form modes, but leaving for QR mode
            // and coming back checks again.
            val supportWechatNative = remember { AGLoginUtils.isSupportWechatNativeLogin(context) }
            val supportWechatScan = remember { AGLoginUtils.isSupportWechatScanLogin() }
            // The whole other-ways section, divider included, is omitted when neither WeChat
            // option is available.
            if (supportWechatScan || supportWechatNative) {
                // 其他登录方式分隔线
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(0.6.dp)
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.15f))
                    )
                    Text(
                        text = stringResource(R.string.other_login_ways),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = Color.Gray,
                        fontSize = 12.sp
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(0.6.dp)
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.15f))
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (supportWechatNative) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Unlike the scan option, one-tap login checks the agreement
                                    // before leaving the sheet, and it returns early with a toast
                                    // when the box is unticked.
                                    if (!agreeState.value) {
                                        Toaster.show(dialog.getString(R.string.please_agree_privacy_policy))
                                        return@clickable
                                    }
                                    // On success the callback runs the same close-and-prompt
                                    // handler as every other sign-in path.
                                    AGLoginUtils.loginWechatNative(context) {
                                        dialog.handleLoginSuccessWithPasswordCheck()
                                    }
                                }
                                .background(COLOR_579647.copy(alpha = 0.08f), RoundedCornerShape(18.dp))
                                .border(1.dp, COLOR_579647.copy(alpha = 0.35f), RoundedCornerShape(18.dp))
                                .padding(horizontal = 14.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.wechat),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(R.string.wechat_one_key_login),
                                color = COLOR_579647,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    if (supportWechatScan) {
                        // Switches to QR_CODE through onSwitchMode's direct path, with no
                        // agreement check. The QR session then starts from the mode-keyed
                        // LaunchedEffect in LoginBottomSheetLayout.
                        Row(
                            modifier = Modifier
                                .clickable { onSwitchMode(LoginMode.QR_CODE) }
                                .background(
                                    Color(if (MaterialTheme.colors.isLight) 0xFFF5F6F8 else 0xFF2C2D30),
                                    RoundedCornerShape(18.dp)
                                )
                                .border(
                                    1.dp,
                                    if (MaterialTheme.colors.isLight) Color(0xFFE2E4E8) else Color(0xFF404245),
                                    RoundedCornerShape(18.dp)
                                )
                                .padding(horizontal = 14.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Color.Unspecified keeps the icon image's own colors instead of
                            // tinting it.
                            Icon(
                                painter = painterResource(R.mipmap.wechat),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(R.string.wechat_scan_login),
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}
