/*
 * Hosts the color settings screen: Hilt injects the activity, then onCreate hands an
 * activity-scoped ColorSettingViewModel to the ColorSettingScreen composable.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.ColorSettingScreen
import com.norbelia.text.viewmodel.ColorSettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ColorSettingActivity : Hilt_ColorSettingActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, so the screen's state
     * outlives a rotation.
     */
    val viewModel by viewModels<ColorSettingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ColorSettingScreen(viewModel)
        }

    }

}
