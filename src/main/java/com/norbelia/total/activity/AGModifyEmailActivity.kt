/*
 * Shows the email-change screen: onCreate sets Compose content, wraps it in the app theme, and
 * gives the screen two activity-scoped view models plus a callback that closes the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.AGModifyEmailScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGModifyEmailViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 托管 Compose 版修改邮箱界面。
 */
@AndroidEntryPoint
class AGModifyEmailActivity : Hilt_AGModifyEmailActivity() {

    /**
     * Both view models are created lazily by viewModels() on first access and kept across
     * configuration changes such as rotation.
     */
    private val agModifyEmailViewModel: AGModifyEmailViewModel by viewModels()
    private val agUserViewModel: AGUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AGThemeCompose {
                AGModifyEmailScreen(
                    viewModel = agModifyEmailViewModel,
                    userViewModel = agUserViewModel,
                    onNavigateBack = { finish() }
                )
            }
        }
    }
}
