/*
 * Hosts the look mode settings screen; onCreate installs LookModeScreen as Compose content, backed
 * by a LookModeViewModel obtained through the viewModels delegate.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.LookModeScreen
import com.norbelia.text.viewmodel.LookModeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LookModeSettingActivity : Hilt_LookModeSettingActivity() {

    /**
     * Scoped to this activity, so the same instance survives rotation.
     */
    val viewModel by viewModels<LookModeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LookModeScreen(viewModel)
        }

    }

}
