/*
 * Hosts a settings screen for Markdown: onCreate sets the Compose content to LookModeScreen and
 * gives it a MarkDownSettingViewModel, so that screen must accept this view model type.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.LookModeScreen
import com.norbelia.text.viewmodel.MarkDownSettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MarkDownSettingActivity : Hilt_MarkDownSettingActivity() {

    /**
     * Retrieved lazily and retained across configuration changes.
     */
    val viewModel by viewModels<MarkDownSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LookModeScreen(viewModel)
        }

    }

}
