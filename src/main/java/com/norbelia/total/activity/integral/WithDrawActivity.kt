/*
 * Hosts the withdrawal screen: it tints the status bar, renders WithDrawScreen in the app theme
 * with the injected view model, and refreshes that model on creation and again after a successful
 * login.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.WithDrawScreen
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGWithdrawViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * 提现界面
 */
@AndroidEntryPoint
class WithDrawActivity : Hilt_WithDrawActivity() {

    val viewModel: AGWithdrawViewModel by viewModels()

    /**
     * Login success reruns initData so the view model loads its data again, while cancellation
     * only shows a toast; the screen receives both handlers as onLogin and onError.
     */
    private val loginCallback: LoginCallback =
        AGLoginMigrationHelper.createLoginCallback(
            activity = this,
            onSuccess = {
                initData()
            },
            onFailure = {
                Toaster.show(R.string.login_cancel)
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        setContent {
            AGThemeCompose {
                WithDrawScreen(
                    activity = this,
                    model = viewModel,
                    onLogin = loginCallback::onSuccess,
                    onError = loginCallback::onFailure
                )
            }
        }
        // The refresh runs after the content is set on every onCreate, so a recreated activity
        // loads its data again.
        initData()
    }

    private fun initData() {
        viewModel.refresh(this)
    }
}
