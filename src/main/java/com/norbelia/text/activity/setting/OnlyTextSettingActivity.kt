/*
 * Hosts the Compose settings screen for the plain-text editor: onCreate hands the activity-scoped
 * OnlyTextViewModel to OnlyTextSettingScreen.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.OnlyTextSettingScreen
import com.norbelia.text.viewmodel.OnlyTextViewModel
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnlyTextSettingActivity : Hilt_OnlyTextSettingActivity() {

    /**
     * Created lazily on first access and kept across configuration changes, so a rotation reuses
     * the same instance.
     */
    val viewModel by viewModels<OnlyTextViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnlyTextSettingScreen(viewModel)
        }
    }

}
