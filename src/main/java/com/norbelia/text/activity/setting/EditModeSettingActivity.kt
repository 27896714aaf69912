/*
 * Hosts the edit mode settings screen, passing an activity-scoped EditModeViewModel into the
 * EditModeScreen composable that is set as content.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.EditModeScreen
import com.norbelia.text.viewmodel.EditModeViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditModeSettingActivity : Hilt_EditModeSettingActivity() {

    val viewModel by viewModels<EditModeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate runs first so that Hilt's injection is done before the composition reads
        // viewModel.
        setContent {
            EditModeScreen(viewModel)
        }

    }

}
