/*
 * Renders the withdrawal page from the state held by AGWithdrawViewModel. The page has a top bar
 * with back and history actions, then a single list item chosen from the model's loading flag, its
 * login check and the fetched WithDrawCheck. With no bound account, it shows an Alipay binding
 * form for the first withdrawal method. With an account, it shows the account details, an optional
 * rebinding form and the withdraw apply section. WithDrawScreen owns the showAlipay flag and
 * passes it down to WithDrawMain, so both the toggle there and the bind callback here can change
 * it.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.integral.withdraw.BindingAlipayScreen
import com.norbelia.total.activity.integral.withdraw.BindingWithdrawCommon
import com.norbelia.total.activity.integral.withdraw.BindingWithdrawItems
import com.norbelia.total.activity.integral.withdraw.WithDrawApply
import com.norbelia.total.activity.integral.withdraw.WithDrawBindPhone
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bean.WithDrawAccount
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.bean.WithDrawMethod
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGWithdrawViewModel

@Composable
fun WithDrawScreen(activity: AGBaseActivity, model: AGWithdrawViewModel, loginError: Triple<ActivityResultLauncher<Intent>, (AGV2UserInfo) -> Unit, (LoginFailedStatus) -> Unit>) {
    // The launcher in the Triple's first slot is not used; only the login success and failure
    // callbacks are forwarded to the main overload.
    WithDrawScreen(activity = activity, model = model, onLogin = loginError.second, onError = loginError.third)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithDrawScreen(activity: AGBaseActivity, model: AGWithdrawViewModel, onLogin: (AGV2UserInfo) -> Unit, onError: (LoginFailedStatus) -> Unit) {
    // Captured once as a local val so the null checks in the when branches below can smart-cast it
    // and then read its accounts and methods.
    val withDrawCheck: WithDrawCheck? = model.withDrawCheck.value
    val mIntegralTotal = model.mIntegralTotal
    // 是否显示支付宝赎回弹窗
    val showAlipay = remember {
        mutableStateOf(false)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {  Text(text = stringResource(R.string.settings_integral_description)) },
                navigationIcon = {IconButton(onClick = { activity.finish() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack,null)
                }},
                actions = {
                    // 赎回记录
                    IconButton(onClick = {
                        AGPageUtils.enterWithDrawHistory(activity)
                    }) {
                        Icon(painter = painterResource(id = R.drawable.icon_account_history),null)
                    }

                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface,
                    actionIconContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background
    ) {paddingValues->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues)
        ) {
            // Branch order sets priority. Loading beats everything, then the login prompt, so
            // account data only appears once no login is needed and loading is done. For example,
            // a check with accounts null and methods [m] shows the binding form for m. A check
            // with accounts set but methods empty falls through to the error screen, and so does a
            // null check.
            when {
                model.showLoading.value -> item { AGLoadingScreen() }
                model.checkNeedLogin() -> item {
                    WithDrawBindPhone {
                        AGLoginMigrationHelper.login(activity, onLogin, onError)
                    }
                }

                withDrawCheck?.accounts == null && withDrawCheck != null && !withDrawCheck.methods.isNullOrEmpty() -> item {
                    SetWithDrawAccount(
                        withDrawCheck.methods[0],
                        model,
                        activity
                    )
                }

                withDrawCheck?.accounts != null && withDrawCheck.methods.isNotEmpty() -> item {
                    // If the first method entry is null, return@item leaves this list item empty
                    // rather than falling through to the error screen.
                    val withDrawMethod = withDrawCheck.methods[0] ?: return@item
                    val withDrawAccount = withDrawCheck.accounts
                    WithDrawMain(
                        withDrawMethod,
                        withDrawAccount,
                        activity,
                        showAlipay,
                        onBinding = { aliName, aliAccount ->
                            model.bindAccount(activity, aliName, aliAccount, withDrawMethod.id) {
                                // Runs as bindAccount's completion callback and hides the
                                // rebinding form that the account row in WithDrawMain opened.
                                showAlipay.value = false
                            }
                        },
                        mIntegralTotal,
                        onWithdraw = { amount ->
                            model.withdraw(activity, amount) {
                                // Once the model's withdraw completion callback runs, the user is
                                // taken to the withdrawal history page, the same page the top-bar
                                // action opens.
                                AGPageUtils.enterWithDrawHistory(activity)
                            }
                        })
                }

                else -> item { AGErrorScreen() }
            }
        }

    }
}

/**
 * Composed only when an account exists. The phone row is read-only, and tapping the account row
 * flips showAlipay, so a second tap hides the form again. The account row shows the account on one
 * line and the name in parentheses on the next.
 */
@Composable
private fun WithDrawMain(
    withDrawMethod: WithDrawMethod,
    withDrawAccount: WithDrawAccount,
    activity: AGBaseActivity,
    showAlipay: MutableState<Boolean>,
    onBinding: (String, String) -> Unit,
    mIntegralTotal: MutableState<Long>,
    onWithdraw: (Float) -> Unit
) {

    // 绑定手机
    BindingWithdrawItems(
        title = stringResource(R.string.ui_phone),
        value = AGV2UserUtils.getLoginPhone(),
        enable = false
    ){}

    // 绑定提现通用信息
    BindingWithdrawCommon(withDrawMethod)

    // 绑定提现账号
    BindingWithdrawItems(
        title = stringResource(R.string.alipay_account),
        value = "${withDrawAccount.account}\n(${withDrawAccount.name})",
        onBindingClick = {
            showAlipay.value = !showAlipay.value
        })

    // The rebinding form uses the onBinding passed from WithDrawScreen, which clears showAlipay
    // when binding completes.
    if (showAlipay.value) {
        BindingAlipayScreen(bindFunc = onBinding)
    }

    // 申请提现
    WithDrawApply(
        account = withDrawAccount,
        method = withDrawMethod,
        activity = activity,
        state = mIntegralTotal,
        function = onWithdraw
    )
}

/**
 * Shown when no account is bound, so the Alipay form is always visible here. bindAccount gets no
 * completion callback, so leaving this view depends on the model's withDrawCheck changing and
 * WithDrawScreen then choosing a different branch.
 */
@Composable
private fun SetWithDrawAccount(
    withDrawMethod: WithDrawMethod,
    model: AGWithdrawViewModel,
    activity: AGBaseActivity
) {

    // 绑定手机
    BindingWithdrawItems(
        title = stringResource(R.string.ui_phone),
        value = AGV2UserUtils.getLoginPhone(),
        enable = false
    ){}

    // 绑定提现通用信息
    BindingWithdrawCommon(withDrawMethod)

    BindingAlipayScreen { aliName, aliAccount ->
        model.bindAccount(activity, aliName, aliAccount, withDrawMethod.id)
    }
}
