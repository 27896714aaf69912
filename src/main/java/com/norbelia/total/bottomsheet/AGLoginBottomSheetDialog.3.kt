/*
 * Presents a Compose login sheet that keeps the form input in remembered state, passes it to
 * LoginBottomSheetLayout, and sends each submit to handleLoginClick, which acts on the current
 * LoginMode. Password login, registration and the inline email reset all end in
 * AGLoginViewModel.loginByPwd. A successful login goes through
 * handleLoginSuccessWithPasswordCheck, which dismisses the sheet and passes onLoginSuccess as the
 * callback to AGLoginUtils.promptSetPasswordIfNeeded. The loading flag is set before each request
 * and cleared only in error callbacks, because success closes the sheet. The view models are
 * activity-scoped, so country data is loaded in onCreate and released in onDestroy.
 */
package com.norbelia.total.bottomsheet

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog

/**
 * initialLoginMode and initialAgree only seed the remembered state on first composition, so
 * changing them later has no effect on a sheet that is already composed; isBindWechatOnly is
 * passed straight to the layout.
 */
class AGLoginBottomSheetDialog(
    val onLoginSuccess: () -> Unit = {},
    val initialLoginMode: LoginMode = LoginMode.PASSWORD,
    val autoShowWeChatMp: Boolean = false,
    val isBindWechatOnly: Boolean = false,
    val initialAgree: Boolean = false,
) : AGComposeBottomRightCloseSheetDialog() {

    // Scoped to the host activity, so areaCode, smsWaitTime and the QR bitmap are shared with
    // anything else in that activity; handleLoginClick reads areaCode from here at click time, and
    // the layout writes it through onAreaCodeChange.
    val agLoginViewModel by activityViewModels<AGLoginViewModel>()
    val mWechatViewModel by activityViewModels<AGThirtyViewModel>()

    // The activity is fetched before dismiss, and dismiss runs only while added, so a late call
    // skips the dismiss but still reaches the password prompt and then onLoginSuccess.
    private fun handleLoginSuccessWithPasswordCheck() {
        val activity = getLifecycleActivity()
        if (isAdded) {
            dismiss()
        }
        AGLoginUtils.promptSetPasswordIfNeeded(activity) {
            this.onLoginSuccess()
        }
    }

    // agreeState is kept as a MutableState object as well as delegated, so handleLoginClick reads
    // the live checkbox value at click time. cachedSmsCode uses -1 to mean "no code", which
    // becomes isCachedSmsCodePresent. The view model's nonzero commonVisible means visible. The
    // register and forgot-password buttons switch mode even without agreement and only show a
    // toast; the submit itself is blocked in handleLoginClick. isLoading and loginMode are passed
    // to handleLoginClick as read at that composition.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            // Form values are remembered inside the composable so that only the sheet content recomposes.
            val agreeState = remember { mutableStateOf(initialAgree) }
            var agree by agreeState
            var loginMode by remember { mutableStateOf(initialLoginMode) }
            var isLoading by remember { mutableStateOf(false) }
            var firstText by remember { mutableStateOf("") }
            var secondText by remember { mutableStateOf("") }
            var cachedSmsCode by remember { mutableIntStateOf(-1) }
            val isFirstTextErrorState = remember { mutableStateOf(false) }
            val firstTextErrorTextState = remember { mutableStateOf("") }
            val isSecondTextErrorState = remember { mutableStateOf(false) }
            val secondTextErrorTextState = remember { mutableStateOf("") }
            val emailHint = stringResource(id = R.string.email_hint)
            val pwdHint = stringResource(id = R.string.pwd_hint)
            val phoneHint = stringResource(id = R.string.phone_hint)
            val smsCodeHint = stringResource(id = R.string.sms_code_hint)
            val anyParseErrorHint = stringResource(id = R.string.phone_or_email_error)
            val onFirstTextChange: (String) -> Unit = { newValue -> firstText = newValue }
            val secondOnValueChange: (String) -> Unit = { newValue -> secondText = newValue }
            val onAgreeChange: (Boolean) -> Unit = { newValue -> agree = newValue }
            val visible = agLoginViewModel.commonVisible.value != 0
            val failUrl = agLoginViewModel.weChatIconUrl.value
            val bitmap = agLoginViewModel.wechatQrCodeBitmap.value
            val smsWaitTime = agLoginViewModel.smsWaitTime.value
            val phoneOrEmailCommon = agLoginViewModel.phoneOrEmailCommon.value ?: ""
            val currentArea = agLoginViewModel.areaCode.value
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
                agree = agree,
                onAgreeChange = onAgreeChange,
                isCachedSmsCodePresent = cachedSmsCode != -1,
                commonVisible = visible,
                failIconText = failUrl,
                bitmap = bitmap,
                smsWaitTime = smsWaitTime,
                isBindWechatOnly = isBindWechatOnly,
                phoneOrEmailCommon = phoneOrEmailCommon,
                loginMode = mode,
                firstTextErrorState = isFirstTextErrorState,
                firstTextErrorTextState = firstTextErrorTextState,
                secondTextErrorState = isSecondTextErrorState,
                secondTextErrorTextState = secondTextErrorTextState,
                emailHint = emailHint,
                pwdHint = pwdHint,
                phoneHint = phoneHint,
                smsCodeHint = smsCodeHint,
                anyParseErrorHint = anyParseErrorHint,
                dialog = this@AGLoginBottomSheetDialog,
                onLoadWeChatMpQrCodeProxy = {},
                onWeChatAppAuthProxy = {},
                onLoginSubModeToSmsProxy = onLoginSubModeToSmsLambda,
                onRegisterProxy = onRegisterLambda,
                onForgotPwdProxy = onForgotPwdLambda,
                onCountDownChange = { cachedSmsCode = it },
                onAreaCodeChange = { this@AGLoginBottomSheetDialog.agLoginViewModel.areaCode.value = it },
                currentAreaCode = currentArea,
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

    // The meaning of the third field depends on the mode: in SMS mode it is the phone number, in
    // REGISTER mode it is the phone with smsCodeText as the code, and in FORGOT_PASSWORD mode it
    // is the email verification code. usePwdLogin selects the sub-flow in both the password-error
    // and forgot-password branches.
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
        // Drops repeat taps while a request is in flight; isBusy is the isLoading value captured
        // when the click lambda was built.
        if (isBusy) return
        // Agreement is required for every mode, SMS included, before any request or navigation
        // happens.
        if (!agreeState.value) {
            Toaster.show(fragment.getString(R.string.please_agree_privacy_policy))
            return
        }
        when (loginMode) {
            LoginMode.PASSWORD -> {
                val target = firstText
                val pwd = secondText
                // Loading is not reset on success, because the success path dismisses the sheet.
                setLoading(true)
                val areaCode = fragment.agLoginViewModel.areaCode.value
                fragment.agLoginViewModel.loginByPwd(
                    target,
                    pwd,
                    areaCode,
                    successBlock = {
                        if (fragment.isAdded) {
                            // Both the toast and the post-login handling depend on the sheet still
                            // being attached, since getString needs a context.
                            Toaster.show(fragment.getString(R.string.login_success))
                            fragment.handleLoginSuccessWithPasswordCheck()
                        }
                    },
                    errorBlock = { _, msg ->
                        if (fragment.isAdded) {
                            // Clearing loading here re-enables the button before any dialog
                            // appears.
                            setLoading(false)
                            // The view model reports "no password set" only as message text, so
                            // any of these four fragments in either language is treated as that
                            // case; anything else falls through to a plain toast.
                            if (msg.contains("未设置密码") ||
                                msg.contains("尚未设置密码") ||
                                msg.contains("password_not_set") ||
                                msg.contains("not set")
                            ) {
                                val activity = fragment.getLifecycleActivity()
                                if (activity != null) {
                                    // With usePwdLogin the user is offered a reset by switching to
                                    // FORGOT_PASSWORD; otherwise they are offered SMS login.
                                    // Either way the mode changes only if they press OK.
                                    if (usePwdLogin) {
                                        MessageDialog.show(
                                            activity.getString(R.string.set_login_password_title),
                                            activity.getString(R.string.email_password_not_set_desc),
                                            activity.getString(R.string.reset_password),
                                            activity.getString(R.string.cancel),
                                        ).setOkButton { _, _ ->
                                            onModeChange(LoginMode.FORGOT_PASSWORD)
                                            // Returning false lets the DialogX MessageDialog close
                                            // itself after the mode switch.
                                            false
                                        }
                                    } else {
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
                                // Shows the server message text as is.
                                Toaster.show(msg)
                            }
                        }
                    },
                )
            }

            LoginMode.SMS -> {
                // SMS submission is left to the layout's own handler, so no loading flag or view
                // model call is made here.
                onSubmitSms(phone)
            }

            LoginMode.REGISTER -> {
                val account = firstText
                val newPwd = secondText
                // Only the code is trimmed; the account and the new password are sent as typed.
                val code = smsCodeText.trim()
                setLoading(true)
                val areaCode = fragment.agLoginViewModel.areaCode.value
                // On success this does not close the sheet; onRegisterSuccess logs in straight
                // away with the same credentials and area code.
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
                // With usePwdLogin the reset is done inline by email; otherwise the separate
                // ForgotPasswordActivity is opened and the sheet stays where it is.
                if (usePwdLogin) {
                    val account = firstText
                    val newPwd = secondText
                    val code = phone
                    setLoading(true)
                    val areaCode = fragment.agLoginViewModel.areaCode.value
                    // forgetPasswordByEmail takes no area code, but the one read above is still
                    // passed to the follow-up login in onResetSuccess.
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
                    val activity = fragment.getLifecycleActivity()
                    // With no activity the tap does nothing, and the sheet stays open with loading
                    // untouched.
                    if (activity != null) {
                        val intent = Intent(activity, ForgotPasswordActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }

            else -> {}
        }
    }

    // Logs in with the just-registered credentials; the phone parameter receives the first form
    // field. The success toast needs the sheet attached, but the login is attempted either way. If
    // that login fails, loading is cleared and the mode drops to PASSWORD so the user can sign in
    // by hand.
    private fun onRegisterSuccess(
        fragment: AGLoginBottomSheetDialog,
        phone: String,
        pwd: String,
        areaCode: String,
        setLoading: (Boolean) -> Unit,
        onModeChange: (LoginMode) -> Unit,
    ) {
        if (fragment.isAdded) {
            Toaster.show(fragment.getString(R.string.register_success))
        }
        fragment.agLoginViewModel.loginByPwd(
            phone,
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

    // Follows the same shape as onRegisterSuccess after an email reset: toast, automatic login
    // with the new password, and a fall back to PASSWORD mode on failure.
    private fun onResetSuccess(
        fragment: AGLoginBottomSheetDialog,
        account: String,
        pwd: String,
        areaCode: String,
        setLoading: (Boolean) -> Unit,
        onModeChange: (LoginMode) -> Unit,
    ) {
        if (fragment.isAdded) {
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
        // Paired with releaseCountry in onDestroy, because the activity-scoped view model outlives
        // this sheet and would otherwise keep the country data after it closes.
        agLoginViewModel.initCountry(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        agLoginViewModel.releaseCountry()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_PAN moves the window up so the focused field stays above the keyboard, without
        // resizing the sheet's content.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }
}
