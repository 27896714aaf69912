/*
 * The sheet collects a phone number, under the area code held by the activity-scoped
 * AGLoginViewModel, and a login SMS code. It then signs in and, on success, binds the third-party
 * profile through AGThirtyViewModel. initCountry in onCreate and releaseCountry in onDestroy
 * bracket the sheet's use of the country data. Field values live in remembered Compose variables:
 * timeCount drives the send button's countdown, and isBinding blocks the confirm button while the
 * login runs. The code field accepts at most six digits, and confirm is enabled only for a
 * non-empty phone with a four- or six-digit code.
 */
package com.norbelia.total.bottomsheet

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
import androidx.compose.material.OutlinedButton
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
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.hjq.toast.Toaster

/**
 * Binds a third-party account (wXUserInfo, e.g. WeChat) that has no account yet: the user signs in
 * with a phone number and SMS code, then the third-party account is bound to it. onBindSuccess
 * gets the bind result, after its token is stored, and the sheet dismisses itself.
 */
class AGBindBottomSheetDialog(
    val wXUserInfo: ThirdParty = ThirdParty(),
    val onBindSuccess: (V2LoginData) -> Unit = {},
) : AGComposeBottomRightCloseSheetDialog() {

    // Both view models are scoped to the hosting activity, so values such as the area code outlive
    // this sheet.
    private val viewModel: AGLoginViewModel by activityViewModels()
    private val wechatViewModel: AGThirtyViewModel by activityViewModels()

    // A recreated sheet still runs initCountry before it dismisses, so releaseCountry in onDestroy
    // stays paired with it.
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the content composes, because the area code button reads viewModel.areaCode.
        viewModel.initCountry(requireContext())
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.releaseCountry()
    }

    // The getter returns a new lambda on each read. The field values live in remember, so they
    // last across recompositions but not into a new sheet.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
            var phone by remember { mutableStateOf("") }
            var code by remember { mutableStateOf("") }
            var timeCount by remember { mutableStateOf(0) }
            var isBinding by remember { mutableStateOf(false) }
            Spacer(Modifier.height(24.dp))
            Text(text = stringResource(R.string.bind_phone), color = MaterialTheme.colors.onSurface, fontSize = 25.sp)
            Spacer(Modifier.height(8.dp))
            Text(text = wXUserInfo.nickname, color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f), fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Passes the hosting activity to checkoutAreaCode. The label shows the current
                // area code with a plus sign, so "86" shows as "+86".
                OutlinedButton(
                    onClick = { viewModel.checkoutAreaCode(requireActivity()) },
                    modifier = Modifier.padding(0.dp, 0.dp, 10.dp, 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = AG_COLOR_MAIN)
                ) {
                    Text(text = "+" + viewModel.areaCode.value, color = COLOR_WHITE, fontSize = 18.sp)
                }
                // Trimming on every change drops leading and trailing spaces: a pasted "
                // 13800000000 " is stored without them, but inner spaces stay.
                TextField(
                    value = phone,
                    onValueChange = { phone = it.trim() },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = stringResource(R.string.please_input_phone)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                )
            }
            Spacer(Modifier.height(10.dp))
            SendCodeRow(code, { if (it.length <= 6 && it.all { c -> c.isDigit() }) code = it }, timeCount) {
                // Only emptiness is checked before sending; the number's format is left to getSms.
                if (phone.isEmpty()) {
                    Toaster.show(R.string.please_input_phone)
                    return@SendCodeRow
                }
                // The "login" purpose matches the code's later use in viewModel.login.
                viewModel.getSms(phone, viewModel.areaCode.value, "login", {
                    Toaster.show(R.string.send_sms_success)
                    // timeCount follows the countdown from 60 and is reset to 0 on finish, which
                    // enables the send button in SendCodeRow again.
                    viewModel.countDownCoroutines(60, { timeCount = it }, onFinish = { timeCount = 0 })
                }) { _, msg -> Toaster.show(msg) }
            }
            Spacer(Modifier.height(30.dp))
            Button(
                onClick = {
                    isBinding = true
                    // Signing in first makes the phone account the one the third-party account is
                    // bound to.
                    viewModel.login(phone, code, viewModel.areaCode.value, success = {
                        val info = wXUserInfo
                        wechatViewModel.bind(
                            info.loginType, info.qiniuUrl.ifEmpty { info.headimgurl },
                            info.nickname, info.openid, info.unionid
                        ) { data ->
                            if (data.token.isNotEmpty()) TokenManager.setToken(data.token)
                            // An empty token in the bind result leaves the stored token unchanged;
                            // the toast and onBindSuccess follow in either case.
                            Toaster.show(R.string.bind_success)
                            onBindSuccess(data)
                            // The sheet dismisses itself only while it is still added, since the
                            // user may have closed it during the login and bind requests.
                            if (isAdded) dismiss()
                        }
                        isBinding = false
                    }, fail = { _, msg ->
                        isBinding = false
                        Toaster.show(msg)
                    })
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isBinding && phone.isNotEmpty() && (code.length == 4 || code.length == 6),
                contentPadding = PaddingValues(12.dp, 16.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = AG_COLOR_MAIN)
            ) {
                Text(text = stringResource(R.string.confirm), color = COLOR_WHITE, fontSize = 18.sp)
            }
            Spacer(Modifier.height(30.dp))
        }
}
