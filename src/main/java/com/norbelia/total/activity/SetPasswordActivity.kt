/*
 * Hosts the set-password screen. The activity gets its view model through the activity-scoped
 * viewModels delegate, then passes both the view model and itself to the Compose screen inside the
 * app theme.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.SetPasswordScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGSetPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetPasswordActivity : Hilt_SetPasswordActivity() {
    /**
     * Created lazily on first access and kept across configuration changes, so the screen keeps
     * the same instance after rotation.
     */
    private val viewModel: AGSetPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                SetPasswordScreen(viewModel, this@SetPasswordActivity)
            }
        }
    }
}
