/*
 * Shows the account and security screen in Compose under the app theme, passing it two
 * activity-scoped view models and this activity as context, and closes when a SignOut event
 * arrives.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.screen.AccountAndSafeScreen
import com.norbelia.total.bean.SignOut
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AccountAndSafeViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账户与安全页面
 */
@AndroidEntryPoint
class AGAccountAndSafeActivity : Hilt_AGAccountAndSafeActivity() {

    /**
     * Both view models come from viewModels(), so each is created on first access and kept across
     * configuration changes of this activity.
     */
    val viewModel: AccountAndSafeViewModel by viewModels()
    val userViewModel: AGUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AGThemeCompose {
                AccountAndSafeScreen(
                    viewModel = viewModel,
                    userViewModel = userViewModel,
                    context = this,
                )
            }
        }
    }

    /**
     * MAIN thread mode means finish() runs on the UI thread even when SignOut is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(signOut: SignOut) {
        finish()
    }
}
