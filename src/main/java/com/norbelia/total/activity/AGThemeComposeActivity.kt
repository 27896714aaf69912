/*
 * Opens the theme settings screen and first shows an explanatory dialog until the user confirms
 * it. The "theme_warn" flag in default MMKV storage reads as true when unset, and confirming
 * writes false, so later launches skip the dialog.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AGThemeScreen

/**
 * Theme
 */
@AndroidEntryPoint
class AGThemeComposeActivity : Hilt_AGThemeComposeActivity() {
    val viewModel: ThemeViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isWarning = MMKV.defaultMMKV().getBoolean("theme_warn", true)
        if (isWarning) {
            AGDialogPack.showYesDialog(
                this,
                title = getString(R.string.theme_ground_desc), text = getString(R.string.theme_settings_desc),
            ) {
                // The flag is cleared only inside this callback, so until the user confirms, the
                // dialog appears on every creation of the activity.
                MMKV.defaultMMKV().encode("theme_warn", false)
            }
        }
        setContent {
            AGThemeScreen(viewModel =viewModel, context =this)
        }
    }
}
